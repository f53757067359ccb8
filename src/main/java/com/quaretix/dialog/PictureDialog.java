/*
 * Offers picture choices (take, choose existing, clear, cancel) in a panel and reports the chosen
 * key string to a DialogCallback. Each choice records its key and calls dismiss, which hides the
 * panel with AnimationHelper and posts the real dismissal 600 ms later. That delayed step runs the
 * base dismiss and then the callback. show resets the pending flag and animates the panel in, so
 * the dialog can be shown again after closing.
 */
package com.quaretix.dialog;

import android.app.Activity;
import android.view.View;

import com.quaretix.R;
import com.quaretix.callbacks.DialogCallback;
import com.quaretix.databinding.DialogPictureBinding;

import app.anim.AnimationHelper;

public class PictureDialog extends BaseBindingDialog<DialogPictureBinding> implements View.OnClickListener{
    private DialogCallback mDialogCallback;
    /**
     * Key reported when dismiss runs without a button having set another one.
     */
    private String mTypeDialogCallback = "dialog_cancel";
    // anti-click strong
    private long mTimeDelayClick = System.currentTimeMillis();
    // True while a delayed dismiss is pending, so it is posted only once.
    private boolean mDismissPending = false;

    public PictureDialog(Activity context) {
        super(context, R.style.TransparentPopup);
        setCancelable(true);

        mBinding.layContainer.setOnClickListener(this);
        mBinding.buttonDialogClearPicture.setOnClickListener(this);
        mBinding.buttonDialogTakePicture.setOnClickListener(this);
        mBinding.buttonDialogChooseExisting.setOnClickListener(this);
        mBinding.buttonDialogCancel.setOnClickListener(this);
    }

    private void selectTakePicture() {
        mTypeDialogCallback = "dialog_camera";
        dismiss();
    }

    private void onCancelClick() {
        mTypeDialogCallback = "dialog_cancel";
        dismiss();
    }

    private void onClearPictureClick() {
        mTypeDialogCallback = "dialog_clear_image";
        dismiss();
    }

    private void onChooseExistingClick() {
        mTypeDialogCallback = "dialog_gallery";
        dismiss();
    }

    private void notifyDismissed(){
        // The base dismiss runs before the callback, so the callback sees the dialog already
        // closed.
        super.dismiss();
        if (mDialogCallback != null) {
            mDialogCallback.onResult(mTypeDialogCallback);
        }
    }

    @Override
    public void dismiss() {
        if (mDismissPending) {
            return;
        }
        mDismissPending = true;
        AnimationHelper.hideView(getPanelView());

        // Posted on the panel view; the 600 ms leaves time for the hide animation to run before
        // the window is removed.
        getPanelView().postDelayed(this::notifyDismissed, 600L);
    }

    public View getPanelView() {
        return mBinding.layContainer;
    }

    public void setClearVisible(boolean clearVisible) {
        mBinding.layClear.setVisibility(clearVisible ? View.VISIBLE : View.GONE);
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        mDialogCallback = dialogCallback;
    }

    @Override
    public void onClick(View view) {
        // A click counts only if at least 1000 ms passed since the last accepted one. For example,
        // after one accepted at t=0, a click at 800 is dropped, and one at 1200 is accepted and
        // restarts the window from 1200.
        if ((System.currentTimeMillis() - mTimeDelayClick) >= 1000L) {
            mTimeDelayClick = System.currentTimeMillis();
            if (view == mBinding.buttonDialogClearPicture) {
                onClearPictureClick();
            }
            else if (view == mBinding.buttonDialogTakePicture) {
                selectTakePicture();
            }
            else if (view == mBinding.buttonDialogChooseExisting) {
                onChooseExistingClick();
            }
            else if (view == mBinding.layContainer || view == mBinding.buttonDialogCancel) {
                onCancelClick();
            }
        }
    }

    @Override
    public void show() {
        // Cleared before showing so that a later dismiss is not swallowed by the guard.
        mDismissPending = false;
        super.show();
        AnimationHelper.showView(getPanelView());
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_picture;
    }
}
