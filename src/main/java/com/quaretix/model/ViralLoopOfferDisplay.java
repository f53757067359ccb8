/*
 * Counts how often a viral loop offer was shown and rejected, and stores the counts as JSON
 * through the shared Gson instance.
 */
package com.quaretix.model;

import com.quaretix.api.GsonFactory;

public class ViralLoopOfferDisplay {
    public int displayTimes = 0;
    public int rejectTimes = 0;

    public String toJson() {
        return GsonFactory.getGson().toJson(this);
    }

    public static ViralLoopOfferDisplay fromJson(String json) {
        try {
            return GsonFactory.getGson().fromJson(json, ViralLoopOfferDisplay.class);
        } catch (Exception e) {
            // A parse failure is printed and returns null.
            e.printStackTrace();
        }
        return null;
    }

    public boolean shouldDisplay(int displayTimesSetting, int rejectTimesSetting) {
        // With limits 3 and 2, counts of 2 shown and 1 rejected allow display; reaching either
        // limit blocks it.
        if (displayTimes >= displayTimesSetting) return false;

        return rejectTimes < rejectTimesSetting;
    }
}
