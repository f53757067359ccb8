/*
 * Shows a blurred popup that cannot be cancelled, puts a title, a description and one button label
 * into a view model, and reports to the caller how it was closed. Clicks arrive from the view
 * model's live data as maps. A close flag or a primary flag plays the exit animation and then
 * dismisses. Dismissal stops observing, closes the view model and only then reports 0 for the
 * primary button or BUTTON_NEGATIVE for close, each paired with keyTag.
 */
package com.quaretix.dialog

import android.animation.Animator
import android.content.DialogInterface
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import callback.DialogCallback2
import com.quaretix.BaseActivity
import com.quaretix.R
import com.quaretix.databinding.DialogNotificationPopupBinding
import com.quaretix.model.Event
import com.quaretix.model.notification.InAppButton
import com.quaretix.utils.ALog
import com.quaretix.viewmodel.NotificationPopupViewModel
import app.callback.IntStringResultListener
import app.util.AnimatorEndListener

class NotificationPopupDialog(
    private val activity: BaseActivity,
    private val keyTag: String,
    private val title: String,
    private val description: String,
    private val inAppButton: InAppButton,
    private val callback: IntStringResultListener
): BaseBindingBlurDialog<DialogNotificationPopupBinding>(activity, R.style.TransparentPopup) {

    private val onEventClickObserver = Observer<Event<Map<String, Any>>> { event ->
        handleEvent(event)
    }

    init {
        setAnimationDuration(350L)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // The view model is scoped to the activity, so it outlives this dialog, and the observer
        // is removed again in dismiss.
        mBinding.viewModel = ViewModelProvider(activity)[NotificationPopupViewModel::class.java]
        // A lifecycle owner must be set for the binding's live data expressions to update the
        // views.
        mBinding.setLifecycleOwner(activity)
        observeEvents()
        initViewModelData()
        // Tints the close icon with the title's current text colour so the two always match.
        mBinding.imgClose.setColorFilter(mBinding.tvTitle.currentTextColor)
    }

    private fun initViewModelData() {
        viewModel?.setContent(title, description, inAppButton.text)
    }

    private fun handleEvent(event: Event<Map<String, Any>>) {
        // A null result means there is nothing to act on, and the event is skipped.
        val dataMap = event.getContentIfNotHandled()
        ALog.infoObject("GiftThankDialog", "onEventClickObserver::dataMap: $dataMap")

        if (dataMap != null) {
            handleEventMap(dataMap)
        }
    }

    private fun handleEventMap(dataMap: Map<String, Any>) {
        // The close key is checked first, so a map holding both keys is treated as close. A key
        // whose value is false or null does nothing.
        if (dataMap.containsKey("onCloseEventClick")) {
            if ((dataMap["onCloseEventClick"] as Boolean?) == true) {
                dismissWithAnimation {
                    dismissWithCancel()
                }
            }
        } else if (dataMap.containsKey("onPrimaryEventClick")) {
            if ((dataMap["onPrimaryEventClick"] as Boolean?) == true) {
                dismissWithAnimation {
                    dismissWithConfirm()
                }
            }
        }
    }

    /**
     * The callback runs only once the exit animation ends, so the dialog stays visible while it
     * animates out.
     */
    private fun dismissWithAnimation(afterAnimation: DialogCallback2) {
        animateOut(object : AnimatorEndListener() {
            override fun onAnimationEnd(animation: Animator) {
                afterAnimation.onComplete()
            }
        })
    }

    private fun dismissWithConfirm() {
        dismiss()
        callback.onIntStringResult(0, keyTag)
    }

    private fun dismissWithCancel() {
        dismiss()
        callback.onIntStringResult(DialogInterface.BUTTON_NEGATIVE, keyTag)
    }

    private fun observeEvents() {
        viewModel?.onEventClickLiveData?.observe(activity, onEventClickObserver)
    }

    private fun stopObservingEvents() {
        viewModel?.onEventClickLiveData?.removeObserver(onEventClickObserver)
    }

    private val viewModel: NotificationPopupViewModel?
        get() = mBinding.viewModel

    //--override functions
    override fun getLayoutId(): Int {
        return R.layout.dialog_notification_popup
    }

    override fun getDialogTag(): String? = TAG

    override fun getContainerView(): View = mBinding.layContainer

    /**
     * Observing stops before the view model is closed and the window dismissed, and this holds for
     * both result paths.
     */
    override fun dismiss() {
        stopObservingEvents()
        viewModel?.close()
        super.dismiss()
    }

    //--companion
    companion object {
        private const val TAG = "NotificationPopupDialog"
    }
}
