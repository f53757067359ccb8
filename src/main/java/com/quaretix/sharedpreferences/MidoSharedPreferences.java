/*
 * Persists app state in one private SharedPreferences file. Plain strings, booleans, ints and
 * longs go in directly, while model objects are stored as JSON text made by Gson or by each
 * model's own toJson/fromJson, and most object readers turn a missing or empty entry into null.
 * Every accessor goes through getPrefs, which caches the first SharedPreferences instance in a
 * static field, so all methods share one in-memory map. The pending-order accessors key a map by
 * the id in the stored user info, so they only work after setUserInfo has stored a user with an
 * id. clearPreservingState wipes the file but writes back a fixed set of entries it reads
 * beforehand.
 */
package com.quaretix.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.quaretix.AndroidApp;
import com.quaretix.api.GsonFactory;
import com.quaretix.api.data.GeocodeLocation;
import com.quaretix.api.response.ClientConfigResponse;
import com.quaretix.api.response.LaunchResponse;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.api.response.SignInWithPhoneResponse;
import com.quaretix.model.EcomercePurchase;
import com.quaretix.model.FAQArticleHelpful;
import com.quaretix.model.FlagIncompletePurchase;
import com.quaretix.model.Launch;
import com.quaretix.model.MapOrderTicketPending;
import com.quaretix.model.OrderTicketPending;
import com.quaretix.model.PurchaseCount;
import com.quaretix.model.RecentFavoriteTicket;
import com.quaretix.model.TicketClusterChecked;
import com.quaretix.utils.StringUtils;
import com.quaretix.volley.VolleyMidoError;

import java.util.Locale;

public class MidoSharedPreferences {
    /**
     * Name of the preferences file; renaming it would start from an empty file and leave existing
     * data unread.
     */
    private static final String PREF_NAME = "MIDO";
    /**
     * Each constant below is a key in that one file; changing a value leaves data already stored
     * under the old key unreachable.
     */
    private static final String USER_INFO = "USER_INFO";
    private static final String ORDER_TICKET_PENDING = "ORDER_TICKET_PENDING";
    private static final String FLAG_SHOW_INCOMPLETE_PURCHASE = "FLAG_SHOW_INCOMPLETE_PURCHASE";
    private static final String GROUP_INVITED_ERROR = "GROUP_INVITED_ERROR";
    private static final String GROUP_INVITED_ID = "GROUP_INVITED_ID";
    private static final String HAVE_ORDERED_TICKET = "HAVE_ORDERED_TICKET";
    private static final String ECOMERCE_PURCHASE = "ECOMERCE_PURCHASE";
    private static final String RECENT_FAVORITE_TICKET = "RECENT_FAVORITE_TICKET";
    private static final String FAQ_ARTICLE_HELPFUL = "FAQ_ARTICLE_HELPFUL";
    private static final String PURCHASE_COUNT = "PURCHASE_COUNT";
    private static final String RECEIVE_PUSH_NOTIFICATION = "RECEIVE_PUSH_NOTIFICATION";
    private static final String IMAGE_FILENAME = "IMAGE_FILENAME";
    private static final String VERIFICATION_PHONE_NUMBER = "VERIFICATION_PHONE_NUMBER";
    private static final String WELCOME_MESSAGE = "WELCOME_MESSAGE";
    private static final String LAUNCH_RESPONSE = "LAUNCH_RESPONSE";
    private static final String LAUNCH_INFO = "LAUNCH_INFO";
    private static final String WEB_WALLET_URL = "WEB_WALLET_URL";
    private static final String OPEN_WEB_WALLET_PURCHASE = "OPEN_WEB_WALLET_PURCHASE";
    private static final String OPEN_WEB_WALLET = "OPEN_WEB_WALLET";
    private static final String TEMPORARY_ACTION_FROM_WEB = "TEMPORARY_ACTION_FROM_WEB";
    private static final String SHARE_INCENTIVE_REFERENCE_ID = "SHARE_INCENTIVE_REFERENCE_ID";
    private static final String SESSION_ID_ANALYTICS = "SESSION_ID_ANALYTICS";
    private static final String SHOWING_CONFIRM_BUY_GIFT = "SHOWING_CONFIRM_BUY_GIFT";
    private static final String DEBUG_GCM_HISTORY = "DEBUG_GCM_HISTORY";
    private static final String LAST_ACCOUNT_PHONE_NUMBER = "LAST_ACCOUNT_PHONE_NUMBER";
    private static final String LOCATION = "LOCATION";
    private static final String DEBUG_LOCATION = "DEBUG_LOCATION";
    private static final String SHOW_INTRODUCE_WITH_NEW_USER = "SHOW_INTRODUCE_WITH_NEW_USER";
    private static final String SHOW_OVERLAY_CONTACT_DETAIL = "SHOW_OVERLAY_CONTACT_DETAIL";
    private static final String TICKET_CLUSTER_CHECKED = "TICKET_CLUSTER_CHECKED";
    private static final String FLAG_SETTING_PUSH_NOTIFICATION = "FLAG_SETTING_PUSH_NOTIFICATION";
    private static final String LOADED_INITIAL_DATA = "LOADED_INITIAL_DATA";
    private static final String APP_VERSION = "APP_VERSION";
    private static final String DEBUG_LONGPRESS_SHOW_INFO = "Debug.LongPress.ShowInfo";
    private static final String DEBUG_LOCATION_INDEX = "Debug.Location.Index";
    private static final String DEBUG_TRACKING_REQUEST = "DEBUG_TRACKING_REQUEST";
    private static final String DEBUG_DISABLE_GEO = "DEBUG_DISABLE_GEO";
    private static final String IS_LOADED_GROUPS = "IS_LOADED_GROUPS";
    private static final String IS_LOADED_DRAWS = "IS_LOADED_DRAWS";
    private static final String IS_LOADED_TICKETS = "IS_LOADED_TICKETS";
    private static final String IS_LOADED_LOCATION = "IS_LOADED_LOCATION";
    private static final String IS_LOADED_PAYMENT = "IS_LOADED_PAYMENT";
    private static final String IS_LOADED_WALLET = "IS_LOADED_WALLET";
    private static final String IS_LOADED_GAMES = "IS_LOADED_GAMES";
    private static final String MIDO_SERVER_URL = "MIDO_SERVER_URL";
    private static final String CLIENT_CONFIG = "CLIENT_CONFIG";
    private static final String FIREBASE_TOKEN = "FIREBASE_TOKEN";
    private static final String FIREBASE_TOKEN_TIME = "FIREBASE_TOKEN_TIME";
    /**
     * Fallback for the long-press debug flag when nothing is stored.
     */
    private static final boolean DEBUG_LONGPRESS_DEFAULT = false;
    private static final String CHECKED_NEVER_ASK_AGAIN_LOCATION = "CHECKED_NEVER_ASK_AGAIN_LOCATION";
    private static final String REFRESH_GAME_WHEN_OVERRIDE_REGION = "REFRESH_GAME_WHEN_OVERRIDE_REGION";

    /**
     * Written here only through setBoolean, and read in clearPreservingState with default true, so
     * it survives a clear.
     */
    private static final String CAN_DESTROY_SERVICE = "CAN_DESTROY_SERVICE";

    /**
     * Cached on first use and shared by every accessor; null until getPrefs first runs.
     */
    private static SharedPreferences mPrefs;

    /**
     * Only the context of the first call matters; later calls return the cached instance and
     * ignore their argument. MODE_PRIVATE keeps the file to this app.
     */
    private static SharedPreferences getPrefs(Context context) {
        if (mPrefs == null) {
            mPrefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
        return mPrefs;
    }

    /**
     * Generic setter for any key; apply() updates the in-memory map at once and writes to disk in
     * the background, so a read straight after sees the new value.
     */
    public static void setString(Context context, String name, String value) {
        SharedPreferences prefs = getPrefs(context);
        prefs.edit().putString(name, value).apply();
    }

    /**
     * Returns "" rather than null for a missing key, so callers cannot tell an absent entry from a
     * stored empty string; getStringOrDefault lets them choose the fallback.
     */
    public static String getStringValue(Context context, String name) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getString(name, "");
    }

    public static String getStringOrDefault(Context context, String name, String defaultValue) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getString(name, defaultValue);
    }

    /**
     * Returns the stored login info, or null if none is stored.
     */
    public static LoginResponse getUserInfo(Context context) {
        Gson gson = GsonFactory.getGson();
        SharedPreferences prefs = getPrefs(context);
        LoginResponse response = null;
        // The null default marks "never stored"; setUserInfo(null) puts null, which removes the
        // key, so this then returns null.
        String json = prefs.getString(USER_INFO, null);
        if (json != null) {
            response = gson.fromJson(json, LoginResponse.class);
        }
        return response;
    }

    /**
     * Stamps the login time on the passed object before serializing, so the caller's instance
     * changes too; a null argument removes USER_INFO. In both cases the same value is then handed
     * to AndroidApp.setLoginResponse after the write is queued.
     */
    public static void setUserInfo(Context context, LoginResponse userInfo) {
        Gson gson = GsonFactory.getGson();
        SharedPreferences.Editor editor = getPrefs(context).edit();
        if (userInfo != null) {
            userId = userInfo.userId;
            // Must run before toJson so the stored JSON carries the new login time.
            userInfo.setLoginTimeNow();
            String json = gson.toJson(userInfo, LoginResponse.class);
            editor.putString(USER_INFO, json);
            editor.apply();
        } else {
            // putString with null removes the key, so getUserInfo then returns null and
            // getAuthenticationToken returns "".
            editor.putString(USER_INFO, null);
            editor.apply();
        }
        AndroidApp.setLoginResponse(userInfo);
    }

    /**
     * Parses the whole stored LoginResponse just to read authenticationInfo. Returns "" when no
     * user is stored, but can return null when the stored JSON lacks that field, since Gson leaves
     * missing fields at their default.
     */
    public static String getAuthenticationToken(Context context) {
        Gson gson = GsonFactory.getGson();
        SharedPreferences prefs = getPrefs(context);
        String json = prefs.getString(USER_INFO, null);
        if (json != null) {
            LoginResponse response = gson.fromJson(json, LoginResponse.class);
            if (response != null) {
                return response.authenticationInfo;
            }
        }
        return "";
    }

    public static SignInWithPhoneResponse getLastAccountPhoneResponse(Context context) {
        Gson gson = GsonFactory.getGson();
        SharedPreferences prefs = getPrefs(context);
        SignInWithPhoneResponse response = null;
        String json = prefs.getString(LAST_ACCOUNT_PHONE_NUMBER, null);
        // TextUtils.isEmpty treats a missing key and "" alike, and both give null.
        if (!TextUtils.isEmpty(json)) {
            response = gson.fromJson(json, SignInWithPhoneResponse.class);
        }
        return response;
    }

    /**
     * authenticatedInfo may be null: Gson then writes the text "null", which the getter parses
     * back to null.
     */
    public static void setLastAccountPhoneResponse(Context context, SignInWithPhoneResponse authenticatedInfo) {
        Gson gson = GsonFactory.getGson();
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(LAST_ACCOUNT_PHONE_NUMBER, gson.toJson(authenticatedInfo));
        editor.apply();
    }

    private static String userId;

    /**
     * Returns the pending order ticket of the logged-in user, or null.
     */
    public static OrderTicketPending getUserOrderTicketPending(Context context) {
        // Reads the user id from the stored user info on every call, so an entry saved for one
        // user is not returned while another user is stored.
        OrderTicketPending pending = null;
        LoginResponse response = MidoSharedPreferences.getUserInfo(context);
        if (response != null && response.userId != null) {
            pending = getOrderTicketPendingById(context, response.userId);
        }
        return pending;
    }

    /**
     * Returns null when no map is stored; otherwise whatever the map holds for userId.
     */
    private static OrderTicketPending getOrderTicketPendingById(Context context, String userId) {
        MapOrderTicketPending map = getOrderTicketPending(context);
        OrderTicketPending pending = null;
        if (map != null) {
            pending = map.getPending(userId);
        }
        return pending;
    }

    /**
     * Does nothing when no user with an id is stored, so a pending order set at that time is not
     * kept.
     */
    public static void setUserOrderTicketPending(Context context, OrderTicketPending pending) {
        LoginResponse response = MidoSharedPreferences.getUserInfo(context);
        if (response != null && response.userId != null) {
            saveOrderTicketPendingForUser(context, response.userId, pending);
        }
    }

    /**
     * Reads the whole per-user map; a missing or empty entry yields null rather than an empty map.
     */
    private static MapOrderTicketPending getOrderTicketPending(Context context) {
        MapOrderTicketPending pending = null;
        SharedPreferences prefs = getPrefs(context);
        String json = prefs.getString(ORDER_TICKET_PENDING, "");
        if (!TextUtils.isEmpty(json)) {
            pending = MapOrderTicketPending.fromJson(json);
        }
        return pending;
    }

    /**
     * Replaces the entire stored map; map must be non-null, since toJson is called on it.
     */
    private static void saveOrderTicketPending(Context context, MapOrderTicketPending map) {
        SharedPreferences prefs = getPrefs(context);
        String json;
        json = map.toJson();
        prefs.edit().putString(ORDER_TICKET_PENDING, json).apply();
    }

    /**
     * Read-modify-write of the shared map: entries for other user ids are kept and only the entry
     * for userId is replaced.
     */
    private static void saveOrderTicketPendingForUser(Context context, String userId, OrderTicketPending pending) {
        SharedPreferences prefs = getPrefs(context);
        String json = prefs.getString(ORDER_TICKET_PENDING, "");
        MapOrderTicketPending map;
        if (!TextUtils.isEmpty(json)) {
            map = MapOrderTicketPending.fromJson(json);
        } else {
            map = null;
        }
        // Covers both an empty entry and fromJson returning null, and starts a fresh map in either
        // case.
        if (map == null) {
            map = new MapOrderTicketPending();
        }
        map.putPending(userId, pending);
        saveOrderTicketPending(context, map);
    }

    public static FlagIncompletePurchase getFlagIncompletePurchase(Context context) {
        SharedPreferences prefs = getPrefs(context);
        FlagIncompletePurchase flag = null;
        String json = prefs.getString(FLAG_SHOW_INCOMPLETE_PURCHASE, "");
        // Missing or empty entry gives null.
        if (!TextUtils.isEmpty(json)) {
            flag = FlagIncompletePurchase.fromJson(json);
        }
        return flag;
    }

    /**
     * flag must be non-null because toJson is called on it; this entry is one that
     * clearPreservingState carries over.
     */
    public static void setFlagShowIncompletePurchase(Context context, FlagIncompletePurchase flag) {
        getPrefs(context).edit().putString(FLAG_SHOW_INCOMPLETE_PURCHASE, flag.toJson()).apply();
    }

    public static VolleyMidoError getGroupInvitedError(Context context) {
        VolleyMidoError error = null;
        SharedPreferences prefs = getPrefs(context);
        String json = prefs.getString(GROUP_INVITED_ERROR, "");
        // Returns null when no error is stored.
        if (StringUtils.isNotNullOrEmpty(json)) {
            Gson gson = GsonFactory.getGson();
            error = gson.fromJson(json, VolleyMidoError.class);
        }
        return error;
    }

    public static void setGroupInvitedError(Context context, VolleyMidoError error) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        // Null removes the key, so the getter then returns null.
        if (error == null) {
            editor.remove(GROUP_INVITED_ERROR).apply();
        } else {
            Gson gson = GsonFactory.getGson();
            String json = gson.toJson(error, VolleyMidoError.class);
            editor.putString(GROUP_INVITED_ERROR, json);
            editor.apply();
        }
    }


    public static String getGroupInvitedId(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getString(GROUP_INVITED_ID, "");
    }

    public static void setGroupInvitedId(Context context, String id) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(GROUP_INVITED_ID, id);
        editor.apply();
    }

    /**
     * Stored as a String, not a boolean; returns "" when it was never set.
     */
    public static String getHaveOrderedTicket(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getString(HAVE_ORDERED_TICKET, "");
    }

    public static void setHaveOrderedTicket(Context context, String value) {
        SharedPreferences prefs = getPrefs(context);
        prefs.edit().putString(HAVE_ORDERED_TICKET, value).apply();
    }

    public static EcomercePurchase getEcommercePurchase(Context context) {
        EcomercePurchase ecomercePurchase = null;
        SharedPreferences prefs = getPrefs(context);
        String json = prefs.getString(ECOMERCE_PURCHASE, "");
        if (!TextUtils.isEmpty(json)) {
            ecomercePurchase = EcomercePurchase.fromJson(json);
        }
        return ecomercePurchase;
    }

    /**
     * A null purchase is stored as "", which getEcommercePurchase reads back as null, so passing
     * null clears the entry.
     */
    public static void setEcommercePurchase(Context context, EcomercePurchase ecom) {
        String json = "";
        if (ecom != null) {
            json = ecom.toJson();
        }
        SharedPreferences prefs = getPrefs(context);
        prefs.edit().putString(ECOMERCE_PURCHASE, json).apply();
    }

    public static RecentFavoriteTicket getRecentFavoriteTicket(Context context) {
        RecentFavoriteTicket favorite = null;

        SharedPreferences prefs = getPrefs(context);
        String json = prefs.getString(RECENT_FAVORITE_TICKET, "");
        if (!TextUtils.isEmpty(json)) {
            favorite = RecentFavoriteTicket.fromJson(json);
        }

        return favorite;
    }

    public static void setRecentFavoriteTicket(Context context, RecentFavoriteTicket ticket) {
        // ticket must be non-null; toJson is called on it. The same holds for the other setters
        // that call toJson directly.
        getPrefs(context).edit().putString(RECENT_FAVORITE_TICKET, ticket.toJson()).apply();
    }

    public static FAQArticleHelpful getFaqArticleHelpful(Context context) {
        FAQArticleHelpful helpful = null;

        SharedPreferences prefs = getPrefs(context);
        String json = prefs.getString(FAQ_ARTICLE_HELPFUL, "");
        if (!TextUtils.isEmpty(json)) {
            helpful = FAQArticleHelpful.fromJson(json);
        }

        return helpful;
    }

    public static void setFaqArticleHelpful(Context context, FAQArticleHelpful helpful) {
        getPrefs(context).edit().putString(FAQ_ARTICLE_HELPFUL, helpful.toJson()).apply();
    }

    public static PurchaseCount getPurchaseCount(Context context) {
        PurchaseCount purchaseCount = null;

        SharedPreferences prefs = getPrefs(context);
        String json = prefs.getString(PURCHASE_COUNT, "");
        if (!TextUtils.isEmpty(json)) {
            purchaseCount = PurchaseCount.fromJson(json);
        }

        return purchaseCount;
    }

    public static void setPurchaseCount(Context context, PurchaseCount purchaseCount) {
        getPrefs(context).edit().putString(PURCHASE_COUNT, purchaseCount.toJson()).apply();
    }

    public static boolean isFlagSettingPushNotification(Context context) {
        return getPrefs(context).getBoolean(FLAG_SETTING_PUSH_NOTIFICATION, false);
    }

    public static void setFlagSettingPushNotification(Context context, boolean flag) {
        getPrefs(context).edit().putBoolean(FLAG_SETTING_PUSH_NOTIFICATION, flag).apply();
    }


    /**
     * clearPreservingState does not carry this flag over.
     */
    public static void setReceivePushNotification(Context context, boolean receivePushNotification) {
        getPrefs(context).edit().putBoolean(RECEIVE_PUSH_NOTIFICATION, receivePushNotification).apply();
    }

    public static String getImageFilename(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getString(IMAGE_FILENAME, "");
    }

    public static void setImageFilename(Context context, String filename) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(IMAGE_FILENAME, filename);
        editor.apply();
    }

    public static boolean isPhoneNumberVerification(Context context) {
        return getPrefs(context).getBoolean(VERIFICATION_PHONE_NUMBER, false);
    }

    public static void setVerificationPhoneNumber(Context context, boolean verification) {
        getPrefs(context).edit().putBoolean(VERIFICATION_PHONE_NUMBER, verification).apply();
    }

    /**
     * Stored as the text "true" or "false", not as a boolean, so the key must be read with
     * getString; getBoolean on it would throw ClassCastException.
     */
    public static void setWelcomeMessage(Context context, boolean welcome) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(WELCOME_MESSAGE, String.valueOf(welcome));
        editor.apply();
    }

    public static boolean isWelcomeMessage(Context context) {
        SharedPreferences prefs = getPrefs(context);
        // Boolean.valueOf is true only for "true", ignoring case; a missing key falls back to
        // "false", and any other text, such as "yes", also gives false.
        return Boolean.valueOf(prefs.getString(WELCOME_MESSAGE, "false"));
    }

    public static LaunchResponse getLaunchResponse(Context context) {
        LaunchResponse lastValue = null;

        SharedPreferences prefs = getPrefs(context);
        String json = prefs.getString(LAUNCH_RESPONSE, "");
        if (!TextUtils.isEmpty(json)) {
            // Uses LaunchResponse's own JSON parser, matching toJSON in setLaunchResponse.
            lastValue = LaunchResponse.fromJSON(json);
        }

        return lastValue;
    }

    public static void setLaunchResponse(Context context, LaunchResponse response) {
        getPrefs(context).edit().putString(LAUNCH_RESPONSE, response.toJSON()).apply();
    }

    /**
     * Uses a plain new Gson() rather than GsonFactory, matching setLaunchInfo; reader and writer
     * must use the same Gson settings for fields to round-trip.
     */
    public static Launch getLaunchInfo(Context context) {
        Launch launch = null;
        SharedPreferences prefs = getPrefs(context);
        String json = prefs.getString(LAUNCH_INFO, "");
        if (!TextUtils.isEmpty(json)) {
            launch = new Gson().fromJson(json, Launch.class);
        }
        return launch;
    }

    public static void setLaunchInfo(Context context, Launch data) {
        String json = new Gson().toJson(data);
        getPrefs(context).edit().putString(LAUNCH_INFO, json).apply();
    }

    public static String getWebWalletUrl(Context context) {
        return getPrefs(context).getString(WEB_WALLET_URL, "");
    }

    /**
     * Null or "" removes the key, so getWebWalletUrl then returns "".
     */
    public static void setWebWalletUrl(Context context, String webWalletUrl) {
        if (TextUtils.isEmpty(webWalletUrl)) {
            getPrefs(context).edit().remove(WEB_WALLET_URL).apply();
        } else {
            getPrefs(context).edit().putString(WEB_WALLET_URL, webWalletUrl).apply();
        }
    }

    /**
     * Goes through the generic isFlagSet and setBoolean helpers, which read and write the same key
     * with default false.
     */
    public static boolean isOpenWebWalletPurchase(Context context) {
        return isFlagSet(context, OPEN_WEB_WALLET_PURCHASE);
    }

    public static void setOpenWebWalletPurchase(Context context, boolean openWebWalletPurchase) {
        setBoolean(context, OPEN_WEB_WALLET_PURCHASE, openWebWalletPurchase);
    }

    public static boolean isOpenWebWallet(Context context) {
        return getPrefs(context).getBoolean(OPEN_WEB_WALLET, false);
    }

    public static void setOpenWebWallet(Context context, boolean openWebWallet) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean(OPEN_WEB_WALLET, openWebWallet);
        editor.apply();
    }

    /**
     * A null actionJson removes the key.
     */
    public static void setTemporaryActionFromWeb(Context context, String actionJson) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(TEMPORARY_ACTION_FROM_WEB, actionJson);
        editor.apply();
    }

    public static String getShareIncentiveReferenceId(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getString(SHARE_INCENTIVE_REFERENCE_ID, "");
    }

    public static void setShareIncentiveReferenceId(Context context, String referenceId) {
        getPrefs(context).edit().putString(SHARE_INCENTIVE_REFERENCE_ID, referenceId).apply();
    }

    public static String getSessionIdAnalytics(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getString(SESSION_ID_ANALYTICS, "");
    }

    public static void setSessionIdAnalytics(Context context, String sessionIdAnalytics) {
        getPrefs(context).edit().putString(SESSION_ID_ANALYTICS, sessionIdAnalytics).apply();
    }

    /**
     * Defaults to true when nothing is stored, unlike most flags here.
     */
    public static boolean isShowingConfirmBuyGift(Context context) {
        return getPrefs(context).getBoolean(SHOWING_CONFIRM_BUY_GIFT, true);
    }

    public static void setShowingConfirmBuyGift(Context context, boolean showingConfirmBuyGift) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean(SHOWING_CONFIRM_BUY_GIFT, showingConfirmBuyGift);
        editor.apply();
    }

    public static boolean isRefreshGameWhenOverrideRegion(Context context) {
        return getPrefs(context).getBoolean(REFRESH_GAME_WHEN_OVERRIDE_REGION, false);
    }

    public static void setRefreshGameWhenOverrideRegion(Context context, boolean refresh) {
        getPrefs(context).edit().putBoolean(REFRESH_GAME_WHEN_OVERRIDE_REGION, refresh).apply();
    }

    /**
     * Wipes every key, then restores a fixed set: last account phone response, per-user
     * pending-order map, incomplete-purchase flag, launch response and launch info, purchase
     * count, FAQ helpful data, the two show flags and CAN_DESTROY_SERVICE. Every other entry,
     * USER_INFO and the loaded flags included, is gone afterwards. All reads must happen before
     * clear(), because the restore step has no other source.
     */
    public static void clearPreservingState(Context context){
        // read the values that must survive clearing all preferences
        String phoneNumber = getPrefs(context).getString(LAST_ACCOUNT_PHONE_NUMBER, null);
        LaunchResponse launchResponse=getLaunchResponse(context);
        Launch launch=getLaunchInfo(context);
        MapOrderTicketPending orderTicketPending=getOrderTicketPending(context);
        FlagIncompletePurchase flagIncompletePurchase=getFlagIncompletePurchase(context);
        PurchaseCount purchaseCount=getPurchaseCount(context);
        FAQArticleHelpful faqArticleHelpful=getFaqArticleHelpful(context);
        // These getters default to true, so a missing key is written back as an explicit true; the
        // value callers see stays the same.
        boolean flagShowIntroduceWithNewUser=isShowIntroduceWithNewUser(context);
        boolean flagShowOverlayContactDetail=isShowOverlayContactDetail(context);
        boolean canDestroyService = getBooleanOrDefault(context, CAN_DESTROY_SERVICE, true);

        // apply() empties the in-memory map at once; the writes below are queued after it, so the
        // final file holds only the restored keys.
        getPrefs(context).edit().clear().apply();

        SharedPreferences.Editor editor = getPrefs(context).edit();

        // If phoneNumber was null, putString with null leaves the key absent, as it was before.
        editor.putString(LAST_ACCOUNT_PHONE_NUMBER, phoneNumber);
        editor.apply();

        // The null checks keep absent entries absent and avoid calling toJson on null.
        if (orderTicketPending != null) {
            saveOrderTicketPending(context, orderTicketPending);
        }

        if (flagIncompletePurchase != null) {
            setFlagShowIncompletePurchase(context, flagIncompletePurchase);
        }

        if (launchResponse!=null){
            setLaunchResponse(context, launchResponse);
        }

        if (launch!=null){
            setLaunchInfo(context,launch);
        }

        if (purchaseCount != null) {
            setPurchaseCount(context,purchaseCount);
        }

        if (faqArticleHelpful != null) {
            setFaqArticleHelpful(context, faqArticleHelpful);
        }

        // Booleans always carry a value, so these are written back without checks.
        setShowIntroduceWithNewUser(context, flagShowIntroduceWithNewUser);
        setShowOverlayContactDetail(context, flagShowOverlayContactDetail);
        setBoolean(context, CAN_DESTROY_SERVICE, canDestroyService);
    }

    /**
     * Generic flag reader for any key, false when missing.
     */
    public static boolean isFlagSet(Context context, final String name){
        return getPrefs(context).getBoolean(name, false);
    }

    /**
     * Same as isFlagSet but with a caller-chosen fallback, e.g. true for CAN_DESTROY_SERVICE.
     */
    public static boolean getBooleanOrDefault(final Context context, final String name, final boolean defaultValue){
        return getPrefs(context).getBoolean(name, defaultValue);
    }

    public static void setBoolean(Context context, String name, boolean value) {
        getPrefs(context).edit().putBoolean(name, value).apply();
    }

    public static String getAppVersion(Context context) {
        return getPrefs(context).getString(APP_VERSION, "");
    }

    public static void setAppVersion(Context context, String appVersion) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(APP_VERSION, appVersion);
        editor.apply();
    }

    /**
     * Uses commit(), which writes to disk before returning, unlike most setters here; its boolean
     * result is ignored. The value is a long, so it must be read back with getLong.
     */
    public static void setLoadedInitialData(Context context, long loadedInitialData) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putLong(LOADED_INITIAL_DATA, loadedInitialData);
        editor.commit();
    }

    public static boolean isShowOverlayContactDetail(Context context) {
        return getPrefs(context).getBoolean(SHOW_OVERLAY_CONTACT_DETAIL, true);
    }

    public static void setShowOverlayContactDetail(Context context, boolean flagShow) {
        getPrefs(context).edit().putBoolean(SHOW_OVERLAY_CONTACT_DETAIL, flagShow).apply();
    }

    public static boolean isShowIntroduceWithNewUser(Context context) {
        return getPrefs(context).getBoolean(SHOW_INTRODUCE_WITH_NEW_USER, true);
    }

    public static void setShowIntroduceWithNewUser(Context context, boolean flagShow) {
        getPrefs(context).edit().putBoolean(SHOW_INTRODUCE_WITH_NEW_USER, flagShow).apply();
    }

    public static GeocodeLocation getLocation(Context context) {
        Gson gson = GsonFactory.getGson();
        SharedPreferences prefs = getPrefs(context);
        GeocodeLocation response = null;
        String json = prefs.getString(LOCATION, null);
        // Only a missing key yields null; setLocation(null) removes the key, so this then returns
        // null.
        if (json != null) {
            response = gson.fromJson(json, GeocodeLocation.class);
        }
        return response;
    }

    /**
     * Uses commit(), so the location is on disk when the method returns; null removes the key.
     */
    public static void setLocation(Context context, GeocodeLocation geocodeAddress) {
        Gson gson = GsonFactory.getGson();
        SharedPreferences.Editor editor = getPrefs(context).edit();
        if (geocodeAddress != null) {
            String json = gson.toJson(geocodeAddress, GeocodeLocation.class);
            editor.putString(LOCATION, json);
            editor.commit();
        } else {
            editor.putString(LOCATION, null);
            editor.commit();
        }
    }

    /**
     * Same storage rules as getLocation, under a separate key, so a debug location never
     * overwrites the real one.
     */
    public static GeocodeLocation getDebugLocation(Context context) {
        Gson gson = GsonFactory.getGson();
        SharedPreferences prefs = getPrefs(context);
        GeocodeLocation response = null;
        String json = prefs.getString(DEBUG_LOCATION, null);
        if (json != null) {
            response = gson.fromJson(json, GeocodeLocation.class);
        }
        return response;
    }

    /**
     * Same as setLocation, including commit() and null removal, but on the debug key.
     */
    public static void setDebugLocation(Context context, GeocodeLocation geocodeAddress) {
        Gson gson = GsonFactory.getGson();
        SharedPreferences.Editor editor = getPrefs(context).edit();
        if (geocodeAddress != null) {
            String json = gson.toJson(geocodeAddress, GeocodeLocation.class);
            editor.putString(DEBUG_LOCATION, json);
            editor.commit();
        } else {
            editor.putString(DEBUG_LOCATION, null);
            editor.commit();
        }
    }

    public static TicketClusterChecked getTicketClusterChecked(Context context) {
        TicketClusterChecked ticketClusterChecked = null;

        SharedPreferences prefs = getPrefs(context);
        String json = prefs.getString(TICKET_CLUSTER_CHECKED, "");
        if (!TextUtils.isEmpty(json)) {
            ticketClusterChecked = TicketClusterChecked.fromJson(json);
        }

        return ticketClusterChecked;
    }

    public static void setTicketClusterChecked(Context context, TicketClusterChecked ticketClusterChecked) {
        getPrefs(context).edit().putString(TICKET_CLUSTER_CHECKED, ticketClusterChecked.toJson()).apply();
    }

    public static boolean isDebugLongPressShowInfo(Context context) {
        return getPrefs(context).getBoolean(DEBUG_LONGPRESS_SHOW_INFO, DEBUG_LONGPRESS_DEFAULT);
    }

    public static void setDebugLongPressShowInfo(Context context, boolean flag) {
        getPrefs(context).edit().putBoolean(DEBUG_LONGPRESS_SHOW_INFO, flag).apply();
    }

    public static int getDebugLocationIndex(Context context) {
        // Returns 0 when no index is stored.
        return getPrefs(context).getInt(DEBUG_LOCATION_INDEX, 0);
    }

    public static void setDebugLocationIndex(Context context, int index) {
        getPrefs(context).edit().putInt(DEBUG_LOCATION_INDEX, index).apply();
    }

    public static boolean isDebugTrackingRequest(Context context) {
        return getPrefs(context).getBoolean(DEBUG_TRACKING_REQUEST, false);
    }

    public static void setDebugTrackingRequest(Context context, boolean flag) {
        getPrefs(context).edit().putBoolean(DEBUG_TRACKING_REQUEST, flag).apply();
    }

    /**
     * Each loaded flag defaults to false and is dropped by clearPreservingState.
     */
    public static boolean isLoadedGroups(Context context) {
        return getPrefs(context).getBoolean(IS_LOADED_GROUPS, false);
    }

    public static void setLoadedGroups(Context context, boolean flag) {
        getPrefs(context).edit().putBoolean(IS_LOADED_GROUPS, flag).apply();
    }

    public static boolean isLoadedDraws(Context context) {
        return getPrefs(context).getBoolean(IS_LOADED_DRAWS, false);
    }

    public static void setLoadedDraws(Context context, boolean flag) {
        getPrefs(context).edit().putBoolean(IS_LOADED_DRAWS, flag).apply();
    }

    public static boolean isLoadedTickets(Context context) {
        return getPrefs(context).getBoolean(IS_LOADED_TICKETS, false);
    }

    public static void setLoadedTickets(Context context, boolean flag) {
        getPrefs(context).edit().putBoolean(IS_LOADED_TICKETS, flag).apply();
    }

    public static boolean isLoadedLocation(Context context) {
        return getPrefs(context).getBoolean(IS_LOADED_LOCATION, false);
    }

    public static void setLoadedLocation(Context context, boolean flag) {
        getPrefs(context).edit().putBoolean(IS_LOADED_LOCATION, flag).apply();
    }

    public static boolean isLoadedPayment(Context context) {
        return getPrefs(context).getBoolean(IS_LOADED_PAYMENT, false);
    }

    public static void setLoadedPayment(Context context, boolean flag) {
        getPrefs(context).edit().putBoolean(IS_LOADED_PAYMENT, flag).apply();
    }

    public static boolean isLoadedWallet(Context context) {
        return getPrefs(context).getBoolean(IS_LOADED_WALLET, false);
    }

    public static void setLoadedWallet(Context context, boolean flag) {
        getPrefs(context).edit().putBoolean(IS_LOADED_WALLET, flag).apply();
    }

    public static boolean isLoadedGames(Context context) {
        return getPrefs(context).getBoolean(IS_LOADED_GAMES, false);
    }

    public static void setLoadedGames(Context context, boolean flag) {
        getPrefs(context).edit().putBoolean(IS_LOADED_GAMES, flag).apply();
    }

    /**
     * Resets six of the seven loaded flags; IS_LOADED_GAMES keeps its value. Each call queues its
     * own apply().
     */
    public static void clearLoadedFlags(Context context) {
        setLoadedGroups(context, false);
        setLoadedDraws(context, false);
        setLoadedTickets(context, false);
        setLoadedLocation(context, false);
        setLoadedPayment(context, false);
        setLoadedWallet(context, false);
    }

    public static String getDebugGcmHistory(Context context) {
        return getPrefs(context).getString(DEBUG_GCM_HISTORY, "");
    }

    public static void setDebugGcmHistory(Context context, String gcmHistory) {
        getPrefs(context).edit().putString(DEBUG_GCM_HISTORY, gcmHistory).apply();
    }

    /**
     * Returns "" when unset; setServerUrl removes the key for null or empty input instead of
     * storing "".
     */
    public static String getServerUrl(Context context) {
        return getPrefs(context).getString(MIDO_SERVER_URL, "");
    }

    public static void setServerUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            getPrefs(context).edit().remove(MIDO_SERVER_URL).apply();
        } else {
            getPrefs(context).edit().putString(MIDO_SERVER_URL, url).apply();
        }
    }

    public static void saveFirebaseToken(Context context, String token) {
        getPrefs(context).edit().putString(FIREBASE_TOKEN, token).apply();
    }

    /**
     * When the token was saved, in milliseconds; 0 marks it expired.
     */
    public static void saveFirebaseTokenTime(Context context, long time) {
        // Stored as a long, so the key must be read with getLong.
        getPrefs(context).edit().putLong(FIREBASE_TOKEN_TIME, time).apply();
    }

    /**
     * Serialized with a plain new Gson(), not GsonFactory; a null config is stored as the text
     * "null".
     */
    public static void setClientConfig(Context context, ClientConfigResponse clientConfig) {
        getPrefs(context).edit().putString(CLIENT_CONFIG, new Gson().toJson(clientConfig)).apply();
    }

    public static boolean isCheckedNeverAskAgainLocation(Context context) {
        return getPrefs(context).getBoolean(CHECKED_NEVER_ASK_AGAIN_LOCATION, false);
    }

    public static void setCheckedNeverAskAgainLocation(Context context, boolean flag) {
        getPrefs(context).edit().putBoolean(CHECKED_NEVER_ASK_AGAIN_LOCATION, flag).apply();
    }

    /**
     * Uses commit(), so the flag is on disk before the method returns.
     */
    public static void setDebugDisableGeo(Context context, boolean flag) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean(DEBUG_DISABLE_GEO, flag);
        editor.commit();
    }

    /**
     * Does not touch the preferences file: builds a Locale from the given language code, e.g. "fr"
     * gives new Locale("fr"), and pushes it into this context's Resources configuration.
     */
    public static void setAppLocale(Context context, String local) {
        Locale myLocale;
        myLocale = new Locale(local);
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * Uses the application instance as context, so callers need none; because getPrefs caches,
     * this reaches the same file as the context-taking methods. Any key name is accepted.
     */
    public static void setLong(String name, long value){
        Context context = AndroidApp.getInstance();
        getPrefs(context).edit().putLong(name, value).apply();
    }

    public static long getLong(String name){
        Context context = AndroidApp.getInstance();
        // Returns 0 for a missing key; a key stored with another type throws ClassCastException.
        return getPrefs(context).getLong(name, 0);
    }

    /**
     * Removes any key by name, whatever type it was stored with.
     */
    public static void removeKey(final String name){
        Context context = AndroidApp.getInstance();
        getPrefs(context).edit().remove(name).apply();
    }
}
