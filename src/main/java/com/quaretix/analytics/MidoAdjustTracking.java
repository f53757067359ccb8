/*
 * Sends attribution events to the Adjust SDK, with one static method per event. Each method
 * creates an AdjustEvent from a fixed event token, may add event_name and value callback
 * parameters plus the shared user, install and device ids through addCommonParams, and then calls
 * Adjust.trackEvent. Parameters must be added before trackEvent, because the event is handed off
 * at that call. Some events go out bare with no callback parameters, and trackRevenue attaches
 * only an amount and a currency.
 */
package com.quaretix.analytics;

import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.quaretix.AndroidApp;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.sharedpreferences.MidoDeviceSharedPreferences;
import com.quaretix.sharedpreferences.MidoSharedPreferences;

import java.util.Date;

public class MidoAdjustTracking {

    /**
     * Each id is added only when non-empty. A logged-out user on a device with stored ids
     * therefore produces just install_id and device_id, and with nothing stored the event carries
     * no common parameters.
     */
    private static void addCommonParams(AdjustEvent adjustEvent) {
        String userId = getUserId();
        String installID = MidoDeviceSharedPreferences.getInstallId(AndroidApp.getInstance());
        String deviceId = MidoDeviceSharedPreferences.getDeviceId(AndroidApp.getInstance());

        if (!TextUtils.isEmpty(userId)) {
            adjustEvent.addCallbackParameter("user_id", userId);
        }
        if (!TextUtils.isEmpty(installID)) {
            adjustEvent.addCallbackParameter("install_id", installID);
        }
        if (!TextUtils.isEmpty(deviceId)) {
            adjustEvent.addCallbackParameter("device_id", deviceId);
        }
    }

    /**
     * Reads the stored user info from shared preferences rather than the in-memory login. A
     * missing login or a null id becomes "", which addCommonParams then skips.
     */
    private static String getUserId() {
        LoginResponse loginResponse = MidoSharedPreferences.getUserInfo(AndroidApp.getInstance());
        if (loginResponse != null && loginResponse.userId != null) {
            return loginResponse.userId;
        }
        return "";
    }

    /**
     * Returns a fixed value; nothing here switches it by build type.
     */
    public static String getEnvironment() {
        return "production";
    }

    /**
     * Track event Age Verification Success
     */
    public static void trackAgeVerificationSuccess() {
        // The token passed to the constructor selects the Adjust event; the event_name parameter
        // is a separate label carried in the callbacks.
        AdjustEvent adjustEvent = new AdjustEvent("a0b1cn");
        adjustEvent.addCallbackParameter("event_name", "age_verification_success_1st");
        // Most named events send "1" as the value; trackWalletLoadSecond sends "2" and
        // trackAppInstall sends the current time.
        adjustEvent.addCallbackParameter("value", String.valueOf(1));
        // The common ids are added after the event-specific parameters. None of the keys overlap,
        // so this order does not change the result.
        addCommonParams(adjustEvent);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Track event Ecommerce Purchase 1st
     */
    public static void trackEcommercePurchaseFirst() {
        AdjustEvent adjustEvent = new AdjustEvent("ad2ft2");
        adjustEvent.addCallbackParameter("event_name", "ecommerce_purchase_1st");
        adjustEvent.addCallbackParameter("value", String.valueOf(1));
        addCommonParams(adjustEvent);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Track event Ecommerce Purchase count
     */
    public static void trackEcommercePurchaseCount() {
        AdjustEvent adjustEvent = new AdjustEvent("5y6d2y");
        adjustEvent.addCallbackParameter("event_name", "ecommerce_purchase_count");
        adjustEvent.addCallbackParameter("value", String.valueOf(1));
        addCommonParams(adjustEvent);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Track event Ecommerce Purchase Tickets, without parameters
     */
    public static void trackEcommercePurchaseTickets() {
        // Bare events skip addCommonParams, so their callbacks carry no user, install or device
        // id.
        AdjustEvent adjustEvent = new AdjustEvent("pb3p7p");
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Track Revenue
     */
    public static void trackRevenue(double amount, String currencyCode) {
        AdjustEvent adjustEvent = new AdjustEvent("qqzs5e");
        // The amount and currency code are passed through as given, and no ids are attached to
        // revenue events.
        adjustEvent.setRevenue(amount, currencyCode);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Track event Cart Checkout, without parameters
     */
    public static void trackCartCheckoutEvent() {
        AdjustEvent adjustEvent = new AdjustEvent("b3x3uf");
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Track event Cart Checkout
     */
    public static void trackCartCheckout() {
        // Differs from trackCartCheckoutEvent in its token and in carrying event_name, value and
        // the common ids.
        AdjustEvent adjustEvent = new AdjustEvent("yemy8x");
        adjustEvent.addCallbackParameter("event_name", "event_cart_checkout_1st");
        adjustEvent.addCallbackParameter("value", String.valueOf(1));
        addCommonParams(adjustEvent);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Track event Group Created, without parameters
     */
    public static void trackGroupCreated() {
        AdjustEvent adjustEvent = new AdjustEvent("q9q0n6");
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Track event Go To Wallet from Cart, first time
     */
    public static void trackGoToWalletCartFirst() {
        AdjustEvent adjustEvent = new AdjustEvent("t6md9d");
        adjustEvent.addCallbackParameter("event_name", "go_to_wallet_cart_1st");
        adjustEvent.addCallbackParameter("value", String.valueOf(1));
        addCommonParams(adjustEvent);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Track event Go To Wallet from Cart, second time
     */
    public static void trackGoToWalletCartSecond() {
        // First and second occurrences are separate methods with their own tokens. Nothing here
        // counts calls, so the caller must choose the matching method.
        AdjustEvent adjustEvent = new AdjustEvent("77vx1c");
        adjustEvent.addCallbackParameter("event_name", "go_to_wallet_cart_2nd");
        adjustEvent.addCallbackParameter("value", String.valueOf(1));
        addCommonParams(adjustEvent);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Track event App Install
     */
    public static void trackAppInstall() {
        AdjustEvent adjustEvent = new AdjustEvent("s3b0au");
        adjustEvent.addCallbackParameter("event_name", "app_install");
        // Unlike the other events, the value is the wall-clock time at the call, in epoch
        // milliseconds.
        adjustEvent.addCallbackParameter("value", String.valueOf(new Date().getTime()));
        addCommonParams(adjustEvent);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Track event Registration Completed
     */
    public static void trackRegistrationCompleted() {
        AdjustEvent adjustEvent = new AdjustEvent("qbbd8f");
        adjustEvent.addCallbackParameter("event_name", "registration_completed");
        adjustEvent.addCallbackParameter("value", String.valueOf(1));
        addCommonParams(adjustEvent);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Track event View Landing Screen, without parameters
     */
    public static void trackViewLandingScreen() {
        AdjustEvent adjustEvent = new AdjustEvent("od4t25");
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Track event User Checks Tickets, without parameters
     */
    public static void trackUserChecksTickets() {
        AdjustEvent adjustEvent = new AdjustEvent("7m6khw");
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Track event User Send Viral Gift, without parameters
     */
    public static void trackUserSendViralGift() {
        AdjustEvent adjustEvent = new AdjustEvent("ufoaw1");
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Track event Verify Age Screen Success
     */
    public static void trackVerifyAgeScreenSuccess() {
        AdjustEvent adjustEvent = new AdjustEvent("d6a29w");
        adjustEvent.addCallbackParameter("event_name", "verify_age_screen_success_1st");
        adjustEvent.addCallbackParameter("value", String.valueOf(1));
        addCommonParams(adjustEvent);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Track event User Register Via Viral Gift, without parameters
     */
    public static void trackUserRegisterViaViralGift() {
        AdjustEvent adjustEvent = new AdjustEvent("8agy2w");
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Track Event View Signup Screen
     */
    public static void trackViewSignupScreen() {
        AdjustEvent adjustEvent = new AdjustEvent("u8a2ll");
        adjustEvent.addCallbackParameter("event_name", "view_screen_signup");
        adjustEvent.addCallbackParameter("value", String.valueOf(1));
        addCommonParams(adjustEvent);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Track Event Wallet Load, first time
     */
    public static void trackWalletLoadFirst() {
        AdjustEvent adjustEvent = new AdjustEvent("rvw9fr");
        adjustEvent.addCallbackParameter("event_name", "wallet_load_1st");
        adjustEvent.addCallbackParameter("value", String.valueOf(1));
        addCommonParams(adjustEvent);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Track Event Wallet Load, second time
     */
    public static void trackWalletLoadSecond() {
        AdjustEvent adjustEvent = new AdjustEvent("xo4man");
        adjustEvent.addCallbackParameter("event_name", "wallet_load_2nd");
        // The second wallet load reports "2", where the first reports "1".
        adjustEvent.addCallbackParameter("value", String.valueOf(2));
        addCommonParams(adjustEvent);
        Adjust.trackEvent(adjustEvent);
    }

}
