/*
 * Declared as a fun interface, so a Kotlin lambda can stand in for a Supplier.
 */
package app.callback

fun interface Supplier<T> {
    fun get(): T
}
