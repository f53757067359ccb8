/*
 * Adapts the AndroidX activity result API to a listener keyed by request code, remembering the
 * code between launch and result.
 */
package com.quaretix.task

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import app.callback.ActivityResultDataListener
import app.callback.ActivityResultListener

class ActivityResultLauncherImpl(
    activity: FragmentActivity,
    resultListener: ActivityResultListener
) : ActivityResultDataListener {

    private var requestCode = -1
    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * registerForActivityResult must run before the activity reaches STARTED, so this object has
     * to be built early, for example during onCreate.
     */
    init {
        resultLauncher =
            activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                resultListener.onActivityResult2(requestCode, it.resultCode, it.data)
                // Reset to -1 after each result; only one request is tracked, so a second launch
                // before the first returns overwrites the code.
                requestCode = -1
            }
    }

    override fun onResultData(requestCode: Int, intent: Intent?) {
        this.requestCode = requestCode
        resultLauncher?.launch(intent)
    }
}
