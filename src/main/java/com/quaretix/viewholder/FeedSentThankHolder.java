/*
 * Renders one row of the activity feed for thanks the user sent, in one of two forms chosen by
 * bind: a parent summary row with an expand arrow, or a single entry with a relative date title
 * and a 12-hour clock time. create inflates the layout without attaching it. Clicks on the whole
 * row go to the listener set with setItemAdapterCallback, together with the adapter position. Both
 * forms set the arrow visibility, the time visibility and the background, so a recycled row never
 * keeps the other form's look. isToday, isYesterday and isWithinLastWeek compare against the day
 * of year and year read once at bind time.
 */
package com.quaretix.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quaretix.R;
import com.quaretix.api.data.AuditLog;
import com.quaretix.databinding.ItemFeedSentThankBinding;
import com.quaretix.utils.Constants;
import com.quaretix.utils.DateTimeUtils;

import java.util.Calendar;
import java.util.Locale;

import app.callback.ViewChangeListener;

public class FeedSentThankHolder extends BaseViewHolder<ItemFeedSentThankBinding> implements View.OnClickListener {
    /**
     * Receives row clicks. It stays null until setItemAdapterCallback is called, and until then
     * clicks are dropped.
     */
    private ViewChangeListener mItemAdapterCallback;

    public FeedSentThankHolder(View itemView, String theme) {
        super(itemView, theme);
        // The click is wired only when the base class produced a binding. It is attached once
        // here, not on each bind.
        if (mBinding != null) {
            mBinding.rowAuditLog.setOnClickListener(this);
        }
    }

    private static View inflateItem(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(R.layout.item_feed_sent_thank, parent, false);
    }

    public static FeedSentThankHolder create(ViewGroup parent, String theme) {
        return new FeedSentThankHolder(inflateItem(parent), theme);
    }

    private void bindParentThank(@NonNull AuditLog log) {
        // The summary text is filled with the log's top name and its total thank count.
        String sMessage = getFormattedString(R.string.feed_you_sent_thanks_to_person, log.topName(), log.totalThank());

        mBinding.textViewTitle.setText(R.string.feed_you_sent_thanks);
        mBinding.textViewDesc.setText(sMessage);
        // The arrow is turned to 270 degrees when expanded and 90 degrees when collapsed, so it
        // shows the toggle state.
        if (log.isExpanded) {
            mBinding.imgNext.setRotation(270.f);
        }
        else {
            mBinding.imgNext.setRotation(90.f);
        }
        mBinding.imgNext.setVisibility(View.VISIBLE);
        mBinding.textViewTime.setVisibility(View.GONE);
        mBinding.layContainer.setBackgroundColor(Color.TRANSPARENT);
    }

    private void bindThankEntry(@NonNull AuditLog log) {
        String title;
        String description;
        // A non-empty gift id selects the gift wording. Otherwise the group wording is used, which
        // also takes the group name.
        if (!TextUtils.isEmpty(log.eventTextValues.giftId)) {
            description = getFormattedString(R.string.feed_you_sent_thanks_to_person_for_the_gift, log.eventTextValues.senderUserName);
        }
        else {
            description = getFormattedString(R.string.feed_you_sent_thanks_to_person_for_the_group, log.eventTextValues.senderUserName, log.eventTextValues.groupName);
        }

        Calendar currentTime = Calendar.getInstance();
        // currentWeek holds today's day of year, not a week number, and the date helpers compare
        // it against the entry's day of year.
        int currentWeek = currentTime.get(Calendar.DAY_OF_YEAR);
        int currentYear = currentTime.get(Calendar.YEAR);

        Calendar time = Calendar.getInstance();
        time.setTime(log.parseDate());
        // Calendar.HOUR runs from 0 to 11, so 0 is shown as 12. A time of 00:05 becomes 12:05 AM,
        // and 12:30 becomes 12:30 PM.
        int hour = time.get(Calendar.HOUR);
        hour = hour == 0 ? 12 : hour;
        int minute = time.get(Calendar.MINUTE);
        int amPm = time.get(Calendar.AM_PM);

        StringBuilder sBuilder = new StringBuilder();
        // Minutes below 10 get a leading zero, so 9:05 does not render as 9:5. An AM_PM value of 1
        // is Calendar.PM.
        sBuilder.append(hour)
            .append(":")
            .append(minute < 10 ? "0" + minute : minute)
            .append(" ")
            .append(amPm == 1 ? "PM" : "AM");

        // The title takes the first case that matches: Today, then Yesterday, then the weekday
        // name within the past week. Failing those, it uses month, day and suffix, adding the year
        // only when shouldShowYear allows.
        if (isToday(currentWeek, currentYear, time)) {
            title = itemView.getResources().getString(R.string.audit_trail_today);
        }
        else if (isYesterday(currentWeek, currentYear, time)) {
            title = itemView.getResources().getString(R.string.audit_trail_yesterday);
        }
        else {
            Calendar now = Calendar.getInstance();
            if (isWithinLastWeek(currentWeek, currentYear, time)) {
                // Weekday and month names use Locale.US, so they stay in English whatever the
                // device language is.
                title = time.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US);
            }
            else {
                int day = time.get(Calendar.DAY_OF_MONTH);
                String month = time.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US);
                String daySuffix = DateTimeUtils.daySuffix(day);
                title = month + " " + day + daySuffix;

                if (shouldShowYear(time, now)) {
                    title += ", " + time.get(Calendar.YEAR);
                }
            }
        }

        mBinding.textViewTitle.setText(title);
        mBinding.textViewDesc.setText(description);
        mBinding.textViewTime.setText(sBuilder.toString());
        // INVISIBLE hides the arrow but keeps its layout space. The overlay colour gives entries a
        // different background from the transparent parent row.
        mBinding.imgNext.setVisibility(View.INVISIBLE);
        mBinding.textViewTime.setVisibility(View.VISIBLE);
        mBinding.layContainer.setBackgroundColor(Constants.COLOR_BACKGROUND_OVERLAY);
    }

    /**
     * Shows the year for dates before last year, and for dates of last year
     * that are not later in the year than today.
     */
    private boolean shouldShowYear(@NonNull Calendar time, @NonNull Calendar now) {
        // With today at day 100 of the year, a date from last year at day 50 shows its year, while
        // one at day 200 does not.
        if (time.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return false;
        }
        else if (time.get(Calendar.YEAR) < (now.get(Calendar.YEAR) - 1)) {
            return true;
        }
        else if (time.get(Calendar.DAY_OF_YEAR) > now.get(Calendar.DAY_OF_YEAR)) {
            return false;
        }

        return true;
    }

    private boolean isToday(int week, int year, @NonNull Calendar time) {
        // This matches only when both the day of year and the year equal today's.
        boolean bCheck = week == time.get(Calendar.DAY_OF_YEAR);
        if (bCheck && year == time.get(Calendar.YEAR)) {
            return true;
        }
        else {
            return false;
        }
    }

    private String getFormattedString(int id, Object... params) {
        return itemView.getContext().getString(id, params);
    }

    private boolean isYesterday(int week, int year, @NonNull Calendar time) {
        // The first clause covers consecutive days in the same year. The second covers the year
        // boundary, where today is day 1 and the entry is on December 31 of the previous year,
        // because day-of-year numbers restart there.
        boolean ret = (week == (time.get(Calendar.DAY_OF_YEAR) + 1) && year == time.get(Calendar.YEAR)) ||
                (year == (time.get(Calendar.YEAR) + 1) && week == 1 && time.get(Calendar.DAY_OF_MONTH) == 31
                        && time.get(Calendar.MONTH) == 11);
        return ret;
    }

    private boolean isWithinLastWeek(int week, int year, @NonNull Calendar time) {
        boolean ret;
        if (year == time.get(Calendar.YEAR)) {
            // Within one year the check is the difference in day of year, so an entry exactly 7
            // days back still counts.
            ret = week - time.get(Calendar.DAY_OF_YEAR) <= 7;
            return ret;
        }

        // Across years, only December of the previous year can qualify, and only while today is
        // within the first six days of the year.
        if (year != (time.get(Calendar.YEAR) + 1)) {
            return false;
        }

        if (week >= 7) {
            return false;
        }

        if (time.get(Calendar.MONTH) != 11) {
            return false;
        }

        // This adds the days left in December to the days into this year. With today at day 3,
        // December 29 gives 2 < 4 and qualifies, while December 27 gives 4 < 4 and does not.
        ret = (31 - time.get(Calendar.DAY_OF_MONTH)) < (7 - week);
        return ret;
    }

    public void bind(@NonNull AuditLog log) {
        mBinding.imageView.setImageResource(R.drawable.ic_thumbsup_white);
        // isParent alone decides which form is used. The thumbs-up icon is set for both.
        if (log.isParent) {
            bindParentThank(log);
        }
        else {
            bindThankEntry(log);
        }
    }

    public void setItemAdapterCallback(ViewChangeListener listener) {
        mItemAdapterCallback = listener;
    }

    @Override
    public void onClick(View v) {
        if (mItemAdapterCallback == null) {
            return;
        }

        // Only the row view is registered. The position is read at click time, so it reflects any
        // moves made since binding.
        if (v == mBinding.rowAuditLog) {
            mItemAdapterCallback.onViewChanged(v, getAdapterPosition());
        }
    }
}
