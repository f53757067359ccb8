/*
 * Failure screen with one message and one action button whose press is reported to a listener as
 * an action type. updateFailureState stores the type and flow and picks the message and button
 * text from the type. For flow 1 or 2 it then restyles the whole layout and writes the
 * submit-photo texts over both. onClick reads the stored flow and type: flows 1 and 2 always
 * report SUBMIT_PHOTO, and any other flow reports the stored type. Clicks that arrive while no
 * listener is set are dropped.
 */
package com.quaretix.views.verifyage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.quaretix.R;
import com.quaretix.constant.VerifyAgeActionType;
import com.quaretix.databinding.ViewVerifyAgeFailureBinding;
import com.quaretix.views.BaseBindingView;

import app.callback.VerifyAgeActionListener;

public class VerifyAgeFailureView extends BaseBindingView<ViewVerifyAgeFailureBinding> implements View.OnClickListener {
    private VerifyAgeActionListener mVerifyAgeActionListener;
    private VerifyAgeActionType mVerifyAgeActionType;
    /**
     * Holds 0 until updateFailureState runs, and onClick treats 0 like any flow other than 1 or 2.
     */
    private int mVerifyAgeFlow;

    public VerifyAgeFailureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyAgeFailureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The button listener is attached once here, so it is already in place before any
        // updateFailureState call.
        mBinding.btAction.setOnClickListener(this);
    }

    private void applyFlowOneLayout() {
        // applyDimension with DIP multiplies by the display density, so 44 dp of top padding
        // becomes 88 px at density 2.0.
        mBinding.layContainer.setPadding(
                0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics()),
                0,
                0
        );
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96, getResources().getDisplayMetrics());
        //header
        mBinding.viewHeader.icLogoVerify.setImageResource(R.drawable.ic_verify_age_fail);
        // The cast requires the icon's parent to be a LinearLayout; any other parent type throws
        // ClassCastException here.
        LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) mBinding.viewHeader.icLogoVerify.getLayoutParams();
        iconParams.height = size;
        iconParams.width = size;
        mBinding.viewHeader.tvTitle.setText(R.string.verify_age_something_went_wrong);
        mBinding.viewHeader.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mBinding.imgDogPhotoId.setVisibility(VISIBLE);
        // Replaces the type-dependent message set in updateFailureState, so in flow 1 the action
        // type no longer changes the text shown.
        mBinding.tvMessage.setText(R.string.verify_age_submit_info_failure_text_4);
        LinearLayout.LayoutParams messageParams = (LinearLayout.LayoutParams) mBinding.tvMessage.getLayoutParams();
        messageParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        //submit info
        mBinding.btAction.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        mBinding.btAction.setText(R.string.verify_age_submit_id_photo);
        LinearLayout.LayoutParams actionParams = (LinearLayout.LayoutParams) mBinding.btAction.getLayoutParams();
        actionParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        actionParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());

    }

    private void applyFlowTwoLayout() {
        // One parsed color is reused for the logo tint, title, message and button text.
        int colorBlue = Color.parseColor("#5479D9");
        //mido logo
        mBinding.icMidoLogo.setVisibility(VISIBLE);
        // SRC_ATOP paints the color only over the logo's opaque pixels, so its transparent areas
        // stay transparent.
        mBinding.icMidoLogo.setColorFilter(colorBlue, PorterDuff.Mode.SRC_ATOP);
        //header
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96, getResources().getDisplayMetrics());
        mBinding.viewHeader.icLogoVerify.setImageResource(R.drawable.ic_verify_age_fail);
        LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) mBinding.viewHeader.icLogoVerify.getLayoutParams();
        iconParams.height = size;
        iconParams.width = size;
        mBinding.viewHeader.tvTitle.setText(R.string.verify_age_something_went_wrong);
        mBinding.viewHeader.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        mBinding.viewHeader.tvTitle.setTextColor(colorBlue);
        // Flow 2 hides the photo image that flow 1 shows.
        mBinding.imgDogPhotoId.setVisibility(GONE);
        mBinding.tvMessage.setText(R.string.verify_age_submit_info_failure_text_4);
        mBinding.tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mBinding.tvMessage.setTextColor(colorBlue);
        LinearLayout.LayoutParams messageParams = (LinearLayout.LayoutParams) mBinding.tvMessage.getLayoutParams();
        messageParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        //submit info
        mBinding.btAction.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        mBinding.btAction.setText(R.string.verify_age_submit_id_photo);
        mBinding.btAction.setTextColor(colorBlue);
        mBinding.btAction.setBackgroundResource(R.drawable.selector_button_verify_age_flow_2);
        LinearLayout.LayoutParams actionParams = (LinearLayout.LayoutParams) mBinding.btAction.getLayoutParams();
        actionParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics());
        actionParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, getResources().getDisplayMetrics());
        // Clears any side margins from the layout file.
        actionParams.leftMargin = 0;
        actionParams.rightMargin = 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_verify_age_failure;
    }

    /**
     * The type only selects the text, and the flow selects the styling. Styles from one flow are
     * not undone by another, so the colors set by flow 2 stay if the view is later updated with
     * flow 1.
     */
    public void updateFailureState(VerifyAgeActionType type, int flow) {
        this.mVerifyAgeActionType = type;
        this.mVerifyAgeFlow = flow;
        String message = getContext().getString(R.string.verify_age_submit_info_failure_text_1);
        String action = getContext().getString(R.string.verify_age_dialog_scan_my_id);
        // Only SCAN_MY_ID switches to the second text pair; any other type, including null, keeps
        // the defaults read above.
        if (mVerifyAgeActionType == VerifyAgeActionType.SCAN_MY_ID) {
            message = getContext().getString(R.string.verify_age_submit_info_failure_text_2);
            action = getContext().getString(R.string.verify_age_submit_info_failure_text_3);
        }
        mBinding.tvMessage.setText(message);
        mBinding.btAction.setText(action);
        switch (flow) {
            case 1:
                applyFlowOneLayout();
                break;
            case 2:
                applyFlowTwoLayout();
                break;
            // Any other flow keeps the layout as inflated and shows the type-dependent texts.
            default:
                //do nothing
                break;
        }
    }

    public VerifyAgeActionType getVerifyAgeActionType() {
        return mVerifyAgeActionType;
    }

    @Override
    public void onClick(View v) {
        if (mVerifyAgeActionListener == null) {
            return;
        }
        if (v == mBinding.btAction) {
            // In both restyled flows the button shows the submit-photo text, so the reported
            // action matches that label rather than the stored type.
            if (mVerifyAgeFlow == 1 || mVerifyAgeFlow == 2) {
                mVerifyAgeActionListener.onVerifyAction(VerifyAgeActionType.SUBMIT_PHOTO);
            } else {
                mVerifyAgeActionListener.onVerifyAction(mVerifyAgeActionType);
            }
        }
    }

    public void setVerifyAgeActionListener(VerifyAgeActionListener listener) {
        this.mVerifyAgeActionListener = listener;
    }
}
