/*
 * Callback that receives a request code and an optional result Intent, but no result code.
 */
package app.callback

import android.content.Intent

interface ActivityResultDataListener {
    fun onResultData(requestCode: Int, data: Intent?)
}
