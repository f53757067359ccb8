/*
 * Wraps the analytics client in static helpers that send named track events and screen views, each
 * tagged with the same base properties. Public helpers build an optional Properties map, often
 * copied from a Bundle with the "user_id" and "session_id" keys skipped, and hand it to sendTrack
 * or sendScreen. Those two build a fresh base map from the current login response, merge the
 * caller's map over it and send it through Analytics.with(context). The class keeps no fields, so
 * helpers can be called in any order, and the user id in each event is read when that event is
 * sent. Two nested classes group cart and screen helpers that reuse the private senders.
 */
package com.quaretix.analytics;

import android.content.Context;
import android.os.Bundle;

import com.quaretix.AndroidApp;
import com.quaretix.api.response.PreviewResponse;
import com.quaretix.model.TicketAnalytic;
import com.segment.analytics.Analytics;
import com.segment.analytics.AnalyticsContext;
import com.segment.analytics.Properties;
import com.segment.analytics.ValueMap;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static, and Context is only passed on so that Analytics.with can reach the
 * analytics instance.
 */
public class MidoSegmentTracking {

    public static void trackClaimedPromotionTicket(Context context, PreviewResponse previewResponse) {
        // A null response sends nothing at all, unlike the bundle helpers, which still send an
        // event with only the base properties.
        if (previewResponse != null) {
            Properties properties = new Properties();
            // The response writes its own keys into the map, and sendTrack later merges them over
            // the base map, so any key they share with the base properties replaces the base
            // value.
            previewResponse.addDataToProperties(properties);
            sendTrack(context, "mm_claimed_promotion_ticket", properties);
        }
    }

    public static void trackVanityLink(Context context, Bundle bundle) {
        Properties properties = new Properties();
        // A null bundle makes keySet throw inside the try. The exception is printed and the event
        // is still sent with base properties only. If a read fails partway, the keys copied before
        // it stay in the map.
        try {
            for (String key : bundle.keySet()) {
                // These two keys are dropped, and the base map already carries the logged-in
                // user's id under mido_id.
                if(key.equals("user_id") || key.equals("session_id")) continue;

                // Bundle.get returns each value as an Object, so numbers, strings and booleans
                // keep their own types in the event.
                properties.put(key, bundle.get(key));
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        sendTrack(context, "track_vanity_link", properties);
    }

    public static void trackEcommercePurchase(Context context, Bundle bundle) {
        Properties properties = new Properties();
        // Same copy rule as trackVanityLink: a null bundle or a failed read leaves an empty or
        // partial map, and the event is sent anyway.
        try {
            for (String key : bundle.keySet()) {
                if(key.equals("user_id") || key.equals("session_id")) continue;

                properties.put(key, bundle.get(key));
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        sendTrack(context, "ecommerce_purchase", properties);
    }

    public static void trackEcommercePurchaseFirst(Context context, Bundle bundle) {
        Properties properties = new Properties();
        try {
            // Unlike the other bundle copiers, this loop keeps every key, including "user_id" and
            // "session_id" when the bundle has them.
            for (String key : bundle.keySet()) {
                properties.put(key, bundle.get(key));
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        sendTrack(context, "ecommerce_purchase_1st", properties);
    }

    public static void trackEnterCodeLoginSuccess(Context context) {
        // Passing null properties makes sendTrack skip the merge and send the base map alone.
        sendTrack(context, "enter_code_login_success_1st", null);
    }

    public static void trackGiftingSelectionInvite(Context context, String variant) {
        Properties properties = new Properties();
        properties.put("variant", variant);
        sendTrack(context, "mm_gifting_selection_invite", properties);
    }

    public static void trackGiftingSelectionOrder(Context context, String variant) {
        Properties properties = new Properties();
        properties.put("variant", variant);
        sendTrack(context, "mm_gifting_selection_order", properties);
    }

    public static void trackGoToWalletCart(Context context) {
        sendTrack(context, "go_to_wallet_cart_1st", null);
    }

    public static void trackLocationAccessDeclined(Context context) {
        sendTrack(context, "mm_location_access_declined", null);
    }

    public static void trackLocationAccessGranted(Context context) {
        sendTrack(context, "mm_location_access_granted", null);
    }

    public static void trackPushNotifsToggle(Context context, String state) {
        final String event;

        // The match is exact and case-sensitive. "YES" sends the enabled event, while "yes", "NO"
        // or any other text sends the disabled one. A null state throws NullPointerException here,
        // and nothing catches it.
        if(state.equals("YES")) {
            event = "mm_push_notifs_enabled";
        }
        else {
            event = "mm_push_notifs_disabled";
        }
        // The event is final and set on both branches, so exactly one of the two names is sent per
        // call.
        sendTrack(context, event, null);
    }

    public static void trackRegistrationCompleted(Context context) {
        sendTrack(context,"registration_completed", null);
    }

    public static void trackTicketSelectionGameTileExpress(Context context, String variant, int ticketCount) {
        Properties properties = new Properties();
        properties.put("variant", variant);
        // The count is stored as an int under "amount"; for example, 3 tickets give amount 3 next
        // to the variant.
        properties.put("amount", ticketCount);
        sendTrack(context, "mm_ticket_selection_game_tile_express", properties);
    }

    public static void trackTicketSelectionGameTileGift(Context context, String variant) {
        Properties properties = new Properties();
        properties.put("variant", variant);
        sendTrack(context, "mm_ticket_selection_game_tile_gift", properties);
    }

    public static void trackTicketSelectionGameTileGroup(Context context, String variant) {
        Properties properties = new Properties();
        properties.put("variant", variant);
        sendTrack(context, "mm_ticket_selection_game_tile_group", properties);
    }

    public static void trackTicketSelectionGameTileSelf(Context context, String variant) {
        Properties properties = new Properties();
        properties.put("variant", variant);
        sendTrack(context, "mm_ticket_selection_game_tile_self", properties);
    }

    public static void trackUpdateAdvancePlayInCart(Context context, Bundle bundle) {
        // bundleToProperties returns null for a null bundle, which sendTrack treats as no extra
        // properties.
        sendTrack(context, "update_advance_play_in_cart", bundleToProperties(bundle));
    }

    public static void trackUserCollectsWinnings(Context context, double winningAmount) {
        Properties properties = new Properties();
        // The amount is stored as a double, so an amount of 5 appears as 5.0 in the map.
        properties.put("winnings", winningAmount);
        sendTrack(context, "mm_user_collects_winnings", properties);
    }

    public static void trackUserSelectsActivityFeedItem(Context context, Bundle bundle) {
        // Goes through trackEventWithBundle, which copies the bundle straight into the base map
        // instead of building a separate map to merge.
        trackEventWithBundle(context, "mm_user_selects_activity_feed_item", bundle);
    }

    public static void trackUserSelectsActivityFeedMenuBar(Context context) {
        sendTrack(context, "mm_user_selects_activity_feed_menu_bar", null);
    }

    public static void trackUserSelectsOffersMenuBar(Context context) {
        sendTrack(context, "mm_user_selects_offers_menu_bar", null);
    }

    public static void trackUserLocationUpdate(Context context, String country, String state) {
        Properties properties = new Properties();
        properties.put("country", country);
        properties.put("state", state);
        sendTrack(context, "mm_user_location_update", properties);
    }

    public static void trackViralLoopButton(Context context, String offerText) {
        Properties properties = new Properties();
        // The offer text goes under its own key, "mm_viral_loop_button_offer_text", not under
        // "variant" like most helpers here.
        properties.put("mm_viral_loop_button_offer_text", offerText);
        sendTrack(context, "mm_viral_loop_button", properties);
    }

    public static void trackViralLoopDismiss(Context context) {
        sendTrack(context, "mm_viral_loop_dismiss", null);
    }

    public static void trackViralLoopGive(Context context) {
        sendTrack(context, "mm_viral_loop_give", null);
    }

    public static void trackViralLoopGiveFirst(Context context) {
        sendTrack(context, "mm_viral_loop_give_1st", null);
    }

    public static void trackViralLoopInitiate(Context context) {
        sendTrack(context, "mm_viral_loop_initiate", null);
    }

    public static void trackWalletLoadInit(Context context) {
        sendTrack(context,"mm_wallet_load_init", null);
    }

    /**
     * Sends a screen view with no extra properties; sendScreen still adds the base map.
     */
    private static void sendScreenView(Context context, String screenName) {
        sendScreen(context, screenName, null);
    }

    // Properties attached to every tracked event and screen
    private static Properties baseProperties() {
        // This is read on every call, so the value follows whatever login response is current.
        // With none, mido_id falls back to an empty string.
        final String midoId;
        if(AndroidApp.getLoginResponse() != null) {
            midoId = AndroidApp.getLoginResponse().userId;
        }
        else {
            midoId = "";
        }

        // A new map is built each call, so a caller can merge into it without affecting any other
        // event.
        final Properties properties = new Properties();
        properties.putValue("source", "android");
        properties.putValue("environment", "prod");
        properties.putValue("mido_id", midoId);
        return properties;
    }

    private static void sendScreen(Context context, String screenName, Properties properties) {
        final Properties baseProperties = baseProperties();
        // Caller keys are merged after the base keys. A caller map holding "source", "environment"
        // or "mido_id" therefore replaces the base value; for example, a map with mido_id "x"
        // sends mido_id "x".
        if(properties != null) {
            baseProperties.putAll(properties);
        }
        // screen(name, properties) records a screen view rather than a track event, with the same
        // merged map.
        Analytics.with(context).screen(screenName, baseProperties);
    }

    public static void trackAppOpenedWithDeviceToken(Context context, String deviceId) {
        // The device token is put on the analytics context before the track call, so it is in
        // place when the "Application Opened" event is built.
        final Analytics analytics = Analytics.with(context);
        final AnalyticsContext analyticsContext = analytics.getAnalyticsContext();
        analyticsContext.putDeviceToken(deviceId);
        sendTrack(context, "Application Opened", null);
    }

    public static void viewAgeVerificationFormScreen(Context context, String variant) {
        Properties properties = new Properties();
        properties.put("variant", variant);
        // Screen views can carry properties too; sendScreen merges the variant over the base map.
        sendScreen(context, "mm_age_verification_form_screen", properties);
    }

    // Copies the bundle into properties, leaving out user and session ids
    private static Properties bundleToProperties(Bundle bundle) {
        // Returning null instead of an empty map lets sendTrack skip the merge. Both cases send
        // the base properties alone.
        if(bundle == null) return null;

        final Properties properties = new Properties();
        try {
            // Same rule as the other copiers: "user_id" and "session_id" are dropped, and an
            // exception partway through returns the keys copied so far.
            for (String key : bundle.keySet()) {
                if(key.equals("user_id") || key.equals("session_id")) continue;

                properties.put(key, bundle.get(key));
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return properties;
    }

    public static void viewAgeVerificationFormFailOptScreen(Context context, String variant) {
        Properties properties = new Properties();
        properties.put("variant", variant);
        sendScreen(context, "mm_age_verification_form_fail_opt_screen", properties);
    }

    public static void identifyUser(Context context, String userId) {
        // Only identify is called. baseProperties still reads mido_id from the login response, not
        // from this userId.
        Analytics.with(context).identify(userId);
    }

    public static void viewAgeVerificationOptionsScreen(Context context, String variant) {
        Properties properties = new Properties();
        properties.put("variant", variant);
        sendScreen(context, "mm_age_verification_options_screen", properties);
    }

    public static void trackEvent(Context context, String event) {
        // The caller picks the event name, and the event carries only the base properties.
        sendTrack(context, event, null);
    }

    public static void viewAgeVerificationScanInfoScreen(Context context, String variant) {
        Properties properties = new Properties();
        properties.put("variant", variant);
        sendScreen(context, "mm_age_verification_scan_info_screen", properties);
    }

    private static void trackEventWithBundle(Context context, String event, Bundle bundle) {
        // Starts from the base map itself, so each bundle key is written over any base key of the
        // same name as it is copied.
        final Properties properties = baseProperties();
        // A null bundle skips the copy and sends the event with base properties only, with no
        // exception to print.
        if(bundle != null) {
            try {
                for (String key : bundle.keySet()) {
                    if(key.equals("user_id") || key.equals("session_id")) continue;

                    properties.put(key, bundle.get(key));
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Calls the client directly instead of sendTrack, but the result is the same: base keys
        // plus the filtered bundle keys.
        Analytics.with(context).track(event, properties);
    }

    public static void viewGroupsScreen(Context context) {
        sendScreenView(context, "groups_screen");
    }

    private static void sendTrack(Context context, String event, Properties properties) {
        // Works like sendScreen: it builds a fresh base map, merges the caller map over it and
        // makes one track call. A null map sends the base keys only.
        final Properties baseProperties = baseProperties();
        if(properties != null) {
            baseProperties.putAll(properties);
        }
        Analytics.with(context).track(event, baseProperties);
    }

    public static void viewGroupsDetailsScreen(Context context) {
        sendScreenView(context, "groups_details_screen");
    }

    public static void trackAddToCart(Context context, Bundle bundle) {
        final Properties properties = new Properties();
        // Only these six keys are read, and any other bundle keys are ignored. Bundle getters
        // return null for a missing string, 0 for a missing int and 0.0 for a missing double, so a
        // bundle without ticket_count sends ticket_count 0. A null bundle throws at the first
        // getString, and the event goes out with base properties only.
        try {
            properties.put("cart_id", bundle.getString("cart_id"));
            properties.put("type", bundle.getString("type"));
            properties.put("game", bundle.getString("game"));
            properties.put("game_name", bundle.getString("game_name"));
            properties.put("ticket_count", bundle.getInt("ticket_count"));
            properties.put("ticket_cost", bundle.getDouble("ticket_cost"));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        sendTrack(context, "mm_add_to_cart", properties);
    }

    public static void viewHomeScreen(Context context) {
        sendScreenView(context, "home_screen");
    }

    public static void trackAddToCartFirst(Context context, Bundle bundle) {
        final Properties properties = new Properties();

        try {
            // A null bundle stops at keySet; the caught exception is printed and "add_to_cart_1st"
            // still goes out with base properties only.
            for (String key : bundle.keySet()) {
                if(key.equals("user_id") || key.equals("session_id")) continue;

                properties.put(key, bundle.get(key));
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        sendTrack(context, "add_to_cart_1st", properties);
    }

    public static void viewLandingScreen(Context context) {
        sendScreenView(context, "landing_screen");
    }

    public static void trackAgeVerificationFormFailed(Context context, String variant) {
        final Properties properties = new Properties();
        properties.put("variant", variant);
        sendTrack(context, "mm_age_verification_form_failed", properties);
    }

    public static void viewLoginScreen(Context context) {
        sendScreenView(context, "login_screen");
    }

    public static void trackAgeVerificationFormPassed(Context context, String variant) {
        final Properties properties = new Properties();
        properties.put("variant", variant);
        sendTrack(context, "mm_age_verification_form_passed", properties);
    }

    public static void viewSettingsScreen(Context context) {
        sendScreenView(context, "settings_screen");
    }

    public static void trackAgeVerificationFormSubmitted(Context context, String variant) {
        final Properties properties = new Properties();
        properties.put("variant", variant);
        sendTrack(context, "mm_age_verification_form_submitted", properties);
    }

    public static void viewSignupScreen(Context context) {
        sendScreenView(context, "signup_screen");
    }

    public static void trackAgeVerificationFormValidationFail(Context context, String variant) {
        final Properties properties = new Properties();
        properties.put("variant", variant);
        sendTrack(context, "mm_age_verification_form_validation_fail", properties);
    }

    public static void viewTicketManagementScreen(Context context) {
        sendScreenView(context, "ticket_management_screen");
    }

    public static void trackAgeVerificationIdScanCaptured(Context context, String variant) {
        final Properties properties = new Properties();
        properties.put("variant", variant);
        sendTrack(context, "mm_age_verification_id_scan_captured", properties);
    }

    public static void viewTicketSelectionScreen(Context context) {
        sendScreenView(context, "ticket_selection_screen");
    }

    public static void trackAgeVerificationIdScanFailed(Context context, String variant) {
        final Properties properties = new Properties();
        properties.put("variant", variant);
        sendTrack(context, "mm_age_verification_id_scan_failed", properties);
    }

    public static void viewTicketSelectionNumbersScreen(Context context) {
        sendScreenView(context, "ticket_selection_numbers_screen");
    }

    public static void trackAgeVerificationIdScanPassed(Context context, String variant) {
        Properties properties = new Properties();
        properties.put("variant", variant);
        sendTrack(context, "mm_age_verification_id_scan_passed", properties);
    }

    public static void viewTicketSelectionQuickPicksScreen(Context context) {
        sendScreenView(context, "ticket_selection_quick_picks_screen");
    }

    public static void trackAgeVerificationIdScanStarted(Context context, String variant) {
        final Properties properties = new Properties();
        properties.put("variant", variant);
        sendTrack(context, "mm_age_verification_id_scan_started", properties);
    }

    public static void viewTicketWheelScreen(Context context) {
        sendScreenView(context, "ticket_wheel_screen");
    }

    public static void trackAgeVerificationSubmitCsComplete(Context context, String submitLocation, String variant) {
        final Properties properties = new Properties();
        properties.put("submit_location", submitLocation);
        properties.put("variant", variant);
        // Two caller keys sit on top of the three base keys, so the event normally carries five
        // properties.
        sendTrack(context, "mm_age_verification_submit_cs_complete", properties);
    }

    public static void viewWalletScreen(Context context) {
        sendScreenView(context, "wallet_screen");
    }

    public static void trackAgeVerificationSubmitCsStarted(Context context, String submitLocation, String variant) {
        final Properties properties = new Properties();
        properties.put("submit_location", submitLocation);
        properties.put("variant", variant);
        sendTrack(context, "mm_age_verification_submit_cs_started", properties);
    }

    public static void trackAgeVerificationSuccessFirst(Context context, String variant) {
        final Properties properties = new Properties();
        properties.put("variant", variant);
        sendTrack(context, "age_verification_success_1st", properties);
    }

    public static void trackAppOpen(Context context) {
        sendTrack(context, "mm_app_open", null);
    }

    public static void trackCartCheckoutInit(Context context, Bundle bundle) {
        final Properties properties = new Properties();
        try {
            // Reads only the cart totals and the parcelable "tickets" list. A null bundle throws
            // on this first read, and the event is sent with base properties only.
            properties.put("cart_id", bundle.getString("cart_id"));
            properties.put("ticket_count", bundle.getInt("ticket_count"));
            properties.put("ticket_cost", bundle.getDouble("ticket_cost"));

            // A missing "tickets" key gives null, so the list is skipped and the event has no
            // "tickets" key.
            final List<TicketAnalytic> tickets = bundle.getParcelableArrayList("tickets");
            // The list is attached only after every ticket is mapped. If a ticket throws partway,
            // the totals above are still sent but "tickets" is left out.
            if(tickets != null) {
                final List<ValueMap> ticketMaps = new ArrayList<>();
                for(TicketAnalytic ticket:tickets) {
                    final ValueMap valueMap = new ValueMap();
                    // Each ticket becomes a ValueMap with five fields, and putValue returns the
                    // map, so the calls chain. For example, two tickets give a "tickets" list of
                    // two maps, each holding type, game, ticket_count, ticket_cost and
                    // advance_play.
                    valueMap.putValue("type", ticket.type)
                        .putValue("game", ticket.game)
                        .putValue("ticket_count", ticket.ticket_count)
                        .putValue("ticket_cost", ticket.ticket_cost)
                        .putValue("advance_play", ticket.advance_play);

                    ticketMaps.add(valueMap);
                }

                properties.put("tickets", ticketMaps);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        sendTrack(context, "mm_cart_checkout_init", properties);
    }

    public static void trackCartSentToWallet(Context context, Bundle bundle) {
        final Properties properties = new Properties();
        // Same reads and ticket mapping as trackCartCheckoutInit, with the same partial-failure
        // behaviour, sent under a different event name.
        try {
            properties.put("cart_id", bundle.getString("cart_id"));
            properties.put("ticket_count", bundle.getInt("ticket_count"));
            properties.put("ticket_cost", bundle.getDouble("ticket_cost"));

            final List<TicketAnalytic> tickets = bundle.getParcelableArrayList("tickets");
            if(tickets != null) {
                final List<ValueMap> ticketMaps = new ArrayList<>();
                for(TicketAnalytic ticket:tickets) {
                    final ValueMap valueMap = new ValueMap();
                    valueMap.putValue("type", ticket.type)
                        .putValue("game", ticket.game)
                        .putValue("ticket_count", ticket.ticket_count)
                        .putValue("ticket_cost", ticket.ticket_cost)
                        .putValue("advance_play", ticket.advance_play);

                    ticketMaps.add(valueMap);
                }

                properties.put("tickets", ticketMaps);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        sendTrack(context, "mm_cart_sent_to_wallet", properties);
    }

    /**
     * A static nested class whose methods call the outer class's private sendTrack and
     * bundleToProperties directly.
     */
    public static class TicketCartTracking {

        public static void trackAddTicketToCart(Context context, Bundle bundleData) {
            sendTrack(context, "mm_add_ticket_to_cart", bundleToProperties(bundleData));
        }

        public static void trackDeleteTicketFromCart(Context context, Bundle bundleData) {
            sendTrack(context, "mm_delete_ticket_from_cart", bundleToProperties(bundleData));
        }

        public static void trackCartEvent(Context context, String eventName, Bundle bundleData) {
            // The event name comes from the caller, and the bundle is copied with the same id
            // filtering as the fixed-name methods here.
            sendTrack(context, eventName, bundleToProperties(bundleData));
        }

        public static void trackUpdateMegaplierPpInCart(Context context, Bundle bundleData) {
            sendTrack(context, "update_megaplier_pp_in_cart", bundleToProperties(bundleData));
        }

        public static void trackUpdateMegaplierPpInCartDetail(Context context, Bundle bundleData) {
            sendTrack(context, "update_megaplier_pp_in_cart_detail", bundleToProperties(bundleData));
        }

        public static void trackUpdateMegaplierPpSetting(Context context, String betGame) {
            final Properties properties = new Properties();
            // The key is camel-case "betGame", unlike the snake-case keys used elsewhere in this
            // class.
            properties.put("betGame", betGame);
            sendTrack(context, "update_megaplier_pp_setting", properties);
        }
    }

    /**
     * Holds one screen helper, which goes through the private sendScreenView and so sends no extra
     * properties.
     */
    public static class MegaplierScreenTracking {

        public static void viewMegaplierPpSettingScreen(Context context) {
            // Sent as a screen view through sendScreen, so it reaches the client through screen
            // rather than track.
            sendScreenView(context, "view_screen_megaplier_pp_setting");
        }
    }
}
