/*
 * Shows a non-cancelable blurred dialog that thanks a gift's sender, with a title and message
 * built from the sender's first name. It shares an activity-scoped GiftThankViewModel and reacts
 * to three LiveData streams of one-shot Event maps: a loading flag, click events and the send
 * result. Either a close click or a true API response plays the exit animation, then dismisses,
 * then calls the caller's callback. showGiftThank builds the dialog, shows it and runs the entry
 * animation. dismiss() removes the observers and clears the shared view model.
 */
package com.quaretix.dialog

import android.animation.Animator
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import callback.DialogCallback2
import com.quaretix.BaseActivity
import com.quaretix.R
import com.quaretix.api.data.Gift
import com.quaretix.databinding.DialogGiftThankBinding
import com.quaretix.model.Event
import com.quaretix.utils.ALog
import com.quaretix.utils.DialogUtils
import com.quaretix.viewmodel.GiftThankViewModel
import app.util.AnimatorEndListener

class GiftThankDialog(
    private val activity: BaseActivity,
    private val gift: Gift,
    private val callback: DialogCallback2
) : BaseBindingBlurDialog<DialogGiftThankBinding>(activity, R.style.TransparentPopup) {

    companion object {
        @JvmStatic
        fun showGiftThank(activity: BaseActivity, gift: Gift, callback: DialogCallback2) {
            val dialog = GiftThankDialog(activity, gift, callback)
            dialog.show()
            // The entry animation runs on the container only after show(), and its 350 ms matches
            // the duration set in init.
            DialogUtils.animateViewIn(dialog.getContainerView(), 350L, true)
        }
    }

    //for progress dialog
    private val dialogLoadingMessageObserver: Observer<Event<Map<String, Any>>> = Observer {
        // When getContentIfNotHandled() returns null, the observer does nothing.
        val dataMap = it.getContentIfNotHandled()
        ALog.infoObject("GiftThankDialog", "dialogLoadingMessageObserver::dataMap: $dataMap")
        dataMap?.let {
            // If "showLoading" is absent, the loading dialog is left as it is. True shows it and
            // false dismisses it.
            val showLoading = it["showLoading"] as Boolean?
            showLoading?.let { show ->
                if (show) {
                    LoadingDialog.show(activity)
                } else {
                    LoadingDialog.dismissInstance()
                }
            }
        }
    }

    private val onEventClickObserver: Observer<Event<Map<String, Any>>> = Observer {
        val dataMap = it.getContentIfNotHandled()
        ALog.infoObject("GiftThankDialog", "onEventClickObserver::dataMap: $dataMap")
        dataMap?.let {
            handleEventClick(it)
        }
    }

    private val onApiResponseObserver: Observer<Event<Map<String, Any>>> = Observer {
        val dataMap = it.getContentIfNotHandled()
        ALog.infoObject("GiftThankDialog", "onApiResponseObserver::dataMap: $dataMap")
        dataMap?.let {
            handleApiResponse(it)
        }
    }

    init {
        setAnimationDuration(350L)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // ViewModelProvider(activity) scopes the view model to the activity, so it outlives this
        // dialog and is shared with other users of GiftThankViewModel in that activity.
        mBinding.viewModel = ViewModelProvider(activity).get(GiftThankViewModel::class.java)
        mBinding.lifecycleOwner = activity
        // This must come after the view model is assigned, because viewModel reads it from the
        // binding and every null-safe call would otherwise be skipped.
        attachObservers()
        populateThankText()
        // Tints the close icon with the title's text color so the two match.
        mBinding.imgClose.setColorFilter(mBinding.tvTitle.currentTextColor)
    }

    private fun populateThankText() {
        // The sender's first name fills the placeholder in each string resource.
        val title = String.format(
            activity.getString(R.string.send_gift_send_thanks_title),
            gift.senderFirstName
        )
        val description = String.format(
            activity.getString(R.string.send_gift_send_thanks_message),
            gift.senderFirstName
        )
        viewModel?.setTitleAndDescription(title, description)
    }

    /**
     * Runs the dismiss animation and invokes the callback when it ends.
     */
    private fun dismissDialog(callback: DialogCallback2) {
        // The callback runs only once the exit animation ends, so callers that dismiss inside it
        // keep the dialog visible while it animates out.
        animateOut(object : AnimatorEndListener() {
            override fun onAnimationEnd(animator: Animator) {
                callback.onComplete()
            }
        })
    }

    private fun handleEventClick(dataMap: Map<String, Any>) {
        //check if dialog close is click
        if (dataMap.containsKey("onCloseEventClick")) {
            val onCloseEventClick = dataMap["onCloseEventClick"] as Boolean?
            if (onCloseEventClick == true) {
                dismissDialog(object : DialogCallback2 {
                    override fun onComplete() {
                        dismiss()
                        callback.onComplete()
                    }
                })
            }
            return
        }
        //check if action button is click
        if (dataMap.containsKey("onPrimaryEventClick")) {
            val onActionEventClick = dataMap["onPrimaryEventClick"] as Boolean?
            if (onActionEventClick == true) {
                //send thank
                activity.checkConnectivity { connected ->
                    if (!connected)
                        // When offline, sendThank runs only from the listener of the dialog shown
                        // here. When online it runs at once, and the result comes back through
                        // onApiResponseLiveData.
                        activity.showScreenshotClickDialog { dialog, _ ->
                            viewModel?.sendThank(gift.referenceId)
                        }
                    else
                        viewModel?.sendThank(gift.referenceId)
                }
            }
        }
    }

    private fun handleApiResponse(dataMap: Map<String, Any>) {
        // Only a true "onApiResponse" closes the dialog. A false value leaves it open.
        if (dataMap.containsKey("onApiResponse")) {
            val onApiResponse = dataMap["onApiResponse"] as Boolean?
            if (onApiResponse == true) {
                dismissDialog(object : DialogCallback2 {
                    override fun onComplete() {
                        dismiss()
                        callback.onComplete()
                    }

                })
            }
        }
    }

    private fun attachObservers() {
        // The observers are tied to the activity's lifecycle, not the dialog's, so they stay
        // registered until detachObservers runs.
        viewModel?.dialogLoadingMessage?.observe(activity, dialogLoadingMessageObserver)
        viewModel?.onEventClickLiveData?.observe(activity, onEventClickObserver)
        viewModel?.onApiResponseLiveData?.observe(activity, onApiResponseObserver)
    }

    private fun detachObservers() {
        viewModel?.dialogLoadingMessage?.removeObserver(dialogLoadingMessageObserver)
        viewModel?.onEventClickLiveData?.removeObserver(onEventClickObserver)
        viewModel?.onApiResponseLiveData?.removeObserver(onApiResponseObserver)
    }

    /**
     * This reads the binding on each access, so it is null until the view model is assigned in
     * init.
     */
    private val viewModel get() = mBinding.viewModel

    override fun getDialogTag(): String {
        return "GiftThankDialog"
    }

    override fun dismiss() {
        // The observers are removed first so this dialog stops reacting to the shared view model
        // before it is cleared and the window closes.
        detachObservers()
        viewModel?.clear()
        super.dismiss()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_gift_thank
    }

    override fun getContainerView(): View {
        return mBinding.layContainer
    }

}
