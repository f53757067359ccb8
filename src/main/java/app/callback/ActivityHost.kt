/*
 * Callback contract exposing a nullable BaseActivity with confirm and cancel handlers.
 */
package app.callback

import com.quaretix.BaseActivity

interface ActivityHost {
    val baseActivity: BaseActivity?
    fun onConfirm()
    fun onCancel()
}
