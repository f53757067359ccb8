/*
 * Maps a legal-page action code to a header title and a link taken from the application instance.
 * It sets the title first and then posts the link in an event for the UI to load.
 */
package com.quaretix.viewmodel.setting

import androidx.lifecycle.MutableLiveData
import app.util.ResourceUtils
import com.quaretix.AndroidApp
import com.quaretix.R
import com.quaretix.model.Event
import com.quaretix.viewmodel.BaseViewModel

class LegalWebViewModel : BaseViewModel() {
    val headerTitleText = MutableLiveData<String?>()
    val uiVMObserver = MutableLiveData<Event<Map<String, Any>>>()

    fun loadLegalLink(action: Int) {
        var resId = 0
        var url = ""
        // 51 selects the terms title and link, 52 the privacy-policy pair, and 53 the
        // state-lottery-affiliation pair. Any other code leaves resource id 0 and an empty URL,
        // and both are still posted.
        when (action) {
            51 -> {
                resId = R.string.settings_legal_web_tos_title
                url = AndroidApp.getInstance().linkTermsAndConditions
            }
            52 -> {
                resId = R.string.settings_legal_web_pp_title
                url = AndroidApp.getInstance().linkPrivacyPolicy
            }
            53 -> {
                resId = R.string.settings_legal_web_affilication_title
                url = AndroidApp.getInstance().linkStateLotteryAffiliation
            }
        }

        // The title is set before the event is emitted, so it is already in place when the UI
        // reacts to the link.
        headerTitleText.value = ResourceUtils.getStringFromApp(resId)
        val params = mapOf("LEGAL_WEB_LINK" to url)
        uiVMObserver.value = Event(params)
    }
}
