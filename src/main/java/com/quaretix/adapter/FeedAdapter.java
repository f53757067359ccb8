/*
 * Drives a RecyclerView feed of AuditLog entries whose auditLogType string picks one of several
 * holder types, including sentinel rows for load-more and expand. The list splits into a header,
 * which holds the entries before the first one whose isAuditLog() is true, and an audit section
 * from there on. Header methods remove subscription entries, insert send-thanks entries or replace
 * everything after the header. These multi-step edits share the mProcessingData flag, so a call
 * arriving while one runs returns without changing anything. The manager, send-thank listener and
 * parent tag are passed to holders when they are created or bound.
 */
package com.quaretix.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.api.data.AuditLog;
import com.quaretix.api.data.AuditTrailManager;
import com.quaretix.interfaces.SendThankListener;
import com.quaretix.viewholder.FeedExpandHolder;
import com.quaretix.viewholder.FeedHolder;
import com.quaretix.viewholder.FeedLoadMoreHolder;
import com.quaretix.viewholder.FeedSendThankHolder;
import com.quaretix.viewholder.FeedSentThankHolder;

import java.util.ArrayList;
import java.util.List;

import app.callback.ViewChangeListener;

public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts as the caller's list, and adds and removals change it in place until
     * replaceItemsAfterHeader or replaceItemsUpTo swap in a new copy.
     */
    private List<AuditLog> mObjects;
    private final ViewChangeListener mItemAdapterCallback;
    private final String mParentTag;
    /**
     * Guard shared by the header-editing methods; each sets it on entry and clears it before
     * returning.
     */
    private boolean mProcessingData = false;
    /**
     * Passed to every FeedHolder bind and to the load-more row's bottom spacing.
     */
    private boolean mIsShowCheckoutButton;
    private SendThankListener mSendThankListener;
    private AuditTrailManager mAuditTrailManager;

    public FeedAdapter(List<AuditLog> objects, ViewChangeListener itemCallback, String parentTag) {
        mObjects = objects;
        mItemAdapterCallback = itemCallback;
        mParentTag = parentTag;
    }

    public void setAuditTrailManager(AuditTrailManager auditTrailManager) {
        this.mAuditTrailManager = auditTrailManager;
    }

    public void setItems(@NonNull List<AuditLog> objects) {
        mObjects = objects;
        notifyDataSetChanged();
    }

    public void addItems(@NonNull List<AuditLog> items) {
        // The old size is the first inserted position, e.g. 10 entries plus 3 new ones notifies
        // positions 10 to 12.
        int startPosition = mObjects.size();
        mObjects.addAll(items);
        notifyItemRangeInserted(startPosition, items.size());
    }

    public AuditLog findItemById(String itemId) {
        if (mObjects.size() > 0) {
            for (AuditLog currentLog : mObjects) {
                // Entries with an empty id never match; the first match is returned, or null when
                // none matches.
                if (!TextUtils.isEmpty(currentLog.auditLogId) && currentLog.auditLogId.equals(itemId)) {
                    return currentLog;
                }
            }
        }
        return null;
    }

    public int findSentThanksStartIndex() {
        if (mObjects.size() > 0) {
            for (int i = 0; i < mObjects.size(); i++) {
                // Returns the first index whose entry passes isAuditLogExcludeSentThank, or -1 for
                // an empty list or no match.
                if (mObjects.get(i).isAuditLogExcludeSentThank()) {
                    return i;
                }
            }
        }

        return  -1;
    }

    @Override
    public int getItemCount() {
        return mObjects.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type codes are loadMore 4, sendThank 1, sentThank 2, IncentiveTicket 5 and expand 6; a
        // null, empty or other type falls to 3, the plain FeedHolder row. onCreateViewHolder and
        // onBindViewHolder must stay in step with these numbers.
        AuditLog auditLog = getItem(position);
        if (!TextUtils.isEmpty(auditLog.auditLogType)) {
            if (auditLog.auditLogType.equals("loadMore")) {
                return 4;
            }
            else if (auditLog.auditLogType.equals("sendThank")) {
                return 1;
            }
            else if (auditLog.auditLogType.equals("sentThank")) {
                return 2;
            }
            else if (auditLog.auditLogType.equals("IncentiveTicket")) {
                return 5;
            }
            else if (auditLog.auditLogType.equals("expand")) {
                return 6; //FeedExpandHolder
            }
        }

        return 3;
    }

    public List<AuditLog> getItems() {
        return mObjects;
    }

    public AuditLog getItem(int position) {
        return mObjects.get(position);
    }

    public boolean containsItemId(String id) {
        if (mObjects.size() > 0) {
            for (AuditLog currentLog : mObjects) {
                if (!TextUtils.isEmpty(currentLog.auditLogId) && currentLog.auditLogId.equals(id)) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean isValidPosition(int position) {
        return position >= 0 && position < mObjects.size();
    }

    public void removeSubscriptionItems() {
        if (mProcessingData) return;
        mProcessingData = true;
        List<AuditLog> subscriptionItems = new ArrayList<>();
        for (AuditLog auditLog : mObjects) {
            // Only the header is scanned: the loop stops at the first audit log, so subscription
            // entries further down are kept.
            if (auditLog.isAuditLog()) break;

            if (auditLog.isSubscription()) {
                subscriptionItems.add(auditLog);
            }
        }

        if (subscriptionItems.size() > 0) {
            // Entries are collected first and removed afterwards, because removing inside the
            // for-each loop would throw ConcurrentModificationException.
            mObjects.removeAll(subscriptionItems);
            notifyDataSetChanged();
        }
        mProcessingData = false;
    }

    public void removeItem(int position) {
        if (position < getItemCount()) {
            mObjects.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void removeItemsAt(int position, List<AuditLog> items) {
        mObjects.removeAll(items);
        // The notified range starts at the given position and spans items.size(), so the items are
        // expected to sit together from that position.
        notifyItemRangeRemoved(position, items.size());
    }

    public void prependItems(@NonNull List<AuditLog> items) {
        if (mProcessingData) return;
        mProcessingData = true;
        List<AuditLog> subscriptionItems = new ArrayList<>();
        for (AuditLog auditLog : mObjects) {
            if (auditLog.isAuditLog()) break;

            // Same header scan as removeSubscriptionItems; the new items then go to index 0, e.g.
            // header [S1, X] with new [S2] becomes [S2, X, ...] when S1 is a subscription.
            if (auditLog.isSubscription()) subscriptionItems.add(auditLog);
        }

        if (subscriptionItems.size() > 0) {
            mObjects.removeAll(subscriptionItems);
        }

        //add new subscription items
        mObjects.addAll(0, items);
        notifyDataSetChanged();
        mProcessingData = false;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final AuditLog auditLog = getItem(position);
        final int itemViewType = getItemViewType(position);

        switch (itemViewType) {
            // Type 0 shares the FeedHolder branch with 3 and 5; the third argument tells the
            // holder whether it is the last row.
            case 0:
            case 3:
            case 5:
                FeedHolder viewHolder = (FeedHolder)holder;
                viewHolder.bind(mAuditTrailManager, auditLog, position == (getItemCount() - 1), mIsShowCheckoutButton);
                break;

            case 1:
                FeedSendThankHolder sendThankHolder = (FeedSendThankHolder) holder;
                sendThankHolder.bind(auditLog);
                break;

            case 2:
                FeedSentThankHolder sentThankHolder = (FeedSentThankHolder) holder;
                sentThankHolder.bind(auditLog);
                break;

            case 4:
                FeedLoadMoreHolder loadMoreHolder = (FeedLoadMoreHolder) holder;
                // The load-more row only adjusts its bottom space and has no AuditLog data to
                // bind.
                loadMoreHolder.setSpaceBottomVisible(mIsShowCheckoutButton);
                break;

            case 6:
                FeedExpandHolder expandHolder = (FeedExpandHolder) holder;
                expandHolder.bind(auditLog);
                break;

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 3 and 5, and any code not tested here, fall through to the plain FeedHolder at the
        // end.
        if (viewType == 1) {
            FeedSendThankHolder itemHolder = FeedSendThankHolder.create(parent, mParentTag);
            itemHolder.setSendThankListener(mSendThankListener);
            return itemHolder;
        }
        else if (viewType == 2) {
            FeedSentThankHolder itemHolder = FeedSentThankHolder.create(parent, mParentTag);
            itemHolder.setItemAdapterCallback(mItemAdapterCallback);
            return itemHolder;
        }
        else if (viewType == 4) {
            View view = FeedLoadMoreHolder.inflateView(parent);
            return new FeedLoadMoreHolder(view);
        }
        else if (viewType == 6) {
            FeedExpandHolder holder = FeedExpandHolder.create(parent, mParentTag);
            holder.setItemAdapterCallback(mItemAdapterCallback);
            return holder;
        }

        FeedHolder itemHolder = FeedHolder.create(parent, mParentTag);
        itemHolder.setItemAdapterCallback(mItemAdapterCallback);
        return itemHolder;
    }


    public void replaceItemsAfterHeader(@NonNull List<AuditLog> items) {
        if (mProcessingData) return;
        mProcessingData = true;
        //keep the items placed before the first audit log
        int headerIndex = 0;
        // headerIndex counts the entries before the first audit log; with none, it ends at the
        // list size and the whole list is kept.
        for (AuditLog auditLog : mObjects) {
            if (auditLog.isAuditLog()) {
                break;
            }
            headerIndex++;
        }

        // subList is a view of the old list, so it is copied into a new ArrayList before
        // appending, e.g. [S, S, A, A] keeps [S, S] and then adds the items.
        mObjects = new ArrayList<>(mObjects.subList(0, headerIndex));

        mObjects.addAll(items);
        notifyDataSetChanged();
        mProcessingData = false;
    }

    public void replaceItemsUpTo(int index, List<AuditLog> items) {
        if (mProcessingData) return;
        mProcessingData = true;
        // replaced is the number of trailing entries that go away; index must lie between 0 and
        // the size, or subList throws.
        int replaced = mObjects.size() - index;
        List<AuditLog> listRemoved = new ArrayList<>(mObjects.subList(0, index));
        listRemoved.addAll(items);
        mObjects = listRemoved;
        // Example: with 10 entries and index 4, replaced is 6; 8 new items change positions 4-9
        // and insert 10-11, while 3 new items change 4-6 and remove 7-9.
        notifyItemRangeChanged(index, Math.min(replaced, items.size()));
        if (items.size() > replaced) notifyItemRangeInserted(index + replaced, items.size() - replaced);
        else notifyItemRangeRemoved(index + items.size(), replaced - items.size());
        mProcessingData = false;
    }

    public void insertSendThanks(@NonNull List<AuditLog> items) {
        if (mProcessingData) return;
        mProcessingData = true;
        try {
            AuditLog auditLog;
            int auditLogPos = -1, sendThanksParentPos = -1;
            // Scans only the header, recording the last send-thanks parent seen and stopping at
            // the first audit log; each position stays -1 when not found.
            for (int i = 0; i < mObjects.size(); i++) {
                auditLog = getItem(i);
                if (auditLog.isSendThanksParent()) {
                    sendThanksParentPos = i;
                }

                if (auditLog.isAuditLog()) {
                    auditLogPos = i;
                    break;
                }
            }

            // Equal positions mean either that neither was found or that the audit log itself is a
            // send-thanks parent; only in the second case, at a position above 0, is the entry
            // just before it removed.
            if (auditLogPos == sendThanksParentPos) {
                if (auditLogPos > 0) {
                    auditLogPos--;
                    mObjects.remove(auditLogPos);
                }
            }
            else {
                if (sendThanksParentPos >= 0) {
                    // Otherwise the range from the parent to the first audit log, or to the end
                    // when there is none, is passed to removeAll, e.g. [P, x, A] drops P and x.
                    mObjects.removeAll(mObjects.subList(sendThanksParentPos, auditLogPos < 0 ? mObjects.size() : auditLogPos));
                }
            }

            // New items go where the parent was, else at the first audit log, else at the start,
            // e.g. [P, x, A] with [N1, N2] becomes [N1, N2, A].
            int startPos = sendThanksParentPos >= 0 ? sendThanksParentPos : (auditLogPos < 0 ? 0: auditLogPos);
            mObjects.addAll(startPos, items);
            notifyDataSetChanged();
        }
        catch (Exception ex) {
            // Any failure is printed and swallowed, so the flag below is still cleared.
            ex.printStackTrace();
        }

        mProcessingData = false;
    }

    public void setSendThankListener(SendThankListener listener) {
        this.mSendThankListener = listener;
    }

    public void addLoadMoreItem() {
        // Nothing is added to an empty feed, and no second sentinel is appended after an existing
        // one.
        if (getItemCount() == 0) return;
        AuditLog item = getItem(getItemCount() - 1);
        if ("loadMore".equals(item.auditLogType)) {
            return;
        }
        AuditLog auditLog = new AuditLog();
        auditLog.auditLogType = "loadMore";
        mObjects.add(auditLog);
        notifyItemInserted(getItemCount() - 1);

        //force to hide the checkout button
        if (mIsShowCheckoutButton) {
            // The previously last entry is rebound so its FeedHolder is no longer told it is the
            // last row.
            notifyItemChanged(getItemCount() - 2); //AuditLog before FeedLoadMoreHolder
        }
    }

    public void removeLoadMoreItem() {
        if (getItemCount() == 0) return;
        AuditLog item = getItem(getItemCount() - 1);
        if (!"loadMore".equals(item.auditLogType)) {
            return;
        }
        mObjects.remove(getItemCount() - 1);
        // After removal, getItemCount() equals the removed sentinel's old index, e.g. 5 rows
        // become 4 and position 4 is notified.
        notifyItemRemoved(getItemCount());
    }
}
