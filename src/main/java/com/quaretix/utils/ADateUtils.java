package com.quaretix.utils;

import java.util.Date;

/** Dates as the API sends them ("yyyy-MM-dd'T'HH:mm:ssZ"). */
public class ADateUtils {
    private static final String API_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

    /** Orders two API dates; a date that is missing or does not parse comes first. */
    public static int compareApiDates(String date1, String date2) {
        Date d1 = date1 == null ? null : DateTimeUtils.parseDate(date1, API_DATE_FORMAT);
        Date d2 = date2 == null ? null : DateTimeUtils.parseDate(date2, API_DATE_FORMAT);
        if (d1 == null || d2 == null) return d1 == null ? (d2 == null ? 0 : -1) : 1;
        return d1.compareTo(d2);
    }

    /** The API date in the given pattern, "" when it does not parse. */
    public static String reformatApiDate(String apiDate, String pattern) {
        Date date = DateTimeUtils.parseDate(apiDate, API_DATE_FORMAT);
        return date == null ? "" : DateTimeUtils.formatDate(date, pattern);
    }
}
