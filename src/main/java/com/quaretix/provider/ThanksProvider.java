/*
 * Sends a "thank you" to the server for a received order or gift. Both methods read the stored
 * user info from shared preferences and send nothing when there is no login or no authentication
 * token. The request goes through ServiceHelper.receiveThank with a callback that ignores the
 * response, so callers get no result or error.
 */
package com.quaretix.provider;

import android.text.TextUtils;

import com.quaretix.AndroidApp;
import com.quaretix.api.request.resources.ReceivedThankResource;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.retrofit.ServiceHelper;
import com.quaretix.sharedpreferences.MidoSharedPreferences;

import okhttp3.ResponseBody;

import app.api.ResultCallback;

public class ThanksProvider {
    /**
     * Fills the order number and group id; the gift field is left at its default.
     */
    public static void sendThanksForOrder(String orderNumber, String groupId, String senderId, String recipientId) {
        LoginResponse loginResponse = MidoSharedPreferences.getUserInfo(AndroidApp.getInstance());
        if(loginResponse != null && !TextUtils.isEmpty(loginResponse.authenticationInfo)) {
            ReceivedThankResource requestParams = new ReceivedThankResource();
            requestParams.orderNumber = orderNumber;
            requestParams.groupId = groupId;
            requestParams.senderId = senderId;
            requestParams.recipientId = recipientId;

            // The empty callback discards the response body and any failure signal it may carry.
            ServiceHelper.receiveThank(loginResponse.authenticationInfo, requestParams,
                new ResultCallback<ResponseBody>() {
                    @Override
                    public void onCallback(ResponseBody data) {

                    }
                }
            );
        }
    }

    /**
     * Fills the gift's external id instead of order and group fields, with the same login check
     * and ignored response.
     */
    public static void sendThanksForGift(String giftExternalId, String senderId, String recipientId) {
        LoginResponse loginResponse = MidoSharedPreferences.getUserInfo(AndroidApp.getInstance());
        if(loginResponse != null && !TextUtils.isEmpty(loginResponse.authenticationInfo)) {
            ReceivedThankResource requestParams = new ReceivedThankResource();
            requestParams.giftExternalId = giftExternalId;
            requestParams.senderId = senderId;
            requestParams.recipientId = recipientId;

            ServiceHelper.receiveThank(loginResponse.authenticationInfo, requestParams,
                    new ResultCallback<ResponseBody>() {
                        @Override
                        public void onCallback(ResponseBody data) {

                        }
                    }
            );
        }
    }
}
