package com.quaretix.constant;

/**
 * Week day abbreviations as draws name their play days ("EEE", upper case, Monday first) and the
 * month names shown by the calendar, indexed like Calendar.MONTH.
 */
public class WeekDayCalendar {
    public static final String[] DAYS_WEEK = {"MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN"};

    public static final String[] MONTHS = {"January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"};

    /**
     * Position of the day in DAYS_WEEK (MON is 0, SUN is 6), or -1 for an unknown or null name.
     */
    public static int getDayIndex(String day) {
        for (int i = 0; i < DAYS_WEEK.length; i++) {
            if (DAYS_WEEK[i].equals(day)) {
                return i;
            }
        }
        return -1;
    }

    /** The day as its DAYS_WEEK position, for ordering days Monday first. */
    public static Integer parse(String day) {
        return getDayIndex(day);
    }
}
