package stdlib

/**
 * Creates a tuple of type [Pair] from this and [that].
 */
public infix fun <A, B> A.to(that: B): Pair<A, B> = Pair(this, that)
