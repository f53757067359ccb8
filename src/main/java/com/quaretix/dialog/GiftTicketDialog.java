/*
 * Shows a gift dialog that cannot be cancelled. It displays the recipient message and the sender's
 * avatar, and offers two buttons. Callers get an instance from create, fill it with bindGift and
 * register a callback. A tap on either button goes through onClick to dispatchAction. That method
 * plays the exit animation, dismisses the dialog and then hands the callback a numeric action. The
 * callback field is read only when the animation ends, so it can be set at any point before a tap.
 */
package com.quaretix.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.util.AnimatorEndListener;
import app.util.PicassoImageLoader;

import com.quaretix.R;
import com.quaretix.api.data.Gift;
import com.quaretix.constant.ButtonThemePosition;
import com.quaretix.databinding.DialogGiftTicketBinding;
import com.quaretix.model.setting.PopupTheme;
import com.quaretix.provider.ThemeProvider;
import com.quaretix.views.AvatarPlaceHolder;

public class GiftTicketDialog extends BaseBindingBlurDialog<DialogGiftTicketBinding> implements View.OnClickListener {
    public interface ButtonActionCallback {
        void onButtonAction(int action);
    }

    private ButtonActionCallback mButtonActionCallback;

    /**
     * Private, so instances come only from create. Disabling cancel means only the two buttons
     * close the dialog.
     */
    private GiftTicketDialog(Activity activity) {
        super(activity, R.style.TransparentPopup);
        setCancelable(false);
        setAnimationDuration(500L);
        setAlphaAnimationEnabled(false);
        mBinding.btSecondary.setOnClickListener(this);
        mBinding.btPrimary.setOnClickListener(this);

        PopupTheme popupTheme = ThemeProvider.INSTANCE.getPopupTheme(2);
        // Move the button row onto the background when the theme asks for it
        if (popupTheme != null && ButtonThemePosition.INSTANCE.isNotCenterBorder(popupTheme.getButtonPosition())) {
            // The row is removed from layContainer before it is added to layBackground, because
            // Android rejects adding a view that still has a parent.
            mBinding.layContainer.removeView(mBinding.layButton);
            mBinding.layBackground.addView(mBinding.layButton);
        }
    }

    /**
     * Primary reports action 2 and secondary reports 1. These are the only values this dialog
     * passes to the callback.
     */
    private void onPrimaryClicked() {
        dispatchAction(2);
    }

    private void onSecondaryClicked() {
        dispatchAction(1);
    }

    public static GiftTicketDialog create(Activity activity) {
        return new GiftTicketDialog(activity);
    }

    /**
     * Dismisses only after the exit animation ends, so the dialog stays up for the whole
     * animation. The callback runs after dismiss and is skipped when none is set.
     */
    private void dispatchAction(final int buttonAction) {
        animateOut(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
                if (mButtonActionCallback != null) {
                    mButtonActionCallback.onButtonAction(buttonAction);
                }
            }
        });
    }

    /**
     * gift must be non-null. Both branches build the same placeholder from the sender's two-letter
     * abbreviation on a white circle. A null or empty thumbnail shows that placeholder directly.
     * Otherwise the placeholder is passed to the image loader together with the thumbnail URL.
     */
    public void bindGift(Gift gift) {
        mBinding.tvMessage.setText(gift.recipientMessage);
        String userName = gift.getAbbreviationSenderName2Letters();
        String avatar = gift.senderThumbnail;
        Drawable background = ContextCompat.getDrawable(getContext(), R.drawable.background_circle_white);
        if (TextUtils.isEmpty(avatar)) {
            AvatarPlaceHolder placeHolder = new AvatarPlaceHolder(userName, userName, background);
            mBinding.viewAvatar.setImageDrawable(placeHolder);
        } else {
            PicassoImageLoader imageLoader = new PicassoImageLoader();
            AvatarPlaceHolder placeHolder = new AvatarPlaceHolder(userName, userName, background);
            imageLoader.loadAvatar(mBinding.viewAvatar, placeHolder, avatar);
        }
    }

    public void setButtonActionCallback(ButtonActionCallback buttonActionCallback) {
        mButtonActionCallback = buttonActionCallback;
    }

    @Override
    protected String getDialogTag() {
        return GiftTicketDialog.class.getSimpleName();
    }

    /**
     * Views are compared by reference, so a click from any view other than the two buttons is
     * ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == mBinding.btSecondary) {
            onSecondaryClicked();
        } else if (v == mBinding.btPrimary) {
            onPrimaryClicked();
        }
    }

    /**
     * This is the same layout the constructor may remove the button row from.
     */
    @Override
    public View getContainerView() {
        return mBinding.layContainer;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_gift_ticket;
    }
}
