/*
 * Scan-instructions screen with a start button that reports START_SCAN to a listener. applyFlow
 * restyles the steps, logo and button for flow 1 or 2, then attaches the click handler. Until
 * applyFlow has run once, with any value, the button does nothing. A separate action type is
 * stored for the owner and defaults to SCAN_MY_ID on first read; clicks never use it.
 */
package com.quaretix.views.verifyage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quaretix.R;
import com.quaretix.constant.VerifyAgeActionType;
import com.quaretix.databinding.ViewVerifyAgeScanBinding;
import com.quaretix.views.BaseBindingView;

import app.callback.VerifyAgeActionListener;

public class VerifyAgeScanView extends BaseBindingView<ViewVerifyAgeScanBinding> implements View.OnClickListener {
    private VerifyAgeActionListener mVerifyAgeActionListener;
    /**
     * Null until set; the getter replaces null with SCAN_MY_ID.
     */
    private VerifyAgeActionType mVerifyAgeActionType;

    public VerifyAgeScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyAgeScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_verify_age_scan;
    }

    private void applyFlowOneLayout() {
        // logo
        LinearLayout.LayoutParams logoParams = (LinearLayout.LayoutParams) mBinding.imgLogo.getLayoutParams();
        logoParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        // Zero dp is 0 px at any density, so the logo gets no bottom margin in this flow.
        logoParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
        // 140 dp tall, which is 420 px at density 3.0; the width then follows the image because it
        // wraps content.
        logoParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140, getResources().getDisplayMetrics());
        logoParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mBinding.imgLogo.setImageResource(R.drawable.ic_photo_id);
        // text 1
        mBinding.tvText1.setText(R.string.verify_age_scan_flow_1_text_1);
        // Plain ViewGroup params are enough here because only the height changes.
        ViewGroup.LayoutParams text1Params = mBinding.tvText1.getLayoutParams();
        text1Params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, getResources().getDisplayMetrics());
        // text 2
        mBinding.tvText2.setText(R.string.verify_age_scan_flow_1_text_2);
        // text 3
        mBinding.layText3.setVisibility(GONE);
        mBinding.imgText3.setVisibility(GONE);
        // text 4
        mBinding.tvNumberText4.setText("2.");
        mBinding.tvText4.setText(R.string.verify_age_scan_flow_1_text_4);
        // text 5
        mBinding.tvNumberText5.setText("3.");
        mBinding.tvText5.setText(R.string.verify_age_scan_flow_1_text_5);
        // text 6
        mBinding.layText6.setVisibility(GONE);
        mBinding.btStartScan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        LinearLayout.LayoutParams startParams = (LinearLayout.LayoutParams) mBinding.btStartScan.getLayoutParams();
        startParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        startParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        mBinding.tvText7.setText(R.string.verify_age_scan_flow_1_text_7);
        mBinding.tvText7.setTextColor(Color.parseColor("#FFFF00"));
        // The footnote text is shown only in flow 1; flow 2 hides it.
        mBinding.tvText7.setVisibility(VISIBLE);
    }

    /**
     * Tints all steps, the logo and the button in one blue color. It swaps the photo-ID image for
     * a 48 dp logo and shows step six.
     */
    private void applyFlowTwoLayout() {
        int colorBlue = Color.parseColor("#5479D9");
        // logo
        LinearLayout.LayoutParams logoParams = (LinearLayout.LayoutParams) mBinding.imgLogo.getLayoutParams();
        logoParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, getResources().getDisplayMetrics());
        logoParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        logoParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        logoParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mBinding.imgLogo.setImageResource(R.drawable.mido_logo);
        mBinding.imgLogo.setColorFilter(colorBlue, PorterDuff.Mode.SRC_ATOP);
        // text 1
        mBinding.tvText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        // Typeface.DEFAULT sets the normal style, replacing any bold or other style the layout
        // gave this text.
        mBinding.tvText1.setTypeface(Typeface.DEFAULT);
        mBinding.tvText1.setText(R.string.verify_age_scan_flow_2_text_1);
        mBinding.tvText1.setTextColor(colorBlue);
        mBinding.tvNumberText2.setTextColor(colorBlue);
        // text 2
        mBinding.tvText2.setText(R.string.verify_age_scan_flow_2_text_2);
        mBinding.tvText2.setTextColor(colorBlue);
        // text 3
        mBinding.layText3.setVisibility(View.GONE);
        mBinding.imgText3.setVisibility(View.GONE);
        // text 4
        mBinding.tvNumberText4.setText("2.");
        mBinding.tvNumberText4.setTextColor(colorBlue);
        mBinding.tvText4.setText(R.string.verify_age_scan_flow_2_text_4);
        mBinding.tvText4.setTextColor(colorBlue);
        mBinding.imgText4.setColorFilter(colorBlue, PorterDuff.Mode.SRC_ATOP);
        // text 5
        mBinding.tvNumberText5.setText("3.");
        mBinding.tvNumberText5.setTextColor(colorBlue);
        mBinding.tvText5.setText(R.string.verify_age_scan_flow_2_text_5);
        mBinding.tvText5.setTextColor(colorBlue);
        // text 6
        mBinding.tvText6.setText(R.string.verify_age_scan_flow_2_text_6);
        mBinding.tvText6.setTextColor(colorBlue);
        mBinding.layText6.setVisibility(VISIBLE);
        // line space
        mBinding.lineSpace.setVisibility(GONE);
        mBinding.btStartScan.setTextColor(colorBlue);
        mBinding.btStartScan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        LinearLayout.LayoutParams startParams = (LinearLayout.LayoutParams) mBinding.btStartScan.getLayoutParams();
        startParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics());
        startParams.leftMargin = 0;
        startParams.rightMargin = 0;
        mBinding.btStartScan.setBackgroundResource(R.drawable.selector_button_verify_age_flow_2);
        mBinding.tvText7.setVisibility(GONE);
    }

    /**
     * Flows other than 1 or 2 keep the inflated layout but still get a working button.
     */
    public void applyFlow(int flow) {
        switch (flow) {
            case 1:
                applyFlowOneLayout();
                break;
            case 2:
                applyFlowTwoLayout();
                break;
            default:
                //do nothing
                break;
        }
        // Runs for every flow value, and each call replaces the same handler, so calling applyFlow
        // again is harmless.
        mBinding.btStartScan.setOnClickListener(this);
    }

    public VerifyAgeActionType getVerifyAgeActionType() {
        // Lazy default: the first read with nothing set stores SCAN_MY_ID, so later reads return
        // it too.
        if (mVerifyAgeActionType == null) {
            mVerifyAgeActionType = VerifyAgeActionType.SCAN_MY_ID;
        }
        return mVerifyAgeActionType;
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.btStartScan) {
            if (mVerifyAgeActionListener == null) {
                return;
            }
            // Always START_SCAN, whatever action type is stored.
            mVerifyAgeActionListener.onVerifyAction(VerifyAgeActionType.START_SCAN);
        }
    }

    public void setVerifyAgeActionListener(VerifyAgeActionListener listener) {
        this.mVerifyAgeActionListener = listener;
    }

    public void setVerifyAgeActionType(VerifyAgeActionType type) {
        this.mVerifyAgeActionType = type;
    }
}
