/*
 * Builds the member rows of a group ticket directly into a LinearLayout, then plays a highlight
 * animation over the rows one by one. setObjectFreeTickets should be called before
 * setGroupMembers, because each row's free-ticket count is looked up while the rows are built.
 * startWinningAnimations animates one row at a time, each finished animation starts the next, and
 * AnimationCallback is called once every row is done.
 */
package com.quaretix.adapter;

import android.animation.Animator;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaretix.R;
import com.quaretix.api.data.FreeTicket;
import com.quaretix.api.data.GroupDrawMember;
import com.quaretix.utils.ALog;
import com.quaretix.utils.AnimFactory;
import com.quaretix.viewholder.TicketDetailMemberViewHolder;

import app.util.AnimatorEndListener;

import java.util.List;

public class TicketDetailGroupMemberAdapter {
    public interface AnimationCallback {
        void onAnimationsDone();
    }

    private final AnimationCallback callback;
    private final LayoutInflater mLayoutInflater;
    /**
     * color1 and color3 are the same grey, so the ownership pulse ends on the colour it started
     * from.
     */
    private final int color1, color2, color3;
    private List<GroupDrawMember> mObjects;
    private List<FreeTicket> mObjectFreeTickets;
    private final LinearLayout mContainerView;

    /**
     * Index of the next row to animate. It only grows, so a call made after every row is done goes
     * straight to the callback.
     */
    private int mCurrentRow = 0;

    public TicketDetailGroupMemberAdapter(LinearLayout containerView, AnimationCallback callback) {
        mContainerView = containerView;
        this.callback = callback;
        mLayoutInflater = LayoutInflater.from(containerView.getContext());
        Resources resources = containerView.getContext().getResources();
        color1 = resources.getColor(R.color.grey5);
        color2 = resources.getColor(R.color.grey10);
        color3 = resources.getColor(R.color.grey5);

    }

    /**
     * Scans the list in order and returns the count of the first FreeTicket whose accountId
     * matches. Returns 0 for an empty id, a null or empty list, or no match. Example: with tickets
     * for account "a" (3) and "b" (1), account "b" gives 1.
     */
    private int getTicketCountForAccount(String accountId) {
        if (!TextUtils.isEmpty(accountId)) {
            if (mObjectFreeTickets != null && mObjectFreeTickets.size() > 0){
                for(FreeTicket freeTicket : mObjectFreeTickets) {
                    if (!TextUtils.isEmpty(freeTicket.accountId) && freeTicket.accountId.equals(accountId)){
                        return freeTicket.totalFreeTickets;
                    }
                }
            }
        }

        return 0;
    }

    public List<FreeTicket> getObjectFreeTickets() {
        return mObjectFreeTickets;
    }

    public List<GroupDrawMember> getGroupMembers() {
        return mObjects;
    }

    public void setObjectFreeTickets(List<FreeTicket> freeTickets) {
        mObjectFreeTickets = freeTickets;
    }

    public void setGroupMembers(List<GroupDrawMember> objects) {
        mObjects = objects;
        // Old rows are removed first, so repeated calls replace the rows instead of adding to
        // them.
        mContainerView.removeAllViews();
        for (int i = 0, len = objects.size(); i < len; i++) {
            GroupDrawMember item = objects.get(i);
            int totalTicketForAcc = getTicketCountForAccount(item.userId);
            // Row 0 is treated as the current user and gets its own layout.
            int layoutId = i == 0 ? R.layout.item_group_details_member_me : R.layout.item_group_details_member;
            View convertView = mLayoutInflater.inflate(layoutId, null);
            TicketDetailMemberViewHolder holder = new TicketDetailMemberViewHolder(convertView);
            // The holder is stored as the row's tag so startWinningAnimations can get it back from
            // the child view.
            convertView.setTag(holder);
            holder.resetVisibility();
            // A row is highlighted when the member won anything or holds at least one free ticket.
            holder.highlightShare(item.winningAmount > 0 || totalTicketForAcc > 0 ? true : false, i == 0);
            boolean isMe = i == 0;
            holder.bind(item, isMe, totalTicketForAcc);
            mContainerView.addView(convertView);
        }
    }

    public void startWinningAnimations() {
        int childCount = mContainerView.getChildCount();

        if (childCount == 0){
            ALog.debugObject(this, "startWinningPercentAndAmountAnim(): Ignore because no ROW");
            return;
        }

        // Past the last row, so the chain of animations is complete.
        if (mCurrentRow >= childCount){
            ALog.debugObject(this, "startWinningPercentAndAmountAnim(): All anim DONE");
            if (callback != null) {
                callback.onAnimationsDone();
            }
            return;
        }

        View rowView = mContainerView.getChildAt(mCurrentRow);
        TicketDetailMemberViewHolder viewHolder = (TicketDetailMemberViewHolder)rowView.getTag();
        final TextView textViewJackpotShare = viewHolder.textViewJackpotShare;

        // Shared end listener that moves to the next row and calls this method again, so rows
        // animate strictly one after another.
        AnimatorEndListener restRowAnimListener = new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mCurrentRow++;
                startWinningAnimations();
            }
        };

        // Row 0 first pulses its ownership text through the greys for 500 ms, then shows and
        // pulses its jackpot share; other rows only show and pulse the share.
        if (mCurrentRow == 0) {
            AnimFactory.pulseColor(viewHolder.textViewOwnership, 500, color1, color2, color3, new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    textViewJackpotShare.setVisibility(View.VISIBLE);
                    AnimFactory.pulse(textViewJackpotShare, 500L, restRowAnimListener);
                }
            });
        } else {
            textViewJackpotShare.setVisibility(View.VISIBLE);
            AnimFactory.pulse(textViewJackpotShare, 500L, restRowAnimListener);
        }
    }
}
