/*
 * Shows the confirmation screen after a photo is submitted for age verification, using the binding
 * that BaseBindingView builds from the layout named in getLayoutId. A caller picks one of two
 * looks with applyStyle, which changes the header image, the text sizes and colors, and the action
 * button's size and margins in code. Pressing the action button reports SUBMIT_PHOTO_COMPLETED to
 * the listener set through setVerifyAgeActionListener.
 */
package com.quaretix.views.verifyage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.quaretix.R;
import com.quaretix.constant.VerifyAgeActionType;
import com.quaretix.databinding.ViewVerifyAgeSubmitPhotoSuccessBinding;
import com.quaretix.views.BaseBindingView;

import app.callback.VerifyAgeActionListener;

public class VerifyAgeSubmitPhotoSuccessView extends BaseBindingView<ViewVerifyAgeSubmitPhotoSuccessBinding>
        implements View.OnClickListener {
    /**
     * Receives the completion action. It stays null until setVerifyAgeActionListener is called,
     * and onClick checks for that.
     */
    private VerifyAgeActionListener mVerifyAgeActionListener;
    public VerifyAgeSubmitPhotoSuccessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyAgeSubmitPhotoSuccessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This relies on the super constructor having created mBinding already; the view itself
        // handles the button click.
        mBinding.btAction.setOnClickListener(this);
    }

    /**
     * Sizes are given in dp and converted to pixels for the current screen. For example, at a
     * density of 2.0, 140dp becomes 280px and the 24dp margins become 48px, with the int cast
     * dropping any fraction.
     */
    private void applyPhotoIdStyle() {
        mBinding.viewHeader.icLogoVerify.setImageResource(R.drawable.ic_photo_id);
        // The cast assumes the icon sits directly in a LinearLayout; the params object is changed
        // in place.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.viewHeader.icLogoVerify.getLayoutParams();
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140f, getResources().getDisplayMetrics());

        mBinding.viewHeader.tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mBinding.tvText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        mBinding.tvText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);

        int padding24 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, getResources().getDisplayMetrics());
        // The same variable is reused for the button's params, so all icon changes must come
        // before this line.
        layoutParams = (LinearLayout.LayoutParams) mBinding.btAction.getLayoutParams();
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44f, getResources().getDisplayMetrics());
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.leftMargin = padding24;
        layoutParams.rightMargin = padding24;
        mBinding.btAction.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f);
    }

    /**
     * Style 2 tints the logo, the title, the body text and the button text with one accent color,
     * and gives the button its own background selector.
     */
    private void applyMidoLogoStyle() {
        int accentColor = Color.parseColor("#5479D9");
        mBinding.viewHeader.icLogoVerify.setImageResource(R.drawable.mido_logo);
        // SRC_ATOP paints the accent color over the image's opaque pixels and keeps its
        // transparent areas, so the logo takes the accent color.
        mBinding.viewHeader.icLogoVerify.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.viewHeader.icLogoVerify.getLayoutParams();
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, getResources().getDisplayMetrics());

        mBinding.viewHeader.tvTitle.setTextColor(accentColor);
        mBinding.viewHeader.tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mBinding.tvText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        mBinding.tvText1.setTextColor(accentColor);
        mBinding.tvText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        mBinding.tvText2.setTextColor(accentColor);
        layoutParams = (LinearLayout.LayoutParams) mBinding.btAction.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52f, getResources().getDisplayMetrics());
        layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, getResources().getDisplayMetrics());
        // The side margins are set to zero explicitly, which clears any set by the layout or by an
        // earlier applyPhotoIdStyle call.
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        mBinding.btAction.setTextColor(accentColor);
        mBinding.btAction.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f);
        mBinding.btAction.setBackgroundResource(R.drawable.selector_button_verify_age_flow_2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_verify_age_submit_photo_success;
    }

    /**
     * Accepts 1 or 2; any other value leaves the view as it is. Styles are not undone, so calling
     * 2 and then 1 keeps the color filter, text colors, top margin and button background from
     * style 2.
     */
    public void applyStyle(int verifyAgeStyle) {
        switch (verifyAgeStyle) {
            case 1:
                applyPhotoIdStyle();
                break;
            case 2:
                applyMidoLogoStyle();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (mVerifyAgeActionListener == null) return;
        // Only the action button triggers the callback; clicks from any other view are ignored.
        if (view == mBinding.btAction) {
            mVerifyAgeActionListener.onVerifyAction(VerifyAgeActionType.SUBMIT_PHOTO_COMPLETED);
        }
    }

    public void setVerifyAgeActionListener(VerifyAgeActionListener verifyAgeActionListener) {
        this.mVerifyAgeActionListener = verifyAgeActionListener;
    }
}
