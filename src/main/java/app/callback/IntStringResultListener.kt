/*
 * Callback that delivers an integer result together with a non-null text.
 */
package app.callback

interface IntStringResultListener {
    fun onIntStringResult(result: Int, text: String)
}
