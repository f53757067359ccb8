/*
 * Shows a non-cancelable screen with two HTML-formatted texts, a back icon and an action button.
 * It is built with create, and the caller sets a DismissActionCallback. Back reports action 1 and
 * the action button reports action 2. Each report comes only after the exit animation ends and the
 * base dismiss has closed the window. A plain dismiss animates the same way but reports nothing.
 */
package com.quaretix.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.quaretix.R;
import com.quaretix.databinding.DialogVerifyLocationMaxmindBinding;
import com.quaretix.utils.Utils;

import app.util.AnimatorEndListener;

public class VerifyLocationMaxMindDialog extends BaseBindingBlurDialog<DialogVerifyLocationMaxmindBinding> implements View.OnClickListener {
    private DismissActionCallback mDismissActionCallback;

    public interface DismissActionCallback {
        void onDismissAction(int action);
    }

    private VerifyLocationMaxMindDialog(Activity activity) {
        super(activity, R.style.TransparentPopup);
        this.setCancelable(false);
        // Uses a 500 ms animation, and the next line turns off its alpha part.
        setAnimationDuration(500L);
        setAlphaAnimationEnabled(false);

        // The back icon is tinted white.
        mBinding.imgBack.setColorFilter(Color.WHITE);
        mBinding.imgBack.setOnClickListener(this);
        mBinding.btAction.setOnClickListener(this);

        Context ctx = getContext();
        String text2 = ctx.getString(R.string.dialog_verify_location_maxmind_text_2);
        String text4 = ctx.getString(R.string.dialog_verify_location_maxmind_text_4);
        Utils.setHtmlText(mBinding.tvText2, text2);
        Utils.setHtmlText(mBinding.tvText4, text4);
    }

    private void onBackClicked() {
        animateOut(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Uses the base dismiss so the exit animation does not run again, then reports
                // after the window is closed.
                VerifyLocationMaxMindDialog.super.dismiss();
                if (mDismissActionCallback != null) {
                    mDismissActionCallback.onDismissAction(1);
                }

            }
        });
    }

    @Override
    protected boolean shouldUseBlurBackground() {
        // Opts into the base class's blurred background.
        return true;
    }

    public static VerifyLocationMaxMindDialog create(Activity activity) {
        return new VerifyLocationMaxMindDialog(activity);
    }

    private void onActionClicked() {
        animateOut(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Same order as the back path: close the window, then report action 2.
                VerifyLocationMaxMindDialog.super.dismiss();
                if (mDismissActionCallback != null) {
                    mDismissActionCallback.onDismissAction(2);
                }
            }
        });
    }

    public void setDismissCallback(DismissActionCallback dismissCallback) {
        this.mDismissActionCallback = dismissCallback;
    }

    @Override
    public void dismiss() {
        // A dismiss from anywhere else is animated but not reported as action 1 or 2.
        animateOut(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                VerifyLocationMaxMindDialog.super.dismiss();
            }
        });
    }

    @Override
    protected String getDialogTag() {
        return VerifyLocationMaxMindDialog.class.getSimpleName();
    }

    @Override
    public View getContainerView() {
        return mBinding.layContainer;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_verify_location_maxmind;
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.imgBack) {
            onBackClicked();
        } else if (v == mBinding.btAction) {
            onActionClicked();
        }
    }
}
