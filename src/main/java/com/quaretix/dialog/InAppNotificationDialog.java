/*
 * Shows an in-app notification dialog built from a ToastItem. bindToast stores the item, fills the
 * title, description, icons and optional buttons, and moves the button row by theme when any
 * button label is present. Primary taps report action 0 and secondary taps report -1, each with
 * the stored item, after the exit animation. The close control only dismisses. dismiss is
 * overridden to animate out before the base dismiss runs. The button handlers therefore call
 * super.dismiss inside their own end listener so the animation does not run twice. The in and out
 * animations are overridden with fixed 50 ms and 150 ms timings on layContainer.
 */
package com.quaretix.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import app.util.AnimatorEndListener;

import com.quaretix.R;
import com.quaretix.constant.ButtonThemePosition;
import com.quaretix.databinding.DialogInAppNotificationBinding;
import com.quaretix.model.setting.PopupTheme;
import com.quaretix.notification.ToastItem;
import com.quaretix.provider.ThemeProvider;
import com.quaretix.utils.DialogUtils;

public class InAppNotificationDialog extends BaseBindingBlurDialog<DialogInAppNotificationBinding> implements View.OnClickListener {
    public interface ActionClickListener {
        void onActionClick(int action, ToastItem notification);
    }

    private ActionClickListener mActionClickListener;
    private ToastItem mToastItem;

    /**
     * Tints the close icon with the title's text color from the inflated layout, so the icon
     * follows that color.
     */
    public InAppNotificationDialog(Activity activity) {
        super(activity, R.style.TransparentPopup);
        mBinding.btSecondary.setOnClickListener(this);
        mBinding.btPrimary.setOnClickListener(this);
        mBinding.layClose.setOnClickListener(this);
        mBinding.imgClose.setColorFilter(mBinding.tvTitle.getCurrentTextColor());
    }

    /**
     * Reads popup theme 3. It is called only from bindToast, and only when at least one button
     * label is non-empty.
     */
    private void applyButtonTheme() {
        PopupTheme theme = ThemeProvider.INSTANCE.getPopupTheme(3);
        // Move the button row onto the background when the theme asks for it
        if (theme != null && ButtonThemePosition.INSTANCE.isNotCenterBorder(theme.getButtonPosition())) {
            mBinding.layContainer.removeView(mBinding.layButton);
            mBinding.layBackground.addView(mBinding.layButton);
        }
    }

    /**
     * Calls the base dismiss directly, because this class's dismiss would start a second exit
     * animation. The listener then gets 0 and the stored item, which is null if bindToast never
     * ran.
     */
    private void onPrimaryClicked() {
        animateOut(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                InAppNotificationDialog.super.dismiss();
                if (mActionClickListener != null) mActionClickListener.onActionClick(0, mToastItem);
            }
        });
    }

    /**
     * Same sequence as the primary handler, but reports -1.
     */
    private void onSecondaryClicked() {
        animateOut(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                InAppNotificationDialog.super.dismiss();
                if (mActionClickListener != null) mActionClickListener.onActionClick(-1, mToastItem);
            }
        });
    }

    /**
     * Goes through the overridden dismiss, so closing animates out but never notifies the
     * listener.
     */
    private void onCloseClicked() {
        dismiss();
    }

    @Override
    public View getContentView() {
        return null;
    }

    /**
     * Uses 50 ms with the true flag instead of the base entry animation. Exit below uses 150 ms.
     * Both animate the view from getAnimationView.
     */
    @Override
    public void animateIn() {
        DialogUtils.animateViewIn(getAnimationView(), 50L, true);
    }

    @Override
    public void animateOut(Animator.AnimatorListener listener) {
        DialogUtils.animateViewOut(getAnimationView(), 150L, listener);
    }

    /**
     * Title and close visibility are only ever turned off and on here respectively, so each
     * otherwise keeps the layout's state.
     */
    public void bindToast(ToastItem toastItem) {
        mToastItem = toastItem;
        mBinding.tvTitle.setText(toastItem.title);
        if (TextUtils.isEmpty(toastItem.title)) {
            mBinding.tvTitle.setVisibility(View.GONE);
        }
        mBinding.tvDescription.setText(toastItem.content);
        // A positive large-icon resource takes priority over the URL. The group default picture
        // goes to the circular image view, and any other resource goes to the plain image view. A
        // zero or negative id loads the avatar from avatarName and urlIconLarge instead.
        if (toastItem.resIconLarge > 0) {
            if (toastItem.resIconLarge == R.drawable.group_default_pic) {
                mBinding.imageView.postCircularImage(toastItem.resIconLarge);
                mBinding.imageView.setVisibility(View.VISIBLE);
                mBinding.imageViewResLarge.setVisibility(View.GONE);
            } else {
                mBinding.imageViewResLarge.setImageResource(toastItem.resIconLarge);
                mBinding.imageView.setVisibility(View.GONE);
                mBinding.imageViewResLarge.setVisibility(View.VISIBLE);
            }
        } else {
            mBinding.imageView.loadAvatar(toastItem.avatarName, toastItem.urlIconLarge);
            mBinding.imageViewResLarge.setVisibility(View.GONE);
            mBinding.imageView.setVisibility(View.VISIBLE);
        }
        // The small icon is shown only for a positive resource id. Otherwise its visibility is
        // left as the layout defines it.
        if (toastItem.resIconSmall > 0) {
            mBinding.imageSmallView.setVisibility(View.VISIBLE);
            mBinding.imageSmallView.setImageResource(toastItem.resIconSmall);
        }
        // Becomes true when either label is non-empty. For example, with only textButtonPositive
        // set, the primary button is shown, the secondary is left as laid out, and the theme is
        // applied once.
        boolean isApplyTheme = false;
        if (!TextUtils.isEmpty(toastItem.textButtonNegative)) {
            mBinding.btSecondary.setText(toastItem.textButtonNegative);
            mBinding.btSecondary.setVisibility(View.VISIBLE);
            isApplyTheme = true;
        }
        if (!TextUtils.isEmpty(toastItem.textButtonPositive)) {
            mBinding.btPrimary.setText(toastItem.textButtonPositive);
            mBinding.btPrimary.setVisibility(View.VISIBLE);
            isApplyTheme = true;
        }
        if (toastItem.showIconClose) {
            mBinding.layClose.setVisibility(View.VISIBLE);
        }
        if (isApplyTheme) {
            applyButtonTheme();
        }
    }

    /**
     * Returns the same layContainer as getContainerView. Both animations run on it.
     */
    public View getAnimationView() {
        return mBinding.layContainer;
    }

    public void setActionClickListener(ActionClickListener actionClickListener) {
        mActionClickListener = actionClickListener;
    }

    /**
     * Every call, including from onCloseClicked and outside callers, runs the 150 ms exit
     * animation first. The base dismiss happens only in the end listener.
     */
    @Override
    public void dismiss() {
        animateOut(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                InAppNotificationDialog.super.dismiss();
            }
        });
    }

    @Override
    protected String getDialogTag() {
        return InAppNotificationDialog.class.getSimpleName();
    }

    /**
     * The close area is checked first. Views are compared by reference, so clicks from any other
     * view are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == mBinding.layClose) {
            onCloseClicked();
        } else if (v == mBinding.btSecondary) {
            onSecondaryClicked();
        } else if (v == mBinding.btPrimary) {
            onPrimaryClicked();
        }
    }

    @Override
    public View getContainerView() {
        return mBinding.layContainer;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_in_app_notification;
    }
}
