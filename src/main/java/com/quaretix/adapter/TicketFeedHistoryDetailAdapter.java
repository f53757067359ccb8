package com.quaretix.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.model.TicketHistory;

import app.ui.gameitem.TicketHistoryDetailHolder;

import java.util.List;

/**
 * Adapter for ticket rows, every one a TicketHistoryDetailHolder. The list is kept by reference, so later
 * changes to the caller's list show up here without a notify call.
 */
public class TicketFeedHistoryDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private double mBetPrice;
    private boolean mFromSetting;
    private final String mParentTag;
    private List<TicketHistory> mObjects;
    private boolean mIsFreeTicketNumbersReady;
    private int mTotalFreeTicketsWinnings;

    public TicketFeedHistoryDetailAdapter(List<TicketHistory> aValues, int totalFreeTicketsWinnings, boolean isFreeTicketNumbersReady, String aTag) {
        mObjects = aValues;
        mTotalFreeTicketsWinnings = totalFreeTicketsWinnings;
        mIsFreeTicketNumbersReady = isFreeTicketNumbersReady;
        mParentTag = aTag;
    }

    /**
     * Throws if the index is outside the current list.
     */
    public TicketHistory getItem(int index) {
        return mObjects.get(index);
    }

    public void setBetPrice(double betPrice) {
        mBetPrice = betPrice;
    }

    /**
     * Replaces the list and the free-ticket state together, then rebinds every row.
     */
    public void updateTickets(List<TicketHistory> aValues, int totalFreeTicketsWinnings, boolean isFreeTicketNumbersReady) {
        mObjects = aValues;
        mTotalFreeTicketsWinnings = totalFreeTicketsWinnings;
        mIsFreeTicketNumbersReady = isFreeTicketNumbersReady;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mObjects.size();
    }

    public void setFromSetting(boolean fromSetting) {
        this.mFromSetting = fromSetting;
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates TicketHistoryDetailHolder. The bet price is
     * read at bind time, so a later setBetPrice shows only on the next rebind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder aHolder, int position) {
        final TicketHistoryDetailHolder ticketHolder = (TicketHistoryDetailHolder) aHolder;
        ticketHolder.bindTicket(getItem(position), mTotalFreeTicketsWinnings, mIsFreeTicketNumbersReady, mBetPrice);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup aParent, int aViewType) {
        TicketHistoryDetailHolder ticketHolder = new TicketHistoryDetailHolder(TicketHistoryDetailHolder.inflateView(aParent), mParentTag);
        // This flag is read only when a holder is created. Call setFromSetting before rows are
        // created, because holders that already exist keep their backgrounds.
        if (mFromSetting) {
            ticketHolder.resetNumberBackgrounds();
        }
        return ticketHolder;
    }

}
