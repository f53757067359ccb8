/*
 * Placeholder view for the age-verification screen that shows or hides a content container and a
 * loading layer. It also holds two flags and an action type for its owner, who sets them and reads
 * them back later; the view never uses these values itself.
 */
package com.quaretix.views.verifyage;

import android.content.Context;
import android.util.AttributeSet;

import com.quaretix.R;
import com.quaretix.constant.VerifyAgeActionType;
import com.quaretix.databinding.ViewVerifyAgeEmptyBinding;
import com.quaretix.views.BaseBindingView;

public class VerifyAgeEmptyView extends BaseBindingView<ViewVerifyAgeEmptyBinding> {
    private boolean mFromPermissionCamera;
    private boolean mShowFromVerifyAgeFailure;
    private VerifyAgeActionType mVerifyAgeActionType;

    public VerifyAgeEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyAgeEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void hideContainer() {
        // INVISIBLE keeps the container's space in the layout, while hideLoading uses GONE, which
        // removes the loading layer from the layout entirely.
        mBinding.layContainer.setVisibility(INVISIBLE);
    }

    public boolean getFromPermissionCamera() {
        return mFromPermissionCamera;
    }

    public boolean getShowFromVerifyAgeFailure() {
        return mShowFromVerifyAgeFailure;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_verify_age_empty;
    }

    public void showContainer() {
        mBinding.layContainer.setVisibility(VISIBLE);
    }

    public void showLoading() {
        mBinding.layLoading.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        mBinding.layLoading.setVisibility(GONE);
    }

    /**
     * Returns null until setVerifyAgeActionType has been called.
     */
    public VerifyAgeActionType getVerifyAgeActionType() {
        return mVerifyAgeActionType;
    }

    /**
     * set value
     */
    public void setFromPermissionCamera(boolean isFromPermission) {
        this.mFromPermissionCamera = isFromPermission;
    }

    public void setShowFromVerifyAgeFailure(boolean isFromFailure) {
        this.mShowFromVerifyAgeFailure = isFromFailure;
    }

    public void setVerifyAgeActionType(VerifyAgeActionType type) {
        this.mVerifyAgeActionType = type;
    }
}
