/*
 * Drives promo-code redemption for HomeActivity from three entry points: the manual entry dialog,
 * a direct submit, and a stored deep-link map. Each validates the code with the server and then
 * branches by code type. Wallet-load and referral codes redeem straight to the wallet. Free-ticket
 * codes either show a claim dialog and then redeem a ticket, or go through a permission prompt, a
 * location fix, a region lookup and a second validation. Outcomes appear as PromotionCodeDialog
 * types chosen by integer, and the PromoObject results, keyed by actionType, drive navigation. A
 * LoadingDialog is shown before network steps and dismissed before result dialogs appear.
 */
package com.quaretix.provider;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.quaretix.AndroidApp;
import com.quaretix.BaseActivity;
import com.quaretix.HomeActivity;
import com.quaretix.R;
import com.quaretix.api.data.GeocodeLocation;
import com.quaretix.api.response.CurrentRegion;
import com.quaretix.api.response.CurrentRegionResponse;
import com.quaretix.api.response.PromoCode;
import com.quaretix.api.response.RedeemPromoTicket;
import com.quaretix.api.response.RedeemPromoWallet;
import com.quaretix.dialog.LoadingDialog;
import com.quaretix.dialog.MidoDialogBuilder;
import com.quaretix.dialog.PromotionCodeDialog;
import com.quaretix.model.promo.PromoConfig;
import com.quaretix.model.promo.PromoObject;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.retrofit.MidoApiResponse;
import com.quaretix.retrofit.ServiceHelper;
import com.quaretix.sharedpreferences.MidoDeviceSharedPreferences;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.ALog;
import com.quaretix.utils.DialogUtils;
import com.quaretix.utils.PermissionUtils;

import java.util.Map;

import app.api.ResultCallback;

public class RedeemPromoProvider {

    private static final String TAG = "RedeemPromoProvider";

    /**
     * Carries the server error code next to the parsed body; both are null when the API response
     * itself was null.
     */
    private interface PromoCallback<T> {
        void onResult(String errorCode, T object);
    }

    /**
     * Set from outside by setPromoDeepLink and cleared by handleDeepLinkPromo once a promo link is
     * consumed, after which getReferenceId returns null.
     */
    private static Map<String, String> mPromoDeepLink;
    private static String mClusterId;

    public static PromoConfig getPromoConfig() {
        // Reads and parses the remote config on every call with no caching, logging the raw string
        // first.
        String value = RemoteConfigProvider.getStringConfig("promo_code_messages");
        ALog.infoObject(TAG, "getPromoConfig::configValue: " + value);
        return PromoConfig.fromJson(value);
    }

    public static String getReferenceId() {
        return mPromoDeepLink != null ? mPromoDeepLink.get("referenceId") : null;
    }

    private static void validatePromoCode(HomeActivity activity, String code, ResultCallback<PromoObject> callback) {
        // Entry-dialog path: the loading dialog stays up while the code is checked, and the result
        // goes to onPromoCodeValidated with the dialog's callback.
        LoadingDialog.show(activity);
        fetchPromoCode(code, (errorCode, promoCode) -> onPromoCodeValidated(activity, callback, errorCode, promoCode));
    }

    public static void submitPromoCode(HomeActivity activity, String promoCode) {
        // With no login response there is no auth token to send, so any loading dialog, such as
        // the one shown by handleDeepLinkPromo, is dismissed and nothing is requested.
        if (AndroidApp.getLoginResponse() == null) {
            LoadingDialog.dismissInstance();
            return;
        }
        // After redemption this callback moves the home screen to the redeemed cluster.
        ResultCallback<PromoObject> resultCallback = object -> navigateToCluster(activity, object);
        LoadingDialog.show(activity);
        fetchPromoCode(promoCode, (errorCode, promoCode1) -> onSubmittedPromoValidated(activity, resultCallback, errorCode, promoCode1));
    }

    public static void showPromoCodeDialog(HomeActivity activity) {
        if (AndroidApp.getLoginResponse() == null) {
            return;
        }
        // Results from the entry dialog (type 1) pass through onPromoActionSelected; once a code
        // is redeemed, handleClusterAction does the navigation.
        ResultCallback<PromoObject> resultCallback = object -> handleClusterAction(activity, object);
        ResultCallback<PromoObject> closeAndEvent = object -> onPromoActionSelected(activity, resultCallback, object);
        PromotionCodeDialog.showPromotion(activity, 1, null, closeAndEvent);
    }

    private static void showClaimDialog(HomeActivity activity, PromoCode promoCode, ResultCallback<PromoObject> resultCallback) {
        // The loading dialog is dismissed before claim dialog type 6 opens; only a confirming
        // result (actionType 9) goes on to redeem the ticket.
        LoadingDialog.dismissInstance();
        ResultCallback<PromoObject> callback = object -> onClaimResult(activity, promoCode, resultCallback, object);
        PromotionCodeDialog.showPromotion(activity, 6, promoCode, callback);
    }

    private static void redeemTicket(HomeActivity activity, PromoCode promoCode, ResultCallback<PromoObject> resultEvent) {
        fetchRedeemTicket(promoCode.promoCodeNumber,
                (errorCode, ticket) -> onTicketRedeemed(activity, resultEvent, promoCode, errorCode, ticket));
    }

    private static void redeemWallet(HomeActivity activity, PromoCode promoCode, ResultCallback<PromoObject> resultEvent) {
        fetchRedeemWallet(promoCode.promoCodeNumber, response -> onWalletRedeemed(promoCode, activity, resultEvent, response));
    }

    private static boolean hasLocationPermissions(HomeActivity activity) {
        // Both checks run before combining the results.
        boolean locationEnabled = PermissionUtils.isLocationEnabled(activity);
        boolean permissionsGranted = PermissionUtils.hasPermissions(activity, PermissionUtils.LOCATION_PERMISSIONS);
        return locationEnabled && permissionsGranted;
    }

    private static boolean isRegionError(String errorCode) {
        // A null or empty code is never a region error. These three codes show the region error
        // dialog instead of the generic invalid-code dialog (type 2).
        if (!TextUtils.isEmpty(errorCode)) {
            switch (errorCode) {
                case "ERR_PROMO_CODE_CAN_NOT_FIND_REGION":
                case "ERR_PROMO_CODE_REGION_NOT_ALLOW_PURCHASE_TICKET":
                case "ERR_PROMO_CODE_REGION_NOT_ALLOW_PLAY_THIS_GAME":
                    return true;
            }
        }
        return false;
    }

    private static void submitDeepLinkPromo(HomeActivity activity, String promoCode) {
        // Runs after the 1000 ms delay in handleDeepLinkPromo, so the activity may have finished
        // by then.
        if (activity.isFinishing()) {
            return;
        }
        submitPromoCode(activity, promoCode);
    }

    private static void onRegionResponse(HomeActivity activity, PromoCode promoCode, ResultCallback<PromoObject> callback,
                                         CurrentRegionResponse response) {
        checkRegionForPromo(activity, promoCode, response, callback);
    }

    private static void onLocationResolved(HomeActivity activity, PromoCode promoCode, ResultCallback<PromoObject> callback,
                                           GeocodeLocation location) {
        // Without a fix, the cached region (or null) is passed to the geofencing message and the
        // flow stops.
        if (location == null) {
            LoadingDialog.dismissInstance();
            CurrentRegion region = MemCache.getInstance(activity).getCurrentRegion();
            LocationProvider.showGeoFencingMessage(activity, promoCode.gameDisplayName, region != null ? region.getRegion() : null,
                    null);
        } else {
            // The fix is saved, then sent as "lat,lng"; for example, 40.1 and -74.2 give
            // "40.1,-74.2".
            MidoSharedPreferences.setLocation(activity, location);
            String latLong = String.format("%1$s,%2$s", location.lat, location.lng);
            ServiceHelper.getRegionByGeoPosition(latLong, (regionResponse) -> onRegionResponse(activity, promoCode, callback, regionResponse));
        }
    }

    private static void onPromoCodeValidated(HomeActivity activity, ResultCallback<PromoObject> closeAndEvent,
                                             String errorCode, PromoCode promoCode) {
        // A null or invalid code dismisses loading and shows either the region error or dialog
        // type 2 with the same callback, so the user can retry.
        if (promoCode == null || !promoCode.isValidType()) {
            LoadingDialog.dismissInstance();
            if (RedeemPromoProvider.isRegionError(errorCode)) {
                showRegionError(activity);
            } else {
                PromotionCodeDialog.showPromotion(activity, 2, null, closeAndEvent);
            }
            return;
        }
        // Wallet and referral codes keep loading visible until onWalletRedeemed. Free-ticket codes
        // without claim need both location checks; when either fails, the geofencing prompt is
        // shown instead of a location fetch.
        if (promoCode.isWalletLoadType() || promoCode.isReferralType()) {
            redeemWallet(activity, promoCode, closeAndEvent);
        } else if (promoCode.isFreeTicketsType()) {
            if (promoCode.allowClaim) {
                showClaimDialog(activity, promoCode, closeAndEvent);
            } else {
                if (!hasLocationPermissions(activity)) {
                    LoadingDialog.dismissInstance();
                    requestGeoFencing(activity, promoCode, closeAndEvent);
                    return;
                }
                requestLocation(activity, promoCode, closeAndEvent);
            }
        }
    }

    private static void navigateToCluster(HomeActivity activity, PromoObject promoObject) {
        // A null result or a finishing activity is ignored. actionType 7 filters tickets to the
        // cluster, but only when a cluster is present; 8 opens ticket details and passes null when
        // there is none.
        if (promoObject == null || activity.isFinishing()) {
            return;
        }
        if (promoObject.actionType == 7) {
            if (promoObject.cluster != null) {
                activity.applyTicketFilter(promoObject.cluster.clusterId);
            }
        } else if (promoObject.actionType == 8) {
            activity.openTicketDetails(promoObject.cluster != null ? promoObject.cluster.clusterId : null);
        }
    }

    private static void onSubmittedPromoValidated(HomeActivity activity, ResultCallback<PromoObject> resultEvent,
                                                  String errorCode, PromoCode promoCode) {
        // Same branching as onPromoCodeValidated, used by submitPromoCode, with the navigation
        // callback passed through every step.
        if (promoCode == null || !promoCode.isValidType()) {
            LoadingDialog.dismissInstance();
            if (RedeemPromoProvider.isRegionError(errorCode)) {
                showRegionError(activity);
            } else {
                PromotionCodeDialog.showPromotion(activity, 2, null, resultEvent);
            }
        } else if (promoCode.isWalletLoadType() || promoCode.isReferralType()) {
            redeemWallet(activity, promoCode, resultEvent);
        } else if (promoCode.isFreeTicketsType()) {
            if (promoCode.allowClaim) {
                showClaimDialog(activity, promoCode, resultEvent);
            } else {
                if (!hasLocationPermissions(activity)) {
                    LoadingDialog.dismissInstance();
                    requestGeoFencing(activity, promoCode, resultEvent);
                    return;
                }
                requestLocation(activity, promoCode, resultEvent);
            }
        }
    }

    private static void handleClusterAction(HomeActivity activity, PromoObject promoObject) {
        // Same actionType mapping as navigateToCluster, used for the flow started from the entry
        // dialog.
        if (promoObject == null || activity.isFinishing()) {
            return;
        }
        if (promoObject.actionType == 7) {
            if (promoObject.cluster != null) {
                activity.applyTicketFilter(promoObject.cluster.clusterId);
            }
        } else if (promoObject.actionType == 8) {
            activity.openTicketDetails(promoObject.cluster != null ? promoObject.cluster.clusterId : null);
        }
    }

    private static void onPromoActionSelected(HomeActivity activity, ResultCallback<PromoObject> callback, PromoObject object) {
        if (object == null) {
            return;
        }
        // Only actionType 1 starts validation of the entered promoCodeNumber; other results and
        // null are ignored.
        if (object.actionType == 1) {
            validatePromoCode(activity, object.promoCodeNumber, callback);
        }
    }

    private static void onClaimResult(HomeActivity activity, PromoCode promoCode,
                                      ResultCallback<PromoObject> resultEvent, PromoObject result) {
        if (result == null) {
            return;
        }
        // Only actionType 9 redeems; loading is shown again because showClaimDialog dismissed it.
        if (result.actionType == 9) {
            LoadingDialog.show(activity);
            redeemTicket(activity, promoCode, resultEvent);
        }
    }

    private static void onTicketResult(ResultCallback<PromoObject> resultEvent, RedeemPromoTicket ticket, PromoObject object) {
        // A null dialog result is forwarded as null. actionType 8 is forwarded after the ticket's
        // cluster status is attached (when a ticket exists), and other types are dropped.
        if (object == null) {
            resultEvent.onCallback(null);
        } else if (object.actionType == 8) {
            if (ticket != null) {
                object.cluster = ticket.clusterStatus;
            }
            resultEvent.onCallback(object);
        }
    }

    private static void onTicketRedeemed(HomeActivity activity, ResultCallback<PromoObject> resultEvent,
                                         PromoCode promoCode, String errorCode, RedeemPromoTicket ticket) {
        LoadingDialog.dismissInstance();
        // Region errors take precedence and show the region error dialog with no result dialog.
        if (RedeemPromoProvider.isRegionError(errorCode)) {
            showRegionError(activity);
            return;
        }
        // Success gives dialog 5 and fires the callback at once with actionType 7 and the ticket's
        // cluster; failure gives dialog 3 with no immediate callback. If the user then picks
        // actionType 8 on a success, the callback fires a second time for the same cluster.
        int dialogType = 5;
        if (ticket == null || !ticket.isSuccess()) {
            dialogType = 3;
        } else {
            PromoObject promoObject = new PromoObject();
            promoObject.actionType = 7;
            promoObject.cluster = ticket.clusterStatus;
            resultEvent.onCallback(promoObject);
        }
        ResultCallback<PromoObject> callback = object -> onTicketResult(resultEvent, ticket, object);
        PromotionCodeDialog.showPromotion(activity, dialogType, promoCode, callback);
    }

    private static void onWalletRedeemed(PromoCode promoCode, HomeActivity activity, ResultCallback<PromoObject> closeAndEvent,
                                         RedeemPromoWallet response) {
        int dialog;
        // A null or unsuccessful response gives 3. A successful referral gives 10, and any other
        // success gives 4 and refreshes the wallet.
        if (response == null || !response.isSuccess()) {
            dialog = 3;
        } else if (promoCode.isReferralType()) {
            dialog = 10;
        } else {
            dialog = 4;
            activity.refreshWallet(true);
        }
        // Type 10 keeps loading visible until fetchRegionPreview completes; the other types
        // dismiss loading and show the dialog at once.
        if (dialog == 10) {
            activity.fetchRegionPreview(() -> showWalletRedeemDialog(activity, promoCode, closeAndEvent));
        } else {
            LoadingDialog.dismissInstance();
            PromotionCodeDialog.showPromotion(activity, dialog, promoCode, closeAndEvent);
        }
    }

    private static void showWalletRedeemDialog(HomeActivity activity, PromoCode promoCode, ResultCallback<PromoObject> callback) {
        LoadingDialog.dismissInstance();
        PromotionCodeDialog.showPromotion(activity, 10, promoCode, callback);
    }

    private static void handlePromoCodeResponse(PromoCallback<PromoCode> callback, MidoApiResponse apiResponse) {
        String errorCode = null;
        PromoCode promoCode = null;
        // An HTTP failure, or a success whose body is not a PromoCode, yields the error code. A
        // null response yields both nulls, which callers treat as an invalid code: dialog 2,
        // because isRegionError(null) is false.
        if (apiResponse != null) {
            if (!apiResponse.isHttpSuccess()) {
                errorCode = apiResponse.errorCode;
            } else if (apiResponse.successBody instanceof PromoCode) {
                promoCode = (PromoCode) apiResponse.successBody;
            } else {
                errorCode = apiResponse.errorCode;
            }
        }
        callback.onResult(errorCode, promoCode);
    }

    private static void onRegionValidated(HomeActivity activity, ResultCallback<PromoObject> callback,
                                          CurrentRegionResponse regionResponse, String errorCode, PromoCode promoCode) {
        // Second validation after the region lookup. A claimable free-ticket code opens the claim
        // dialog; an unclaimable one shows the geofencing message with the looked-up region. Other
        // valid types only dismiss loading.
        if (promoCode == null || !promoCode.isValidType()) {
            LoadingDialog.dismissInstance();
            if (RedeemPromoProvider.isRegionError(errorCode)) {
                showRegionError(activity);
            } else {
                PromotionCodeDialog.showPromotion(activity, 2, null, callback);
            }
        } else if (promoCode.isFreeTicketsType()) {
            if (promoCode.allowClaim) {
                showClaimDialog(activity, promoCode, callback);
            } else {
                LoadingDialog.dismissInstance();
                LocationProvider.showGeoFencingMessage(activity, promoCode.gameDisplayName, regionResponse, null);
            }
        } else {
            LoadingDialog.dismissInstance();
        }
    }

    private static void handleTicketResponse(PromoCallback<RedeemPromoTicket> callback, MidoApiResponse apiResponse) {
        String errorCode = null;
        RedeemPromoTicket redeemPromoTicket = null;
        // Same rule as handlePromoCodeResponse, but for a RedeemPromoTicket body.
        if (apiResponse != null) {
            if (!apiResponse.isHttpSuccess()) {
                errorCode = apiResponse.errorCode;
            } else if (apiResponse.successBody instanceof RedeemPromoTicket) {
                redeemPromoTicket = (RedeemPromoTicket) apiResponse.successBody;
            } else {
                errorCode = apiResponse.errorCode;
            }
        }
        callback.onResult(errorCode, redeemPromoTicket);
    }

    private static void handleWalletResponse(ResultCallback<RedeemPromoWallet> callback, MidoApiResponse apiResponse) {
        RedeemPromoWallet wallet = null;
        // The error code is not kept, so every failure here becomes a null wallet and appears as
        // dialog 3, never as a region error.
        if (apiResponse != null && apiResponse.isHttpSuccess() && apiResponse.successBody instanceof RedeemPromoWallet) {
            wallet = (RedeemPromoWallet) apiResponse.successBody;
        }
        callback.onCallback(wallet);
    }

    private static void showRegionErrorDialog(BaseActivity activity, Bitmap bitmap) {
        String title = activity.getString(R.string.dialog_incentive_unable_to_fulfill_your_request);
        String message = activity.getString(R.string.dialog_incentive_error_region_not_allow_message);
        MidoDialogBuilder builder = MidoDialogBuilder.createError(activity, title, message, activity.getString(R.string.dialog_ok));
        // The screen capture, which may be null, is the dialog background; the close callback does
        // nothing.
        DialogUtils.showCallbackDialog(builder, bitmap, true, RedeemPromoProvider::noOp);
    }

    private static void proceedAfterGeoFence(HomeActivity activity, PromoCode promoCode, ResultCallback<PromoObject> resultEvent) {
        requestLocation(activity, promoCode, resultEvent);
    }

    private static void onGeoFenceResult(HomeActivity activity, PromoCode promoCode, ResultCallback<PromoObject> resultEvent,
                                         Boolean allowed) {
        // The geofencing provider is reset on every result, allowed or not. A null or false result
        // ends the flow with no loading dialog.
        GeoFencingProvider.reset();
        if (allowed != null && allowed) {
            LoadingDialog.show(activity);
            // After permission is granted, loading is shown and the location fetch waits 2000 ms.
            activity.postDelayedTask(2000L, () -> proceedAfterGeoFence(activity, promoCode, resultEvent));
        }
    }

    /**
     * Token and device id are read at call time, so a login response must already exist.
     */
    private static void fetchPromoCode(String promo, PromoCallback<PromoCode> callback) {
        // Validation goes through checkPromoCodeRedeemable with the auth token and device id.
        ServiceHelper.checkPromoCodeRedeemable(getAuthToken(), promo, getDeviceId(), (response) -> handlePromoCodeResponse(callback, response));
    }

    private static void checkRegionForPromo(HomeActivity activity, PromoCode promoCode, CurrentRegionResponse regionResponse,
                                            ResultCallback<PromoObject> callback) {
        LoadingDialog.show(activity);
        fetchPromoCode(promoCode.promoCodeNumber, (errorCode, promoCode1) -> onRegionValidated(activity, callback,
                regionResponse, errorCode, promoCode1));
    }

    private static void fetchRedeemTicket(String promo, PromoCallback<RedeemPromoTicket> callback) {
        ServiceHelper.redeemPromoTicket(getAuthToken(), promo, getDeviceId(), (response) -> handleTicketResponse(callback, response));
    }

    private static void fetchRedeemWallet(String promoCode, ResultCallback<RedeemPromoWallet> callback) {
        ServiceHelper.redeemPromoWallet(getAuthToken(), promoCode, getDeviceId(), response -> handleWalletResponse(callback,
                response));
    }

    public static void setClusterId(String clusterId) {
        mClusterId = clusterId;
    }

    public static void setPromoDeepLink(Map<String, String> map) {
        mPromoDeepLink = map;
    }

    private static void showRegionError(BaseActivity activity) {
        activity.captureScreen(bitmap -> showRegionErrorDialog(activity, bitmap));
    }

    private static String getAuthToken() {
        // Dereferences the login response without a check; the public entry points return early
        // when it is null.
        return AndroidApp.getLoginResponse().authenticationInfo;
    }

    public static String getClusterId() {
        return mClusterId;
    }

    private static void noOp() {
    }

    private static void requestGeoFencing(HomeActivity activity, PromoCode promoCode, ResultCallback<PromoObject> resultEvent) {
        // With no cached region, no prompt is shown; callers have already dismissed loading, so
        // the flow ends silently.
        CurrentRegion region = MemCache.getInstance(activity).getCurrentRegion();
        if (region == null || region.getRegion() == null) {
            return;
        }
        String gameName = promoCode.gameDisplayName;
        // A null game name becomes "" before it reaches the location dialog.
        if (gameName == null) {
            gameName = "";
        }
        GeoFencingProvider.getInstance().showLocationDialog(activity, region.getRegion(), gameName);
        // The callback is registered after the dialog is shown and fires onGeoFenceResult with the
        // user's choice.
        GeoFencingProvider.getInstance().setCallback(allowed -> onGeoFenceResult(activity, promoCode, resultEvent, allowed));
    }

    public static void handleDeepLinkPromo(HomeActivity activity) {
        if (mPromoDeepLink != null) {
            String feature = mPromoDeepLink.get("~feature");
            String promoCode = mPromoDeepLink.get("code");
            // Only a ~feature of PROMO_CODE with a non-empty code is handled; any other map is
            // left in place.
            if (feature != null && feature.equals("PROMO_CODE") && !TextUtils.isEmpty(promoCode)) {
                // The map is cleared and nulled before the delayed submit, so a second call cannot
                // resubmit the same code.
                mPromoDeepLink.clear();
                mPromoDeepLink = null;
                LoadingDialog.show(activity);
                activity.postDelayedTask(1000, () -> RedeemPromoProvider.submitDeepLinkPromo(activity, promoCode));
            }
        }
    }

    private static String getDeviceId() {
        // Uses the application instance rather than the activity to read the stored device id.
        return MidoDeviceSharedPreferences.getDeviceId(AndroidApp.getInstance());
    }

    private static void requestLocation(HomeActivity activity, PromoCode promoCode, ResultCallback<PromoObject> callback) {
        // The location result goes to onLocationResolved, which either shows the geofencing
        // message or starts the region lookup.
        LocationProvider.fetchLocation(activity, (location) -> onLocationResolved(activity, promoCode, callback, location));
    }
}
