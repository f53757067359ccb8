package arrays

/**
 * Returns `true` if array contains the specified element.
 */
public operator fun <T> Array<out T>.contains(element: T): Boolean = indexOf(element) >= 0

/**
 * Returns the index of the first occurrence of the specified element in the array, or -1 if the specified
 * element is not contained in the array.
 */
public fun <T> Array<out T>.indexOf(element: T): Int {
    // Null is searched for separately, so equals is only ever called on a non-null argument.
    if (element == null) {
        for (index in indices) {
            if (this[index] == null) {
                return index
            }
        }
    } else {
        for (index in indices) {
            // The argument's equals decides the match, not the element's.
            if (element == this[index]) {
                return index
            }
        }
    }
    return -1
}

/**
 * Returns the single element, or throws an exception if the array is empty or has more than one element.
 */
public fun CharArray.single(): Char {
    return when (size) {
        0 -> throw NoSuchElementException("Array is empty.")
        1 -> this[0]
        else -> throw IllegalArgumentException("Array has more than one element.")
    }
}

public fun <T> Array<out T>.singleOrNull(): T? {
    // Null covers both an empty array and one with two or more elements.
    return if (size == 1) this[0] else null
}
