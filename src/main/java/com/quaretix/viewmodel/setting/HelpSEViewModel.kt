/*
 * Lets the user pick one self-exclusion period, confirm it and submit it. The four select
 * functions act as a radio group over the LiveData flags and set exclusionDays. showConfirmDialog
 * formats that value into the dialog text, and submitExclusionRequest sends it as
 * PlayExclusionResource.exclusionValue. setUiInterface must be called before submitting, since the
 * request needs its BaseActivity. handleExclusionRetry turns the request's status codes into
 * loading, an event bus post or an error dialog.
 */
package com.quaretix.viewmodel.setting

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.callback.ActivityProvider
import com.quaretix.AndroidApp
import com.quaretix.BaseActivity
import com.quaretix.R
import com.quaretix.api.request.resources.PlayExclusionResource
import com.quaretix.eventbus.SettingEvent
import com.quaretix.model.Event
import com.quaretix.provider.EventBusProvider
import com.quaretix.retrofit.MidoApiUIRetry
import com.quaretix.retrofit.ServiceUIRetryHelper
import com.quaretix.viewmodel.BaseViewModel
import kotlin.collections.mapOf

class HelpSEViewModel : BaseViewModel() {
    val days30Selected: MutableLiveData<Boolean?>
    val days60Selected: MutableLiveData<Boolean?>
    val days90Selected: MutableLiveData<Boolean?>
    val daysPermanentSelected: MutableLiveData<Boolean?>
    /**
     * Starts GONE, and nothing in this class changes it.
     */
    val daysPermanentVisible: MutableLiveData<Int?>
    val uiVMObserver: MutableLiveData<Event<Map<String, Any>>> = MutableLiveData<Event<Map<String, Any>>>()

    // number of days to exclude; -1 means permanent
    private var exclusionDays = 0
    private var uiInterface: ActivityProvider? = null

    init {
        days30Selected = MutableLiveData<Boolean?>()
        days60Selected = MutableLiveData<Boolean?>()
        days90Selected = MutableLiveData<Boolean?>()
        daysPermanentSelected = MutableLiveData<Boolean?>()
        daysPermanentVisible = MutableLiveData<Int?>()

        days30Selected.setValue(false)
        days60Selected.setValue(false)
        days90Selected.setValue(false)
        daysPermanentSelected.setValue(false)
        daysPermanentVisible.setValue(View.GONE)
    }

    fun selectDays30() {
        // Choosing the option already selected returns early. Otherwise every other flag is
        // cleared, so at most one flag is true at a time.
        if (days30Selected.getValue() == true) return

        if (daysPermanentSelected.getValue() == true) {
            daysPermanentSelected.setValue(false)
        }
        if (days90Selected.getValue() == true) {
            days90Selected.setValue(false)
        }
        if (days60Selected.getValue() == true) {
            days60Selected.setValue(false)
        }

        days30Selected.setValue(true)
        exclusionDays = 30
    }

    fun selectDays60() {
        if (days60Selected.getValue() == true) return

        if (daysPermanentSelected.getValue() == true) {
            daysPermanentSelected.setValue(false)
        }
        if (days90Selected.getValue() == true) {
            days90Selected.setValue(false)
        }
        if (days30Selected.getValue() == true) {
            days30Selected.setValue(false)
        }

        days60Selected.setValue(true)
        exclusionDays = 60
    }

    fun selectDays90() {
        if (days90Selected.getValue() == true) return

        if (daysPermanentSelected.getValue() == true) {
            daysPermanentSelected.setValue(false)
        }
        if (days30Selected.getValue() == true) {
            days30Selected.setValue(false)
        }
        if (days60Selected.getValue() == true) {
            days60Selected.setValue(false)
        }

        days90Selected.setValue(true)
        exclusionDays = 90
    }

    fun selectDaysPermanent() {
        if (daysPermanentSelected.getValue() == true) return

        if (days30Selected.getValue() == true) {
            days30Selected.setValue(false)
        }
        if (days60Selected.getValue() == true) {
            days60Selected.setValue(false)
        }
        if (days90Selected.getValue() == true) {
            days90Selected.setValue(false)
        }

        daysPermanentSelected.setValue(true)
        exclusionDays = -1
    }

    /**
     * Before any selection exclusionDays is still 0, so the text shows "0". A choice of 30 shows
     * "30", and -1 puts the permanent string in both title and description.
     */
    fun showConfirmDialog() {
        var confirmTitle = getString(R.string.menu_self_exclusion_submit_request_message_confirm_title)
        var confirmDes = getString(R.string.menu_self_exclusion_submit_request_message_confirm_description)

        // The split line is one expression: the else branch is exclusionDays.toString().
        val strDays =
            if (exclusionDays == -1) getString(R.string.menu_self_exclusion_permanent) else exclusionDays
                .toString()
        confirmTitle = String.format(confirmTitle, strDays)
        confirmDes = String.format(confirmDes, strDays)

        uiVMObserver.setValue(
            Event(
                mapOf(
                Pair("SHOW_CONFIRM_DIALOG", true),
                Pair("CONFIRM_TITLE", confirmTitle),
                Pair("CONFIRM_MESSAGE", confirmDes)
            )
            )
        )
    }

    fun setUiInterface(uiInterface: ActivityProvider) {
        this.uiInterface = uiInterface
    }

    fun submitExclusionRequest() {
        // Returns silently, without the loading dialog, if setUiInterface was not called or the
        // provider has no activity.
        val uiInterface = this.uiInterface ?: return
        val activity: BaseActivity = uiInterface.baseActivity ?: return

        showLoading()

        val resource: PlayExclusionResource = PlayExclusionResource()
        resource.exclusionValue = exclusionDays

        ServiceUIRetryHelper.updatePlayExclusion(
            activity,
            AndroidApp.getAuthenticationInfo(),
            resource,
            true
        ) { uiRetry ->
            handleExclusionRetry(uiRetry)
        }
    }

    /**
     * Status 1 shows loading, and 2 to 4 only hide it. Status 5 hides it and posts
     * SettingEvent(6). Status 6 hides it and passes the error code on. Any other status is
     * ignored.
     */
    private fun handleExclusionRetry(uiRetry: MidoApiUIRetry<*>) {
        when (uiRetry.status) {
            1 -> showLoading()
            2 -> hideLoading()
            3 -> hideLoading()
            4 -> hideLoading()
            5 -> {
                hideLoading()
                EventBusProvider.post(SettingEvent(6))
            }

            6 -> {
                hideLoading()
                showExclusionError(uiRetry.errorCode)
            }
        }
    }

    /**
     * Only ERR_CANNOT_CHANGE_SELF_EXCLUSION_THIS_TIME produces a dialog, built from local strings.
     * An empty code or any other code shows nothing.
     */
    private fun showExclusionError(errorCode: String) {
        if (TextUtils.isEmpty(errorCode)) return

        if (errorCode == "ERR_CANNOT_CHANGE_SELF_EXCLUSION_THIS_TIME") {
            val title = getString(R.string.menu_self_exclusion_error_title)
            val message = getString(R.string.menu_self_exclusion_error_description)
            uiVMObserver.setValue(
                Event(
                    mapOf(
                    Pair("showApiError", true),
                    Pair("errorTitle", title),
                    Pair("errorMessage", message)
                )
                )
            )
        }
    }

    /**
     * Sent as a one-shot event on dialogLoadingMessage from the base class.
     */
    private fun showLoading() {
        dialogLoadingMessage.setValue(Event(mapOf(Pair("showLoading", true))))
    }

    private fun hideLoading() {
        dialogLoadingMessage.setValue(Event(mapOf(Pair("showLoading", false))))
    }

    companion object
}
