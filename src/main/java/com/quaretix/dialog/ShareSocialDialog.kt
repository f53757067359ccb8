/*
 * Non-cancellable blurred share dialog that turns its view model's UI events into actions.
 * showDialog shows it and animates it in, and init binds the activity-scoped view model and starts
 * observing. The ACTION_KEY value in each event picks the outcome: close or no-thanks just animate
 * out and dismiss. The three network actions animate out, dismiss, then report that same action to
 * the ResultCallback. dismiss stops observing and asks the view model to dismiss its sheet.
 */
package com.quaretix.dialog

import android.animation.Animator
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.api.ResultCallback
import app.util.AnimatorEndListener
import com.quaretix.BaseActivity
import com.quaretix.R
import com.quaretix.databinding.DialogShareSocialBinding
import com.quaretix.model.Event
import com.quaretix.utils.ALog
import com.quaretix.utils.DialogUtils
import com.quaretix.viewmodel.ticket.ShareSocialViewModel
import callback.DialogCallback2

class ShareSocialDialog(
    private val activity: BaseActivity,
    private val callback: ResultCallback<Map<String, Any>>
): BaseBindingBlurDialog<DialogShareSocialBinding>(activity, R.style.TransparentPopup) {
    /**
     * Held as a field so removeObserver can detach exactly this instance.
     */
    private val uiObserver = Observer<Event<Map<String, Any>>> {
        onUiEvent(it)
    }

    private val viewModel: ShareSocialViewModel?
        get() = mBinding.viewModel

    init {
        setAnimationDuration(350L)
        setCancelable(false)
        // Together with setCancelable(false), neither back presses nor outside taps close the
        // dialog.
        setCanceledOnTouchOutside(false)

        // The close icon is tinted with the title's current text color, so the two match.
        mBinding.imgClose.setColorFilter(mBinding.tvTitle.currentTextColor)

        mBinding.viewModel = ViewModelProvider(activity).get(ShareSocialViewModel::class.java)
        mBinding.lifecycleOwner = activity
        observeUiEvents()
    }

    override fun getDialogTag(): String {
        return TAG
    }

    override fun getContainerView(): View {
        return mBinding.layContainer
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_share_social
    }

    private fun dismissDialog(callback: DialogCallback2) {
        animateOut(object: AnimatorEndListener() {
            override fun onAnimationEnd(animation: Animator) {
                callback.onComplete()
            }
        })
    }

    /**
     * The raw value is compared with string constants, so a missing or unknown action matches no
     * branch and the dialog stays open.
     */
    private fun handleAction(dataMap: Map<String, Any>) {
        val action = dataMap["ACTION_KEY"]
        if (action == "ON_UI_CLOSE" || action == "ON_UI_NO_THANKS") {
            dismissDialog {
                dismissOnly()
            }
        } else if (action == "ON_UI_TWITTER") {
            dismissDialog {
                dismissAndSendTwitter()
            }
        } else if (action == "ON_UI_FACEBOOK") {
            dismissDialog {
                dismissAndSendFacebook()
            }
        } else if (action == "ON_UI_INSTAGRAM") {
            dismissDialog {
                dismissAndSendInstagram()
            }
        }
    }

    private fun dismissOnly() {
        dismiss()
    }

    /**
     * Each send method dismisses before calling back, so the caller gets a single-entry map only
     * after the dialog has closed.
     */
    private fun dismissAndSendTwitter() {
        dismiss()
        callback.onCallback(mapOf("ACTION_KEY" to "ON_UI_TWITTER"))
    }

    private fun dismissAndSendFacebook() {
        dismiss()
        callback.onCallback(mapOf("ACTION_KEY" to "ON_UI_FACEBOOK"))
    }

    private fun dismissAndSendInstagram() {
        dismiss()
        callback.onCallback(mapOf("ACTION_KEY" to "ON_UI_INSTAGRAM"))
    }

    private fun observeUiEvents() {
        viewModel?.apply {
            getUiVMObserver().observe(activity, uiObserver)
        }
    }

    private fun onUiEvent(event: Event<Map<String, Any>>) {
        val dataMap = event.contentIfNotHandled
        ALog.infoObject(
            ShareSocialDialog.TAG,
            "uiObserver::dataMap: $dataMap"
        )
        dataMap?.let {
            handleAction(dataMap)
        }
    }

    private fun stopObservingUiEvents() {
        viewModel?.apply {
            getUiVMObserver().removeObserver(uiObserver)
        }
    }

    /**
     * Detaches the observer first, so the activity-scoped view model stops delivering here, then
     * dismisses the sheet and the dialog.
     */
    override fun dismiss() {
        stopObservingUiEvents()
        viewModel?.dismissSheet()
        super.dismiss()
    }

    companion object {
        private val TAG = ShareSocialDialog::class.java.simpleName

        /**
         * The 350 ms animate-in matches the duration set in init.
         */
        fun showDialog(activity: BaseActivity, callback: ResultCallback<Map<String, Any>>) {
            val dialog = ShareSocialDialog(activity, callback)
            dialog.show()
            DialogUtils.animateViewIn(dialog.getContainerView(), 350L, true)
        }
    }
}
