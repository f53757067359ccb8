/*
 * Shows a verification result whose look depends on the successType and layoutType passed to
 * configure. Success type 1 closes itself after 2000 ms through the animated dismiss, which then
 * reports result 0 to the DialogCallback. Other types hide the back icon and stay open until code
 * closes them. The auto-dismiss runnable is kept in a field, so both dismiss paths can cancel it
 * before closing.
 */
package com.quaretix.dialog;

import android.animation.Animator;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quaretix.BaseActivity;
import com.quaretix.R;
import com.quaretix.databinding.DialogVerifySuccessBinding;

import app.util.AnimatorEndListener;

public class VerifySuccessDialog extends BaseBindingBlurDialog<DialogVerifySuccessBinding> {
    /**
     * Defaults to 1, so the back icon works even if configure is never called.
     */
    private int mSuccessType = 1;

    /**
     * A single instance is kept so that removeCallbacks can find the posted runnable.
     */
    private final Runnable mAutoDismiss = this::dismiss;

    public VerifySuccessDialog(BaseActivity activity) {
        super(activity, R.style.TransparentPopup);
        setCancelable(false);
        setAnimationDuration(500L);
        setAlphaAnimationEnabled(false);
        mBinding.imgBack.setColorFilter(Color.WHITE);
        mBinding.imgBack.setOnClickListener(this::onImageBackClicked);
    }

    private void setIconAndDescription(int successType) {
        int idLogo;
        String description;
        // Any value other than 1 picks the interruption icon and text.
        if (successType == 1) {
            idLogo = R.drawable.ic_verified_success;
            description = getContext().getString(R.string.verify_success);
        } else {
            idLogo = R.drawable.ic_temporary_interruption;
            description = getContext().getString(R.string.dialog_verify_success_temporary_interruption);
        }
        mBinding.icLogoVerify.setImageResource(idLogo);
        mBinding.tvDescription.setText(description);
    }

    private void applyVerifiedLayout(int successType) {
        ConstraintLayout.LayoutParams logoLayoutParam = (ConstraintLayout.LayoutParams) mBinding.icLogoVerify.getLayoutParams();
        // At a density of 2.0, the 64dp top margin becomes 128 px and the 96dp height becomes 192
        // px.
        logoLayoutParam.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64F, getContext().getResources().getDisplayMetrics());
        logoLayoutParam.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96F, getContext().getResources().getDisplayMetrics());

        ConstraintLayout.LayoutParams verifiedLayout = (ConstraintLayout.LayoutParams) mBinding.imgLogoVerified.getLayoutParams();
        verifiedLayout.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240F, getContext().getResources().getDisplayMetrics());
        verifiedLayout.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24F, getContext().getResources().getDisplayMetrics());
        mBinding.imgLogoVerified.setImageResource(R.drawable.ic_dog_photo_id);
        mBinding.imgLogoVerified.setVisibility(View.VISIBLE);
    }

    private void applyInterruptedLayout(int successType) {
        // The background is set to white here, but configure overwrites it afterwards whenever
        // successType is not 1.
        mBinding.layBgRoot.setBackgroundColor(Color.WHITE);
        mBinding.icLogoVerify.setImageResource(R.drawable.mido_logo);
        mBinding.icLogoVerify.setColorFilter(Color.parseColor("#5479D9"), PorterDuff.Mode.SRC_ATOP);

        // The same 48dp value is used for both the logo's height and its top margin.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48F, getContext().getResources().getDisplayMetrics());

        ConstraintLayout.LayoutParams icLogoLayout = (ConstraintLayout.LayoutParams) mBinding.icLogoVerify.getLayoutParams();
        icLogoLayout.height = margin;
        icLogoLayout.topMargin = margin;

        // INVISIBLE keeps the description's space in the layout, unlike GONE.
        mBinding.tvDescription.setVisibility(View.INVISIBLE);

        int verifyLayoutHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180F, getContext().getResources().getDisplayMetrics());

        ConstraintLayout.LayoutParams verifyLayoutParams = (ConstraintLayout.LayoutParams) mBinding.imgLogoVerified.getLayoutParams();
        verifyLayoutParams.height = verifyLayoutHeight;
        // The image is made a 180dp square.
        verifyLayoutParams.width = verifyLayoutHeight;

        mBinding.imgLogoVerified.setImageResource(R.drawable.ic_verified);
        mBinding.imgLogoVerified.setVisibility(View.VISIBLE);
    }

    private void onImageBackClicked(View view) {
        // Acts only for type 1. With a callback set, it only reports 0 and leaves closing to the
        // callback. Without one, it runs the animated dismiss.
        if (mSuccessType == 1) {
            if (dialogCallback != null) {
                dialogCallback.onDialogResult(this, 0);
            } else {
                dismiss();
            }
        }
    }

    public static VerifySuccessDialog create(BaseActivity activity) {
        return new VerifySuccessDialog(activity);
    }

    /**
     * The receiver of result 0 from the back icon and from the animated dismiss.
     */
    private DialogCallback dialogCallback;

    /**
     * successType: success = 1, temporaryInterruption = 2
     */
    public void configure(int successType, int layoutType) {
        // The type is stored first, so the back handler sees it.
        mSuccessType = successType;
        // layoutType 1 and 2 choose alternative layouts, and any other value only sets the icon
        // and description.
        switch (layoutType) {
            case 1:
                applyVerifiedLayout(successType);
                break;
            case 2:
                applyInterruptedLayout(successType);
                break;
            default:
                setIconAndDescription(successType);
                break;
        }

        // Type 1 starts a 2000 ms timer that calls dismiss. Any other type hides the back icon and
        // applies a fixed background color after the layout step, so that color overrides the
        // white set by applyInterruptedLayout.
        if (successType == 1) {
            mBinding.layContainer.postDelayed(mAutoDismiss, 2000L);
        } else {
            mBinding.imgBack.setVisibility(View.INVISIBLE);
            mBinding.layBgRoot.setBackgroundColor(Color.parseColor("#B30060a1"));
        }
    }

    public void dismissDirectly() {
        // Cancels a pending auto-dismiss, then closes without animation or callback.
        mBinding.layContainer.removeCallbacks(mAutoDismiss);
        super.dismiss();
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    @Override
    public void dismiss() {
        // The timer is cancelled first, so a manual close before 2000 ms does not trigger a second
        // dismiss later.
        mBinding.layContainer.removeCallbacks(mAutoDismiss);
        animateOut(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The base dismiss closes the window before the result is reported.
                VerifySuccessDialog.super.dismiss();
                if (dialogCallback != null) {
                    dialogCallback.onDialogResult(VerifySuccessDialog.this, 0);
                }
            }
        });
    }

    @Override
    protected String getDialogTag() {
        return VerifySuccessDialog.class.getSimpleName();
    }

    @Override
    public View getContainerView() {
        return mBinding.layContainer;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_verify_success;
    }
}
