/*
 * Callback that carries the request code, the result code and a nullable Intent.
 */
package app.callback

import android.content.Intent

interface ActivityResultListener {
    fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?)
}
