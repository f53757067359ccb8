/*
 * Renders one feed row for an audit log entry and picks one of three layouts from the entry's
 * auditLogType: incentive-ticket rows, subscription rows, and a timestamped row for every other
 * type. create inflates item_feed and builds the holder. The constructor routes row clicks to
 * onClick, which passes the clicked view and the adapter position to the ViewChangeListener set
 * through setItemAdapterCallback. bind stores the entry in mBoundAuditLog before it dispatches, so
 * an image load started for a subscription row can check that the row still shows the same entry.
 * Each bind method sets the icon size and row margins again because a recycled row may last have
 * shown another type.
 */
package com.quaretix.viewholder;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quaretix.R;
import com.quaretix.api.data.AuditLog;
import com.quaretix.api.data.AuditTrailManager;
import com.quaretix.databinding.ItemFeedBinding;
import com.quaretix.provider.GlideProvider;
import com.quaretix.utils.DateTimeUtils;
import com.quaretix.utils.Utils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.api.ResultCallback;
import app.callback.ViewChangeListener;

public class FeedHolder extends BaseViewHolder<ItemFeedBinding> implements View.OnClickListener{
    private ViewChangeListener mItemAdapterCallback;
    /**
     * The entry from the latest bind call; the image callback in loadImage compares it by
     * reference, not with equals.
     */
    private AuditLog mBoundAuditLog;

    public FeedHolder(View itemView, String allView) {
        super(itemView, allView);

        // When the inherited binding is null no listener is attached, and this row never reports
        // clicks.
        if (mBinding != null) {
            mBinding.rowAuditLog.setOnClickListener(this);
        }
    }

    private static View inflateView(ViewGroup parent){
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_feed, parent, false);
    }

    public static FeedHolder create(ViewGroup parent, String allView) {
        View view = inflateView(parent);
        return new FeedHolder(view, allView);
    }

    /**
     * Matching is exact and case-sensitive, so "incentiveTicket" falls through to the default
     * audit layout; a null auditLogType throws NullPointerException in the string switch. The
     * bottom spacer shows only when both isLastItem and isLast are true.
     */
    public void bind(AuditTrailManager trailManager, AuditLog auditLog, boolean isLastItem, boolean isLast) {
        mBoundAuditLog = auditLog;
        switch (auditLog.auditLogType) {
            case "IncentiveTicket":
                bindIncentiveTicket(auditLog, isLastItem, isLast);
                break;
            case "subscription":
                bindSubscription(trailManager, auditLog, isLastItem, isLast);
                break;
            default:
                bindAuditLog(trailManager, auditLog, isLastItem, isLast);
                break;
        }
    }

    private void bindAuditLog(AuditTrailManager trailManager, AuditLog auditLog, boolean isLastItem, boolean isLast) {
        // cap lai kich co image
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Fixed 24x24 dp icon; subscription rows use 30x24, so the size must be set again on every
        // bind.
        layoutParams.width = Utils.dpToPx(itemView.getResources(), 24);
        layoutParams.height = Utils.dpToPx(itemView.getResources(), 24);
        mBinding.imageView.setLayoutParams(layoutParams);

        // location title trong binding
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = Utils.dpToPx(itemView.getResources(), 16);
        layoutParams.rightMargin = Utils.dpToPx(itemView.getResources(), 16);
        mBinding.rowAuditLog.setLayoutParams(layoutParams);

        // Alpha and visibilities are restored because the incentive and subscription layouts hide
        // or fade these views on a recycled row.
        mBinding.imageView.setAlpha(1);
        mBinding.imageView.setVisibility(View.VISIBLE);
        mBinding.layoutContainer.setVisibility(View.VISIBLE);
        mBinding.textViewTime.setVisibility(View.VISIBLE);
        // Today's day-of-year and year are read before setTime reuses the same Calendar for the
        // audit date; from this point on, "today" holds the audit time.
        Calendar today = Calendar.getInstance();
        int todayDay = today.get(Calendar.DAY_OF_YEAR);
        int todayYear = today.get(Calendar.YEAR);
        Date auditDate = auditLog.parseDate();
        today.setTime(auditDate);
        String title;
        // HOUR runs 0 to 11, so 0 is shown as 12: 00:05 gives HOUR 0, MINUTE 5, AM, so "12:05 AM",
        // and 14:07 gives "2:07 PM".
        int auditHour = today.get(Calendar.HOUR);
        if (auditHour == 0) {
            auditHour = 12;
        }
        int auditMinute = today.get(Calendar.MINUTE);
        int amPm = today.get(Calendar.AM_PM);
        // Minutes are zero-padded to two digits but hours are not, so 9:03 shows as "9:03 AM".
        String time = String.valueOf(auditHour) + ":" + (auditMinute < 10 ? "0" + auditMinute : auditMinute) + " " + (amPm == Calendar.PM ? "PM" : "AM");

        // The first check that holds picks the title; the weekday and date forms below use
        // Locale.US names whatever the device language is.
        if (DateTimeUtils.isToday(todayDay, todayYear, today)) {
            title = itemView.getResources().getString(R.string.audit_trail_today);
        } else if (DateTimeUtils.isTomorrow(todayDay, todayYear, today)) {
            title = itemView.getResources().getString(R.string.audit_trail_yesterday);
        } else if (DateTimeUtils.isWithinNextWeek(todayDay, todayYear, today)) {
            title = today.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG,
                    Locale.US);
        } else {
            // A fresh Calendar is needed here because "today" now holds the audit date, not the
            // current time.
            Calendar nowDate = Calendar.getInstance();
            int dateInt = today.get(Calendar.DAY_OF_MONTH);
            // The title is the month name, the day number and DateTimeUtils.daySuffix of that day;
            // the year follows a comma only when isPastDate reports the audit date as past.
            title = today.getDisplayName(Calendar.MONTH,
                    Calendar.LONG, Locale.US)
                    + " " + dateInt + DateTimeUtils.daySuffix(dateInt);
            if (DateTimeUtils.isPastDate(today, nowDate)) {
                title += ", " + today.get(Calendar.YEAR);
            }
        }
        mBinding.textViewTitle.setText(title);
        mBinding.imageView.setImageResource(trailManager.getAuditResource(auditLog));
        mBinding.textViewDesc.setText(trailManager.getDescriptionForKey(auditLog));
        mBinding.textViewTime.setText(time);
        // INVISIBLE keeps the chevron's space, so the text width stays the same whether or not the
        // arrow shows.
        if (trailManager.isTicketChecked(auditLog)) {
            mBinding.imgNext.setVisibility(View.VISIBLE);
        } else {
            mBinding.imgNext.setVisibility(View.INVISIBLE);
        }
        mBinding.textViewDesc.setVisibility(View.VISIBLE);
        if (mBinding.imageViewCircle.getVisibility() == View.VISIBLE) {
            mBinding.imageViewCircle.setVisibility(View.GONE);
        }
        // GONE collapses the spacer, so only the final row of the list gets extra bottom room.
        mBinding.spaceBottom.setVisibility((isLastItem && isLast) ? View.VISIBLE : View.GONE);
    }

    private void bindIncentiveTicket(AuditLog auditLog, boolean isLastItem, boolean isLast) {
        // cap lai kich co image
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = Utils.dpToPx(itemView.getResources(), 24);
        layoutParams.height = Utils.dpToPx(itemView.getResources(), 24);
        mBinding.imageView.setLayoutParams(layoutParams);

        // location title trong binding
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = Utils.dpToPx(itemView.getResources(), 16);
        layoutParams.rightMargin = Utils.dpToPx(itemView.getResources(), 16);
        mBinding.rowAuditLog.setLayoutParams(layoutParams);

        // Parent rows get a blue icon and a visible chevron, and child rows a grey icon with the
        // chevron kept INVISIBLE. All text comes from string resources, not from the entry, and
        // the time is hidden in both cases.
        if (auditLog.isParent) {
            mBinding.imageView.setImageResource(R.drawable.icon_gift_noti_blue);
            mBinding.imageView.setAlpha(1);
            mBinding.textViewTitle.setText(R.string.feed_incentive_ticket_parent_title);
            mBinding.textViewDesc.setText(R.string.feed_incentive_ticket_parent_message);
            mBinding.textViewTime.setVisibility(View.GONE);
            mBinding.imgNext.setVisibility(View.VISIBLE);
        } else {
            mBinding.imageView.setImageResource(R.drawable.ic_gift_noti_grey);
            mBinding.textViewTitle.setText(R.string.feed_incentive_ticket_child_title);
            mBinding.textViewDesc.setText(R.string.feed_incentive_ticket_child_message);
            mBinding.textViewTime.setVisibility(View.GONE);
            mBinding.imgNext.setVisibility(View.INVISIBLE);
        }
        mBinding.textViewDesc.setVisibility(View.VISIBLE);
        if (mBinding.imageViewCircle.getVisibility() == View.VISIBLE) {
            mBinding.imageViewCircle.setVisibility(View.GONE);
        }
        mBinding.spaceBottom.setVisibility((isLastItem && isLast) ? View.VISIBLE : View.GONE);
    }

    /**
     * The trail manager's resource icon is shown at once as a placeholder. If
     * eventTextValues.imgUrl is non-empty, the bitmap that GlideProvider delivers later replaces
     * it. A null or empty URL keeps the placeholder.
     */
    private void loadImage(AuditTrailManager trailManager, AuditLog auditLog) {
        int resId = trailManager.getAuditResource(auditLog);
        mBinding.imageView.setImageResource(resId);
        mBinding.imageView.setVisibility(View.VISIBLE);
        mBinding.imageViewCircle.setVisibility(View.GONE);
        String imgUrl = auditLog.eventTextValues.imgUrl;
        if (!TextUtils.isEmpty(imgUrl)) {
            GlideProvider.loadBitmapUrl(imgUrl, new ResultCallback<Bitmap>() {
                @Override
                public void onCallback(Bitmap obj) {
                    // A row rebound meanwhile keeps its own image.
                    if (obj != null && mBoundAuditLog == auditLog) {
                        mBinding.imageView.setImageBitmap(obj);
                    }
                }
            });
        }
    }

    private void bindSubscription(AuditTrailManager trailManager, AuditLog auditLog, boolean isLastItem, boolean isLast) {
        // cap lai kich co image
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // One params object is set on both the main and the circle image, so both get the same
        // 30x24 dp size.
        layoutParams.width = Utils.dpToPx(itemView.getResources(), 30);
        layoutParams.height = Utils.dpToPx(itemView.getResources(), 24);
        mBinding.imageView.setLayoutParams(layoutParams);
        mBinding.imageViewCircle.setLayoutParams(layoutParams);

        // location title trong binding
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 10 dp left margin, narrower than the 16 dp of the other row types, leaves room for the
        // wider icon.
        layoutParams.leftMargin = Utils.dpToPx(itemView.getResources(), 10);
        layoutParams.rightMargin = Utils.dpToPx(itemView.getResources(), 16);
        mBinding.rowAuditLog.setLayoutParams(layoutParams);

        mBinding.imageView.setAlpha(1);
        loadImage(trailManager, auditLog);
        mBinding.textViewTitle.setText(auditLog.eventTextValues.title);
        mBinding.textViewDesc.setText(auditLog.eventTextValues.description);
        mBinding.imgNext.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the time column's space, so titles line up with
        // timestamped rows.
        mBinding.textViewTime.setVisibility(View.INVISIBLE);
        // TextUtils.isEmpty treats null like "", so a missing description collapses the view
        // instead of leaving a blank line.
        mBinding.textViewDesc.setVisibility((!TextUtils.isEmpty(auditLog.eventTextValues.description)) ? View.VISIBLE : View.GONE);
        mBinding.spaceBottom.setVisibility((isLastItem && isLast) ? View.VISIBLE : View.GONE);
    }

    public void setItemAdapterCallback(ViewChangeListener callback) {
        mItemAdapterCallback = callback;
    }

    @Override
    public void onClick(View v) {
        if (mItemAdapterCallback != null) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) when the holder is not
            // bound to a position; the listener receives that value unchanged.
            mItemAdapterCallback.onViewChanged(v, getAdapterPosition());
        }
    }
}
