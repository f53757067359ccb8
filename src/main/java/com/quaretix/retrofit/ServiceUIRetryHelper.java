/*
 * Gives screens a single call for each API request whose result arrives wrapped in MidoApiUIRetry.
 * Each method forwards its request arguments unchanged and in order to one ApiCalls method, passes
 * true as the next argument, and ends with a fresh UIRetryCallback built from the activity, the
 * showError flag and the caller's ResultCallback. The generic type fixes the response type, so the
 * ResultCallback must expect MidoApiUIRetry of exactly that type. Nothing is returned; results
 * come only through the callback.
 */
package com.quaretix.retrofit;

import com.quaretix.BaseActivity;
import com.quaretix.api.data.Verification;
import com.quaretix.api.request.GDPRInfoResource;
import com.quaretix.api.request.resources.DeviceResource;
import com.quaretix.api.request.resources.PlayExclusionResource;
import com.quaretix.api.request.resources.SignInWithPhoneAddCodeResource;
import com.quaretix.api.request.resources.SignInWithPhoneResource;
import com.quaretix.api.request.resources.TokenPurchaseResource;
import com.quaretix.api.request.resources.UpdateAccountResource;
import com.quaretix.api.request.resources.VerifyAgeResource;
import com.quaretix.api.response.AdminMessagesResponse;
import com.quaretix.api.response.AlertPreference;
import com.quaretix.api.response.AuditTrailResponse;
import com.quaretix.api.response.ClientConfigResponse;
import com.quaretix.api.response.CurrentRegionResponse;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.api.response.PaymentTransactionResponse;
import com.quaretix.api.response.SignInWithPhoneResponse;
import com.quaretix.api.response.SpendingLimit;
import com.quaretix.api.response.TokenPurchaseResponse;

import java.util.List;

import okhttp3.ResponseBody;

import app.api.ApiCalls;
import app.api.ResultCallback;

public class ServiceUIRetryHelper {
    /**
     * Forwards to ApiCalls.purchaseToken (singular), with the authorization placed before the
     * resource.
     */
    public static void purchaseTokens(BaseActivity activity, String authorization, TokenPurchaseResource resource, boolean showError, ResultCallback<MidoApiUIRetry<TokenPurchaseResponse>> uiRetryCallback) {
        ApiCalls.purchaseToken(authorization, resource, true, new UIRetryCallback<>(activity, showError, uiRetryCallback));
    }

    /**
     * Sends only the authorization, and the result is the user's AlertPreference.
     */
    public static void getAlertPreference(BaseActivity activity, String authorization, boolean showError, ResultCallback<MidoApiUIRetry<AlertPreference>> uiRetryCallback) {
        ApiCalls.getAlertPreference(authorization, true, new UIRetryCallback<>(activity, showError, uiRetryCallback));
    }

    /**
     * Forwards to ApiCalls.refreshLogin. The device id takes the place of an authorization, and
     * the result is a LoginResponse.
     */
    public static void signInWithDevice(BaseActivity activity, String deviceId, DeviceResource resource, boolean showError, ResultCallback<MidoApiUIRetry<LoginResponse>> uiRetryCallback) {
        ApiCalls.refreshLogin(deviceId, resource, true, new UIRetryCallback<>(activity, showError, uiRetryCallback));
    }

    /**
     * Takes no authorization, and the response is a SignInWithPhoneResponse rather than a
     * LoginResponse.
     */
    public static void signInWithPhone(BaseActivity activity, SignInWithPhoneResource resource, boolean showError, ResultCallback<MidoApiUIRetry<SignInWithPhoneResponse>> uiRetryCallback) {
        ApiCalls.signInWithPhone(resource, true, new UIRetryCallback<>(activity, showError, uiRetryCallback));
    }

    /**
     * Forwards to ApiCalls.signInWithPhoneCode and, unlike signInWithPhone, yields a
     * LoginResponse.
     */
    public static void signInWithPhoneAddCode(BaseActivity activity, SignInWithPhoneAddCodeResource resource, boolean showError, ResultCallback<MidoApiUIRetry<LoginResponse>> uiRetryCallback) {
        ApiCalls.signInWithPhoneCode(resource, true, new UIRetryCallback<>(activity, showError, uiRetryCallback));
    }

    /**
     * Forwards to ApiCalls.submitGdprInfo, and the raw ResponseBody comes back unparsed.
     */
    public static void updateGdprInfo(BaseActivity activity, String authorization , GDPRInfoResource resource, boolean showError, ResultCallback<MidoApiUIRetry<ResponseBody>> uiRetryCallback) {
        ApiCalls.submitGdprInfo(authorization, resource, true, new UIRetryCallback<>(activity, showError, uiRetryCallback));
    }

    /**
     * The updated account comes back as a LoginResponse.
     */
    public static void updateAccount(BaseActivity activity, String authorization, UpdateAccountResource resource, boolean showError, ResultCallback<MidoApiUIRetry<LoginResponse>> uiRetryCallback) {
        ApiCalls.updateAccount(authorization, resource, true, new UIRetryCallback<>(activity, showError, uiRetryCallback));
    }

    /**
     * Forwards to ApiCalls.setSpendingLimits with the list as the request; getSpendingLimits reads
     * the same element type back.
     */
    public static void updateSpendingLimits(BaseActivity activity, String authorization, List<SpendingLimit> resource, boolean showError, ResultCallback<MidoApiUIRetry<ResponseBody>> uiRetryCallback) {
        ApiCalls.setSpendingLimits(authorization, resource, true, new UIRetryCallback<>(activity, showError, uiRetryCallback));
    }

    /**
     * Forwards to ApiCalls.setPlayExclusion, and only the raw ResponseBody comes back.
     */
    public static void updatePlayExclusion(BaseActivity activity, String authorization, PlayExclusionResource resource, boolean showError, ResultCallback<MidoApiUIRetry<ResponseBody>> uiRetryCallback) {
        ApiCalls.setPlayExclusion(authorization, resource, true, new UIRetryCallback<>(activity, showError, uiRetryCallback));
    }

    public static void getSpendingLimits(BaseActivity activity, String authorization, boolean showError, ResultCallback<MidoApiUIRetry<List<SpendingLimit>>> uiRetryCallback) {
        ApiCalls.getSpendingLimits(authorization, true, new UIRetryCallback<>(activity, showError, uiRetryCallback));
    }

    /**
     * The authorization is the only argument getFeeds sends.
     */
    public static void getFeeds(BaseActivity activity, String authorization, boolean showError, ResultCallback<MidoApiUIRetry<AdminMessagesResponse>> uiRetryCallback) {
        ApiCalls.getFeeds(authorization, true, new UIRetryCallback<>(activity, showError, uiRetryCallback));
    }

    /**
     * Calls ApiCalls.dismissAllThanks with the authorization string as its only request argument.
     */
    public static void dismissAllThanks(BaseActivity activity, String authorization, boolean showError, ResultCallback<MidoApiUIRetry<ResponseBody>> uiRetryCallback){
        ApiCalls.dismissAllThanks(authorization, true, new UIRetryCallback<>(activity, showError, uiRetryCallback));
    }

    /**
     * Needs neither an authorization nor a request, so true is the first argument to
     * ApiCalls.getClientConfig.
     */
    public static void getClientConfig(BaseActivity activity, boolean showError, ResultCallback<MidoApiUIRetry<ClientConfigResponse>> uiRetryCallback){
        ApiCalls.getClientConfig(true, new UIRetryCallback<>(activity, showError, uiRetryCallback));
    }

    /**
     * page, numberPerPage and currencies are passed on in that order. As boxed Integers, the
     * paging values can be null and are passed as they are.
     */
    public static void getAuditTrail(BaseActivity activity, String authorization, Integer page, Integer numberPerPage, String currencies, boolean showError, ResultCallback<MidoApiUIRetry<AuditTrailResponse>> uiRetryCallback) {
        ApiCalls.getAuditTrail(authorization, page, numberPerPage, currencies, true, new UIRetryCallback<>(activity, showError, uiRetryCallback));
    }

    /**
     * The result type is Verification.
     */
    public static void verifyAge(BaseActivity activity, String authorization, VerifyAgeResource resource, boolean showError, ResultCallback<MidoApiUIRetry<Verification>> uiRetryCallback) {
        ApiCalls.verifyAge(authorization, resource, true, new UIRetryCallback<>(activity, showError, uiRetryCallback));
    }

    /**
     * regionId follows the authorization in the ApiCalls.getPaymentTransaction call.
     */
    public static void getPaymentTransaction(BaseActivity activity, String authorization, String regionId, boolean showError, ResultCallback<MidoApiUIRetry<PaymentTransactionResponse>> uiRetryCallback) {
        ApiCalls.getPaymentTransaction(authorization, regionId, true, new UIRetryCallback<>(activity, showError, uiRetryCallback));
    }

    /**
     * Sends only the authorization and yields a CurrentRegionResponse.
     */
    public static void verifyRegion(BaseActivity activity, String authorization, boolean showError, ResultCallback<MidoApiUIRetry<CurrentRegionResponse>> uiRetryCallback) {
        ApiCalls.verifyRegion(authorization, true, new UIRetryCallback<>(activity, showError, uiRetryCallback));
    }

    /**
     * Calls ApiCalls.dismissThanks with authorization and thanksId in that order.
     */
    public static void dismissThanks(BaseActivity activity, String authorization, String thanksId, boolean showError, ResultCallback<MidoApiUIRetry<ResponseBody>> uiRetryCallback) {
        // The reply is an unparsed ResponseBody.
        ApiCalls.dismissThanks(authorization, thanksId, true, new UIRetryCallback<>(activity, showError, uiRetryCallback));
    }
}
