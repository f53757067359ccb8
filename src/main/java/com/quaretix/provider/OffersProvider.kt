/*
 * Wraps the offer gateway calls, reacts to offer change signals from Firebase, and handles offer
 * deep links. Each load call passes the current authentication info from AndroidApp to
 * ServiceGatewayHelper, and the caller's callback receives the result. handleSnapshot posts an
 * OfferEvent only when a snapshot's numeric "rtag" is newer than the login timestamp. The deep
 * link map is shared state: setOfferDeepLink stores it and processOfferDeepLink later reads it, so
 * the setter must run first for anything to happen.
 */
package com.quaretix.provider

import android.text.TextUtils
import app.api.ResultCallback
import app.util.JsonUtils
import com.google.firebase.database.DataSnapshot
import com.quaretix.AndroidApp
import com.quaretix.api.response.OfferUnreadMessage
import com.quaretix.api.response.OffersResponse
import com.quaretix.eventbus.OfferEvent
import com.quaretix.model.DynamicAction
import com.quaretix.model.offer.Offer
import com.quaretix.retrofit.ServiceGatewayHelper
import okhttp3.ResponseBody

object OffersProvider {
    /**
     * Pending deep link parameters. processOfferDeepLink clears them only when the link's feature
     * is "OFFER", so a link of any other feature stays stored.
     */
    private var offerDeepLink: MutableMap<String, String>? = null

    fun loadOffer(offerId: String, callback: ResultCallback<Offer?>) {
        ServiceGatewayHelper.loadOffer(AndroidApp.getAuthenticationInfo(), offerId, callback)
    }

    fun loadOffers(page: Int, pageSize: Int, sort: String, callback: ResultCallback<OffersResponse?>) {
        ServiceGatewayHelper.loadOffers(
            AndroidApp.getAuthenticationInfo(),
            page, pageSize, sort, callback
        )
    }

    fun loadUnreadMessages(callback: ResultCallback<OfferUnreadMessage?>) {
        ServiceGatewayHelper.loadUnreadMessages(AndroidApp.getAuthenticationInfo(), callback)
    }

    /**
     * Forwards to markAllOffersRead with the current authentication info, and the callback
     * receives the raw response body.
     */
    fun loadOfferBody(callback: ResultCallback<ResponseBody?>) {
        ServiceGatewayHelper.markAllOffersRead(
            AndroidApp.getAuthenticationInfo(),
            callback
        )
    }

    /**
     * Builds a placeholder offer whose only non-null value is the "LoadingExternalId" marker; the
     * other 20 constructor arguments are null.
     */
    fun createLoadingOffer(): Offer {
        return Offer(
            "LoadingExternalId", null, null, null, null,
            null, null, null, null, null,
            null, null, null, null, null,
            null, null, null, null, null,
            null
        )
    }

    /**
     * Returns null when content does not convert to a JSON object or when any step throws.
     * Otherwise the four fields are read by key with optString, so absent keys do not throw.
     */
    fun parseDynamicAction(content: String?): DynamicAction? {
        try {
            val jsonObject = JsonUtils.toJsonObject(content)
            if (jsonObject != null) {
                val action = DynamicAction()
                action.name = jsonObject.optString("name")
                action.objectType = jsonObject.optString("objectType")
                action.objectId = jsonObject.optString("objectId")
                action.objectData = jsonObject.optString("objectData")
                return action
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    //region Firebase
    private fun isDigits(value: String?): Boolean {
        // The empty check matters because TextUtils.isDigitsOnly reports true for an empty string.
        return !value.isNullOrEmpty() && TextUtils.isDigitsOnly(value)
    }

    /**
     * For example, rtag "1500" with loginTimestamp 1200 posts an event, while rtag "1200" does
     * not. No event is posted when the value is not a map, when rtag is missing or non-numeric, or
     * when there is no login response.
     */
    fun handleSnapshot(dataSnapshot: DataSnapshot, offerEventOfferType: Int) {
        val value = dataSnapshot.value

        var rTag: String? = null
        if (value is Map<*, *>) {
            rTag = value["rtag"] as String?
        }

        if (isDigits(rTag)) {
            // The !! cannot fail here because isDigits rejected null. A digit string beyond the
            // Long range makes toLong throw.
            val rTagNumber = rTag!!.toLong()

            val loginResponse = AndroidApp.getLoginResponse()
            if (loginResponse != null && loginResponse.loginTimestamp < rTagNumber) {
                val event = OfferEvent(offerEventOfferType)
                EventBusProvider.post(event)
            }
        }
    }
    //endregion Firebase

    //region OFFER Deep Link
    fun processOfferDeepLink() {
        val deepLink = this.offerDeepLink
        if (deepLink != null) {
            val openType = deepLink["~feature"]
            if (openType == "OFFER") {
                val referenceId = deepLink["referenceId"]

                // The referral request is made only for a non-empty referenceId. The link is
                // cleared either way, so the same OFFER link is never processed twice.
                if (!referenceId.isNullOrEmpty()) {
                    val authenticationInfo = AndroidApp.getAuthenticationInfo()
                    ServiceGatewayHelper.receiveReferralOffer(
                        authenticationInfo, referenceId
                    ) { body -> onOfferBodyReceived(body) }
                }

                // Cleared as soon as the request starts, not when its response arrives.
                this.offerDeepLink = null
            }
        }
    }

    private fun onOfferBodyReceived(body: ResponseBody?) {
    }

    fun setOfferDeepLink(deepLink: MutableMap<String, String>?) {
        this.offerDeepLink = deepLink
    }
    //endregion OFFER Deep Link
}
