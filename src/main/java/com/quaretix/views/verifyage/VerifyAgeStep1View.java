/*
 * Shows the first step of an age check: a logo, some text blocks and two buttons, one to scan an
 * ID and one to enter details by hand. The host calls updateForFlow with a flow number. That call
 * restyles and shows or hides parts of the bound layout for flow 1, flow 2 or any other value,
 * then makes this view the buttons' click listener. Clicks go through onClick to the listener set
 * with setVerifyAgeActionListener, as SCAN_MY_ID or ENTER_MANUALLY.
 */
package com.quaretix.views.verifyage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quaretix.R;
import com.quaretix.constant.VerifyAgeActionType;
import com.quaretix.databinding.ViewVerifyAgeStep1Binding;
import com.quaretix.provider.RegionProvider;
import com.quaretix.views.BaseBindingView;

import app.callback.VerifyAgeActionListener;

public class VerifyAgeStep1View extends BaseBindingView<ViewVerifyAgeStep1Binding> implements View.OnClickListener {
    /**
     * Flow number from the last updateForFlow call, 0 before any call; in this class it is read
     * only to decide whether the logo gets tinted.
     */
    private int mVerifyAgeFlow;
    /**
     * May be null, and then button clicks are dropped without error; it can be set before or after
     * updateForFlow.
     */
    private VerifyAgeActionListener mVerifyAgeActionListener;

    public VerifyAgeStep1View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyAgeStep1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void onEnterManuallyClicked(){
        if(mVerifyAgeActionListener != null){
            mVerifyAgeActionListener.onVerifyAction(VerifyAgeActionType.ENTER_MANUALLY);
        }
    }

    private void onScanMyIdClicked(){
        if(mVerifyAgeActionListener != null){
            mVerifyAgeActionListener.onVerifyAction(VerifyAgeActionType.SCAN_MY_ID);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_verify_age_step1;
    }

    /**
     * Fills every style value with a default, lets the chosen flow branch override some of them
     * and toggle the text blocks, then applies all values in one pass below, so every call
     * rewrites the whole look and no value from an earlier call survives.
     */
    public void updateForFlow(int verifyAgeFlow){
        mVerifyAgeFlow = verifyAgeFlow;
        //  Default value
        float logoHeight = 96f;
        float logoTopMargin = 44f;
        float logoBottomMargin = 0f;
        float horizontalMargin = 24f;
        float buttonHeight = 56f;
        float buttonText = 24f;
        int logoImageId = R.drawable.ic_verified_green;
        int scanMyIdBackgroundId = R.drawable.selector_button_verify_age_green;
        int enterManuallyBackbroundId = R.drawable.selector_border_white_button_transparent;
        int scanMyIdButtonTextId = R.string.verify_age_dialog_scan_my_id;
        int enterManuallyButtonTextId = R.string.verify_age_enter_my_information;
        int themeColor = Color.parseColor("#ff5eb955");
        int enterManuallyTextColor = Color.WHITE;
        // Flow 1 keeps the default colour and backgrounds but uses a taller 140 dp logo, 44 dp
        // buttons and 30 sp button text, and shows only the flow-1 top block.
        if(verifyAgeFlow == 1){
            themeColor = Color.parseColor("#ff5eb955");
            logoImageId = R.drawable.ic_photo_id;
            logoHeight = 140f;
            logoTopMargin = 44f;
            logoBottomMargin = 0f;
            horizontalMargin = 24f;
            buttonHeight = 44f;
            scanMyIdButtonTextId = R.string.verify_age_dialog_scan_my_id;
            enterManuallyButtonTextId = R.string.verify_age_dialog_enter_manually;
            scanMyIdBackgroundId = R.drawable.selector_button_verify_age_green;
            enterManuallyBackbroundId = R.drawable.selector_border_white_button_transparent;
            buttonText = 30f;
            mBinding.tvText6.setText(R.string.verify_age_step_1_flow_1_text_2);
            mBinding.tvText7.setVisibility(View.GONE);
            mBinding.layTopContent.setVisibility(View.GONE);
            mBinding.layTopContentFlow2.setVisibility(View.GONE);
            mBinding.layTopContentFlow1.setVisibility(View.VISIBLE);
        }
        else if(verifyAgeFlow == 2){
            // Flow 2 turns both buttons into the same background with the flow's colour as text
            // colour, and removes the side margin so the button row spans its parent.
            themeColor = Color.parseColor("#5479D9");
            logoImageId = R.drawable.mido_logo;
            logoHeight = 48f;
            logoTopMargin = 64f;
            logoBottomMargin = 64f;
            horizontalMargin = 0f;
            buttonHeight = 52f;
            scanMyIdButtonTextId = R.string.verify_age_step_1_flow_2_text_button_1;
            enterManuallyButtonTextId = R.string.verify_age_step_1_flow_2_text_button_2;
            scanMyIdBackgroundId = R.drawable.selector_button_verify_age_flow_2;
            enterManuallyBackbroundId = R.drawable.selector_button_verify_age_flow_2;
            buttonText = 24f;
            enterManuallyTextColor = themeColor;
            // In flow 2 the region check swaps the first flow-2 text for a different string
            // resource; other regions keep the layout's text.
            if(RegionProvider.isAzRegion()){
                mBinding.tvFlow2Text1.setText(R.string.verify_age_step_1_flow_2_text_1_age_21);
            }
            mBinding.tvText6.setVisibility(View.GONE);
            mBinding.tvText7.setVisibility(View.GONE);
            mBinding.layTopContent.setVisibility(View.GONE);
            mBinding.layTopContentFlow1.setVisibility(View.GONE);
            mBinding.layTopContentFlow2.setVisibility(View.VISIBLE);
        }
        else{
            // Every flow other than 1 and 2, including the initial 0, keeps the default image,
            // texts and backgrounds and changes only the margins and sizes.
            logoTopMargin = 64f;
            buttonHeight = 40f;
            buttonText = 16f;
            mBinding.tvText6.setText(R.string.verify_age_step1_text_6);
            mBinding.tvText7.setVisibility(View.VISIBLE);
            mBinding.layTopContentFlow1.setVisibility(View.GONE);
            mBinding.layTopContentFlow2.setVisibility(View.GONE);
            mBinding.layTopContent.setVisibility(View.VISIBLE);
        }
        LinearLayout.LayoutParams logoIconParams = (LinearLayout.LayoutParams)mBinding.icLogoVerify.getLayoutParams();
        // Turns dp into pixels for the screen density; for example 140 dp at density 3.0 gives 420
        // px, and the int cast drops any fraction.
        logoIconParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, logoHeight, getResources().getDisplayMetrics());
        logoIconParams.topMargin= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, logoTopMargin, getResources().getDisplayMetrics());
        logoIconParams.bottomMargin= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, logoBottomMargin, getResources().getDisplayMetrics());
        mBinding.icLogoVerify.setLayoutParams(logoIconParams);
        mBinding.icLogoVerify.setImageResource(logoImageId);
        // The tint runs after setImageResource so it lands on the new drawable; the other flows
        // leave their logo untinted.
        if(mVerifyAgeFlow == 2) {
            Drawable logo = mBinding.icLogoVerify.getDrawable();
            logo.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
        }
        mBinding.btScanMyId.setBackgroundResource(scanMyIdBackgroundId);
        mBinding.btEnterManually.setBackgroundResource(enterManuallyBackbroundId);
        // Both buttons use sp, so they follow the user's font scale; flow 2, for example, gets 24
        // sp.
        mBinding.btScanMyId.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonText);
        mBinding.btScanMyId.setText(scanMyIdButtonTextId);
        mBinding.btScanMyId.setTextColor(themeColor);
        mBinding.btEnterManually.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonText);
        mBinding.btEnterManually.setText(enterManuallyButtonTextId);
        mBinding.btEnterManually.setTextColor(enterManuallyTextColor);
        // One value serves as both left and right margin of the button row, so the buttons stay
        // centred.
        int leftMarginPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalMargin, getResources().getDisplayMetrics());
        int heightPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, buttonHeight, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mBinding.layButton.getLayoutParams();
        params.leftMargin = leftMarginPixel;
        params.rightMargin = leftMarginPixel;
        mBinding.layButton.setLayoutParams(params);
        // The height is written into the buttons' existing layout params objects, and both buttons
        // get the same value.
        ViewGroup.LayoutParams scanMyIdParams = mBinding.btScanMyId.getLayoutParams();
        scanMyIdParams.height = heightPixel;
        ViewGroup.LayoutParams enterManualParams = mBinding.btEnterManually.getLayoutParams();
        enterManualParams.height = heightPixel;
        // This is the only place the view makes itself the buttons' click listener, so onClick
        // runs only after updateForFlow has been called.
        mBinding.btScanMyId.setOnClickListener(this);
        mBinding.btEnterManually.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Compares the clicked view by identity against the two bound buttons; a click from any
        // other view does nothing.
        if(v == mBinding.btScanMyId){
            onScanMyIdClicked();
        }
        else if(v == mBinding.btEnterManually){
            onEnterManuallyClicked();
        }
    }

    public void setVerifyAgeActionListener(VerifyAgeActionListener verifyAgeActionListener) {
        mVerifyAgeActionListener = verifyAgeActionListener;
    }
}
