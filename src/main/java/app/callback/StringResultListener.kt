/*
 * Callback that delivers a single string result, which may be null.
 */
package app.callback

interface StringResultListener {
    fun onStringResult(result: String?)
}
