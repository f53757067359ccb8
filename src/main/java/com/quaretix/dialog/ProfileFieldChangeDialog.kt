/*
 * Non-cancellable blurred dialog for changing the profile email or phone, with four code fields.
 * showDialog builds it, sets the title and message, shows it and animates it in, and init binds
 * the activity-scoped view model and observes its event stream. Each event map is handled once:
 * confirm or cancel animate out and then dismiss, and confirm also hands the map to the callback,
 * while other keys hide the keyboard or move focus. dismiss stops observing and clears the view
 * model before closing.
 */
package com.quaretix.dialog

import android.animation.Animator
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.util.AnimatorEndListener
import app.util.ResourceUtils
import com.quaretix.BaseActivity
import com.quaretix.R
import com.quaretix.databinding.DialogProfileChangeFieldBinding
import com.quaretix.model.Event
import com.quaretix.model.setting.TextThemeStyle
import com.quaretix.provider.ThemeProvider
import com.quaretix.utils.ALog
import com.quaretix.utils.DialogUtils
import com.quaretix.utils.Utils
import com.quaretix.viewmodel.setting.ProfileFieldChangeViewModel
import callback.DialogCallback2

class ProfileFieldChangeDialog(private val activity: BaseActivity,
    private val callback: (Map<String, Any>) -> Unit
    ): BaseBindingBlurDialog<DialogProfileChangeFieldBinding>(activity, R.style.TransparentPopup) {
    /**
     * Kept in a field so stopObservingUiEvents can remove this same instance, which a new lambda
     * would not match.
     */
    private val uiObserver = Observer<Event<Map<String, Any>>> {
        onUiEvent(it)
    }

    /**
     * Read through the binding, so it is null until init assigns it, and every use goes through a
     * safe call.
     */
    private val viewModel: ProfileFieldChangeViewModel?
        get() = mBinding.viewModel

    init {
        setCancelable(false)
        setAnimationDuration(350L)
        // ViewModelProvider scopes it to the activity, so it outlives this dialog; dismiss
        // therefore clears its resources.
        mBinding.viewModel = ViewModelProvider(activity).get(ProfileFieldChangeViewModel::class.java)
        mBinding.lifecycleOwner = activity
        // Must come after the view model is assigned, or observeUiEvents would find null and
        // register nothing.
        observeUiEvents()
        ThemeProvider.applyTextStyle(
            mBinding.edCode1,
            "settings_screen",
            2,
            TextThemeStyle.getPrimaryType(),
            boldText = true, noColor = false)

        ThemeProvider.applyTextStyle(
            mBinding.edCode2,
            "settings_screen",
            2,
            TextThemeStyle.getPrimaryType(),
            boldText = true, noColor = false)

        ThemeProvider.applyTextStyle(
            mBinding.edCode3,
            "settings_screen",
            2,
            TextThemeStyle.getPrimaryType(),
            boldText = true, noColor = false)

        ThemeProvider.applyTextStyle(
            mBinding.edCode4,
            "settings_screen",
            2,
            TextThemeStyle.getPrimaryType(),
            boldText = true, noColor = false)
    }

    override fun getDialogTag(): String {
        return TAG
    }

    override fun getContainerView(): View {
        return mBinding.layContainer
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_profile_change_field
    }

    /**
     * Uses the phone strings unless isEmailChange is true; showDialog calls this before show, so
     * the content is in place when the dialog appears.
     */
    private fun updateTitleAndMessage(isEmailChange: Boolean) {
        val titleResId: Int
        val messageResId: Int
        if (!isEmailChange) {
            titleResId = R.string.settings_profile_phone_change_title
            messageResId = R.string.settings_profile_phone_change_message
        } else {
            titleResId = R.string.settings_profile_email_change_title
            messageResId = R.string.settings_profile_email_change_message
        }

        val title = ResourceUtils.getStringFromApp(titleResId)
        val message = ResourceUtils.getStringFromApp(messageResId)

        viewModel?.setContent(title, message)
    }

    /**
     * The callback runs only when the out-animation ends, so the real dismiss happens after the
     * container has animated away.
     */
    private fun dismissDialog(callback: DialogCallback2) {
        animateOut(object: AnimatorEndListener() {
            override fun onAnimationEnd(animation: Animator) {
                callback.onComplete()
            }
        })
    }

    /**
     * Checks fields 1 to 4 in order and returns the first that has focus, or null when none has.
     */
    private val focusedCodeField: EditText?
        get() {
            if (mBinding.edCode1.hasFocus()) {
                return mBinding.edCode1
            } else if (mBinding.edCode2.hasFocus()) {
                return mBinding.edCode2
            } else if (mBinding.edCode3.hasFocus()) {
                return mBinding.edCode3
            } else if (mBinding.edCode4.hasFocus()) {
                return mBinding.edCode4
            }
            return null
        }

    /**
     * Keys are checked in a fixed order and only the first present one acts, so a map with both
     * confirm and cancel counts as a confirm. A flag other than exactly true does nothing.
     */
    private fun handleUiEvent(dataMap: Map<String, Any>) {
        if (dataMap.containsKey("ON_UI_EVENT_CONFIRM")) {
            val shouldConfirm = dataMap["ON_UI_EVENT_CONFIRM"] as Boolean? == true
            if (shouldConfirm) {
                dismissDialog {
                    dismissAndReport(dataMap)
                }
            }
        } else if (dataMap.containsKey("ON_UI_EVENT_CANCEL")) {
            val shouldCancel = dataMap["ON_UI_EVENT_CANCEL"] as Boolean? == true
            if (shouldCancel) {
                dismissDialog {
                    dismissOnly()
                }
            }
        } else if (dataMap.containsKey("HIDE_KEYBOARD")) {
            val shouldHideKeyboard = dataMap["HIDE_KEYBOARD"] as Boolean? == true
            if (shouldHideKeyboard) {
                // With no focused code field, nothing is cleared and the keyboard is left as it
                // is.
                val view = focusedCodeField
                view?.let {
                    it.clearFocus()
                    Utils.hideKeyboard(it)
                }
            }
        } else if (dataMap.containsKey("REQUEST_FOCUS")) {
            val shouldReqFocus = dataMap["REQUEST_FOCUS"] as Boolean? == true
            if (shouldReqFocus) {
                // index 1..4 selects the code field to focus, anything else is ignored
                val index = dataMap["NEXT_INDEX"] as Int? ?: 0
                when (index) {
                    1 -> mBinding.edCode1.requestFocus()
                    2 -> mBinding.edCode2.requestFocus()
                    3 -> mBinding.edCode3.requestFocus()
                    4 -> mBinding.edCode4.requestFocus()
                }
            }
        }
    }

    /**
     * Dismisses first, which detaches the observer and clears the view model, then gives the
     * confirm map to the caller.
     */
    private fun dismissAndReport(dataMap: Map<String, Any>) {
        dismiss()
        callback(dataMap)
    }

    private fun dismissOnly() {
        dismiss()
    }

    private fun observeUiEvents() {
        viewModel?.apply {
            uiVMObserver.observe(activity, uiObserver)
        }
    }

    private fun onUiEvent(event: Event<Map<String, Any>>) {
        val dataMap = event.contentIfNotHandled
        ALog.infoObject(TAG, "uiObserver::dataMap: $dataMap")
        dataMap?.let {
            handleUiEvent(dataMap)
        }
    }

    private fun stopObservingUiEvents() {
        viewModel?.apply {
            uiVMObserver.removeObserver(uiObserver)
        }
    }

    /**
     * Observation stops before cleanup, so the shared view model no longer delivers events to a
     * closed dialog.
     */
    override fun dismiss() {
        stopObservingUiEvents()
        viewModel?.apply {
            clearResources()
        }
        super.dismiss()
    }

    companion object {
        private val TAG = ProfileFieldChangeDialog::class.java.simpleName

        /**
         * The entry point; the 350 ms animate-in matches the value given to setAnimationDuration
         * in init.
         */
        fun showDialog(activity: BaseActivity, isEmailChange: Boolean, callback: (Map<String, Any>) -> Unit) {
            val dialog = ProfileFieldChangeDialog(activity, callback)
            dialog.updateTitleAndMessage(isEmailChange)
            dialog.show()
            DialogUtils.animateViewIn(dialog.getContainerView(), 350L, true)
        }
    }
}
