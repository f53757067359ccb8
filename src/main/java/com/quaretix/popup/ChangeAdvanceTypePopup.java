/*
 * Shows a list of draw-advance choices laid over an anchor view and reports the chosen advance
 * type. Callers set the style and autoplay flags first, then call setOrder to build the rows and
 * adapter, then showAnchoredTo to size and place the container, since both read those flags. A row
 * tap reaches onViewChanged, which marks the row, informs the ChangeDrawListener, fades the popup
 * out and dismisses it. mProcessingPressed blocks further row taps and outside dismissal during
 * that fade.
 */
package com.quaretix.popup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quaretix.R;
import com.quaretix.adapter.ChangeDrawAdapter;
import com.quaretix.databinding.PopupChangeDrawBinding;
import com.quaretix.model.ChangeDraw;
import com.quaretix.model.GroupTicketOrder;
import com.quaretix.utils.Utils;

import callback.ChangeDrawListener;
import app.callback.ViewChangeListener;
import app.util.AnimatorEndListener;

import java.util.ArrayList;
import java.util.List;

public class ChangeAdvanceTypePopup extends BaseBindingPopup<PopupChangeDrawBinding> implements View.OnClickListener, ViewChangeListener {
    private boolean mIsNewStyle;
    private ChangeDrawAdapter mChangeDrawAdapter;
    /**
     * True from a row tap until its fade-out ends; both onViewChanged and onClick check it.
     */
    private boolean mProcessingPressed;
    private ChangeDrawListener mChangeDrawListener;
    private boolean mAutoplayEnable;

    public ChangeAdvanceTypePopup(Context context) {
        super(context);
        // A transparent, undimmed, full-window dialog lets the container sit at screen coordinates
        // while taps on layRoot around it close the popup.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setDimAmount(0f);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }

        mBinding.layRoot.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_change_draw;
    }

    private void showContainer() {
        mBinding.layContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public View getRootView() {
        return mBinding.getRoot();
    }

    @Override
    public void onViewChanged(View view, int pos) {
        // Ignores taps that arrive before setOrder has built the adapter, and taps made while a
        // previous selection is still fading out.
        if (mChangeDrawAdapter == null || mProcessingPressed) return;
        ChangeDraw changeDraw = mChangeDrawAdapter.getItem(pos);
        // Choosing the row that is already selected does nothing and leaves the popup open.
        if (changeDraw.isSelected) return;
        //play animation
        mProcessingPressed = true;
        mChangeDrawAdapter.clearSelection();
        changeDraw.isSelected = true;
        mChangeDrawAdapter.notifyDataSetChanged();

        if (mChangeDrawListener != null) {
            mChangeDrawListener.onChangeDrawSelected(changeDraw.advanceType);
        }

        // Fades the whole root from opaque through half to clear over 600 ms; the popup is
        // dismissed only when the fade ends.
        AnimatorSet alphaAnimator = new AnimatorSet();
        alphaAnimator.play(ObjectAnimator.ofFloat(mBinding.getRoot(), "alpha", 1f, 0.5f, 0f));
        alphaAnimator.setDuration(600);
        alphaAnimator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                mProcessingPressed = false;
                dismiss();
                // Alpha is restored after dismiss so the same dialog is visible if it is shown
                // again.
                mBinding.getRoot().setAlpha(1f);
            }
        });
        alphaAnimator.start();
    }

    /**
     * Rows follow a fixed order that matches the row counts in showAnchoredTo: the old style has
     * CURRENT_ONLY plus NEXT1 to NEXT5 (6 rows), and the new style adds NEXT6 to NEXT9 (10) and
     * BUY_EVERY_DRAW when autoplay is on (11). A row starts selected when its name equals
     * order.advanceType, which must be non-null because equals is called on it.
     */
    public void setOrder(GroupTicketOrder order) {
        List<ChangeDraw> changeDraws = new ArrayList<>();

        //add change draw styles
        if (mIsNewStyle) {
            changeDraws.add(new ChangeDraw("CURRENT_ONLY", !order.hasSubscription() && order.advanceType.equals("CURRENT_ONLY")));
        } else {
            changeDraws.add(new ChangeDraw("CURRENT_ONLY", order.advanceType.equals("CURRENT_ONLY")));
        }
        changeDraws.add(new ChangeDraw("CURRENT_AND_NEXT1", order.advanceType.equals("CURRENT_AND_NEXT1")));
        changeDraws.add(new ChangeDraw("CURRENT_AND_NEXT2", order.advanceType.equals("CURRENT_AND_NEXT2")));
        changeDraws.add(new ChangeDraw("CURRENT_AND_NEXT3", order.advanceType.equals("CURRENT_AND_NEXT3")));
        changeDraws.add(new ChangeDraw("CURRENT_AND_NEXT4", order.advanceType.equals("CURRENT_AND_NEXT4")));
        changeDraws.add(new ChangeDraw("CURRENT_AND_NEXT5", order.advanceType.equals("CURRENT_AND_NEXT5")));
        
        if (mIsNewStyle) {
            changeDraws.add(new ChangeDraw("CURRENT_AND_NEXT6", order.advanceType.equals("CURRENT_AND_NEXT6")));
            changeDraws.add(new ChangeDraw("CURRENT_AND_NEXT7", order.advanceType.equals("CURRENT_AND_NEXT7")));
            changeDraws.add(new ChangeDraw("CURRENT_AND_NEXT8", order.advanceType.equals("CURRENT_AND_NEXT8")));
            changeDraws.add(new ChangeDraw("CURRENT_AND_NEXT9", order.advanceType.equals("CURRENT_AND_NEXT9")));

            if (mAutoplayEnable) {
                changeDraws.add(new ChangeDraw("BUY_EVERY_DRAW", order.hasSubscription()));
            }
        }

        // The popup itself is passed as the adapter's ViewChangeListener; that is how row taps
        // reach onViewChanged.
        mChangeDrawAdapter = new ChangeDrawAdapter(changeDraws, this, getClass().getSimpleName(), mIsNewStyle);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getOwnerActivity()));
        mBinding.recyclerView.setAdapter(mChangeDrawAdapter);
    }

    public void setAutoplayEnabled(boolean autoplayEnabled) {
        this.mAutoplayEnable = autoplayEnabled;
    }

    public void setChangeDrawListener(ChangeDrawListener changeDrawListener) {
        this.mChangeDrawListener = changeDrawListener;
    }

    /**
     * Must be called before setOrder and showAnchoredTo, which read mIsNewStyle to pick the rows
     * and the geometry.
     */
    public void setNewStyle(boolean newStyle) {
        this.mIsNewStyle = newStyle;
        int bgRes = mIsNewStyle ? R.drawable.background_popup_change_draw_new_style : R.drawable.background_popup_change_draw;
        mBinding.layContainer.setBackgroundResource(bgRes);
        if (mIsNewStyle) {
            mBinding.spaceTop.setVisibility(View.INVISIBLE);
            mBinding.spaceBottom.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sizes the container at one anchor height per row and places it at the anchor's window
     * position, shifting it up when too little room is left below. Example, old style: on a 1920
     * screen an anchor of height 100 at anchorY 1500 leaves 420 free, which is less than 800 (8
     * rows), so anchorY becomes 1000 and the 600-pixel bubble spans 1000 to 1600, with its last
     * row over the anchor.
     */
    public void showAnchoredTo(View anchorView) {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        int statusBarHeight = Utils.getStatusBarHeight(getContext());
        int extraGap = Utils.dpToPx(getContext().getResources(), 24.0f);
        int screenHeight = metrics.heightPixels;

        int numRows = mIsNewStyle ? mAutoplayEnable ? 11 : 10 : 6;
        int bubbleHeight = anchorView.getHeight() * numRows + (mIsNewStyle ? extraGap : 0);

        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        float anchorX = location[0];
        // Window coordinates include the status bar, so its height is removed before the value is
        // used as the container's Y.
        float anchorY = (location[1] - statusBarHeight);
        if (!mIsNewStyle) {
            if (screenHeight - anchorY < anchorView.getHeight() * (numRows + 2)) {
                anchorY -= anchorView.getHeight() * (numRows - 1);
            }
        } else {
            // The new style flips upward only when the anchor is also in the lower half of the
            // screen, and it then moves up an extra 24 dp.
            if (screenHeight - anchorY < anchorView.getHeight() * (numRows + 2) && anchorY > screenHeight / 2f) {
                anchorY = anchorY - extraGap - anchorView.getHeight() * (numRows - 1);
            }
            // Caps the bubble at the space from anchorY to the screen bottom, so it is cut short
            // rather than extending past the bottom.
            float maxHeight = screenHeight - anchorY;
            if (bubbleHeight > maxHeight) {
                bubbleHeight = (int) maxHeight;
            }
        }

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(anchorView.getWidth(), bubbleHeight);
        mBinding.layContainer.setLayoutParams(lp);
        mBinding.layContainer.setX(anchorX);
        mBinding.layContainer.setY(anchorY);
        // The dialog shows at once, but the positioned container becomes visible only 250 ms
        // later.
        mBinding.layContainer.postDelayed(this::showContainer, 250);
        show();
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.layRoot) {
            // Outside taps are ignored during the fade-out, so the dismiss at the end of the
            // animation is the one that closes the popup.
            if (!mProcessingPressed) {
                dismiss();
            }
        }
    }
}
