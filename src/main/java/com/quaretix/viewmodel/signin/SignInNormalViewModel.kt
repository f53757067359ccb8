/*
 * Handles a plain sign-in entry: given a reference ID, it fetches preview data for the current
 * deep link and, for group invites, builds a title naming the inviter. A failed fetch drops the
 * deep link; showTitleNotify sets the title directly from other callers.
 */
package com.quaretix.viewmodel.signin

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.quaretix.R
import com.quaretix.provider.PreviewProvider

class SignInNormalViewModel : BaseSignInViewModel() {
    val titleNotifyText = MutableLiveData<String>()

    /**
     * set reference ID
     *
     * @param referenceId String
     */
    override fun setReferenceId(referenceId: String?) {
        // A null or empty ID stops here, which the !! below relies on.
        if (TextUtils.isEmpty(referenceId)) return
        //let get additional information from previewcall
        PreviewProvider.fetchPreview(referenceId!!, false) { response ->
            //update preview information
            if (response == null || !response.isSuccessful || response.body() == null) {
                //if get error then clear the deeplink data
                this.deeplinkData = null
            } else {
                // Preview data is attached only when a deep link already exists; the assignment
                // back goes through the deeplinkData property.
                val deeplinkData = deeplinkData
                if (deeplinkData != null) {
                    val previewResponse = response.body()
                    deeplinkData.previewResponse = previewResponse
                    this.deeplinkData = deeplinkData
                    //if incoming from group invite then show text from preview info
                    if (deeplinkData.isGroupType) {
                        // Joins the two strings with a space, the second filled with the inviter's
                        // fromName.
                        var titleText = getString(R.string.login_you_have_been_invited)
                        titleText += " " + getStringFormatted(
                            R.string.login_to_group,
                            previewResponse!!.fromName
                        )
                        titleNotifyText.setValue(titleText)
                    }
                }
            }
        }
    }

    fun showTitleNotify(titleText: String?) {
        // A null or empty title is ignored, so an existing title is never blanked by this call.
        if (titleText == null || titleText.isEmpty()) return
        titleNotifyText.setValue(titleText)
    }

    init {
        titleNotifyText.value = ""
    }
}
