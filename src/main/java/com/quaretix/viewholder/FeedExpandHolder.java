/*
 * Renders one row of an expandable purchase audit trail, choosing by isParent. A parent row shows
 * date, time, a purchase summary and an arrow rotated by isExpanded. A child row hides those and
 * shows only the full trail text on an overlay background. Both read an order summary parsed from
 * JSON in the log's event values. Because holders are recycled, each branch sets every visibility
 * and background it touches. Row taps go to the adapter listener with the adapter position.
 */
package com.quaretix.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaretix.R;
import com.quaretix.api.data.AuditLog;
import com.quaretix.databinding.ItemFeedExpandBinding;
import com.quaretix.model.OrderSummaryAuditLog;
import com.quaretix.provider.AuditDateFormatter;
import com.quaretix.utils.Constants;
import com.quaretix.utils.MidoUtils;

import java.util.List;

import app.callback.ViewChangeListener;

public class FeedExpandHolder extends BaseViewHolder<ItemFeedExpandBinding> implements View.OnClickListener {
    private ViewChangeListener mItemAdapterCallback;

    public FeedExpandHolder(View itemView, String screenName) {
        super(itemView, screenName);

        if (mBinding != null) {
            mBinding.rowAuditLog.setOnClickListener(this);
        }
    }

    private void bindChildLog(AuditLog auditLog) {
        String desc = "";
        OrderSummaryAuditLog orderSummaryAuditLog = getOrderSummary(auditLog);
        if (orderSummaryAuditLog != null) {
            desc = orderSummaryAuditLog.buildAuditTrail();
        }

        mBinding.textViewDesc.setText(desc);
        // INVISIBLE keeps the icon's and arrow's space in the row, while GONE removes title and
        // time entirely.
        mBinding.imageView.setVisibility(View.INVISIBLE);
        mBinding.imgNext.setVisibility(View.INVISIBLE);
        mBinding.textViewTitle.setVisibility(View.GONE);
        mBinding.textViewTime.setVisibility(View.GONE);
        mBinding.layContainer.setBackgroundColor(Constants.COLOR_BACKGROUND_OVERLAY);
    }

    private void bindParentLog(AuditLog auditLog) {
        // The first two entries are read as title and time; a shorter list throws
        // IndexOutOfBoundsException.
        List<String> dateTime = AuditDateFormatter.formatAuditTrailDate(auditLog.parseDate());
        String title = dateTime.get(0);
        String time = dateTime.get(1);

        String desc = "";
        OrderSummaryAuditLog orderSummaryAuditLog = getOrderSummary(auditLog);
        if (orderSummaryAuditLog != null) {
            // The ticket count and the formatted total fill the two placeholders of the
            // multi-games string, e.g. 3 tickets and a currency-formatted amount.
            desc = getStringWithArgs(R.string.audit_trail_buy_purchase_multi_games, String.valueOf(orderSummaryAuditLog.ticketCount), MidoUtils.formatCurrencyOrZero(orderSummaryAuditLog.totalAmount));

            int qpTicketCount = orderSummaryAuditLog.countQuickPickTickets();
            if (qpTicketCount > 0) {
                // The note is added only when quick-pick tickets exist; exactly 1 uses the
                // singular string, and 2 or more use the plural.
                desc += ". " + getString(qpTicketCount == 1 ? R.string.audit_trail_quick_pick_pending : R.string.audit_trail_quick_picks_pending);
            }
        }

        mBinding.textViewTitle.setText(title);
        mBinding.textViewTime.setText(time);
        mBinding.textViewDesc.setText(desc);

        if (auditLog.isExpanded) {
            // The arrow is turned 270 degrees when expanded and 90 when collapsed, so the two
            // states point opposite ways.
            mBinding.imgNext.setRotation(270);
        } else {
            mBinding.imgNext.setRotation(90);
        }

        // Restores everything bindChildLog hid or recoloured, since a recycled holder may last
        // have shown a child row.
        mBinding.imageView.setVisibility(View.VISIBLE);
        mBinding.imgNext.setVisibility(View.VISIBLE);
        mBinding.textViewTitle.setVisibility(View.VISIBLE);
        mBinding.textViewTime.setVisibility(View.VISIBLE);
        mBinding.layContainer.setBackgroundColor(Color.TRANSPARENT);
    }

    private static View inflateItem(ViewGroup parent){
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_feed_expand, parent, false);
    }

    public static FeedExpandHolder create(ViewGroup parent, String screenName) {
        return new FeedExpandHolder(inflateItem(parent), screenName);
    }

    /**
     * Returns null when event values are missing or the summary string is empty; otherwise it
     * returns whatever fromJson yields.
     */
    private OrderSummaryAuditLog getOrderSummary(AuditLog auditLog) {
        OrderSummaryAuditLog orderSummaryAuditLog = null;
        if (auditLog.eventTextValues != null
                && !TextUtils.isEmpty(auditLog.eventTextValues.orderSummary)) {
            orderSummaryAuditLog = OrderSummaryAuditLog.fromJson(auditLog.eventTextValues.orderSummary);
        }

        return orderSummaryAuditLog;
    }

    public void bind(AuditLog auditLog) {
        // Both kinds of row set the same icon, and child rows then hide it.
        mBinding.imageView.setImageResource(R.drawable.icon_audit_trail_payment);
        if (auditLog.isParent) {
            bindParentLog(auditLog);
        } else {
            bindChildLog(auditLog);
        }
    }

    private String getStringWithArgs(int res, Object... params) {
        return itemView.getResources().getString(res, params);
    }

    private String getString(int res) {
        return itemView.getResources().getString(res);
    }

    public void setItemAdapterCallback(ViewChangeListener callback) {
        mItemAdapterCallback = callback;
    }

    @Override
    public void onClick(View v) {
        if (mItemAdapterCallback == null) {
            return;
        }

        if (v == mBinding.rowAuditLog) {
            mItemAdapterCallback.onViewChanged(v, getBindingAdapterPosition());
        }
    }
}
