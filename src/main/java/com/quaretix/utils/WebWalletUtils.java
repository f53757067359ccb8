package com.quaretix.utils;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import androidx.browser.customtabs.CustomTabsIntent;

import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quaretix.AndroidApp;
import com.quaretix.BaseActivity;
import com.quaretix.WebWalletActivity;
import com.quaretix.analytics.MidoAnalytics;
import com.quaretix.api.GsonFactory;
import com.quaretix.api.data.GeocodeLocation;
import com.quaretix.api.data.MiscData;
import com.quaretix.api.request.resources.OrderResource;
import com.quaretix.api.request.resources.TokenPurchaseResource;
import com.quaretix.api.response.VelveTecDecrypt;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.constant.WebWalletConfig;
import com.quaretix.dialog.LoadingDialog;
import com.quaretix.provider.RemoteConfigProvider;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.sharedpreferences.SecurePref;

import java.nio.charset.StandardCharsets;

import callback.DialogCallback2;

public final class WebWalletUtils {
    private static final String TAG = "WebWalletUtils";

    /**
     * Create the Base64 encoded data sent to the web wallet
     *
     * @param res - OrderResource object
     * @param miscData - MiscData object
     * @param type - The order type consists of WALLET, AUTOFUND, ORDERS
     * @return TokenPurchaseResource object
     */
    public static TokenPurchaseResource createTokenPurchaseResource(OrderResource res, MiscData miscData, String type) {
        // Fields rejected by the exclusion strategy never reach the encoded payload.
        Gson gson = new GsonBuilder()
                .setExclusionStrategies(GsonFactory.contactExclusionStrategy)
                .create();
        TokenPurchaseResource purchaseResource = new TokenPurchaseResource();
        // These empty strings stay as the payload when res or miscData is null.
        String dataStr = "";
        String dataMiscStr = "";

        try {
            if (res != null) {
                // NO_WRAP keeps the Base64 on one line, so it can go into a single field without
                // line breaks.
                dataStr = Base64.encodeToString(gson.toJson(res).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            }
            if (miscData != null) {
                dataMiscStr = Base64.encodeToString(gson.toJson(miscData).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            }
            purchaseResource.setData(dataStr);
            purchaseResource.setMiscData(dataMiscStr);
            purchaseResource.setType(type);
            purchaseResource.setValidity("15m");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return purchaseResource;
    }

    /**
     * Build the htm5 url
     *
     * @param htm5Url - html5 url
     * @param authenticationInfo - authenticationInfo key
     * @param token - Base64 encoder token value
     * @param publicKey - The public key connect to stripe
     * @param type - The order type consists of WALLET, AUTOFUND, ORDERS
     * @param lastLocation - last known location
     * @param velveTecDecrypt - Geo response
     */
    private static String buildWalletUrl(
            String htm5Url, String authenticationInfo, String token, String publicKey,
            String type, GeocodeLocation lastLocation, VelveTecDecrypt velveTecDecrypt) {
        // The query string opens with "?", followed by the auth token when present.
        String urlPath = "?";
        if (!TextUtils.isEmpty(authenticationInfo)) {
            urlPath = "?authToken=" + Uri.encode(authenticationInfo);
        }
        if (!TextUtils.isEmpty(token)) {
            // With a cart token, the token is sent and the public key is left out. Without one,
            // the public key is sent instead. Example: base "U", auth "A", token "T", type
            // "ORDERS" gives "U?authToken=A&token=T&lang=en&orderType=ORDERS".
            urlPath = htm5Url + urlPath + "&token=" + Uri.encode(token) + "&lang=en";
        } else {
            urlPath = htm5Url + urlPath + "&stripeKey=" + publicKey + "&lang=en";
        }
        urlPath += "&orderType=" + type;
        if (lastLocation != null) {
            // The position is sent as "lat,lng", e.g. 40.7 and -74.0 give "&position=40.7,-74.0".
            urlPath += "&position=" + lastLocation.lat + "," + lastLocation.lng;
        }
        // Each geo value is added only when it is non-empty.
        if (velveTecDecrypt != null) {
            if (!TextUtils.isEmpty(velveTecDecrypt.geoState())) {
                urlPath += "&Geo-State=" + velveTecDecrypt.geoState();
            }
            if (!TextUtils.isEmpty(velveTecDecrypt.geoCountry())) {
                urlPath += "&Geo-Country=" + velveTecDecrypt.geoCountry();
            }
        }

        // The session id goes last and only when one is present.
        String sessionId = AndroidApp.getInstance().getSessionIdTraceLog();
        if (!TextUtils.isEmpty(sessionId)) {
            urlPath += "&Session-Id=" + sessionId;
        }
        return urlPath;
    }

    /**
     * Lookup order is remote config, then the stored order URL, then the built-in default. The
     * result is never empty.
     */
    public static String getWebWalletUrl(Activity activity) {
        String urlFromRemoteConfig = RemoteConfigProvider.getStringConfig("web_wallet_URL");
        if (TextUtils.isEmpty(urlFromRemoteConfig)) {
            urlFromRemoteConfig = SecurePref.getHtml5OrderUrl(activity);
            if (TextUtils.isEmpty(urlFromRemoteConfig)) {
                urlFromRemoteConfig = "https://wallet.lottery.example";
            }
        }

        return urlFromRemoteConfig;
    }

    /**
     * Open the web wallet for the logged user
     * @param activity The activity instance
     * @param type The order's type, e.g: WALLET, ORDERS, AUTOFUND
     * @param loginResponse The login response
     * @param token The cart token
     * @param task The firebase remote task
     */
    private static void openWebWallet(Activity activity, String type, LoginResponse loginResponse, String token,
                                       VelveTecDecrypt velveTecDecrypt, DialogCallback2 callback, Task task) {
        //Firebase Remote Config
        String urlFromRemoteConfig = RemoteConfigProvider.getStringConfig("web_wallet_URL");
        ALog.infoObject(TAG, "openWebWallet::FirebaseRemoteConfigUrl: " + urlFromRemoteConfig);
        // There is no built-in default here. With neither a config value nor a stored URL, the
        // loading dialog is dismissed, the wallet does not open and the callback is not called.
        if (TextUtils.isEmpty(urlFromRemoteConfig)) {
            urlFromRemoteConfig = SecurePref.getHtml5OrderUrl(activity);

            if (TextUtils.isEmpty(urlFromRemoteConfig)) {
                dismissLoadingForError(activity, "openWebWallet() fail due to SecurePref.getKeyOrderUrl() is empty!");
                return;
            }
        }

        // The public key is required even when a cart token is present, although buildWalletUrl
        // only sends it when the token is empty.
        String publicKey = SecurePref.getStripePubKey(activity);
        if (TextUtils.isEmpty(publicKey)) {
            dismissLoadingForError(activity, "openWebWallet() fail due to SecurePref.getKeyStripe() is empty!");
            return;
        }

        GeocodeLocation lastLocation = MidoSharedPreferences.getLocation(activity);

        // String.replace swaps every "load" in the URL, not just the path segment, e.g. "U/load"
        // becomes "U/autofund". A null type throws here.
        String autoFundUrl = type.equals("AUTOFUND") ? urlFromRemoteConfig.replace("load", "autofund") : urlFromRemoteConfig;
        String walletUrl = buildWalletUrl(autoFundUrl, loginResponse.authenticationInfo, token, publicKey, type, lastLocation, velveTecDecrypt);
        launchWalletUrl(activity, walletUrl);

        // The loading dialog is dismissed only after the launch, and only for a BaseActivity.
        if (activity instanceof BaseActivity) {
            LoadingDialog.dismissInstance();
        }

        // The callback runs only on this success path. The early error returns skip it.
        if (callback != null) {
            callback.onComplete();
        }
    }

    private static void launchWalletUrl(Activity activity, String walletUrl) {
        // The query holds the auth token, so it is left out of the log
        ALog.infoObject(TAG, "openWebWalletURL: " + Uri.parse(walletUrl).buildUpon().clearQuery().build());
        // Any config value that isExternalOrInternal rejects falls back to "external".
        String openTypeFromConfig = RemoteConfigProvider.getStringConfig("web_wallet_webview");
        boolean isExternalOrInternal = WebWalletConfig.isExternalOrInternal(openTypeFromConfig);
        String openType = isExternalOrInternal ? openTypeFromConfig : "external";
        // The flag is set before launching, for both the external and the in-app route.
        MidoSharedPreferences.setOpenWebWallet(activity, true);
        if (openType.equals("external")) {
            new CustomTabsIntent.Builder().build().launchUrl(activity, Uri.parse(walletUrl));
        } else {
            WebWalletActivity.startWebWallet(activity, walletUrl);
        }
    }

    /**
     * This is a unified method, the application start to open Web Wallet to process payment
     *  @param activity current activity
     * @param type WALLET or ORDERS
     * @param loginResponse login response
     * @param token cart token
     * @param analytics analytics by property
     * @param geo decrypted geo location data
     * @param callback call after finish
     */
    public static void startWebWallet(Activity activity, LoginResponse loginResponse, String token, String type,
                                      MidoAnalytics analytics, VelveTecDecrypt geo, DialogCallback2 callback) {
        // Analytics are logged before the config fetch, so they are recorded even if the wallet
        // never opens. type must not be null.
        analytics.logWalletScreenViewed(activity);
        if (type.equals("WALLET")) {
            analytics.logGoToWalletBalance(activity);
        } else if (type.equals("ORDERS")) {
            analytics.logGoToWalletCart(activity);
        }
        // Opening happens only inside the fetch callback. If that callback never fires, the wallet
        // does not open.
        RemoteConfigProvider.fetchRemoteConfig(task -> openWebWallet(activity, type, loginResponse, token, geo, callback, task));
    }

    /**
     * This is shared by the error paths. The loading dialog is dismissed only for a BaseActivity.
     */
    public static void dismissLoadingForError(Activity activity, String error) {
        if (activity instanceof BaseActivity) {
            LoadingDialog.dismissInstance();
        }
    }
}
