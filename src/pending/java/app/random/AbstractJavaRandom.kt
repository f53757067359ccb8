package app.random

import kotlin.random.Random

abstract class AbstractJavaRandom : Random() {
    /**
     * Read on every call, so a subclass may return a different instance each time.
     */
    abstract val javaRandom: java.util.Random
    override fun nextInt(): Int {
        return javaRandom.nextInt()
    }
}
