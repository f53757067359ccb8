/*
 * Draws a five-tab bottom bar (game, group, ticket, offer and feed, at positions 0 to 4). After
 * any selection exactly one tab is selected. Taps and selectTab both go through the per-tab select
 * methods, which clear every tab, select one and report its position to the PositionListener;
 * setCurrentTab uses the same methods but stays silent. Tabs 1 to 4 carry numeric badges:
 * setBadgeCount shows or hides them, addBadgeCount reads the current text and adds to it, and two
 * getters parse the feed and offer badges back into numbers.
 */
package com.quaretix.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.quaretix.R;
import com.quaretix.databinding.ViewBottomNavigationBarBinding;

import app.util.NumberUtils;

import app.callback.PositionListener;

public class BottomNavigationBarView extends BaseBindingView<ViewBottomNavigationBarBinding>
    implements View.OnClickListener {
    /**
     * Receives the 0 to 4 position of a newly selected tab; while null, selections still happen
     * but nobody is told.
     */
    private PositionListener mBottomNavigationListener;

    public BottomNavigationBarView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BottomNavigationBarView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // All five tabs share this view as their click listener, and onClick tells them apart by
        // identity.
        mBinding.layTabGame.setOnClickListener(this);
        mBinding.layTabGroup.setOnClickListener(this);
        mBinding.layTabTicket.setOnClickListener(this);
        mBinding.layTabOffer.setOnClickListener(this);
        mBinding.layTabFeed.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_bottom_navigation_bar;
    }

    /**
     * Unselects all five tabs, so each select method can then leave exactly one highlighted.
     */
    private void clearTabSelection() {
        if (mBinding.layTabGame.isSelected()) {
            mBinding.layTabGame.setSelected(false);
        }

        if (mBinding.layTabGroup.isSelected()) {
            mBinding.layTabGroup.setSelected(false);
        }

        if (mBinding.layTabTicket.isSelected()) {
            mBinding.layTabTicket.setSelected(false);
        }

        if (mBinding.layTabOffer.isSelected()) {
            mBinding.layTabOffer.setSelected(false);
        }

        if (mBinding.layTabFeed.isSelected()) {
            mBinding.layTabFeed.setSelected(false);
        }
    }

    /**
     * Each select method follows the same order: clear, select its own layout, then report its
     * fixed position (game 0, group 1, ticket 2, offer 3, feed 4), but only when a callback is
     * wanted and a listener is set.
     */
    private void selectGameTab(boolean isNeedCallback) {
        clearTabSelection();
        mBinding.layTabGame.setSelected(true);
        if(mBottomNavigationListener != null && isNeedCallback) {
            mBottomNavigationListener.onPositionChanged(0);
        }
    }

    private void selectGroupTab(boolean isNeedCallback) {
        clearTabSelection();
        mBinding.layTabGroup.setSelected(true);
        if(mBottomNavigationListener != null && isNeedCallback) {
            mBottomNavigationListener.onPositionChanged(1);
        }
    }

    private void selectTicketTab(boolean isNeedCallback) {
        clearTabSelection();
        mBinding.layTabTicket.setSelected(true);
        if(mBottomNavigationListener != null && isNeedCallback) {
            mBottomNavigationListener.onPositionChanged(2);
        }
    }

    private void selectOfferTab(boolean isNeedCallback) {
        clearTabSelection();
        mBinding.layTabOffer.setSelected(true);
        if(mBottomNavigationListener != null && isNeedCallback) {
            mBottomNavigationListener.onPositionChanged(3);
        }
    }

    private void selectFeedTab(boolean isNeedCallback) {
        clearTabSelection();
        mBinding.layTabFeed.setSelected(true);
        if(mBottomNavigationListener != null && isNeedCallback) {
            mBottomNavigationListener.onPositionChanged(4);
        }
    }

    /**
     * Moves the highlight without notifying the listener, so a caller that already knows the
     * position can sync the bar without being called back. Positions outside 0 to 4 change
     * nothing.
     */
    public void setCurrentTab(int bottomPosition) {
        switch (bottomPosition) {
            case 0:
                selectGameTab(false);
                break;
            case 1:
                selectGroupTab(false);
                break;
            case 2:
                selectTicketTab(false);
                break;
            case 3:
                selectOfferTab(false);
                break;
            case 4:
                selectFeedTab(false);
                break;
            default:
                break;
        }
    }

    /**
     * GONE collapses the tab so it takes no space; nothing in this class makes it visible again.
     */
    public void hideGroupTab() {
        if(mBinding.layTabGroup.getVisibility() == View.VISIBLE) {
            mBinding.layTabGroup.setVisibility(GONE);
        }
    }

    public void hideOfferTab() {
        if(mBinding.layTabOffer.getVisibility() == View.VISIBLE) {
            mBinding.layTabOffer.setVisibility(GONE);
        }
    }

    /**
     * Behaves like a tap on that tab, so the listener is notified.
     */
    public void selectTab(int bottomPosition) {
        switch (bottomPosition) {
            case 0:
                selectGameTab(true);
                break;
            case 1:
                selectGroupTab(true);
                break;
            case 2:
                selectTicketTab(true);
                break;
            case 3:
                selectOfferTab(true);
                break;
            case 4:
                selectFeedTab(true);
                break;
            default:
                break;
        }
    }

    /**
     * Only positions 1 to 4 have badges, so position 0 (game) is ignored. A positive count is
     * written and shown, while zero or a negative count only hides the badge and leaves its old
     * text in place.
     */
    public void setBadgeCount(int bottomPosition, int badgeCount) {
        MidoTextView textView = null;
        switch (bottomPosition) {
            case 1:
                textView = mBinding.tvGroupBadge;
                break;

            case 2:
                textView = mBinding.tvTicketBadge;
                break;

            case 3:
                textView = mBinding.tvOfferBadge;
                break;

            case 4:
                textView = mBinding.tvFeedBadge;
                break;
            default:
                break;
        }

        if(textView != null) {
            if(badgeCount > 0) {
                textView.setText(String.valueOf(badgeCount));
                textView.setVisibility(View.VISIBLE);
            }
            else {
                textView.setVisibility(View.GONE);
            }
        }

    }

    public int getBadgeCountFeed() {
        // Reads the badge text as it stands, and an empty or whitespace-only text counts as 0.
        String text = mBinding.tvFeedBadge.getText().toString().trim();
        int count = 0;
        if(!TextUtils.isEmpty(text)) {
            count = Integer.parseInt(text);
        }
        return count;
    }

    public int getBadgeCountOffer() {
        String text = mBinding.tvOfferBadge.getText().toString().trim();
        int count = 0;
        if(!TextUtils.isEmpty(text)) {
            count = NumberUtils.parseIntOrDefault(text, 0);
        }
        return count;
    }

    /**
     * Uses the same 1 to 4 mapping as setBadgeCount. Example: with the offer badge visible and
     * showing "5", addBadgeCount(3, 2) reads 5 and shows 7; with addNum of -5 the sum is 0 and the
     * badge is hidden.
     */
    public void addBadgeCount(int type, int addNum) {
        MidoTextView textView = null;
        int currentCount = 0;
        switch (type) {
            case 1:
                textView = mBinding.tvGroupBadge;
                break;

            case 2:
                textView = mBinding.tvTicketBadge;
                break;

            case 3:
                textView = mBinding.tvOfferBadge;
                break;

            case 4:
                textView = mBinding.tvFeedBadge;
                break;
            default:
                break;
        }

        if(textView != null) {
            // A hidden badge counts as 0 even if it still holds text from before it was hidden, so
            // adding to it starts from zero.
            if(textView.getVisibility() != GONE && !textView.getText().toString().equals("")){
                currentCount = Integer.parseInt(textView.getText().toString());
            }
            setBadgeCount(type, currentCount + addNum);
        }
    }


    @Override
    public void onClick(View v) {
        if(v == mBinding.layTabGame) {
            selectGameTab(true);
        }
        else if(v == mBinding.layTabGroup) {
            selectGroupTab(true);
        }
        else if(v == mBinding.layTabTicket) {
            selectTicketTab(true);
        }
        else if(v == mBinding.layTabOffer) {
            selectOfferTab(true);
        }
        else if(v == mBinding.layTabFeed) {
            selectFeedTab(true);
        }
    }

    public void setBottomNavigationListener(PositionListener listener) {
        this.mBottomNavigationListener = listener;
    }
}
