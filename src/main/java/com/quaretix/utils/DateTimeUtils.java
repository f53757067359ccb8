/*
 * Date helpers of two kinds. The first kind compares a day-of-year index and a year with a
 * selected Calendar to answer "today", "tomorrow", "within a week" and "in the past", and only the
 * December-to-January turn is handled across a year boundary. The second kind wraps
 * SimpleDateFormat for formatting and parsing. These wrappers catch every exception and return ""
 * or null instead of throwing.
 */
package com.quaretix.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {
    /**
     * Days 11 to 13 are checked first so they get "th"; otherwise the last digit decides, so 21
     * gives "st", 22 gives "nd" and 12 gives "th".
     */
    public static String daySuffix(int d) {
        if (d >= 11 && d <= 13) {
            return "th";
        }
        switch (d % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    public static boolean isWithinNextWeek(int day, int year, Calendar selectedCalendar) {
        if (year == selectedCalendar.get(Calendar.YEAR)) {
            // There is no lower bound, so earlier days in the same year also count. With a
            // selected day of 100, day 107 gives 7 ≤ 7, which is true; day 108 is false; day 50 is
            // true.
            return day - selectedCalendar.get(Calendar.DAY_OF_YEAR) <= 7;
        }

        // change of year
        if (year == selectedCalendar.get(Calendar.YEAR) + 1 &&
                day < 7 && selectedCalendar.get(Calendar.MONTH) == Calendar.DECEMBER) { // for December
            // days is what is left of December after the selected date. Selected the 29th and day
            // 2 gives 2 < 5, which is true; selected the 25th and day 3 gives 6 < 4, which is
            // false.
            int days = 31 - selectedCalendar.get(Calendar.DAY_OF_MONTH);
            return days < 7 - day;
        }

        return false;
    }

    // day is the index of the day in the current year
    public static boolean isToday(int day, int year, Calendar selectedCalendar) {
        return day == selectedCalendar.get(Calendar.DAY_OF_YEAR) &&
                year == selectedCalendar.get(Calendar.YEAR);
    }

    // day is the index of the day in the current year
    public static boolean isTomorrow(int day, int year, Calendar selectedCalendar) {
        // Selected day-of-year 99 makes only day 100 of the same year match. The branch below
        // covers 31 December turning into day 1.
        if (day == selectedCalendar.get(Calendar.DAY_OF_YEAR) + 1 &&
                year == selectedCalendar.get(Calendar.YEAR)) {
            return true;
        }

        // year changed - Dec/31 => Jan/1;
        if (year == selectedCalendar.get(Calendar.YEAR) + 1 &&
                day == 1 && selectedCalendar.get(Calendar.DAY_OF_MONTH) == 31
                && selectedCalendar.get(Calendar.MONTH) == Calendar.DECEMBER) {
            return true;
        }

        return false;
    }

    /**
     * Same or later year gives false, and two or more years earlier gives true. Otherwise only the
     * day-of-year indexes are compared, and the result is true when cd1's is not after cd2's.
     */
    public static boolean isPastDate(Calendar cd1, Calendar cd2) {
        if (cd1.get(Calendar.YEAR) >= cd2.get(Calendar.YEAR)) {
            return false; // 01/01/2021 with 03/05/2021 (same year)
        }
        if (cd1.get(Calendar.YEAR) < cd2.get(Calendar.YEAR) - 1) {
            return true; // 06/01/2020 < 01/01/2022
        }
        // Only a gap of exactly one year reaches this point, where the day-of-year indexes alone
        // decide the result.
        if (cd1.get(Calendar.DAY_OF_YEAR) > cd2.get(Calendar.DAY_OF_YEAR)) {
            return false; // 20/01/2020 != 15/01/2021
        }
        if (cd1.get(Calendar.DAY_OF_YEAR) <= cd2.get(Calendar.DAY_OF_YEAR)) {
            return true; // 01/01/2020 = 01/01/2021
        }
        return false;
    }

    /**
     * Formats with US locale rules. A null date or an invalid pattern throws inside the try block
     * and yields "".
     */
    public static String formatDate(Date date, String pattern) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.US);
            return dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same as the two-argument overload, but month and day names follow the given locale.
     */
    public static String formatDate(Date date, String desiredFormat, Locale locale) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(desiredFormat, locale);
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns null, not an exception, for unparseable text, an invalid pattern or null input, so
     * callers must check for null.
     */
    public static Date parseDate(String dateString, String format) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.US);
            return simpleDateFormat.parse(dateString);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Locale-aware variant of parseDate with the same null-on-failure rule.
     */
    public static Date parseDate(String dateString, String format, Locale locale) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, locale);
            return simpleDateFormat.parse(dateString);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * "EEE MMMM dd" gives an abbreviated weekday, a full month name and a two-digit day. A null
     * date returns "" without trying to format.
     */
    public static String formatWeekdayMonthDay(Date date, Locale locale) {
        String formattedDate = "";

        if (date != null) {
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE MMMM dd", locale);
                formattedDate = simpleDateFormat.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return formattedDate;
    }
}
