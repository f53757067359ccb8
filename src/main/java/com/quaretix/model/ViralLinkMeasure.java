/*
 * Builds the countdown settings for a viral link from a loosely typed map. parseMeasure reads the
 * countdown type, a starting ticket number and a nested timer map.
 * StartingTimeValue.parseStartingTime turns that timer map into days, hours and minutes.
 * getStartingTimeSeconds converts the timer to seconds, or falls back to a fixed default when no
 * timer was parsed.
 */
package com.quaretix.model;

import android.text.TextUtils;

import com.quaretix.utils.Utils;

import app.util.NumberUtils;

import java.io.Serializable;
import java.util.Map;

public class ViralLinkMeasure implements Serializable {
    private static final String TAG = ViralLinkMeasure.class.getSimpleName();
    public String countdownType;
    public int startingTicketNumberValue;
    public StartingTimeValue startingTimeValue;

    public static ViralLinkMeasure parseMeasure(Map<String, Object> map) {
        // Any exception while reading, such as a non-string countdown_type, is printed and yields
        // null; a null map also yields null.
        try {
            if (map != null) {
                ViralLinkMeasure measure = new ViralLinkMeasure();
                measure.countdownType = (String) map.get("countdown_type");
                measure.startingTicketNumberValue = NumberUtils.toIntValue(map.get("starting_ticket_number_value"));
                // When parseStartingTime returns null, startingTimeValue stays null and
                // getStartingTimeSeconds answers with the default.
                measure.startingTimeValue = StartingTimeValue.parseStartingTime(Utils.getMap(map, "starting_timer_value"));
                return measure;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static class StartingTimeValue implements Serializable {
        private int days;
        private int hours;
        private int mins;

        public static StartingTimeValue parseStartingTime(Map<String, Object> map) {
            try {
                if (map != null) {
                    StartingTimeValue timeValue = new StartingTimeValue();
                    timeValue.days = NumberUtils.toIntValue(map.get("days"));
                    timeValue.hours = NumberUtils.toIntValue(map.get("hours"));
                    timeValue.mins = NumberUtils.toIntValue(map.get("mins"));
                    return timeValue;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        private long toSeconds() {
            // Only positive parts are added, so negative values count as zero; days 1, hours 2 and
            // mins 30 give 86400 + 7200 + 1800 = 95400.
            long result = 0;
            if (days > 0) result += days * 24 * 60 * 60;
            if (hours > 0) result += hours * 60 * 60;
            if (mins > 0) result += mins * 60;
            return result;
        }

        public static long getDefaultStartingTime() {
            return 143100;      // one day, 15 hours and 45 minutes
        }
    }

    public long getStartingTimeSeconds() {
        return startingTimeValue != null ? startingTimeValue.toSeconds() : StartingTimeValue.getDefaultStartingTime();
    }

    public boolean isTicketTimer() {
        // Only the exact value 'ticket_timer' selects the ticket timer.
        return !TextUtils.isEmpty(countdownType) && countdownType.equals("ticket_timer");
    }
}
