/*
 * Array extensions: asList delegates to ArraysUtil, and copyInto copies the slice startIndex until
 * endIndex into destination at destinationOffset with System.arraycopy, returning destination.
 */
package arrays

public fun <T> Array<out T>.asList(): List<T> {
    return ArraysUtil.asList(this)
}

public fun <T> Array<out T>.copyInto(
    destination: Array<T>,
    destinationOffset: Int = 0,
    startIndex: Int = 0,
    endIndex: Int = size
): Array<T> {
    System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
    return destination
}
