/*
 * Shows, edits and saves a daily and a weekly spending limit, both derived from a single progress
 * value. loadSpendingLimits fetches saved limits and sets progress from the DAILY one, then tells
 * the slider through uiInterface. setProgress takes slider changes and only refreshes the texts.
 * showApplyConfirmDialog and applySpendingLimit present and send the limits computed from
 * progress. setUiInterface must be called first, because both requests need its BaseActivity.
 */
package com.quaretix.viewmodel.setting

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.callback.ActivityIndexListener
import com.quaretix.AndroidApp
import com.quaretix.BaseActivity
import com.quaretix.R
import com.quaretix.api.response.SpendingLimit
import com.quaretix.eventbus.SettingEvent
import com.quaretix.model.Event
import com.quaretix.provider.EventBusProvider
import com.quaretix.retrofit.MidoApiUIRetry
import com.quaretix.retrofit.ServiceUIRetryHelper
import com.quaretix.viewmodel.BaseViewModel
import kotlin.collections.mapOf

class HelpSLViewModel : BaseViewModel() {
    val pbLoadingVisible: MutableLiveData<Int?>
    /**
     * Hidden until a load succeeds; only handleSpendingLimitsResponse makes it visible.
     */
    val scrollViewVisible: MutableLiveData<Int?>
    val dailyValueText: MutableLiveData<String?>
    val weeklyValueText: MutableLiveData<String?>
    val uiVMObserver: MutableLiveData<Event<Map<String, Any>>> = MutableLiveData<Event<Map<String, Any>>>()
    // progress is half of the daily limit; the weekly limit is seven daily limits
    private var progress: Int
    private var uiInterface: ActivityIndexListener? = null

    init {
        pbLoadingVisible = MutableLiveData<Int?>()
        scrollViewVisible = MutableLiveData<Int?>()
        dailyValueText = MutableLiveData<String?>()
        weeklyValueText = MutableLiveData<String?>()
        // A default of 2 would mean 4 daily and 28 weekly. The texts stay empty until setProgress
        // or a load calls updateValueTexts.
        progress = 2

        pbLoadingVisible.setValue(View.VISIBLE)
        scrollViewVisible.setValue(View.INVISIBLE)

        dailyValueText.setValue("")
        weeklyValueText.setValue("")
    }

    fun showApplyConfirmDialog() {
        var title = getString(R.string.menu_spending_limit_apply_message_confirm)
        // The amount shown is the daily limit: progress 15 gives "$30".
        title = String.format(title, "$" + ((progress * 2).toString()))

        uiVMObserver.setValue(
            Event(
                mapOf(
                Pair("SHOW_CONFIRM_DIALOG", true),
                Pair("CONFIRM_TITLE", title)
            )
            )
        )
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        // 0 is raised to 1, so the smallest limits sent are 2 daily and 14 weekly.
        if (progress == 0) {
            this.progress = 1
        }
        // Passing true skips onIndexChanged, since this value came from the slider.
        updateValueTexts(true)
    }

    fun setUiInterface(uiInterface: ActivityIndexListener) {
        this.uiInterface = uiInterface
    }

    fun applySpendingLimit() {
        // Returns silently, without the loading dialog, if no provider or activity is available.
        val uiInterface = this.uiInterface ?: return
        val activity: BaseActivity = uiInterface.baseActivity ?: return

        showLoading()

        val dailyLimit: SpendingLimit = SpendingLimit()
        dailyLimit.limitType = "DAILY"
        // Both limits come from progress: 10 gives DAILY 20.0 and WEEKLY 140.0, sent together in
        // one list.
        dailyLimit.spendingLimit = (progress * 2).toDouble()

        val weeklyLimit: SpendingLimit = SpendingLimit()
        weeklyLimit.limitType = "WEEKLY"
        weeklyLimit.spendingLimit = (progress * 2 * 7).toDouble()

        val spendingLimits: MutableList<SpendingLimit> = ArrayList<SpendingLimit>()
        spendingLimits.add(dailyLimit)
        spendingLimits.add(weeklyLimit)

        ServiceUIRetryHelper.updateSpendingLimits(
            activity,
            AndroidApp.getAuthenticationInfo(),
            spendingLimits,
            true
        ) { uiRetry ->
            handleApplyRetry(uiRetry)
        }
    }

    /**
     * The outcome arrives in handleLoadRetry and drives pbLoadingVisible, not the loading dialog.
     */
    fun loadSpendingLimits() {
        val uiInterface = this.uiInterface ?: return
        val activity: BaseActivity = uiInterface.baseActivity ?: return

        ServiceUIRetryHelper.getSpendingLimits(
            activity,
            AndroidApp.getAuthenticationInfo(),
            true
        ) { uiRetry ->
            handleLoadRetry(uiRetry)
        }
    }

    /**
     * Status 1 shows loading, and 2 to 4 only hide it. Status 5 hides it and posts
     * SettingEvent(100). For status 6, hiding is left to handleApplyError.
     */
    private fun handleApplyRetry(uiRetry: MidoApiUIRetry<*>) {
        when (uiRetry.status) {
            1 -> showLoading()

            2 -> hideLoading()

            3 -> hideLoading()

            4 -> hideLoading()

            5 -> {
                hideLoading()
                EventBusProvider.post(SettingEvent(100))
            }

            6 -> handleApplyError(uiRetry.errorCode)
        }
    }

    /**
     * Only ERR_CANNOT_CHANGE_SPENDING_LIMIT_THIS_TIME produces a dialog; an empty or any other
     * code only hides loading.
     */
    private fun handleApplyError(errorCode: String) {
        hideLoading()
        if (TextUtils.isEmpty(errorCode)) return

        when (errorCode) {
            "ERR_CANNOT_CHANGE_SPENDING_LIMIT_THIS_TIME" -> {
                val title = getString(R.string.menu_spending_limit_error_title)
                val message = getString(R.string.menu_spending_limit_error_description)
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
    }

    /**
     * Status 5 casts the response body to a list of SpendingLimit. Status 6 shows the title and
     * message carried by uiRetry itself rather than local strings. No other status reveals the
     * scroll view.
     */
    private fun handleLoadRetry(uiRetry: MidoApiUIRetry<*>) {
        when (uiRetry.status) {
            1 -> pbLoadingVisible.setValue(View.VISIBLE)
            2 -> pbLoadingVisible.setValue(View.GONE)
            3 -> pbLoadingVisible.setValue(View.GONE)
            4 -> pbLoadingVisible.setValue(View.GONE)
            5 -> handleSpendingLimitsResponse(uiRetry.responseBody as MutableList<SpendingLimit?>?)
            6 -> {
                pbLoadingVisible.setValue(View.GONE)
                uiVMObserver.setValue(
                    Event(
                        mapOf(
                        Pair("showApiError", true),
                        Pair("errorTitle", uiRetry.errorTitle),
                        Pair("errorMessage", uiRetry.errorMessage)
                    )
                    )
                )
            }
        }
    }

    /**
     * Uses the first DAILY entry: progress is half its value, truncated, so 51.0 gives 25 and the
     * text then reads "$50". Without a DAILY entry the previous progress is kept. Entries are
     * taken as non-null, and the !! throws on a null one.
     */
    private fun handleSpendingLimitsResponse(spendingLimits: MutableList<SpendingLimit?>?) {
        if (spendingLimits != null && spendingLimits.size > 0) {
            for (spendingLimit: SpendingLimit? in spendingLimits) {
                if (spendingLimit!!.limitType == "DAILY") {
                    val spendingValue = spendingLimit.spendingLimit
                    progress = (spendingValue / 2).toInt()
                    break
                }
            }
        }

        // Passing false makes updateValueTexts push the loaded progress to the slider through
        // onIndexChanged.
        updateValueTexts(false)
        scrollViewVisible.setValue(View.VISIBLE)
        pbLoadingVisible.setValue(View.GONE)
    }

    private fun updateValueTexts(isFromSlider: Boolean) {
        val dailyValue = (progress * 2).toString()
        val weeklyValue = (progress * 2 * 7).toString()

        // The format is a literal dollar sign followed by the argument, so a daily value of 20
        // becomes "$20".
        val dailyText = String.format(
            "$%1\$s",
            dailyValue
        )
        val weeklyText = String.format(
            "$%1\$s",
            weeklyValue
        )

        dailyValueText.setValue(dailyText)
        weeklyValueText.setValue(weeklyText)

        // Only loaded values are sent back to the slider; values that came from it are already
        // shown there.
        if (!isFromSlider) {
            if (uiInterface != null) {
                uiInterface!!.onIndexChanged(progress)
            }
        }
    }

    private fun showLoading() {
        dialogLoadingMessage.setValue(Event(mapOf(Pair("showLoading", true))))
    }

    private fun hideLoading() {
        dialogLoadingMessage.setValue(Event(mapOf(Pair("showLoading", false))))
    }
}
