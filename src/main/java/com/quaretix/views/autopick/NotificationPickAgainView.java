/*
 * Builds the themed popup body of a pick-again notification: a title, content, optional icons, up
 * to two buttons and an optional close button. bindContent fills the text and icons and hides the
 * buttons. bindButtons, called afterwards, shows only the buttons that have text and may move the
 * button bar into the background layout depending on the popup theme. Taps on the content, cancel
 * and action views are passed to a PickTypeClickListener as the codes 100, 200 and 300.
 */
package com.quaretix.views.autopick;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.quaretix.R;
import com.quaretix.constant.ButtonThemePosition;
import com.quaretix.databinding.ViewPickAgainNotificationBinding;
import com.quaretix.model.setting.PopupTheme;
import com.quaretix.notification.ToastItem;
import com.quaretix.provider.ThemeProvider;
import com.quaretix.views.BaseBindingView;

public class NotificationPickAgainView extends BaseBindingView<ViewPickAgainNotificationBinding>
        implements View.OnClickListener {
    //pick type
    private int mPickType = 0;

    //PickTypeClickListener
    private PickTypeClickListener mPickTypeClickListener;

    //disable auto dismiss
    private boolean mDisableAutoDismiss;

    public NotificationPickAgainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotificationPickAgainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //update theme
        ThemeProvider.INSTANCE.applyScreenNameRecursively("popup_screen", (ViewGroup) getViewContainer());

        mBinding.layContent.setOnClickListener(this);
        mBinding.btCancel.setOnClickListener(this);
        mBinding.btAction.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_pick_again_notification;
    }

    /**
     * bind content
     *
     * @param item
     */
    public void bindContent(ToastItem item) {
        //update text content
        mBinding.textViewTitle.setText(item.title);
        mBinding.textViewContent.setText(item.content);

        //icon
        if (item.resIconLarge > 0) {
            mBinding.imageView.setImageResource(item.resIconLarge);
        }
        // The small icon is only ever made visible here and is never hidden again, so a reused
        // view keeps it from an earlier item.
        if (item.resIconSmall > 0) {
            mBinding.imageSmallView.setVisibility(VISIBLE);
            mBinding.imageSmallView.setImageResource(item.resIconSmall);
        }

        //hide buttons and layButton
        if (mBinding.btCancel.getVisibility() == VISIBLE) {
            mBinding.btCancel.setVisibility(GONE);
        }

        if (mBinding.btAction.getVisibility() == VISIBLE) {
            mBinding.btAction.setVisibility(GONE);
        }

        if (mBinding.layButton.getVisibility() == VISIBLE) {
            mBinding.layButton.setVisibility(GONE);
        }
    }

    public void bindButtons(ToastItem item) {
        boolean showButtons = false;

        //check button positive
        if (!TextUtils.isEmpty(item.textButtonPositive)) {
            mBinding.btAction.setText(item.textButtonPositive);
            mBinding.btAction.setVisibility(VISIBLE);
            showButtons = true;
        }

        //check button negative
        if (!TextUtils.isEmpty(item.textButtonNegative)) {
            mBinding.btCancel.setText(item.textButtonNegative);
            mBinding.btCancel.setVisibility(VISIBLE);
            showButtons = true;
        }

        //show layButton
        if (showButtons) {
            mBinding.layButton.setVisibility(VISIBLE);
        }

        //move layButton to the background layout depending on the theme's button position
        PopupTheme theme = ThemeProvider.INSTANCE.getPopupTheme(3);
        if (theme != null && ButtonThemePosition.INSTANCE.isNotCenterBorder(theme.getButtonPosition())) {
            // A view can have only one parent, so it is taken out of both possible parents before
            // addView, which would throw if it still had one. This also lets repeated calls run
            // without error.
            mBinding.layContent.removeView(mBinding.layButton);
            mBinding.layBackground.removeView(mBinding.layButton);
            mBinding.layBackground.addView(mBinding.layButton);
        }
    }

    /**
     * get disable auto dismiss
     *
     * @return
     */
    public boolean isAutoDismissDisabled() {
        return mDisableAutoDismiss;
    }

    /**
     * get visibility status of layButton
     *
     * @return
     */
    public boolean isButtonVisible() {
        return mBinding.layButton.getVisibility() == VISIBLE;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, taps are ignored.
        if (mPickTypeClickListener == null) return;

        if (v == mBinding.layContent) {
            mPickTypeClickListener.onPickType(100);
        } else if (v == mBinding.btCancel) {
            mPickTypeClickListener.onPickType(200);
        } else if (v == mBinding.btAction) {
            mPickTypeClickListener.onPickType(300);
        }
    }

    /**
     * set blur background
     *
     * @param drawable
     */
    public void setBlurBackground(Drawable drawable) {
        // Sets the background on toastContainer only, not on the whole view.
        mBinding.toastContainer.setBackground(drawable);
    }

    public void setDisableAutoDismiss(boolean disableAutoDismiss) {
        mDisableAutoDismiss = disableAutoDismiss;
    }

    /**
     * set layButton visibility
     *
     * @param visibility
     */
    public void setLayButtonVisibility(int visibility) {
        mBinding.layButton.setVisibility(visibility);
    }

    /**
     * set pick type
     *
     * @param pickType
     */
    public void setPickType(int pickType) {
        mPickType = pickType;
    }

    /**
     * set pick type click listener
     *
     * @param listener
     */
    public void setPickTypeClickListener(PickTypeClickListener listener) {
        mPickTypeClickListener = listener;
    }

    /**
     * set textButtonAction
     *
     * @param textButtonAction
     */
    public void setTextButtonAction(String textButtonAction) {
        mBinding.btAction.setText(textButtonAction);
    }

    /**
     * set textButtonCancel
     *
     * @param textButtonCancel
     */
    public void setTextButtonCancel(String textButtonCancel) {
        mBinding.btCancel.setText(textButtonCancel);
    }

    /**
     * set show close button
     *
     * @param showCloseButton
     */
    public void setShowCloseButton(boolean showCloseButton) {
        //update color imgClose
        mBinding.imgClose.setColorFilter(mBinding.textViewTitle.getCurrentTextColor());

        // The close icon is tinted with the title's current text color, so the title color should
        // already be set when this is called.
        mBinding.btnClose.setVisibility(showCloseButton ? VISIBLE : GONE);
    }

    public interface PickTypeClickListener {
        /**
         * get pick type from user clicks
         *
         * @param pickType
         */
        void onPickType(int pickType);
    }
}
