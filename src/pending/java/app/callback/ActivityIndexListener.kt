package app.callback

/**
 * Also inherits the non-null activity from ActivityProvider.
 */
interface ActivityIndexListener : ActivityProvider {
    fun onIndexChanged(index: Int)
}
