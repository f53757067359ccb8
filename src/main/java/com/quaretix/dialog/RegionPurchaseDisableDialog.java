/*
 * Shows a non-cancelable notice whose title joins a fixed prefix with a region name, and closes it
 * through an exit animation. The primary button runs confirmAndDismiss, which animates out, closes
 * the window through the base class, and then reports onComplete. The overridden dismiss animates
 * the same way but reports nothing. setRegionName and adjustTopMargin only change the bound views.
 */
package com.quaretix.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.quaretix.R;
import com.quaretix.databinding.DialogRegionPurchaseDisableBinding;
import com.quaretix.utils.Utils;

import app.util.AnimatorEndListener;

import callback.DialogCallback2;

public class RegionPurchaseDisableDialog extends BaseBindingBlurDialog<DialogRegionPurchaseDisableBinding> implements View.OnClickListener {
    private DialogCallback2 mCallback;

    public RegionPurchaseDisableDialog(Activity activity) {
        super(activity, R.style.TransparentPopup);
        // Back presses and outside touches do not close this dialog.
        this.setCancelable(false);
        setAnimationDuration(350L);
        mBinding.btPrimary.setOnClickListener(this);
    }

    private void confirmAndDismiss() {
        animateOut(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Calls the base dismiss directly, because this class's dismiss would start
                // another exit animation. The callback runs only after the window is closed.
                RegionPurchaseDisableDialog.super.dismiss();
                if (mCallback != null) {
                    mCallback.onComplete();
                }
            }
        });
    }

    private String getStringResource(int resId) {
        return getContext().getString(resId);
    }

    public void setRegionName(String regionName) {
        if (TextUtils.isEmpty(regionName)) {
            // A null or empty name falls back to the no_geo_name string.
            regionName = getStringResource(R.string.no_geo_name);
        }
        // The prefix and the region name are joined with a single space.
        String title = String.format("%s %s", getStringResource(R.string.push_permission_after_location_title), regionName);
        mBinding.tvTitle.setText(title);
    }

    public void adjustTopMargin(boolean hasStatusMessage) {
        // Returning early leaves the layout's own margin in place, and a later call with false
        // does not undo a 48dp margin set earlier.
        if (!hasStatusMessage) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.layContainer.getLayoutParams();
        // The container's layout params must be FrameLayout params, or the cast throws.
        layoutParams.topMargin = Utils.dpToPx(getContext().getResources(), 48F);
    }

    @Override
    public void dismiss() {
        animateOut(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                RegionPurchaseDisableDialog.super.dismiss();
            }
        });
    }

    @Override
    protected String getDialogTag() {
        return RegionPurchaseDisableDialog.class.getSimpleName();
    }

    @Override
    public View getContainerView() {
        return mBinding.layContainer;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_region_purchase_disable;
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.btPrimary) {
            confirmAndDismiss();
        }
    }
}
