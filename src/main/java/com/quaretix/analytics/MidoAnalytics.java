/*
 * Turns app events into analytics calls. Most public log methods build an Android Bundle from
 * createBaseBundle or createVariantBundle, add event fields, and pass it to logFirebaseEvent.
 * logFirebaseEvent sends the event to Firebase Analytics, then lets the popup, location and
 * DYKMessageProvider providers react to the same event name. Many methods also forward the event
 * to MidoSegmentTracking, MidoAdjustTracking, MidoAppsFlyerTracking or Branch; toFilteredMap
 * strips user and session ids from the AppsFlyer parameters. Identity is read from AndroidApp's
 * login response or launch record on each call, and the constructors and refreshUserIdentity push
 * the logged-in id to Firebase and Segment.
 */
package com.quaretix.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quaretix.AndroidApp;
import com.quaretix.BaseActivity;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.GroupMember;
import com.quaretix.api.request.resources.DeepLinkViralResource;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.api.response.PreviewResponse;
import com.quaretix.model.CheckableTicketAnalytics;
import com.quaretix.model.DynamicActionObj;
import com.quaretix.model.EcomercePurchase;
import com.quaretix.model.Launch;
import com.quaretix.model.OrderTicketPending;
import com.quaretix.model.TicketAnalytic;
import com.quaretix.model.offer.Offer;
import com.quaretix.ormdatabase.BaseDataManager;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.provider.ClientFlagsProvider;
import com.quaretix.provider.DYKMessageProvider;
import com.quaretix.provider.DrawProvider;
import com.quaretix.provider.PopupMessageProvider;
import com.quaretix.provider.VerifyLocationProvider;
import com.quaretix.sharedpreferences.MidoDeviceSharedPreferences;
import com.quaretix.utils.MidoUtils;

import io.branch.referral.util.BranchEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance wraps one Context, and its log methods are independent. They share only the
 * Firebase handle and that context, so calls can come in any order.
 */
public class MidoAnalytics {
    /**
     * Firebase handle obtained once per instance and reused by logFirebaseEvent and
     * setUserProperty; the static helpers fetch their own handle instead.
     */
    private final FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Stored context used where no Context parameter is passed: Branch logging, the jackpot
     * lookups in putJackpotValues, notifyMessageProviders and refreshUserIdentity. Message
     * providers fire only when this is a BaseActivity.
     */
    private final Context context;

    /**
     * Overload chosen when the caller holds an Activity; its body matches the Context overload. A
     * user id is set only when a login response exists with a non-empty userId, otherwise Firebase
     * identity is left as it was.
     */
    public MidoAnalytics(Activity context) {
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        this.context = context;
        LoginResponse loginResponse = AndroidApp.getLoginResponse();
        if (loginResponse != null && !TextUtils.isEmpty(loginResponse.userId)) {
            mFirebaseAnalytics.setUserId(loginResponse.userId);
            // The same id is stored as the mido_id user property and sent to MidoSegmentTracking,
            // so the analytics back ends see one user.
            setUserProperty("mido_id", loginResponse.userId);
            MidoSegmentTracking.identifyUser(context, loginResponse.userId);
        }
    }

    // Copies all bundle entries except the user and session ids.
    private Map<String, Object> toFilteredMap(Bundle bundle) {
        // Entries keep their original types (String, Integer, Double and so on) because values are
        // copied as objects, not stringified.
        Map<String, Object> map = new HashMap<>();
        Object value;
        for(String key : bundle.keySet()) {
            if (key.equals("user_id")) continue;
            if (key.equals("session_id")) continue;
            value = bundle.get(key);
            map.put(key, value);
        }
        return map;
    }

    /**
     * Builds the common fields most events carry. Example: logged in as "u1" gives user_id "u1".
     * Logged out with a launch record gives user_id equal to its launchId. Without either, the
     * user_id key is absent.
     */
    private Bundle createBaseBundle(Context context) {
        Bundle bundle = new Bundle();
        LoginResponse loginResponse = AndroidApp.getLoginResponse();
        if (loginResponse != null) {
            // Put even when userId is null or empty, since only the login response's presence is
            // checked here, unlike the constructor's non-empty test.
            bundle.putString("user_id", loginResponse.userId);
        }
        else {
            Launch launch = AndroidApp.getLaunch(context);
            if (launch != null) {
                bundle.putString("user_id", launch.launchId);
            }
        }
        // Reads the in-memory analytics session id from the app instance; the hand-built bundles
        // further down use AndroidApp.loadSessionIdAnalytics(context) instead.
        bundle.putString("session_id", AndroidApp.getInstance().getSessionIdAnalytics());
        bundle.putString("source", "android");
        // The trace-log session id is added only when non-empty, so events logged before a trace
        // session exists carry no log_session_id key.
        if (!TextUtils.isEmpty(AndroidApp.getInstance().getSessionIdTraceLog())) {
            bundle.putString("log_session_id", AndroidApp.getInstance().getSessionIdTraceLog());
        }
        return bundle;
    }

    /**
     * Adds the age-verification fields to the base bundle: the caller's variant, a mido_id copied
     * from whatever user_id was chosen (possibly null), and a fixed environment of "prod".
     */
    private Bundle createVariantBundle(Context context, String variant) {
        Bundle bundle = createBaseBundle(context);
        bundle.putString("variant", variant);
        String userId = bundle.getString("user_id");
        bundle.putString("mido_id", userId);
        bundle.putString("environment", "prod");
        if (!bundle.containsKey("source")) {
            bundle.putString("source", "android");
        }
        return bundle;
    }

    /**
     * Adds a jackpot and draw-date string pair per game that has an active draw, keyed by game
     * name. Games without an active draw, or with a name not listed below, add nothing.
     */
    private void putJackpotValues(Bundle bundle) {
        ArrayList<Game> games = MemCache.getInstance(context).getAllGames();
        Draw draw;
        String jackpot;
        String drawDate;
        if (games.size() > 0) {
            for (Game game : games) {
                draw = MemCache.getInstance(context).getActiveDraw(game.gameId);
                if (draw != null) {
                    // Jackpot is stringified with String.valueOf, so it appears as the raw stored
                    // number rather than the formatted display used in logGameTileBuyingOption.
                    jackpot = String.valueOf(draw.jackpotValue);
                    drawDate = draw.drawDate;
                    switch (game.gameName) {
                        case "Super Lotto Plus": {
                            bundle.putString("super_lotto_jackpot", jackpot);
                            bundle.putString("super_lotto_draw_date", drawDate);
                            break;
                        }
                        // The base and FL variants write the same keys, so when both have active
                        // draws the one iterated later overwrites the other.
                        case "Mega Millions":
                        case "Mega Millions FL":
                            bundle.putString("mega_millons_jackpot", jackpot);
                            bundle.putString("mega_millons_draw_date", drawDate);
                            break;
                        case "Powerball":
                        case "Powerball FL":
                            bundle.putString("power_ball_jackpot", jackpot);
                            bundle.putString("power_ball_draw_date", drawDate);
                            break;
                        case "Global Ball":
                            bundle.putString("global_ball_jackpot", jackpot);
                            bundle.putString("global_ball_draw_date", drawDate);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Runs after every logFirebaseEvent call, so renaming an event can change which popup,
     * location check or DYKMessageProvider message is triggered. Non-BaseActivity contexts skip
     * all three.
     */
    private void notifyMessageProviders(String eventName) {
        if (context instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) context;
            PopupMessageProvider.showMessageById(baseActivity, eventName);
            VerifyLocationProvider.getInstance().triggerLocationEvent(baseActivity, eventName);
            DYKMessageProvider.showMessage(baseActivity, eventName);
        }
    }

    /**
     * Static entry point for callers without an instance. It does not build a base bundle, set
     * user properties or notify message providers.
     */
    public static void logEvent(Context context, String eventName, Bundle bundle) {
        logEventWithUser(context, eventName, null, bundle);
    }

    /**
     * Setting the Firebase user id here persists for later events from the whole app, not just
     * this one. The caller's bundle is modified in place (source and log_session_id keys).
     */
    public static void logEventWithUser(Context context, String eventName, String userId, Bundle bundle) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        if (!TextUtils.isEmpty(userId)) {
            mFirebaseAnalytics.setUserId(userId);
        }
        if (!bundle.containsKey("source")) {
            bundle.putString("source", "android");
        }
        if (!TextUtils.isEmpty(AndroidApp.getInstance().getSessionIdTraceLog())) {
            bundle.putString("log_session_id", AndroidApp.getInstance().getSessionIdTraceLog());
        }

        // A log_session_id already in the bundle is overwritten only when the app has a non-empty
        // trace id.
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }

    /**
     * Same identity setup as the Activity overload. Message providers still fire later if the
     * given Context happens to be a BaseActivity.
     */
    public MidoAnalytics(Context context) {
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        this.context = context;
        LoginResponse loginResponse = AndroidApp.getLoginResponse();
        if (loginResponse != null && !TextUtils.isEmpty(loginResponse.userId)) {
            mFirebaseAnalytics.setUserId(loginResponse.userId);
            setUserProperty("mido_id", loginResponse.userId);
            MidoSegmentTracking.identifyUser(context, loginResponse.userId);
        }
    }

    /**
     * Builds its own bundle with the device id as user_id, not the login id. Nothing is logged
     * when context is null or no launch record exists.
     */
    public void logAddPhoneNumber(Context context) {
        if (context == null) return;
        Launch launch = AndroidApp.getLaunch(context);
        Bundle bundle = new Bundle();
        if (launch != null) {
            bundle.putString("user_id", launch.deviceId);
            bundle.putString("session_id", AndroidApp.loadSessionIdAnalytics(context));
            if (!TextUtils.isEmpty(AndroidApp.getInstance().getSessionIdTraceLog())) {
                bundle.putString("log_session_id", AndroidApp.getInstance().getSessionIdTraceLog());
            }
            logFirebaseEvent("add_phone_number", bundle);
        }
    }

    /**
     * Event name embeds the count. Example: 3 gives "user_selects_advanceplay_3".
     */
    public void logAdvancePlaySelected(Context context, int advancePlayNumber) {
        String eventName = String.format("user_selects_advanceplay_%1$s", String.valueOf(advancePlayNumber));
        logFirebaseEvent(eventName, createBaseBundle(context));
    }

    /**
     * Each age-verification method below logs one Firebase event with a fresh variant bundle, then
     * the matching MidoSegmentTracking call with the same variant.
     */
    public void logAgeVerificationFormFailed(Context context, String variant) {
        logFirebaseEvent("mm_age_verification_form_failed", createVariantBundle(context, variant));
        MidoSegmentTracking.trackAgeVerificationFormFailed(context, variant);
    }

    public void logAgeVerificationFormPassed(Context context, String variant) {
        logFirebaseEvent("mm_age_verification_form_passed", createVariantBundle(context, variant));
        MidoSegmentTracking.trackAgeVerificationFormPassed(context, variant);
    }

    public void logAgeVerificationFormSubmitted(Context context, String variant) {
        logFirebaseEvent("mm_age_verification_form_submitted", createVariantBundle(context, variant));
        MidoSegmentTracking.trackAgeVerificationFormSubmitted(context, variant);
    }

    public void logAgeVerificationFormValidationFail(Context context, String variant) {
        logFirebaseEvent("mm_age_verification_form_validation_fail", createVariantBundle(context, variant));
        MidoSegmentTracking.trackAgeVerificationFormValidationFail(context, variant);
    }

    public void logAgeVerificationFormFailOptScreen(Context context, String variant) {
        logFirebaseEvent("mm_age_verification_form_fail_opt_screen", createVariantBundle(context, variant));
        MidoSegmentTracking.viewAgeVerificationFormFailOptScreen(context, variant);
    }

    public void logAgeVerificationFormScreen(Context context, String variant) {
        logFirebaseEvent("mm_age_verification_form_screen", createVariantBundle(context, variant));
        MidoSegmentTracking.viewAgeVerificationFormScreen(context, variant);
    }

    public void logAgeVerificationIdScanCaptured(Context context, String variant) {
        logFirebaseEvent("mm_age_verification_id_scan_captured", createVariantBundle(context, variant));
        MidoSegmentTracking.trackAgeVerificationIdScanCaptured(context, variant);
    }

    public void logAgeVerificationIdScanFailed(Context context, String variant) {
        logFirebaseEvent("mm_age_verification_id_scan_failed", createVariantBundle(context, variant));
        MidoSegmentTracking.trackAgeVerificationIdScanFailed(context, variant);
    }

    public void logAgeVerificationIdScanPassed(Context context, String variant) {
        logFirebaseEvent("mm_age_verification_id_scan_passed", createVariantBundle(context, variant));
        MidoSegmentTracking.trackAgeVerificationIdScanPassed(context, variant);
    }

    public void logAgeVerificationIdScanStarted(Context context, String variant) {
        logFirebaseEvent("mm_age_verification_id_scan_started", createVariantBundle(context, variant));
        MidoSegmentTracking.trackAgeVerificationIdScanStarted(context, variant);
    }

    public void logAgeVerificationScanInfoScreen(Context context, String variant) {
        logFirebaseEvent("mm_age_verification_scan_info_screen", createVariantBundle(context, variant));
        MidoSegmentTracking.viewAgeVerificationScanInfoScreen(context, variant);
    }

    /**
     * The submit location is added to the Firebase bundle and passed separately to
     * MidoSegmentTracking.
     */
    public void logAgeVerificationSubmitCsComplete(Context context, String submitLocation, String variant) {
        Bundle bundle = createVariantBundle(context, variant);
        bundle.putString("submit_location", submitLocation);
        logFirebaseEvent("mm_age_verification_submit_cs_complete", bundle);
        MidoSegmentTracking.trackAgeVerificationSubmitCsComplete(context, submitLocation, variant);
    }

    public void logAgeVerificationSubmitCsStarted(Context context, String submitLocation, String variant) {
        Bundle bundle = createVariantBundle(context, variant);
        bundle.putString("submit_location", submitLocation);
        logFirebaseEvent("mm_age_verification_submit_cs_started", bundle);
        MidoSegmentTracking.trackAgeVerificationSubmitCsStarted(context, submitLocation, variant);
    }

    public void logAgeVerificationOptionsScreen(Context context, String variant) {
        logFirebaseEvent("mm_age_verification_options_screen", createVariantBundle(context, variant));
        MidoSegmentTracking.viewAgeVerificationOptionsScreen(context, variant);
    }

    /**
     * Central Firebase path for instance methods. The bundle is mutated (source set to "android"
     * only if absent) before logging. Message providers are notified after the event is sent, so a
     * bundle reused by the caller keeps the source key.
     */
    public void logFirebaseEvent(String eventName, Bundle bundle) {
        if (!bundle.containsKey("source")) {
            bundle.putString("source", "android");
        }
        mFirebaseAnalytics.logEvent(eventName, bundle);
        notifyMessageProviders(eventName);
    }

    // Intentionally empty.
    public void doNothing(String eventName, Bundle bundle) {

    }

    /**
     * Copies every bundle entry into a Branch event as a string. String.valueOf turns a null value
     * into "null" and other objects into their toString text. Logging uses the stored context, not
     * a parameter.
     */
    public void logBranchEvent(String eventName, Bundle bundle) {
        BranchEvent branchEvent = new BranchEvent(eventName);

        String value;
        for(String key : bundle.keySet()) {
            value = String.valueOf(bundle.get(key));
            branchEvent.addCustomDataProperty(key, value);
        }

        branchEvent.logEvent(context);
    }

    /**
     * Sends the caller's bundle to Firebase and MidoSegmentTracking unchanged, and to AppsFlyer
     * without user_id and session_id. The bundle gains a source key from logFirebaseEvent before
     * the later calls see it.
     */
    public void logFirstEcommercePurchase(Context context, Bundle bundle) {
        logFirebaseEvent("ecommerce_purchase_1st", bundle);
        MidoAdjustTracking.trackEcommercePurchaseFirst();
        MidoSegmentTracking.trackEcommercePurchaseFirst(context, bundle);
        Map<String, Object> params = toFilteredMap(bundle);
        MidoAppsFlyerTracking.trackEventWithParams(context, "ecommerce_purchase_1st", params);
    }

    /**
     * One call emits three Firebase events: add_to_cart, mm_add_to_cart and, through
     * logAddTicketToCart, mm_add_ticket_to_cart. Each one notifies the message providers.
     */
    public void logAddToCart(Context context, double value, String selectionMethod, int quantity, String gameName, String typeOfPlay) {
        Bundle bundle = createBaseBundle(context);
        bundle.putDouble("value", value);
        bundle.putString("currency", "USD");
        bundle.putString("selection_method", selectionMethod);
        bundle.putInt("quantity", quantity);
        bundle.putString("game", gameName);
        bundle.putString("game_name", gameName);
        bundle.putString("type", typeOfPlay);
        logFirebaseEvent("add_to_cart", bundle);

        // A fresh base bundle replaces the first, so mm_add_to_cart uses ticket_count and
        // ticket_cost instead of quantity and value, with an empty cart_id.
        bundle = createBaseBundle(context);
        bundle.putString("cart_id", "");
        bundle.putString("type", typeOfPlay);
        bundle.putString("game", gameName);
        bundle.putString("game_name", gameName);
        bundle.putInt("ticket_count", quantity);
        bundle.putDouble("ticket_cost", value);
        logFirebaseEvent("mm_add_to_cart", bundle);
        MidoSegmentTracking.trackAddToCart(context, bundle);
        // This instance and the mm_add_to_cart bundle are handed over so ClientFlagsProvider can
        // log a first-add event through it.
        ClientFlagsProvider.trackGoToCart1st(context, this, bundle);
        logAddTicketToCart(context, gameName);
    }

    public void logActionButtonClicked(Context context, String actionButtonName) {
        // Only spaces are replaced; case is kept. Example: "Buy Now" gives
        // "action_button_Buy_Now".
        String eventName = String.format("action_button_%1$s", actionButtonName.replace(" ", "_"));
        logFirebaseEvent(eventName, createBaseBundle(context));
    }

    /**
     * The three cart-add methods differ only in event name; recipientType is stored under a
     * camelCase key, unlike the snake_case keys elsewhere.
     */
    public void logCartAddFavorites(Context context, int amount, String recipientType) {
        Bundle bundle = createBaseBundle(context);
        bundle.putInt("amount", amount);
        bundle.putString("recipientType", recipientType);

        logFirebaseEvent("event_cart_add_favorites", bundle);
    }

    public void logCartAddNumbers(Context context, int amount, String recipientType) {
        Bundle bundle = createBaseBundle(context);
        bundle.putInt("amount", amount);
        bundle.putString("recipientType", recipientType);

        logFirebaseEvent("event_cart_add_numbers", bundle);
    }

    public void logCartAddQuickPicks(Context context, int amount, String recipientType) {
        Bundle bundle = createBaseBundle(context);
        bundle.putInt("amount", amount);
        bundle.putString("recipientType", recipientType);

        logFirebaseEvent("event_cart_add_quick_picks", bundle);
    }

    /**
     * Also reached from logAddToCart, so direct calls and add-to-cart calls both produce this
     * event.
     */
    public void logAddTicketToCart(Context context, String gameName) {
        Bundle bundle = createBaseBundle(context);
        bundle.putString("game_name", gameName);
        logFirebaseEvent("mm_add_ticket_to_cart", bundle);
        MidoSegmentTracking.TicketCartTracking.trackAddTicketToCart(context, bundle);
    }

    /**
     * Builds its own bundle: user_id is the login id when logged in, otherwise the launch's device
     * id. launchId is stored under its own key. buildNumber is stored as install_id. Nothing is
     * logged without a launch record.
     */
    public void logAppLaunch(Context context, String buildNumber) {
        if (context == null) return;
        Bundle bundle;
        Launch launch = AndroidApp.getLaunch(context);
        if (launch != null) {
            bundle = new Bundle();
            LoginResponse loginResponse = AndroidApp.getLoginResponse();
            if (loginResponse != null) {
                bundle.putString("user_id", loginResponse.userId);
            }
            else {
                bundle.putString("user_id", launch.deviceId);
            }
            bundle.putString("install_id", buildNumber);
            bundle.putString("launchId", launch.launchId);
            bundle.putString("session_id", AndroidApp.loadSessionIdAnalytics(context));
            if (!TextUtils.isEmpty(AndroidApp.getInstance().getSessionIdTraceLog())) {
                bundle.putString("log_session_id", AndroidApp.getInstance().getSessionIdTraceLog());
            }
            logFirebaseEvent("app_launch", bundle);
            // The same bundle goes to Branch after Firebase, so Branch also receives the source
            // key that logFirebaseEvent added.
            logBranchEvent("app_launch", bundle);
            doNothing("app_launch", bundle);
        }
    }

    /**
     * Both codes must be non-empty or nothing is logged. The bundle carries only country and
     * state, with no user or session ids.
     */
    public void logUserLocationUpdate(Context context, String countryCode, String stateCode) {
        if (TextUtils.isEmpty(countryCode) || TextUtils.isEmpty(stateCode)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("country", countryCode);
        bundle.putString("state", stateCode);
        logFirebaseEvent("mm_user_location_update", bundle);
        MidoSegmentTracking.trackUserLocationUpdate(context, countryCode, stateCode);
    }

    /**
     * The location, access-code and feed methods that follow log one Firebase event on a base
     * bundle. Some add a caller value or a MidoSegmentTracking call.
     */
    public void logAcceptLocationCart(Context context) {
        logFirebaseEvent("accept_location_cart", createBaseBundle(context));
    }

    public void logAcceptLocationCartMido(Context context) {
        logFirebaseEvent("accept_location_cart_mido", createBaseBundle(context));
    }

    public void logAccessCodeTyped(Context context, String text) {
        Bundle bundle = createBaseBundle(context);
        bundle.putString("code_typed", text);
        logFirebaseEvent("access_code_typed", bundle);
    }

    public void logActivityFeedOpened(Context context) {
        logFirebaseEvent("activity_feed", createBaseBundle(context));
    }

    /**
     * Feed position is stored as an int and all other feed fields as strings. The same bundle then
     * goes to MidoSegmentTracking with the source key added.
     */
    public void logActivityFeedItemSelected(Context context, String feedId, String feedTitle, int position, String feedType, String feedDataType) {
        Bundle bundle = createBaseBundle(context);
        bundle.putString("feeds_list_id", feedId);
        bundle.putString("feeds_list_title", feedTitle);
        bundle.putInt("feeds_list_position", position);
        bundle.putString("feeds_list_type", feedType);
        bundle.putString("feeds_list_data_type", feedDataType);
        logFirebaseEvent("mm_user_selects_activity_feed_item", bundle);
        MidoSegmentTracking.trackUserSelectsActivityFeedItem(context, bundle);
    }

    public void logActivityFeedMenuBar(Context context) {
        logFirebaseEvent("mm_user_selects_activity_feed_menu_bar", createBaseBundle(context));
        MidoSegmentTracking.trackUserSelectsActivityFeedMenuBar(context);
    }

    public void logAdvancePlayScreen(Context context) {
        logFirebaseEvent("view_screen_advance_play", createBaseBundle(context));
    }

    public void logAdvancePlayTicketSelector(Context context, String text) {
        Bundle bundle = createBaseBundle(context);
        bundle.putString("selector", text);
        logFirebaseEvent("add_ticket_selector_for_advance_play", bundle);
    }

    public void logAgeVerificationAlertAccepted(Context context) {
        // Three age-verification alert methods share the "age_verication" event prefix, which must
        // match whatever listens for these event names.
        logFirebaseEvent("age_verication_alert_accepted", createBaseBundle(context));
    }

    public void logAgeVerificationAlertDeclined(Context context) {
        logFirebaseEvent("age_verication_alert_declined", createBaseBundle(context));
    }

    public void logAgeVerificationAlertShown(Context context) {
        logFirebaseEvent("age_verication_alert_shown", createBaseBundle(context));
    }

    public void logAgeVerificationCheckboxChecked(Context context) {
        logFirebaseEvent("age_verification_checkbox_checked", createBaseBundle(context));
    }

    /**
     * Has no null-context guard, unlike the other hand-built bundle methods. user_id falls back to
     * the passed userId when no login response exists.
     */
    public void logAppFreshInstall(Context context, String userId, String buildNumber) {
        Bundle bundle = new Bundle();
        LoginResponse loginResponse = AndroidApp.getLoginResponse();
        if (loginResponse != null) {
            bundle.putString("user_id", loginResponse.userId);
        }
        else {
            bundle.putString("user_id", userId);
        }
        bundle.putString("install_id", buildNumber);
        bundle.putString("session_id", AndroidApp.loadSessionIdAnalytics(context));
        if (!TextUtils.isEmpty(AndroidApp.getInstance().getSessionIdTraceLog())) {
            bundle.putString("log_session_id", AndroidApp.getInstance().getSessionIdTraceLog());
        }
        logFirebaseEvent("app_fresh_install", bundle);
        MidoAdjustTracking.trackAppInstall();

        Map<String, Object> params = new HashMap<>();
        // AppsFlyer receives the current time in epoch milliseconds as value, not an amount.
        params.put("value", (new Date()).getTime());
        MidoAppsFlyerTracking.trackEventWithParams(context, "app_install", params);
    }

    /**
     * Logs only when both a login response and a launch record exist; a logged-out user produces
     * no logout event.
     */
    public void logAppLogout(Context context) {
        if (context == null) return;
        Launch launch = AndroidApp.getLaunch(context);
        Bundle bundle = new Bundle();
        LoginResponse loginResponse = AndroidApp.getLoginResponse();
        if (loginResponse != null) {
            bundle.putString("user_id", loginResponse.userId);
            if (launch != null) {
                bundle.putString("launchId", launch.launchId);
                bundle.putString("session_id", AndroidApp.loadSessionIdAnalytics(context));
                if (!TextUtils.isEmpty(AndroidApp.getInstance().getSessionIdTraceLog())) {
                    bundle.putString("log_session_id", AndroidApp.getInstance().getSessionIdTraceLog());
                }
                logFirebaseEvent("app_logout", bundle);
            }
        }
    }

    /**
     * Fans one base bundle out to Firebase, Branch, Adjust and AppsFlyer (filtered), then to
     * ClientFlagsProvider for first checkout and go-to-wallet tracking. Later calls see the source
     * key added by logFirebaseEvent.
     */
    public void logCartCheckout(Context context, int amount, double totalTicketCost, double totalCheckoutCost) {
        Bundle bundle = createBaseBundle(context);
        bundle.putInt("amount", amount);
        bundle.putDouble("totalTicketCost", totalTicketCost);
        bundle.putDouble("totalCheckoutCost", totalCheckoutCost);
        logFirebaseEvent("event_cart_checkout", bundle);
        logBranchEvent("event_cart_checkout", bundle);
        doNothing("event_cart_checkout", bundle);
        MidoAdjustTracking.trackCartCheckoutEvent();
        MidoAppsFlyerTracking.trackEventWithParams(context, "event_cart_checkout", toFilteredMap(bundle));
        ClientFlagsProvider.trackCartCheckout1st(this, bundle);
        ClientFlagsProvider.trackGoToWalletCart(context, this);
    }

    /**
     * Returns early when the pending order or its ticket list is null. Totals are summed over
     * getTicketAnalytics. Example: two entries with counts 2 and 3 and costs 4.0 and 6.0 give
     * ticket_count 5 and ticket_cost 10.0.
     */
    public void logCartCheckoutInit(Context context, String orderId, OrderTicketPending orderTicketPending) {
        if (orderTicketPending == null || orderTicketPending.tickets == null) return;
        int tickets = 0;
        double totalCost = 0;
        ArrayList<TicketAnalytic> analyticsList = orderTicketPending.getTicketAnalytics();
        ArrayList<Bundle> analyticsBundle = new ArrayList<>();
        for(TicketAnalytic analytic : analyticsList) {
            tickets += analytic.ticket_count;
            totalCost += analytic.ticket_cost;
            analyticsBundle.add(analytic.toBundle());
        }
        Bundle bundle = createBaseBundle(context);
        bundle.putString("cart_id", orderId);
        bundle.putInt("ticket_count", tickets);
        bundle.putDouble("ticket_cost", totalCost);

        // The copy is made before "tickets" is set on the original. Firebase then gets a list of
        // per-ticket Bundles, while MidoSegmentTracking gets the TicketAnalytic objects
        // themselves.
        Bundle cartBundle = new Bundle(bundle);
        cartBundle.putParcelableArrayList("tickets", analyticsList);

        bundle.putParcelableArrayList("tickets", analyticsBundle);

        logFirebaseEvent("mm_cart_checkout_init", bundle);
        MidoSegmentTracking.trackCartCheckoutInit(context, cartBundle);
    }

    public void logCartDelete(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("event_cart_delete", bundle);
    }

    /**
     * Same totals and dual-bundle split as logCartCheckoutInit, under the sent-to-wallet event
     * names. It also returns early on a null order or ticket list.
     */
    public void logCartSentToWallet(Context context, String orderId, OrderTicketPending orderTicketPending) {
        if (orderTicketPending == null || orderTicketPending.tickets == null) return;
        int tickets = 0;
        double totalCost = 0;
        ArrayList<TicketAnalytic> analyticsList = orderTicketPending.getTicketAnalytics();
        ArrayList<Bundle> analyticsBundle = new ArrayList<>();
        for(TicketAnalytic analytic : analyticsList) {
            tickets += analytic.ticket_count;
            totalCost += analytic.ticket_cost;
            analyticsBundle.add(analytic.toBundle());
        }
        Bundle bundle = createBaseBundle(context);
        bundle.putString("cart_id", orderId);
        bundle.putInt("ticket_count", tickets);
        bundle.putDouble("ticket_cost", totalCost);

        Bundle cartBundle = new Bundle(bundle);
        cartBundle.putParcelableArrayList("tickets", analyticsList);

        bundle.putParcelableArrayList("tickets", analyticsBundle);
        logFirebaseEvent("mm_cart_sent_to_wallet", bundle);
        MidoSegmentTracking.trackCartSentToWallet(context, cartBundle);
    }

    /**
     * Also calls logSendViralGift with the same values, so one click yields click_give_viral_gift
     * plus user_send_viral_gift. Nothing happens for a null context.
     */
    public void logClickGiveViralGift(Context context, String jackpotAmount, String giftLabel) {
        if (context == null) return;
        Bundle bundle = createBaseBundle(context);
        bundle.putString("jackpot_size", jackpotAmount);
        bundle.putString("incentive_link", giftLabel);
        logFirebaseEvent("click_give_viral_gift", bundle);
        logSendViralGift(context, jackpotAmount, giftLabel);
    }

    public void logCloseWalletNoPurchase(Context context, String cartId) {
        Bundle bundle = createBaseBundle(context);
        bundle.putString("cart_id", cartId);
        logFirebaseEvent("close_wallet_no_purchase", bundle);
    }

    /**
     * The bundle is shared: the first event is sent before winnings is added, so only
     * mm_user_collects_winnings carries the amount.
     */
    public void logCollectWinnings(Context context, double winnings) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("event_ticket_management_collect_winnings", bundle);
        bundle.putDouble("winnings", winnings);
        logFirebaseEvent("mm_user_collects_winnings", bundle);
        MidoSegmentTracking.trackUserCollectsWinnings(context, winnings);
    }

    /**
     * value holds the service fee and tickets_cost the ticket cost. The three optional maps are
     * copied in as int entries, and a map key equal to an existing key such as "game" overwrites
     * it.
     */
    public void logEcommercePurchase(Context context, String cartId, EcomercePurchase purchase) {
        Bundle bundle = createBaseBundle(context);
        bundle.putString("currency", "USD");
        bundle.putString("cart_id", cartId);
        bundle.putInt("quantity", purchase.quantity);
        bundle.putDouble("value", purchase.serviceFee);
        bundle.putDouble("tickets_cost", purchase.ticketsCost);
        bundle.putString("game", purchase.gameName);
        bundle.putString("draw_id", purchase.drawId);
        bundle.putString("type", purchase.recipientType);
        bundle.putString("balance_wallet", MidoUtils.formatCurrencyOrZero(purchase.balance_wallet));
        bundle.putDouble("jackpot_size", purchase.jackpotSize);
        if (purchase.mapGame != null && purchase.mapGame.size() > 0) {
            for(String key : purchase.mapGame.keySet()) {
                bundle.putInt(key, purchase.mapGame.get(key));
            }
        }
        if (purchase.mapRecipientType != null && purchase.mapRecipientType.size() > 0) {
            for(String key : purchase.mapRecipientType.keySet()) {
                bundle.putInt(key, purchase.mapRecipientType.get(key));
            }
        }
        if (purchase.mapAdvancePlay != null && purchase.mapAdvancePlay.size() > 0) {
            for(String key : purchase.mapAdvancePlay.keySet()) {
                bundle.putInt(key, purchase.mapAdvancePlay.get(key));
            }
        }
        // The first-purchase event fires only for a purchase not flagged as initial while the app
        // reports an active order. It receives this same bundle before ecommerce_purchase is
        // logged.
        if (!purchase.isInitialOrder) {
            if (AndroidApp.getInstance().hasActiveOrder()) {
                logFirstEcommercePurchase(context, bundle);
            }
        }
        logFirebaseEvent("ecommerce_purchase", bundle);
        doNothing("ecommerce_purchase", bundle);
        MidoSegmentTracking.trackEcommercePurchase(context, bundle);
        // Three separate base bundles are built, one per Branch event, each carrying a single
        // string metric.
        Bundle branchBundle = createBaseBundle(context);
        branchBundle.putString("purchase_count", "1");

        Bundle branchTickets = createBaseBundle(context);
        branchTickets.putString("number_tickets", ""+purchase.quantity);

        Bundle branchBundleValue = createBaseBundle(context);
        // Example: ticketsCost 10.0 plus serviceFee 2.5 gives purchase_value "12.5". Revenue sent
        // to Adjust and as af_revenue is the fee alone.
        branchBundleValue.putString("purchase_value", "" + (purchase.ticketsCost+purchase.serviceFee));

        logBranchEvent("ecommerce_purchase_count", branchBundle);
        logBranchEvent("ecommerce_purchase_tickets", branchTickets);
        logBranchEvent("ecommerce_purchase_value", branchBundleValue);
        MidoAdjustTracking.trackEcommercePurchaseCount();
        Map<String, Object> params = toFilteredMap(branchBundle);
        MidoAppsFlyerTracking.trackEventWithParams(context, "ecommerce_purchase_count", params);
        MidoAdjustTracking.trackEcommercePurchaseTickets();
        params = toFilteredMap(branchTickets);
        MidoAppsFlyerTracking.trackEventWithParams(context, "ecommerce_purchase_tickets", params);
        MidoAdjustTracking.trackRevenue(purchase.serviceFee, "USD");
        params = toFilteredMap(branchBundleValue);
        params.put("af_revenue", purchase.serviceFee);
        params.put("af_currency", "USD");
        MidoAppsFlyerTracking.trackEventWithParams(context, "ecommerce_purchase_value", params);
    }

    public void logErrorToken(Context context) {
        Bundle bundle = createBaseBundle(context);
        bundle.putString("Error", "Can't get token");
        logFirebaseEvent("errorToken", bundle);
    }

    public void logEnterCodeLogin(Context context, String accessCode) {
        Bundle bundle = createBaseBundle(context);
        bundle.putString("access_code", accessCode);
        logFirebaseEvent("enter_code_login", bundle);
    }

    public void logEnterCodeLoginError(Context context) {
        logFirebaseEvent("enter_code_login_error", createBaseBundle(context));
    }

    /**
     * The device flag is set before logging, so this event is sent at most once while that stored
     * flag stays true, however many logins succeed.
     */
    public void logEnterCodeLoginFirstSuccess(Context context) {
        if (!MidoDeviceSharedPreferences.isEnterCodeLoginSuccess1st(context)) {
            MidoDeviceSharedPreferences.setEnterCodeLoginSuccess1st(context, true);
            logFirebaseEvent("enter_code_login_success_1st", createBaseBundle(context));
            MidoSegmentTracking.trackEnterCodeLoginSuccess(context);
        }
    }

    /**
     * Logs the per-login event first, then the once-only first-success event.
     */
    public void logEnterCodeLoginSuccess(Context context, String accessCode) {
        Bundle bundle = createBaseBundle(context);
        bundle.putString("access_code", accessCode);
        logFirebaseEvent("enter_code_login_success", bundle);
        logEnterCodeLoginFirstSuccess(context);
    }

    public void logDuplicateTicketError(Context context) {
        logFirebaseEvent("error_duplicate_ticket", createBaseBundle(context));
    }

    /**
     * The bundle comes from the caller, so it carries only what the caller put in, plus source.
     */
    public void logFirstAddToCart(Context context, Bundle bundle) {
        logFirebaseEvent("add_to_cart_1st", bundle);
        MidoSegmentTracking.trackAddToCartFirst(context, bundle);
    }

    /**
     * No Context parameter, so the application instance from AndroidApp.getInstance() is passed to
     * AppsFlyer.
     */
    public void logFirstCartCheckout(Bundle bundle) {
        logFirebaseEvent("event_cart_checkout_1st", bundle);
        MidoAdjustTracking.trackCartCheckout();
        Map<String, Object> params = toFilteredMap(bundle);
        MidoAppsFlyerTracking.trackEventWithParams(AndroidApp.getInstance(), "event_cart_checkout_1st", params);
    }

    public void logFirstGoToWalletCart(Context context) {
        logFirebaseEvent("go_to_wallet_cart_1st", createBaseBundle(context));
        MidoAdjustTracking.trackGoToWalletCartFirst();
        MidoSegmentTracking.trackGoToWalletCart(context);
        MidoAppsFlyerTracking.trackEvent(context, "go_to_wallet_cart_1st");
    }

    /**
     * Both fields fall back to empty strings when the game is not cached or has no active draw.
     * The jackpot uses DrawProvider's display text rather than the raw value.
     */
    public void logGameTileBuyingOption(Context context, String gameId) {
        Bundle bundle = createBaseBundle(context);
        Game game = MemCache.getInstance(context).getGame(gameId);
        String gameName = "";
        String jackpotValue = "";
        if (game != null) {
            gameName = game.gameName;
            Draw draw = MemCache.getInstance(context).getActiveDraw(gameId);
            if (draw != null) {
                jackpotValue = new DrawProvider(draw).getJackpotDisplay();
            }
        }
        bundle.putString("game_name", gameName);
        bundle.putString("jackpot_value", jackpotValue);
        logFirebaseEvent("game_tile_display_buying_option", bundle);
    }

    /**
     * The four game-tile selection methods store the selectable name under the variant key and
     * mirror it to MidoSegmentTracking; only express also carries an amount.
     */
    public void logGameTileExpressSelection(Context context, String selectableName, int amount) {
        Bundle bundle = createBaseBundle(context);
        bundle.putString("variant", selectableName);
        bundle.putInt("amount", amount);
        logFirebaseEvent("mm_ticket_selection_game_tile_express", bundle);
        MidoSegmentTracking.trackTicketSelectionGameTileExpress(context, selectableName, amount);
    }

    public void logGameTileGiftSelection(Context context, String selectableName) {
        Bundle bundle = createBaseBundle(context);
        bundle.putString("variant", selectableName);
        logFirebaseEvent("mm_ticket_selection_game_tile_gift", bundle);
        MidoSegmentTracking.trackTicketSelectionGameTileGift(context, selectableName);
    }

    public void logGameTileGroupSelection(Context context, String selectableName) {
        Bundle bundle = createBaseBundle(context);
        bundle.putString("variant", selectableName);
        logFirebaseEvent("mm_ticket_selection_game_tile_group", bundle);
        MidoSegmentTracking.trackTicketSelectionGameTileGroup(context, selectableName);
    }

    public void logGameTileSelfSelection(Context context, String selectableName) {
        Bundle bundle = createBaseBundle(context);
        bundle.putString("variant", selectableName);
        logFirebaseEvent("mm_ticket_selection_game_tile_self", bundle);
        MidoSegmentTracking.trackTicketSelectionGameTileSelf(context, selectableName);
    }

    public void logGamesWheel(Context context) {
        logFirebaseEvent("games_wheel", createBaseBundle(context));
    }

    public void logGiftAccepted(Context context, String giftId, int ticketIndex) {
        Bundle bundle = createBaseBundle(context);
        bundle.putString("gift", giftId);
        bundle.putString("ticketNumber", String.valueOf(ticketIndex));
        logFirebaseEvent("user_accept_gift", bundle);
    }

    public void logGiftTicketSelector(Context context, String text) {
        Bundle bundle = createBaseBundle(context);
        bundle.putString("selector", text);
        logFirebaseEvent("add_ticket_selector_for_gift", bundle);
    }

    public void logGiftingSelectionInvite(Context context, String variant) {
        Bundle bundle = createBaseBundle(context);
        bundle.putString("variant", variant);
        logFirebaseEvent("mm_gifting_selection_invite", bundle);
        MidoSegmentTracking.trackGiftingSelectionInvite(context, variant);
    }

    public void logGiftingSelectionOrder(Context context, String variant) {
        Bundle bundle = createBaseBundle(context);
        bundle.putString("variant", variant);
        logFirebaseEvent("mm_gifting_selection_order", bundle);
        MidoSegmentTracking.trackGiftingSelectionOrder(context, variant);
    }

    public void logGiftsAccepted(Context context) {
        logFirebaseEvent("event_gifts_accept", createBaseBundle(context));
    }

    public void logGiftsDeclined(Context context) {
        logFirebaseEvent("event_gifts_decline", createBaseBundle(context));
    }

    public void logGiftWheelSelected(Context context, String giftId) {
        Bundle bundle = createBaseBundle(context);
        bundle.putString("giftId", giftId);
        logFirebaseEvent("user_selects_gift_wheel", bundle);
    }

    public void logGlobalInviteAccepted(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("event_global_invite_accepted", bundle);
    }

    public void logGlobalInviteDeclined(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("event_global_invite_declined", bundle);
    }

    public void logGoToWalletBalance(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("go_to_wallet_balance", bundle);
        logFirebaseEvent("mm_wallet_load_init", bundle);
        MidoSegmentTracking.trackWalletLoadInit(context);
    }

    public void logGoToWalletCart(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("go_to_wallet_cart", bundle);
    }

    /**
     * Adds jackpot fields keyed by game id "1", "2", "4" and "15" rather than by name as in
     * putJackpotValues; cached games with other ids add nothing. The bundle then goes to Firebase,
     * Branch, Adjust and AppsFlyer (filtered).
     */
    public void logGroupCreated(Context context) {
        Bundle bundle = createBaseBundle(context);
        ArrayList<Game> games = MemCache.getInstance(context).getAllGames();
        Draw draw;
        String jackpot;
        String drawDate;
        if (games.size() > 0) {
            for (Game game : games) {
                draw = MemCache.getInstance(context).getActiveDraw(game.gameId);
                if (draw != null) {
                    jackpot = String.valueOf(draw.jackpotValue);
                    drawDate = draw.drawDate;
                    switch (game.gameId) {
                        case "1": {
                            bundle.putString("power_ball_jackpot", jackpot);
                            bundle.putString("power_ball_draw_date", drawDate);
                            break;
                        }
                        case "2": {
                            bundle.putString("mega_millons_jackpot", jackpot);
                            bundle.putString("mega_millons_draw_date", drawDate);
                            break;
                        }
                        case "4": {
                            bundle.putString("super_lotto_jackpot", jackpot);
                            bundle.putString("super_lotto_draw_date", drawDate);
                            break;
                        }
                        case "15": {
                            bundle.putString("global_ball_jackpot", jackpot);
                            bundle.putString("global_ball_draw_date", drawDate);
                            break;
                        }
                    }
                }
            }
        }
        logFirebaseEvent("event_group_create", bundle);
        logBranchEvent("event_group_create", bundle);
        doNothing("event_group_create", bundle);
        MidoAdjustTracking.trackGroupCreated();
        Map<String, Object> params = toFilteredMap(bundle);
        MidoAppsFlyerTracking.trackEventWithParams(context, "event_group_create", params);
    }

    /**
     * memberCount stays 0 unless the group is cached and the stored GroupMember rows for that id
     * are non-empty. The jackpot fields then follow the same id mapping as logGroupCreated.
     */
    public void logGroupInviteAccepted(Context context, String groupId) {
        Bundle bundle = createBaseBundle(context);
        bundle.putString("group_id", groupId);

        int memberCount = 0;
        if (MemCache.getInstance(context).getGroup(groupId) != null) {
            // Members are counted from the database query, not from the cached group object.
            List<?> members = BaseDataManager.getInstance(context).queryByField(GroupMember.class, "groupId", groupId);
            if (members != null && members.size() > 0) {
                memberCount = members.size();
            }
        }

        bundle.putInt("memberCount", memberCount);

        ArrayList<Game> games = MemCache.getInstance(context).getAllGames();
        Draw draw;
        String jackpot;
        String drawDate;
        if (games.size() > 0) {
            for (Game game : games) {
                draw = MemCache.getInstance(context).getActiveDraw(game.gameId);
                if (draw != null) {
                    jackpot = String.valueOf(draw.jackpotValue);
                    drawDate = draw.drawDate;
                    switch (game.gameId) {
                        case "1": {
                            bundle.putString("power_ball_jackpot", jackpot);
                            bundle.putString("power_ball_draw_date", drawDate);
                            break;
                        }
                        case "2": {
                            bundle.putString("mega_millons_jackpot", jackpot);
                            bundle.putString("mega_millons_draw_date", drawDate);
                            break;
                        }
                        case "4": {
                            bundle.putString("super_lotto_jackpot", jackpot);
                            bundle.putString("super_lotto_draw_date", drawDate);
                            break;
                        }
                        case "15": {
                            bundle.putString("global_ball_jackpot", jackpot);
                            bundle.putString("global_ball_draw_date", drawDate);
                            break;
                        }
                    }
                }
            }
        }
        logFirebaseEvent("event_group_invite_accept", bundle);
    }

    public void logGroupInviteDeclined(Context context, String groupId) {
        Bundle bundle = createBaseBundle(context);
        bundle.putString("group_id", groupId);
        logFirebaseEvent("event_group_invite_decline", bundle);
    }

    public void logGroupInviteSendContact(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("event_group_invite_send_contact", bundle);
    }

    public void logGroupInviteSendDirectEntry(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("event_group_invite_send_direct_entry", bundle);
    }

    public void logGroupInviteSendFacebook(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("event_group_invite_send_facebook", bundle);
    }

    public void logGroupInviteSendMidoFriend(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("Event.GroupInvite.Send.MidoFriend", bundle);
    }

    /**
     * The remaining screen-view methods log one Firebase event on a base bundle, and some also
     * call the matching MidoSegmentTracking view method.
     */
    public void logGroupsDetailScreenViewed(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("view_screen_groups_detail_show", bundle);
        MidoSegmentTracking.viewGroupsDetailsScreen(context);
    }

    public void logGroupsScreenViewed(Context context) {
        logFirebaseEvent("view_screen_groups", createBaseBundle(context));
        MidoSegmentTracking.viewGroupsScreen(context);
    }

    public void logGroupsWheel(Context context) {
        logFirebaseEvent("groups_wheel", createBaseBundle(context));
    }

    public void logHamburgerScreenViewed(Context context) {
        logFirebaseEvent("view_screen_hamburger", createBaseBundle(context));
        MidoSegmentTracking.viewSettingsScreen(context);
    }

    public void logHomeScreenViewed(Context context) {
        logFirebaseEvent("view_screen_home", createBaseBundle(context));
        MidoSegmentTracking.viewHomeScreen(context);
    }

    /**
     * The event name is the game prefix plus "_Hot_Numbers". Example: "Super Lotto Plus" gives
     * "mm_bundle_SLP_Hot_Numbers". An unlisted game keeps the default prefix, giving
     * "mm_bundle__Hot_Numbers" with a double underscore.
     */
    public void logHotNumbersBundle(Context context, Game game) {
        Bundle bundle = createBaseBundle(context);
        String prefix = "mm_bundle_";
        switch (game.gameName) {
            case "Powerball":
                prefix = "mm_bundle_Powerball";
                break;
            case "Super Lotto Plus":
                prefix = "mm_bundle_SLP";
                break;
            case "Powerball FL":
                prefix = "mm_bundle_Powerball_FL";
                break;
            case "Mega Millions FL":
                prefix = "mm_bundle_MegaMillions_FL";
                break;
            case "Fantasy 5":
                prefix = "mm_bundle_Fantasy5";
                break;
            case "Mega Millions":
                prefix = "mm_bundle_MegaMillions";
                break;
            default:
                break;
        }
        String eventName = prefix + "_Hot_Numbers";
        logFirebaseEvent(eventName, bundle);
        MidoSegmentTracking.TicketCartTracking.trackCartEvent(context, eventName, bundle);
    }

    /**
     * Logs only when a launch record exists, even for a logged-in user. user_id is the login id
     * when present, otherwise the device id.
     */
    public void logLandingScreenViewed(Context context) {
        if (context == null) return;
        Launch launch = AndroidApp.getLaunch(context);
        Bundle bundle = new Bundle();
        LoginResponse loginResponse = AndroidApp.getLoginResponse();
        if (launch != null) {
            if (loginResponse != null) {
                bundle.putString("user_id", loginResponse.userId);
            }
            else {
                bundle.putString("user_id", launch.deviceId);
            }

            bundle.putString("session_id", AndroidApp.loadSessionIdAnalytics(context));
            if (!TextUtils.isEmpty(AndroidApp.getInstance().getSessionIdTraceLog())) {
                bundle.putString("log_session_id", AndroidApp.getInstance().getSessionIdTraceLog());
            }
            logFirebaseEvent("view_screen_landing_screen", bundle);
            logBranchEvent("view_screen_landing_screen", bundle);
            doNothing("view_screen_landing_screen", bundle);
            MidoSegmentTracking.viewLandingScreen(context);
            MidoAdjustTracking.trackViewLandingScreen();
            MidoAppsFlyerTracking.trackEvent(context, "view_screen_landing_screen");
        }
    }

    /**
     * Sends two Firebase events from the same bundle, each notifying the message providers, then
     * one MidoSegmentTracking call.
     */
    public void logLocationAccessAllowed(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("user_allow_access_location_android", bundle);
        logFirebaseEvent("mm_location_access_granted", bundle);
        MidoSegmentTracking.trackLocationAccessGranted(context);
    }

    public void logLocationAccessAllowedApp(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("user_allow_access_location_app", bundle);
    }

    public void logLocationAccessDeclinedAndroid(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("user_decline_access_location_android", bundle);
        logFirebaseEvent("mm_location_access_declined", bundle);
        MidoSegmentTracking.trackLocationAccessDeclined(context);
    }

    /**
     * Always uses the device id as user_id, even when logged in; skipped when context is null or
     * no launch record exists.
     */
    public void logLoginScreenViewed(Context context) {
        if (context == null) return;
        Launch launch = AndroidApp.getLaunch(context);
        Bundle bundle = new Bundle();
        if (launch != null) {
            bundle.putString("user_id", launch.deviceId);
            bundle.putString("session_id", AndroidApp.loadSessionIdAnalytics(context));
            if (!TextUtils.isEmpty(AndroidApp.getInstance().getSessionIdTraceLog())) {
                bundle.putString("log_session_id", AndroidApp.getInstance().getSessionIdTraceLog());
            }
            logFirebaseEvent("view_screen_login", bundle);
            MidoSegmentTracking.viewLoginScreen(context);
        }
    }

    /**
     * bet_ticket is the string "on" or "off" here, whereas logBetTicketChanged stores a boolean
     * under the same key name.
     */
    public void logMegaplierCartDetailUpdated(Context context, String selectionMethod, String gameName, String drawName, int numOfDraws, boolean ticketOn) {
        Bundle bundle = createBaseBundle(context);
        bundle.putString("currency", "USD");
        bundle.putString("selection_method", selectionMethod);
        bundle.putString("cart_id", "");
        bundle.putString("game", gameName);
        bundle.putString("type", drawName);
        bundle.putInt("total_draws", numOfDraws);
        bundle.putString("bet_ticket", ticketOn ? "on" : "off");

        logFirebaseEvent("update_megaplier_pp_in_cart_detail", bundle);
        MidoSegmentTracking.TicketCartTracking.trackUpdateMegaplierPpInCartDetail(context, bundle);
    }

    /**
     * Same fields as the cart-detail variant plus ticket_count and ticket_cost, logged under a
     * different event name.
     */
    public void logMegaplierCartUpdated(Context context, String selectionMethod, String gameName, String drawName, int ticketQuantity, double ticketCost, int numOfDraws, boolean ticketOn) {
        Bundle bundle = createBaseBundle(context);
        bundle.putString("currency", "USD");
        bundle.putString("selection_method", selectionMethod);
        bundle.putString("cart_id", "");
        bundle.putString("game", gameName);
        bundle.putString("type", drawName);
        bundle.putInt("ticket_count", ticketQuantity);
        bundle.putDouble("ticket_cost", ticketCost);
        bundle.putInt("total_draws", numOfDraws);
        bundle.putString("bet_ticket", ticketOn ? "on" : "off");

        logFirebaseEvent("update_megaplier_pp_in_cart", bundle);
        MidoSegmentTracking.TicketCartTracking.trackUpdateMegaplierPpInCart(context, bundle);
    }

    public void logBetTicketChanged(Context context, String gameName, String buyingFor, int ticketCount, double totalAmount, boolean betTicket) {
        Bundle bundle = createBaseBundle(context);
        bundle.putString("game_name", gameName);
        bundle.putString("buying_for", buyingFor);
        bundle.putInt("ticket_count", ticketCount);
        bundle.putDouble("total_amount", totalAmount);
        bundle.putBoolean("bet_ticket", betTicket);
        logFirebaseEvent("bet_ticket_changed", bundle);
    }

    public void logMegaplierSettingScreenViewed(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("view_screen_megaplier_pp_setting", bundle);
        MidoSegmentTracking.MegaplierScreenTracking.viewMegaplierPpSettingScreen(context);
    }

    public void logMegaplierSettingUpdated(Context context, String betGame) {
        Bundle bundle = createBaseBundle(context);
        bundle.putString("betGame", betGame);

        logFirebaseEvent("update_megaplier_pp_setting", bundle);
        MidoSegmentTracking.TicketCartTracking.trackUpdateMegaplierPpSetting(context, betGame);
    }

    public void logNewLoginGiftInvite(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("new_login_gift_invite", bundle);
    }

    public void logNewLoginGroupInvite(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("new_login_group_invite", bundle);
    }

    public void logNewLoginIncentiveGiftInvite(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("new_login_incentive_gift_invite", bundle);
    }

    public void logNewLoginNormal(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("new_login_normal", bundle);
    }

    public void logOffersMenuBar(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("mm_user_selects_offers_menu_bar", bundle);
        MidoSegmentTracking.trackUserSelectsOffersMenuBar(context);
    }

    /**
     * Each null offer field is replaced by an empty string, so the bundle never holds null for
     * these keys. The button action is the dynamic action's object type, or empty when either is
     * missing.
     */
    public void logOffersTabButtonSelected(Context context, Offer offer) {
        String externalId = offer.getExternalId() != null ? offer.getExternalId() : "";
        String headline = offer.getHeadlineText() != null ? offer.getHeadlineText() : "";
        DynamicActionObj dynamicAction = offer.getButtonActionObj();
        String buttonAction = dynamicAction != null && dynamicAction.getObjectType() != null ? dynamicAction.getObjectType() : "";
        String cioSegment = offer.getCioSegment() != null ? offer.getCioSegment() : "";
        Bundle bundle = createBaseBundle(context);
        bundle.putString("offer_external_id", externalId);
        bundle.putString("offer_headline", headline);
        bundle.putString("offer_button_action", buttonAction);
        bundle.putString("offer_cio_segment", cioSegment);
        logFirebaseEvent("mm_user_selects_offers_tab_button", bundle);
        MidoSegmentTracking.TicketCartTracking.trackCartEvent(context, "mm_user_selects_offers_tab_button", bundle);
    }

    /**
     * Adds the cached jackpot and draw-date pairs, so the event content depends on which active
     * draws MemCache holds at that moment.
     */
    public void logOpenApp(Context context) {
        Bundle bundle = createBaseBundle(context);
        putJackpotValues(bundle);
        logFirebaseEvent("open_app", bundle);
        MidoSegmentTracking.trackAppOpen(context);
    }

    public void logOrderDrawExpiredError(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("error_order_draw_expired", bundle);
    }

    public void logOrderLocationServicesOffError(Context context) {
        logFirebaseEvent("error_order_location_services_off", createBaseBundle(context));
    }

    public void logOrderInsufficientPaymentError(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("error_order_payment_insufficient", bundle);
    }

    public void logOffersWheel(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("offers_wheel", bundle);
    }

    /**
     * A flow of "form" logs form-passed, and any other non-empty flow logs id-scan-passed. A null
     * or empty flow logs neither. The success_1st event and its Adjust, Segment and AppsFlyer
     * calls are sent in every case.
     */
    public void logAgeVerificationSuccess(Context context, String flow, String variant) {
        if (!TextUtils.isEmpty(flow)) {
            if (flow.equals("form")) {
                logAgeVerificationFormPassed(context, variant);
            }
            else {
                logAgeVerificationIdScanPassed(context, variant);
            }
        }
        logFirebaseEvent("age_verification_success_1st", createVariantBundle(context, variant));
        MidoAdjustTracking.trackAgeVerificationSuccess();
        MidoSegmentTracking.trackAgeVerificationSuccessFirst(context, variant);
        MidoAppsFlyerTracking.trackEvent(context, "age_verification_success_1st");
    }

    /**
     * userId and userName are added under camelCase keys beside the base user_id. loginResponse
     * must be non-null.
     */
    public void logSigninSuccess(Context context, LoginResponse loginResponse, String type) {
        Bundle bundle = createBaseBundle(context);
        bundle.putString("userId", loginResponse.userId);
        bundle.putString("userName", loginResponse.getFullName());
        bundle.putString("type", type);
        logFirebaseEvent("event_signin_success", bundle);
        doNothing("event_signin_success", bundle);
    }

    public void logUserBuyGift(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("user_buy_gift", bundle);
    }

    public void logUserBuyMe(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("user_buy_me", bundle);
    }

    public void logUserAutoPicksNumberForGift(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("user_auto_picks_number_for_gift", bundle);
    }

    /**
     * Each destination receives its own freshly built base bundle rather than a shared one.
     */
    public void logUserChecksTickets(Context context) {
        logFirebaseEvent("user_checks_tickets", createBaseBundle(context));
        logBranchEvent("user_checks_tickets", createBaseBundle(context));
        doNothing("user_checks_tickets", createBaseBundle(context));
        MidoAdjustTracking.trackUserChecksTickets();
        MidoAppsFlyerTracking.trackEvent(context, "user_checks_tickets");
    }

    public void logUserDeclineLocationAppAccess(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("user_decline_access_location_app", bundle);
    }

    /**
     * Jackpot fields are added here as in logOpenApp, so order-creation events record the jackpots
     * cached at that time.
     */
    public void logUserDoOrderCreation(Context context) {
        Bundle bundle = createBaseBundle(context);
        putJackpotValues(bundle);
        logFirebaseEvent("user_do_order_creation", bundle);
    }

    public void logUserEntersName(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("user_enters_name", bundle);
    }

    public void logUserEntersNameError(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("user_enters_name_error", bundle);
    }

    public void logUserEntersNameSuccess(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("user_enters_name_success", bundle);
    }

    public void logUserGoesCart(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("user_goes_cart", bundle);
    }

    public void logUserLeaveOrderCreation(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("user_leave_order_creation", bundle);
    }

    public void logUserPicksNumberForGift(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("user_picks_number_for_gift", bundle);
    }

    public void logUserRequestsNewCode(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("user_requests_new_code", bundle);
    }

    public void logUserSelectAutopick(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("user_select_autopick", bundle);
    }

    /**
     * Same shape as logAddPhoneNumber: device id as user_id, nothing logged without a context or
     * launch record.
     */
    public void logUserSelectEnterDifferentNumber(Context context) {
        if (context == null) return;
        Launch launch = AndroidApp.getLaunch(context);
        Bundle bundle = new Bundle();
        if (launch != null) {
            bundle.putString("user_id", launch.deviceId);
            bundle.putString("session_id", AndroidApp.loadSessionIdAnalytics(context));
            if (!TextUtils.isEmpty(AndroidApp.getInstance().getSessionIdTraceLog())) {
                bundle.putString("log_session_id", AndroidApp.getInstance().getSessionIdTraceLog());
            }
            logFirebaseEvent("user_select_enter_different_number", bundle);
        }
    }

    public void logUserSelectFavorite(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("user_select_favorite", bundle);
    }

    public void logUserSelectGroupWheel(Context context, String groupId) {
        Bundle bundle = createBaseBundle(context);
        bundle.putString("group_id", groupId);
        logFirebaseEvent("user_select_group_wheel", bundle);
    }

    public void logUserSelectRecentFavoriteForGift(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("user_select_recent_favorite_for_gift", bundle);
    }

    public void logUserSelectRecents(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("user_select_recents", bundle);
    }

    /**
     * cart_value is stored as a float, unlike the double cost fields used by the other cart
     * events.
     */
    public void logUserSendOrder(Context context, String cartId, float cartValue, int cartItems) {
        Bundle bundle = createBaseBundle(context);
        bundle.putString("cart_id", cartId);
        bundle.putFloat("cart_value", cartValue);
        bundle.putInt("cart_items", cartItems);
        logFirebaseEvent("user_send_order", bundle);
    }

    public void logViewAgeVerificationDialog(Context context) {
        logFirebaseEvent("view_dialog_age_verification", createBaseBundle(context));
    }

    public void logViewAgeViolationDialog(Context context) {
        logFirebaseEvent("view_dialog_age_violation", createBaseBundle(context));
    }

    public void logViewBuyConfirmationDialog(Context context) {
        logFirebaseEvent("view_dialog_buy_confirmation", createBaseBundle(context));
    }

    public void logViewGroupCreatedDialog(Context context) {
        logFirebaseEvent("view_dialog_group_successfully_created", createBaseBundle(context));
    }

    /**
     * cta is an int and type a string; the open variant stores its action under the key reference.
     */
    public void logViewBulletinBoardCta(Context context, int cta, String type) {
        Bundle bundle = createBaseBundle(context);
        bundle.putInt("cta", cta);
        bundle.putString("type", type);
        logFirebaseEvent("view_dialog_bulletin_board_CTA", bundle);
    }

    public void logViewBulletinBoardClose(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("view_dialog_bulletin_board_close", bundle);
    }

    public void logViewBulletinBoardOpen(Context context, String action) {
        Bundle bundle = createBaseBundle(context);
        bundle.putString("reference", action);
        logFirebaseEvent("view_dialog_bulletin_board_open", bundle);
    }

    public void logViewBulletinBoardSwipe(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("view_dialog_bulletin_board_swipe", bundle);
    }

    public void logViewBulletinBoardTap(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("view_dialog_bulletin_board_tap", bundle);
    }

    public void logViewLocationServicesOffDialog(Context context) {
        logFirebaseEvent("view_dialog_error_location_services_off", createBaseBundle(context));
    }

    public void logViewNewUserJoinedGroupDialog(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("view_dialog_new_user_joined_group", bundle);
    }

    /**
     * Also logs the options-screen event with its own variant bundle and Segment call, so a
     * success produces two Firebase events.
     */
    public void logVerifyAgeScreenSuccessFirst(Context context, String variant) {
        Bundle bundle = createVariantBundle(context, variant);
        logFirebaseEvent("verify_age_screen_success_1st", bundle);
        logAgeVerificationOptionsScreen(context, variant);
        MidoAdjustTracking.trackVerifyAgeScreenSuccess();
        MidoAppsFlyerTracking.trackEvent(context, "verify_age_screen_success_1st");
    }

    /**
     * The generic fail event is logged first, then the flow-specific one: "form" means form
     * failed, and any other non-empty flow means id scan failed.
     */
    public void logVerifyAgeScreenFail(Context context, String flow, String variant) {
        Bundle bundle = createVariantBundle(context, variant);
        logFirebaseEvent("verify_age_screen_fail", bundle);

        if (!TextUtils.isEmpty(flow)) {
            if (flow.equals("form")) {
                logAgeVerificationFormFailed(context, variant);
            }
            else {
                logAgeVerificationIdScanFailed(context, variant);
            }
        }
    }

    /**
     * Like the success method, this also fires the options-screen event, so options-screen counts
     * include both shown and success calls.
     */
    public void logVerifyAgeScreenShown(Context context, String variant) {
        Bundle bundle = createVariantBundle(context, variant);
        logFirebaseEvent("verify_age_screen_shown", bundle);
        logAgeVerificationOptionsScreen(context, variant);
    }

    public void logVerifyLocationFail(Context context) {
        logFirebaseEvent("verify_location_fail", createBaseBundle(context));
    }

    public void logVerifyLocationSuccess(Context context) {
        logFirebaseEvent("verify_location_success", createBaseBundle(context));
    }

    /**
     * The offer text is stored under a key that repeats the event name, and passed separately to
     * MidoSegmentTracking.
     */
    public void logViralLoopButton(Context context, String offerText) {
        Bundle bundle = createBaseBundle(context);
        bundle.putString("mm_viral_loop_button_offer_text", offerText);
        logFirebaseEvent("mm_viral_loop_button", bundle);
        MidoSegmentTracking.trackViralLoopButton(context, offerText);
    }

    public void logViralLoopDismiss(Context context) {
        logFirebaseEvent("mm_viral_loop_dismiss", createBaseBundle(context));
        MidoSegmentTracking.trackViralLoopDismiss(context);
    }

    public void logViralLoopGive(Context context) {
        logFirebaseEvent("mm_viral_loop_give", createBaseBundle(context));
        MidoSegmentTracking.trackViralLoopGive(context);
    }

    public void logViralLoopGiveFirst(Context context) {
        logFirebaseEvent("mm_viral_loop_give_1st", createBaseBundle(context));
        MidoSegmentTracking.trackViralLoopGiveFirst(context);
    }

    public void logViralLoopInitiate(Context context) {
        logFirebaseEvent("mm_viral_loop_initiate", createBaseBundle(context));
        MidoSegmentTracking.trackViralLoopInitiate(context);
    }

    /**
     * Firebase is logged before Branch, so the Branch event also carries the source key.
     */
    public void logWalletLoadSecond(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("wallet_load_2nd", bundle);
        doNothing("wallet_load_2nd", bundle);
        logBranchEvent("wallet_load_2nd", bundle);
        MidoAdjustTracking.trackWalletLoadSecond();
        MidoAppsFlyerTracking.trackEvent(context, "wallet_load_2nd");
    }

    public void logTicketChecked(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("ticket_checked", bundle);
    }

    public void logTicketManagementCheck(Context context, String drawTime) {
        Bundle bundle = createBaseBundle(context);
        bundle.putString("draw_time_for_game", drawTime);
        logFirebaseEvent("event_ticket_management_check", bundle);
    }

    public void logTicketManagementScreenViewed(Context context) {
        logFirebaseEvent("view_screen_ticket_management", createBaseBundle(context));
        MidoSegmentTracking.viewTicketManagementScreen(context);
    }

    /**
     * Adds the same jackpot fields as logOpenApp before the event.
     */
    public void logTicketPurchase(Context context) {
        Bundle bundle = createBaseBundle(context);
        putJackpotValues(bundle);
        logFirebaseEvent("ticket_purchase", bundle);
    }

    public void logTicketSelectionNumbersScreenViewed(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("view_screen_ticket_selection_numbers", bundle);
        MidoSegmentTracking.viewTicketSelectionNumbersScreen(context);
    }

    public void logTicketSelectionQuickPicksScreenViewed(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("view_screen_ticket_selection_quick_picks", bundle);
        MidoSegmentTracking.viewTicketSelectionQuickPicksScreen(context);
    }

    public void logTicketSelectionScreenViewed(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("view_screen_ticket_selection", bundle);
        MidoSegmentTracking.viewTicketSelectionScreen(context);
    }

    public void logTicketWheelReferralButtonClicked(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("ticket_wheel_referral_button_clicked", bundle);
        // Uses MidoSegmentTracking's generic event call with the same name instead of a dedicated
        // method.
        MidoSegmentTracking.trackEvent(context, "ticket_wheel_referral_button_clicked");
    }

    public void logTicketWheelScreenViewed(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("view_screen_ticket_wheel", bundle);
        MidoSegmentTracking.viewTicketWheelScreen(context);
    }

    public void logTicketsWheel(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("tickets_wheel", bundle);
    }

    /**
     * quantity and ticket_count both take quantity, and value and ticket_cost both take value.
     * change and final hold the caller's adjustment and resulting count.
     */
    public void logUpdateAdvancePlayInCart(Context context, double value, String selectionMethod, int quantity, String gameName, String typeName, int change, int finalCount) {
        Bundle bundle = createBaseBundle(context);
        bundle.putDouble("value", value);
        bundle.putString("currency", "USD");
        bundle.putString("selection_method", selectionMethod);
        bundle.putInt("quantity", quantity);
        bundle.putString("game", gameName);
        bundle.putString("type", typeName);
        bundle.putString("cart_id", "");
        bundle.putInt("ticket_count", quantity);
        bundle.putDouble("ticket_cost", value);
        bundle.putInt("change", change);
        bundle.putInt("final", finalCount);

        logFirebaseEvent("update_advance_play_in_cart", bundle);
        MidoSegmentTracking.trackUpdateAdvancePlayInCart(context, bundle);
    }

    /**
     * Requires both a launch record and a login response; a logged-out user produces no
     * signup-screen event on any of the six destinations.
     */
    public void logSignupScreenViewed(Context context) {
        if (context == null) return;
        Launch launch = AndroidApp.getLaunch(context);
        Bundle bundle = new Bundle();
        LoginResponse loginResponse = AndroidApp.getLoginResponse();
        if (launch != null && loginResponse != null) {
            bundle.putString("user_id", loginResponse.userId);
            bundle.putString("session_id", AndroidApp.loadSessionIdAnalytics(context));
            if (!TextUtils.isEmpty(AndroidApp.getInstance().getSessionIdTraceLog())) {
                bundle.putString("log_session_id", AndroidApp.getInstance().getSessionIdTraceLog());
            }
            logFirebaseEvent("view_screen_signup", bundle);
            logBranchEvent("view_screen_signup", bundle);
            doNothing("view_screen_signup", bundle);
            MidoSegmentTracking.viewSignupScreen(context);
            MidoAdjustTracking.trackViewSignupScreen();
            MidoAppsFlyerTracking.trackEvent(context, "view_screen_signup");
        }
    }

    /**
     * The response adds its own fields to the base bundle; a null response logs nothing.
     */
    public void logPromotionTicketClaimed(Context context, PreviewResponse response) {
        if (response != null) {
            Bundle bundle = createBaseBundle(context);
            response.addDataToBundle(bundle);
            logFirebaseEvent("mm_claimed_promotion_ticket", bundle);
            MidoSegmentTracking.trackClaimedPromotionTicket(context, response);
        }
    }

    public void logSendAgeVerificationCheckboxChecked(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("send_age_verification_checkbox_checked", bundle);
    }

    /**
     * AppsFlyer gets a map built directly from the two values rather than a filtered bundle, so it
     * has no base fields.
     */
    public void logSendViralGift(Context context, String jackpotAmount, String giftLabel) {
        Bundle bundle = createBaseBundle(context);
        bundle.putString("jackpot_size", jackpotAmount);
        bundle.putString("incentive_link", giftLabel);
        logFirebaseEvent("user_send_viral_gift", bundle);
        MidoAdjustTracking.trackUserSendViralGift();
        Map<String, Object> params = new HashMap<>();
        params.put("jackpot_size", jackpotAmount);
        params.put("incentive_link", giftLabel);
        MidoAppsFlyerTracking.trackEventWithParams(context, "user_send_viral_gift", params);
    }

    /**
     * Same payloads as logSendViralGift under the register event name, with a null-context guard.
     */
    public void logRegisterViaViralGift(Context context, String jackpotAmount, String giftLabel) {
        if (context == null) return;
        Bundle bundle = createBaseBundle(context);
        bundle.putString("jackpot_size", jackpotAmount);
        bundle.putString("incentive_link", giftLabel);
        logFirebaseEvent("user_register_via_viral_gift", bundle);
        MidoAdjustTracking.trackUserRegisterViaViralGift();
        Map<String, Object> params = new HashMap<>();
        params.put("jackpot_size", jackpotAmount);
        params.put("incentive_link", giftLabel);
        MidoAppsFlyerTracking.trackEventWithParams(context, "user_register_via_viral_gift", params);
    }

    public void logRegistrationCompleted(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("registration_completed", bundle);
        doNothing("registration_completed", bundle);
        logBranchEvent("registration_completed", bundle);
        MidoAdjustTracking.trackRegistrationCompleted();
        MidoSegmentTracking.trackRegistrationCompleted(context);
        MidoAppsFlyerTracking.trackEvent(context, "registration_completed");
    }

    /**
     * Also logs mm_delete_ticket_from_cart for the same game, giving two Firebase events per
     * removal.
     */
    public void logRemoveFromCart(Context context, int quantity, String gameName, String typeName) {
        Bundle bundle = createBaseBundle(context);
        bundle.putInt("quantity", quantity);
        bundle.putString("game", gameName);
        bundle.putString("type", typeName);
        logFirebaseEvent("remove_from_cart", bundle);
        logDeleteTicketFromCart(context, gameName);
    }

    public void logDeleteTicketFromCart(Context context, String gameName) {
        Bundle bundle = createBaseBundle(context);
        bundle.putString("game_name", gameName);
        logFirebaseEvent("mm_delete_ticket_from_cart", bundle);
        MidoSegmentTracking.TicketCartTracking.trackDeleteTicketFromCart(context, bundle);
    }

    public void logWalletScreenViewed(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("view_screen_wallet", bundle);
        MidoSegmentTracking.viewWalletScreen(context);
    }

    /**
     * amount is added before the jackpot fields; a game key named amount would not collide, since
     * jackpot keys use fixed names.
     */
    public void logWalletLoad(Context context, double amount) {
        Bundle bundle = createBaseBundle(context);
        bundle.putDouble("amount", amount);
        putJackpotValues(bundle);
        logFirebaseEvent("wallet_load", bundle);
    }

    public void logWalletLoadFirst(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("wallet_load_1st", bundle);
        doNothing("wallet_load_1st", bundle);
        logBranchEvent("wallet_load_1st", bundle);
        MidoAdjustTracking.trackWalletLoadFirst();
        MidoAppsFlyerTracking.trackEvent(context, "wallet_load_1st");
    }

    /**
     * The bundle logged is the one returned by toBundle, which starts from a base bundle;
     * viralResource must be non-null.
     */
    public void logVanityLinkTracked(Context context, DeepLinkViralResource viralResource) {
        Bundle bundle = viralResource.toBundle(createBaseBundle(context));
        logFirebaseEvent("track_vanity_link", bundle);
        MidoSegmentTracking.trackVanityLink(context, bundle);
    }

    public void logAccessCode2fsKeyboardEvent(Context context) {
        Bundle bundle = createBaseBundle(context);
        logFirebaseEvent("access_code_2fs_received_keyboard_event", bundle);
    }

    public void logSelectNumbers(Context context, int numberOfTickets, String selectionType, String ticketRecipient) {
        Bundle bundle = createBaseBundle(context);
        bundle.putInt("number_of_tickets", numberOfTickets);
        bundle.putString("selection_type", selectionType);
        bundle.putString("ticket_recipient", ticketRecipient);
        logFirebaseEvent("select_numbers", bundle);
    }

    /**
     * Four per-game counts come straight from the analytics object, which must be non-null.
     */
    public void logCheckableTickets(Context context, CheckableTicketAnalytics checkableTicketAnalytics) {
        Bundle bundle = createBaseBundle(context);
        bundle.putInt("number_tickets_powerball", checkableTicketAnalytics.checkableTicketsPowerBall);
        bundle.putInt("number_tickets_megamillions", checkableTicketAnalytics.checkableTicketsMegaMillions);
        bundle.putInt("number_tickets_superlottoplus", checkableTicketAnalytics.checkableTicketsSuperLottoPlus);
        bundle.putInt("number_tickets_globalball", checkableTicketAnalytics.checkableTicketsGlobalBall);
        logFirebaseEvent("checkable_tickets", bundle);
    }

    public void setUserProperty(String propertyName, String value) {
        mFirebaseAnalytics.setUserProperty(propertyName, value);
    }

    /**
     * Repeats the constructor's identity step, so an existing instance can pick up a login made
     * after it was built. It does nothing while logged out.
     */
    public void refreshUserIdentity() {
        LoginResponse loginResponse = AndroidApp.getLoginResponse();
        if (loginResponse != null && !TextUtils.isEmpty(loginResponse.userId)) {
            mFirebaseAnalytics.setUserId(loginResponse.userId);
            setUserProperty("mido_id", loginResponse.userId);
            MidoSegmentTracking.identifyUser(context, loginResponse.userId);
        }
    }

    public void setBalanceWalletProperty(String value) {
        setUserProperty("balance_wallet", value);
    }

    public void setPushNotifsEnabledProperty(String value) {
        setUserProperty("push_notifs_enabled", value);
    }
}
