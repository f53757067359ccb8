/*
 * Shows and edits the user's alert preference, which is a jackpot threshold with three choices
 * plus an on/off "did you know" flag. loadPreference reads the cached JSON first and only asks the
 * server when that cache gives nothing. A server response reaches applyPreference through
 * handleRetry and is cached for later loads. Each pair of select methods acts like a radio group
 * over the LiveData flags. A click sends the change to AlertPreferenceProvider and updates the
 * held preference, while restoring from a stored preference only sets the flags.
 */
package com.quaretix.viewmodel.setting

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.callback.ActivityProvider
import com.quaretix.AndroidApp
import com.quaretix.BaseActivity
import com.quaretix.api.response.AlertPreference
import com.quaretix.model.Event
import com.quaretix.provider.AlertPreferenceProvider
import com.quaretix.retrofit.MidoApiUIRetry
import com.quaretix.retrofit.ServiceUIRetryHelper
import com.quaretix.sharedpreferences.MidoSharedPreferences
import com.quaretix.utils.NotificationUtils
import com.quaretix.viewmodel.BaseViewModel

class SettingNotificationViewModel : BaseViewModel() {
    val pbLoadingVisible = MutableLiveData(View.INVISIBLE)
    val layContentVisible = MutableLiveData(View.INVISIBLE)

    val imgNotifyJackpotDefaultSelected = MutableLiveData(false)
    val imgNotifyJackpotAbove200MSelected = MutableLiveData(false)
    val imgNotifyJackpotAbove300MSelected = MutableLiveData(false)
    val imgDYKOnSelected = MutableLiveData(false)
    val imgDYKOffSelected = MutableLiveData(false)

    val uiVMObserver = MutableLiveData<Event<Map<String, Any>>>()

    /**
     * Must be set through setUiInterface before loadPreference, which returns early without an
     * activity.
     */
    private var uiInterface: ActivityProvider? = null
    /**
     * Held copy of the preference that the select methods update after each click. It stays null
     * until applyPreference runs, so clicks before that reach the server only if a preference
     * exists.
     */
    private var alertPreference: AlertPreference? = null

    /**
     * A null preference becomes AlertPreference.defaultInstance(). The cache is written only for
     * preferences coming from the server, so one read from the cache is not saved again.
     */
    private fun applyPreference(preference: AlertPreference?, isSaveCache: Boolean) {
        showLoading()

        alertPreference = preference ?: AlertPreference.defaultInstance()

        if(isSaveCache) {
            MidoSharedPreferences.setString(
                AndroidApp.getInstance(),
                "ALERT_REFERENCE_SETTING",
                alertPreference!!.toJSON()
            )
        }

        // resetSelections clears every flag first. Without that, the already-selected guard in
        // each select method would leave the old choices in place before updateSelections runs.
        if(!NotificationUtils.areNotificationsEnabled(AndroidApp.getInstance())) {
            //Show permission
            uiVMObserver.value =
                Event(mapOf("SHOW_PERMISSION_PUSH_NOTIFICATION" to true))
            resetSelections()
        }

        updateSelections()
    }

    private fun showLoading() {
        pbLoadingVisible.value = View.GONE
    }

    /**
     * The early return makes a repeat tap a no-op, so nothing is sent to the server again. The
     * steps below clear whichever other jackpot flag is set, which keeps exactly one of the three
     * selected.
     */
    private fun selectJackpotAbove200M(isSendToServer: Boolean) {
        if(imgNotifyJackpotAbove200MSelected.value == true) {
            //The JackpotAbove200M is selected. No need to select again
            return
        }

        //Reset other items. Select JackpotAbove200M
        if (imgNotifyJackpotDefaultSelected.value == true) {
            imgNotifyJackpotDefaultSelected.value = false
        }

        if(imgNotifyJackpotAbove300MSelected.value == true) {
            imgNotifyJackpotAbove300MSelected.value = false
        }

        imgNotifyJackpotAbove200MSelected.value = true

        // The new threshold is sent together with the current didYouKnowMessage, so the flag is
        // kept. The local copy is updated only after the call is made.
        if(isSendToServer) {
            alertPreference?.let {
                AlertPreferenceProvider.updateAlertPreference("JACKPOT_GREATER_THAN_200M", it.didYouKnowMessage)
                it.settingValue = "JACKPOT_GREATER_THAN_200M"
            }
        }
    }

    private fun selectJackpotAbove300M(isSendToServer: Boolean) {
        if(imgNotifyJackpotAbove300MSelected.value == true) {
            //The JackpotAbove300M is selected. No need to select again
            return
        }

        //Reset other items. Select JackpotAbove300M
        if (imgNotifyJackpotDefaultSelected.value == true) {
            imgNotifyJackpotDefaultSelected.value = false
        }

        if(imgNotifyJackpotAbove200MSelected.value == true) {
            imgNotifyJackpotAbove200MSelected.value = false
        }
        imgNotifyJackpotAbove300MSelected.value = true

        if(isSendToServer) {
            alertPreference?.let {
                AlertPreferenceProvider.updateAlertPreference("JACKPOT_GREATER_THAN_300M", it.didYouKnowMessage)
                it.settingValue = "JACKPOT_GREATER_THAN_300M"
            }
        }
    }

    private fun selectJackpotDefault(isSendToServer: Boolean) {
        if(imgNotifyJackpotDefaultSelected.value == true) {
            //The JackpotDefault is selected. No need to select again
            return
        }

        //Reset other items. Select JackpotDefault
        if(imgNotifyJackpotAbove200MSelected.value == true) {
            imgNotifyJackpotAbove200MSelected.value = false
        }

        if(imgNotifyJackpotAbove300MSelected.value == true) {
            imgNotifyJackpotAbove300MSelected.value = false
        }
        imgNotifyJackpotDefaultSelected.value = true

        if(isSendToServer) {
            alertPreference?.let {
                AlertPreferenceProvider.updateAlertPreference("JACKPOT_DEFAULT", it.didYouKnowMessage)
                it.settingValue = "JACKPOT_DEFAULT"
            }
        }
    }

    private fun hideLoading() {
        pbLoadingVisible.value = View.VISIBLE
    }

    /**
     * Status 5 hands the response body to applyPreference and caches it. Status 6 shows the error
     * on the activity. Statuses 1 to 4 only change the loading indicator, and any other value is
     * ignored.
     */
    private fun handleRetry(activity: BaseActivity, retry: MidoApiUIRetry<*>) {
        when (retry.status) {
            1 -> {
                hideLoading()
            }

            2 -> {
                showLoading()
            }

            3, 4 -> {
                showLoading()
            }

            5 -> {
                applyPreference(retry.responseBody as AlertPreference?, true)
            }

            6 -> {
                activity.showErrorMessage(retry.errorTitle, retry.errorMessage)
            }

            else -> {
                //Do nothing
            }
        }
    }

    private fun selectDykOff(isSendToServer: Boolean) {
        if(imgDYKOffSelected.value == true) {
            return
        }

        if(imgDYKOnSelected.value == true) {
            imgDYKOnSelected.value = false
        }
        imgDYKOffSelected.value = true

        // Sends the current settingValue together with the new flag, so the jackpot choice is left
        // unchanged.
        if(isSendToServer) {
            alertPreference?.let {
                AlertPreferenceProvider.updateAlertPreference(it.settingValue, false)
                it.didYouKnowMessage = false
            }
        }
    }

    private fun selectDykOn(isSendToServer: Boolean) {
        if(imgDYKOnSelected.value == true) {
            return
        }

        if(imgDYKOffSelected.value == true) {
            imgDYKOffSelected.value = false
        }
        imgDYKOnSelected.value = true

        if(isSendToServer) {
            alertPreference?.let {
                AlertPreferenceProvider.updateAlertPreference(it.settingValue, true)
                it.didYouKnowMessage = true
            }
        }
    }

    fun onDykOffClicked() {
        selectDykOff(true)
    }

    fun onDykOnClicked() {
        selectDykOn(true)
    }

    fun onJackpotAbove200MClicked() {
        selectJackpotAbove200M(true)
    }
    fun onJackpotAbove300MClicked() {
        selectJackpotAbove300M(true)
    }
    fun onJackpotDefaultClicked() {
        selectJackpotDefault(true)
    }

    fun setUiInterface(uiInterface: ActivityProvider) {
        this.uiInterface = uiInterface
    }

    /**
     * Empty or unrecognised setting values fall back to the default jackpot. For example,
     * settingValue "JACKPOT_GREATER_THAN_300M" with didYouKnowMessage false selects above 300M and
     * DYK off. The false arguments keep this restore from sending anything to the server.
     */
    fun updateSelections() {
        //jackpot
        alertPreference?.let { preference->
            if(!TextUtils.isEmpty(preference.settingValue)) {
                when(preference.settingValue) {
                    "JACKPOT_GREATER_THAN_200M" -> selectJackpotAbove200M(false)
                    "JACKPOT_GREATER_THAN_300M" -> selectJackpotAbove300M(false)
                    else -> selectJackpotDefault(false)
                }
            } else {
                selectJackpotDefault(false)
            }

            //didYouKnowMessage
            if(!preference.didYouKnowMessage) {
                selectDykOff(false)
            } else {
                selectDykOn(false)
            }

        } ?: run {
            // Runs when no preference has been applied: the default jackpot with DYK on.
            selectJackpotDefault(false)
            selectDykOn(false)
        }

        // Whichever branch ran, the progress bar ends GONE and the content VISIBLE.
        pbLoadingVisible.value = View.GONE
        layContentVisible.value = View.VISIBLE
    }

    fun loadPreference() {
        val activity: BaseActivity = uiInterface?.baseActivity ?: return
        val responseBodyStr = MidoSharedPreferences.getStringValue(
            activity,
            "ALERT_REFERENCE_SETTING"
        )

        // A non-null result from the cached JSON is applied directly. Otherwise the preference is
        // requested from the server, and handleRetry receives each status update.
        val preference = AlertPreference.fromJSON(responseBodyStr)
        if(preference != null) {
            applyPreference(preference, false)
        } else {
            hideLoading()
            val authInfo = AndroidApp.getAuthenticationInfo()
            ServiceUIRetryHelper.getAlertPreference(activity, authInfo, true) { handleRetry(activity, it)
            }
        }
    }

    /**
     * Each flag is written only when it differs from its target, which avoids extra LiveData
     * emissions. Afterwards the content is left visible with nothing selected.
     */
    fun resetSelections() {
        if(imgNotifyJackpotDefaultSelected.value == true) {
            imgNotifyJackpotDefaultSelected.value = false
        }
        if(imgNotifyJackpotAbove200MSelected.value == true) {
            imgNotifyJackpotAbove200MSelected.value = false
        }
        if(imgNotifyJackpotAbove300MSelected.value == true){
            imgNotifyJackpotAbove300MSelected.value = false
        }

        if(imgDYKOnSelected.value == true) {
            imgDYKOnSelected.value = false
        }

        if(imgDYKOffSelected.value == true) {
            imgDYKOffSelected.value = false
        }

        if(pbLoadingVisible.value == View.VISIBLE) {
            pbLoadingVisible.value = View.GONE
        }

        if(layContentVisible.value != View.VISIBLE) {
            layContentVisible.value = View.VISIBLE
        }
    }
}
