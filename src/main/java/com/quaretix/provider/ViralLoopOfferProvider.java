/*
 * Decides whether to show the viral loop offer from display and rejection counts stored as JSON in
 * shared preferences under VIRAL_LOOP_OFFER_DISPLAY. Each positive decision increments and saves
 * the display count, and recordOfferRejected increments and saves the rejection count. The limits
 * come from remote config, with defaults of 3 displays and 2 rejections when the config returns
 * -1.
 */
package com.quaretix.provider;

import android.text.TextUtils;

import com.quaretix.AndroidApp;
import com.quaretix.model.ViralLoopOfferDisplay;
import com.quaretix.sharedpreferences.MidoSharedPreferences;

public class ViralLoopOfferProvider {
    public static boolean shouldDisplayOffer() {
        String json = MidoSharedPreferences.getStringValue(AndroidApp.getInstance(), "VIRAL_LOOP_OFFER_DISPLAY");

        boolean displayOffer = true;
        ViralLoopOfferDisplay display = null;

        // With no stored record, or one that fromJson cannot parse, the offer is shown and a new
        // record replaces the stored value.
        if (!TextUtils.isEmpty(json)) {
            display = ViralLoopOfferDisplay.fromJson(json);

            if (display != null) {
                int displayMaxTimes = RemoteConfigProvider.getIntConfig("viral_loop_offer_display_max_times");
                // A config value of -1 means unset, so displayMaxTimes becomes 3; likewise an
                // unset reject limit becomes 2.
                if (displayMaxTimes == -1) displayMaxTimes = 3;

                int rejectMaxTimes = RemoteConfigProvider.getIntConfig("viral_loop_offer_reject_max_times");
                if (rejectMaxTimes == -1) rejectMaxTimes = 2;

                displayOffer = display.shouldDisplay(displayMaxTimes, rejectMaxTimes);
            }
        }

        // The display is counted when the decision is made, so each call that returns true adds
        // one, whether or not the caller then shows the offer.
        if (displayOffer) {
            if (display == null) display = new ViralLoopOfferDisplay();

            display.displayTimes++;
            MidoSharedPreferences.setString(AndroidApp.getInstance(),
                    "VIRAL_LOOP_OFFER_DISPLAY",
                    display.toJson());
        }

        return displayOffer;
    }

    public static void recordOfferRejected() {
        String json = MidoSharedPreferences.getStringValue(AndroidApp.getInstance(), "VIRAL_LOOP_OFFER_DISPLAY");

        ViralLoopOfferDisplay display = null;
        if (!TextUtils.isEmpty(json)) {
            display = ViralLoopOfferDisplay.fromJson(json);
        }

        // A missing or unparseable record is replaced by a new one, so the rejection is still
        // counted and saved.
        if (display == null) display = new ViralLoopOfferDisplay();

        display.rejectTimes++;
        MidoSharedPreferences.setString(AndroidApp.getInstance(), "VIRAL_LOOP_OFFER_DISPLAY",
                display.toJson());
    }
}
