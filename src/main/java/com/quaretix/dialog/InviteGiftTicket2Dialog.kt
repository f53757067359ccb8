/*
 * Shows a blurred preview of a gift-ticket invitation and reports the user's accept or deny choice
 * to the caller. The constructor is private, so show() is the only entry point; it binds the
 * preview before showWithBlur(). One activity-scoped GiftTicketViewModel LiveData carries Event
 * maps for both countdown ticks and accept or deny clicks. Clicks are forwarded to the caller's
 * listener with this dialog as BUTTON_POSITIVE or BUTTON_NEGATIVE. The observer is removed in
 * dismiss(), and the countdown stops when the base class reports the promotion dismissed.
 */
package com.quaretix.dialog

import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quaretix.BaseActivity
import com.quaretix.R
import com.quaretix.api.response.PreviewResponse
import com.quaretix.databinding.DialogInviteGiftTicket2Binding
import com.quaretix.model.Event
import com.quaretix.utils.ALog
import com.quaretix.utils.StringUtils
import com.quaretix.viewmodel.GiftTicketViewModel
import com.quaretix.views.AvatarPlaceHolder
import app.util.DrawableUtils
import app.util.PicassoImageLoader

class InviteGiftTicket2Dialog private constructor(
    private val activity: BaseActivity,
    private val onActionClick: DialogInterface.OnClickListener
) : BaseInviteGiftTicketDialog<DialogInviteGiftTicket2Binding>(activity, R.style.TransparentPopup) {

    companion object {
        /**
         * Serves both as the log tag and as the dialog tag.
         */
        private val TAG = InviteGiftTicket2Dialog::class.java.simpleName

        /**
         * Launcher
         */
        fun show(
            activity: BaseActivity, previewResponse: PreviewResponse,
            onActionClick: DialogInterface.OnClickListener
        ) {
            // The preview is bound before showWithBlur(), so content is in place when the dialog
            // appears.
            InviteGiftTicket2Dialog(activity, onActionClick).apply {
                bindPreview(previewResponse)
            }.showWithBlur()
        }

    }

    private val uiObserver: Observer<Event<Map<String, Any>>> = Observer {
        val dataMap = it.getContentIfNotHandled()
        ALog.infoObject(TAG, "uiObserver::dataMap: $dataMap")
        dataMap?.let { map ->
            //handle ui event
            handleUiEvent(map)
        }
    }

    init {
        // The view model has to be on the binding before attachObserver(), because the viewModel
        // getter reads it from there.
        mBinding.viewModel = ViewModelProvider(activity).get(GiftTicketViewModel::class.java)
        attachObserver()
    }

    private fun bindPreview(previewResponse: PreviewResponse) {
        // Hands the preview to the base class, then lets the view model bind its fields.
        setPreviewResponse(previewResponse)
        //perform binding
        viewModel?.bindPreview(previewResponse)
        // The initials computed from the sender's name feed the avatar placeholder.
        val initials = StringUtils.getInitials(previewResponse.fromName)
        val avatarUrl = ""
        loadAvatar(avatarUrl, initials)
        val midoLottoText = activity.getString(R.string.mido_lotto)
        mBinding.tvMidoLotto.repeatText(midoLottoText)
    }

    private fun handleUiEvent(dataMap: Map<String, Any>) {
        // Keys are checked in order: countdown, accept, then deny. The first one present is
        // handled and the method returns.
        if (dataMap.containsKey("INVITE_GIFT_COUNT_DOWN")) {
            val hasCountdown = dataMap["INVITE_GIFT_COUNT_DOWN"] as Boolean?
            if (hasCountdown == true) {
                // The labels change only when all four parts are non-null. For example, DAYS "02",
                // HOURS "05" and MINUTES null leave the previous values shown.
                val days = dataMap["DAYS"] as String?
                val hours = dataMap["HOURS"] as String?
                val minutes = dataMap["MINUTES"] as String?
                val seconds = dataMap["SECONDS"] as String?
                if (days != null && hours != null
                    && minutes != null && seconds != null
                ) {
                    mBinding.tvDay.text = days
                    mBinding.tvHour.text = hours
                    mBinding.tvMin.text = minutes
                    mBinding.tvSecond.text = seconds
                }
            }
            return
        }
        if (dataMap.containsKey("ON_ACCEPT_GIFT")) {
            val hasCountDown = dataMap["ON_ACCEPT_GIFT"] as Boolean?
            if (hasCountDown == true) {
                // The dialog is not dismissed here; closing it is left to the caller's listener.
                onActionClick.onClick(this, DialogInterface.BUTTON_POSITIVE)
            }
            return
        }
        if (dataMap.containsKey("ON_DENY_GIFT")) {
            val hasCountDown = dataMap["ON_DENY_GIFT"] as Boolean?
            if (hasCountDown == true) {
                onActionClick.onClick(this, DialogInterface.BUTTON_NEGATIVE)
            }
        }
    }

    private fun loadAvatar(avatarUrl: String, initials: String) {
        val background = DrawableUtils.getDrawable(R.drawable.background_circle_white)
        // With a non-empty URL, Picasso loads the image and shows the initials placeholder
        // meanwhile. Otherwise the initials placeholder on a white circle is set directly.
        if (!TextUtils.isEmpty(avatarUrl)) {
            PicassoImageLoader().loadAvatar(
                mBinding.imgAvatar,
                AvatarPlaceHolder(initials, initials, background),
                avatarUrl
            )
        } else {
            mBinding.imgAvatar.setImageDrawable(
                AvatarPlaceHolder(initials, initials, background)
            )
        }
    }

    override fun onGiftConfirmed() {
        //nothing
    }

    override fun onPromotionGiftDismissed() {
        // Stops the view model's countdown so it no longer emits ticks for a dialog that is gone.
        viewModel?.stopCountdown()
    }

    /**
     * Attach observer
     */
    private fun attachObserver() {
        // The observer is tied to the activity's lifecycle, so it stays registered until
        // detachObserver() runs in dismiss().
        viewModel?.uiVMObserver?.observe(activity, uiObserver)
    }

    override fun setupContent() {
        //nothing
    }

    /**
     * Detach observer
     */
    private fun detachObserver() {
        viewModel?.uiVMObserver?.removeObserver(uiObserver)
    }

    private val viewModel get() = mBinding?.viewModel

    override fun getDialogTag(): String {
        return TAG
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_invite_gift_ticket_2
    }

    override fun getContainerView(): View {
        return mBinding.layContainer
    }

    override fun dismiss() {
        // Only the observer is removed; the activity-scoped view model is not cleared here.
        detachObserver()
        super.dismiss()
    }
}
