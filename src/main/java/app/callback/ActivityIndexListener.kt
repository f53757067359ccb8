package app.callback

/**
 * Also inherits the activity from ActivityProvider.
 */
interface ActivityIndexListener : ActivityProvider {
    fun onIndexChanged(index: Int)
}
