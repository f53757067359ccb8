/*
 * Blurred popup whose content views are added by callers through addContent. It closes itself when
 * a DialogEvent with action 1 arrives on the event bus. It registers on the bus when constructed
 * and unregisters when dismissed, before the 150 ms exit animation that ends in the base dismiss.
 */
package com.quaretix.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;

import com.quaretix.R;
import com.quaretix.databinding.DialogPopupMessageBlurBinding;
import com.quaretix.eventbus.DialogEvent;
import com.quaretix.provider.EventBusProvider;
import com.quaretix.utils.DialogUtils;

import app.util.AnimatorEndListener;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class PopupMessageBlurDialog extends BaseBindingBlurDialog<DialogPopupMessageBlurBinding> {
    public PopupMessageBlurDialog(Activity activity) {
        super(activity, R.style.TransparentPopup);
        EventBusProvider.INSTANCE.register(this);
    }

    @Override
    public void animateOut(final Animator.AnimatorListener animatorListener) {
        DialogUtils.animateViewOut(getContainerView(), 150L, animatorListener);
    }

    @Override
    public View getContentView() {
        return null;
    }

    public void addContent(View contentView) {
        mBinding.layContainer.addView(contentView);
        // Added fully transparent, then faded to opaque over 500 ms.
        contentView.setAlpha(0);
        contentView.animate().alpha(1).setDuration(500);
    }

    @Override
    public View getContainerView() {
        return mBinding.layContainer;
    }

    @Override
    public void animateIn() {
        // Enters in 50 ms, faster than the 150 ms exit.
        DialogUtils.animateViewIn(getContainerView(), 50L, true);
    }

    @Override
    public void dismiss() {
        // Unregistered before the animation starts, so no further events reach this instance while
        // it fades out.
        EventBusProvider.INSTANCE.unregister(this);
        animateOut(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                PopupMessageBlurDialog.super.dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_popup_message_blur;
    }

    @Override
    protected String getDialogTag() {
        return PopupMessageBlurDialog.class.getSimpleName();
    }

    /**
     * Delivered on the main thread, which dismiss needs because it animates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DialogEvent dialogEvent) {
        // Events with any other action value are ignored.
        if (dialogEvent.getAction() == 1) {
            dismiss();
        }
    }
}
