package com.quaretix.viewmodel.setting

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.d_2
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
import kotlin.collections.l_2
import stdlib.pairOf

class HelpSEViewModel : BaseViewModel() {
    val days30Selected: d_2<Boolean?>
    val days60Selected: d_2<Boolean?>
    val days90Selected: d_2<Boolean?>
    val daysPermanentSelected: d_2<Boolean?>
    val daysPermanentVisible: d_2<Int?>
    val uiVMObserver: d_2<Event<Map<String, Any>>> = d_2<Event<Map<String, Any>>>()

    // number of days to exclude; -1 means permanent
    private var exclusionDays = 0
    private var uiInterface: ActivityProvider? = null

    init {
        days30Selected = d_2<Boolean?>()
        days60Selected = d_2<Boolean?>()
        days90Selected = d_2<Boolean?>()
        daysPermanentSelected = d_2<Boolean?>()
        daysPermanentVisible = d_2<Int?>()

        days30Selected.o(false)
        days60Selected.o(false)
        days90Selected.o(false)
        daysPermanentSelected.o(false)
        daysPermanentVisible.o(View.GONE)
    }

    fun selectDays30() {
        // Reselecting the current option returns early. Otherwise the other three are cleared, so
        // at most one option is ever selected.
        if (days30Selected.f() == true) return

        if (daysPermanentSelected.f() == true) {
            daysPermanentSelected.o(false)
        }
        if (days90Selected.f() == true) {
            days90Selected.o(false)
        }
        if (days60Selected.f() == true) {
            days60Selected.o(false)
        }

        days30Selected.o(true)
        exclusionDays = 30
    }

    fun selectDays60() {
        if (days60Selected.f() == true) return

        if (daysPermanentSelected.f() == true) {
            daysPermanentSelected.o(false)
        }
        if (days90Selected.f() == true) {
            days90Selected.o(false)
        }
        if (days30Selected.f() == true) {
            days30Selected.o(false)
        }

        days60Selected.o(true)
        exclusionDays = 60
    }

    fun selectDays90() {
        if (days90Selected.f() == true) return

        if (daysPermanentSelected.f() == true) {
            daysPermanentSelected.o(false)
        }
        if (days30Selected.f() == true) {
            days30Selected.o(false)
        }
        if (days60Selected.f() == true) {
            days60Selected.o(false)
        }

        days90Selected.o(true)
        exclusionDays = 90
    }

    fun selectDaysPermanent() {
        if (daysPermanentSelected.f() == true) return

        if (days30Selected.f() == true) {
            days30Selected.o(false)
        }
        if (days60Selected.f() == true) {
            days60Selected.o(false)
        }
        if (days90Selected.f() == true) {
            days90Selected.o(false)
        }

        daysPermanentSelected.o(true)
        // -1 marks a permanent exclusion and is sent unchanged in exclusionValue.
        exclusionDays = -1
    }

    fun showConfirmDialog() {
        var confirmTitle = getString(R.string.menu_self_exclusion_submit_request_message_confirm_title)
        var confirmDes = getString(R.string.menu_self_exclusion_submit_request_message_confirm_description)

        // toString binds only to exclusionDays, so both branches are strings, e.g. 60 becomes
        // "60". Before any selection exclusionDays is 0, so the text shows "0".
        val strDays =
            if (exclusionDays == -1) getString(R.string.menu_self_exclusion_permanent) else exclusionDays
                .toString()
        // The same value fills the first placeholder of both the title and the description.
        confirmTitle = String.format(confirmTitle, strDays)
        confirmDes = String.format(confirmDes, strDays)

        uiVMObserver.o(
            Event(
                l_2.e(
                pairOf("SHOW_CONFIRM_DIALOG", true),
                pairOf("CONFIRM_TITLE", confirmTitle),
                pairOf("CONFIRM_MESSAGE", confirmDes)
            )
            )
        )
    }

    fun setUiInterface(uiInterface: ActivityProvider) {
        this.uiInterface = uiInterface
    }

    fun submitExclusionRequest() {
        // Without an interface or activity it returns before showLoading, so no loader is left
        // open.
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

    private fun handleExclusionRetry(uiRetry: MidoApiUIRetry) {
        // Every status except 1 hides the loader. Status 5 also posts SettingEvent(6), and 6
        // passes the error code on.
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

    private fun showExclusionError(errorCode: String) {
        // An empty code, or any code other than this one, shows no message. The loader is already
        // hidden by then.
        if (TextUtils.isEmpty(errorCode)) return

        if (errorCode == "ERR_CANNOT_CHANGE_SELF_EXCLUSION_THIS_TIME") {
            val title = getString(R.string.menu_self_exclusion_error_title)
            val message = getString(R.string.menu_self_exclusion_error_description)
            uiVMObserver.o(
                Event(
                    l_2.e(
                    pairOf("showApiError", true),
                    pairOf("errorTitle", title),
                    pairOf("errorMessage", message)
                )
                )
            )
        }
    }

    private fun showLoading() {
        dialogLoading.o(Event(l_2.b(pairOf("showLoading", true))))
    }

    private fun hideLoading() {
        dialogLoading.o(Event(l_2.b(pairOf("showLoading", false))))
    }

    companion object
}
