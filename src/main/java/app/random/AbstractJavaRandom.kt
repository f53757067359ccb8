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

    /** The upper bitCount bits of a random int (0 for bitCount 0). */
    override fun nextBits(bitCount: Int): Int {
        return javaRandom.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
    }
}
