/*
 * A callable interface taking five typed arguments and returning R.
 */
package app.function

interface QuintFunction<P1, P2, P3, P4, P5, R> {
    operator fun invoke(p1: P1, p2: P2, p3: P3, p4: P4, p5: P5) : R
}
