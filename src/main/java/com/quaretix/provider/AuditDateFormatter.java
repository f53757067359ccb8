/*
 * Turns an audit-trail timestamp into a relative day label and a 12-hour time.
 * formatAuditTrailDate passes today's day of year and year as ints, and the target date as the
 * Calendar, to the helpers. It runs them in the order today, yesterday, last week, so each check
 * only sees dates that the earlier ones rejected, and any other date falls back to month and day.
 */
package com.quaretix.provider;

import com.quaretix.AndroidApp;
import com.quaretix.R;
import com.quaretix.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AuditDateFormatter {
    private static boolean isWithinLastWeek(int dayOfYear, int year, Calendar calendar) {
        if (year == calendar.get(Calendar.YEAR)) {
            // Same year: true when today is at most 7 days past the target, e.g. day 40 minus day
            // 34 is 6.
            return dayOfYear - calendar.get(Calendar.DAY_OF_YEAR) <= 7;
        }

        if (year == (calendar.get(Calendar.YEAR) + 1)
                && dayOfYear < 7
                && calendar.get(Calendar.MONTH) == Calendar.DECEMBER) {
            // Across a year end, with today in the first six days and the target in December:
            // today day 3 and a target on the 29th give 31 - 29 = 2 < 7 - 3 = 4, so true.
            return (31 - calendar.get(Calendar.DAY_OF_MONTH)) < (7 - dayOfYear);
        }
        return false;
    }

    private static boolean isToday(int dayOfYear, int year, Calendar calendar) {
        return dayOfYear == calendar.get(Calendar.DAY_OF_YEAR) && year == calendar.get(Calendar.YEAR);
    }

    private static boolean isYesterday(int dayOfYear, int year, Calendar calendar) {
        if (dayOfYear == calendar.get(Calendar.DAY_OF_YEAR) + 1 && year == calendar.get(Calendar.YEAR)) {
            return true;
        }
        // Covers the year boundary, where today is day 1 and the target is the 31st of December of
        // the previous year.
        return year == calendar.get(Calendar.YEAR) + 1
                && dayOfYear == 1
                && calendar.get(Calendar.DATE) == 31
                && calendar.get(Calendar.MONTH) == Calendar.DECEMBER;
    }

    private static boolean isMoreThanOneYearApart(Calendar target, Calendar now) {
        if (target.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return false;
        }
        if (target.get(Calendar.YEAR) < now.get(Calendar.YEAR) - 1) {
            return true;
        }
        // Reached when the years differ by exactly one, or the target is later than now. The year
        // is then shown only if the target's day of year is not after today's: with now on day 50,
        // a target on day 40 gives true and one on day 60 gives false.
        return !(target.get(Calendar.DAY_OF_YEAR) > now.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * format a date to a day label and a time, e.g. [Today, 3:05 PM].
     * The day label is Today, Yesterday, the weekday within the last week,
     * or month and day (e.g. February 20th), with the year appended when more than a year ago.
     */
    public static List<String> formatAuditTrailDate(Date date) {
        Calendar today = Calendar.getInstance();
        int todayDoy = today.get(Calendar.DAY_OF_YEAR);
        int todayYear = today.get(Calendar.YEAR);

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        int hour = cal.get(Calendar.HOUR);
        hour = (hour == 0) ? 12 : hour; // convert 00:xx o'clock to 12:xx o'clock

        int minutes = cal.get(Calendar.MINUTE);
        int amPm = cal.get(Calendar.AM_PM);

        // Calendar.HOUR runs 0 to 11 and AM_PM 1 is PM, so 13:05 becomes 1:05 PM; minutes below 10
        // get a leading zero.
        String hourMinutes = hour + ":" + (minutes >= 10 ? minutes : "0" + minutes) + " " + ((amPm == 1) ? "PM" : "AM");
        String dateStr = "";

        if (isToday(todayDoy, todayYear, cal)) {
            dateStr = AndroidApp.getInstance().getResources().getString(R.string.audit_trail_today);
        } else if (isYesterday(todayDoy, todayYear, cal)) {
            dateStr = AndroidApp.getInstance().getResources().getString(R.string.audit_trail_yesterday);
        } else {
            if (isWithinLastWeek(todayDoy, todayYear, cal)) {
                dateStr = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US);
            } else {
                int day = cal.get(Calendar.DAY_OF_MONTH);
                dateStr = cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US) + " " + day + DateTimeUtils.daySuffix(day);

                if (isMoreThanOneYearApart(cal, today)) {
                    dateStr += ", " + cal.get(Calendar.YEAR);
                }
            }
        }
        List<String> results = new ArrayList<>();
        results.add(dateStr);
        results.add(hourMinutes);
        return results;
    }
}
