/*
 * Supplies the current thread's ThreadLocalRandom, fetched anew on each access, to
 * AbstractJavaRandom.
 */
package app.random.threadlocal

import app.random.AbstractJavaRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalJavaRandom : AbstractJavaRandom() {
    override val javaRandom: Random
        get() = ThreadLocalRandom.current()
}
