/*
 * Wraps the Retrofit service for offer and VelveTec endpoints with one method per endpoint, and
 * each method returns the Call that the service builds. Every public method first gets a service
 * from getService. That is either the default gateway service or one built with a timeout read
 * from remote config. The method then passes the call and the optional callback to withCallback.
 * With a callback, the call is enqueued at once; without one, it comes back unstarted and the
 * caller decides how to run it.
 */
package com.quaretix.retrofit

import retrofit2.Callback
import retrofit2.Call
import com.quaretix.api.request.resources.VelveTecDecryptResource
import com.quaretix.api.request.resources.VelveTecResource
import com.quaretix.api.response.VelveTecDecrypt
import com.quaretix.api.response.VelveTecLicense
import com.quaretix.api.response.OfferUnreadMessage
import com.quaretix.api.response.OffersResponse
import com.quaretix.model.offer.Offer
import com.quaretix.provider.RemoteConfigProvider
import okhttp3.ResponseBody
import app.api.VelveTecOffersApi

object MidoApiGateway {

    /**
     * Enqueues only when a callback is given, and returns the same Call in both cases. A Retrofit
     * Call runs only once, so a caller that passed a callback must not execute or enqueue the
     * returned call again; clone() gives a fresh one.
     */
    private fun <T> withCallback(call: Call<T>, callback: Callback<T>?): Call<T> {
        if (callback != null) {
            call.enqueue(callback)
        }
        return call
    }

    private fun getService(useCustomTimeout: Boolean): VelveTecOffersApi {
        if (!useCustomTimeout) {
            return MidoRetrofit.getDefaultGatewayService()
        }

        // Read on every request that asks for a custom timeout, so a changed config value takes
        // effect on the next call.
        var timeout = RemoteConfigProvider.getLongConfig("connection_timeouts")
        // Zero or negative values fall back to 30: a config value of 0 or -5 gives 30, while 45
        // passes through as 45.
        if (timeout <= 0) {
            timeout = 30
        }

        return MidoRetrofit.getCustomGatewayService(timeout)
    }

    /**
     * Maps onto the service's getOfferReferralLink endpoint for the given offer id.
     */
    fun fetchOffer(
        authorization: String,
        offerId: String,
        useCustomTimeout: Boolean,
        callback: Callback<Offer>?
    ): Call<Offer> {
        return withCallback(
            getService(useCustomTimeout).getOfferReferralLink(authorization, offerId),
            callback
        )
    }

    fun decryptVelveTec(
        authorization: String,
        resource: VelveTecDecryptResource,
        useCustomTimeout: Boolean,
        callback: Callback<VelveTecDecrypt>?
    ): Call<VelveTecDecrypt> {
        return withCallback(
            getService(useCustomTimeout).decryptVelveTec(authorization, resource),
            callback
        )
    }

    fun fetchVelveTecLicense(
        authorization: String,
        useCustomTimeout: Boolean,
        callback: Callback<VelveTecLicense>?
    ): Call<VelveTecLicense> {
        return withCallback(
            getService(useCustomTimeout).getVelveTecLicense(authorization),
            callback
        )
    }

    /**
     * Goes to the service's renewVelveTecLicense endpoint and sends the resource along with the
     * authorization.
     */
    fun requestVelveTecLicense(
        authorization: String,
        resource: VelveTecResource,
        useCustomTimeout: Boolean,
        callback: Callback<VelveTecLicense>?
    ): Call<VelveTecLicense> {
        return withCallback(
            getService(useCustomTimeout).renewVelveTecLicense(authorization, resource),
            callback
        )
    }

    fun fetchUnreadMessages(
        authorization: String,
        useCustomTimeout: Boolean,
        callback: Callback<OfferUnreadMessage>?
    ): Call<OfferUnreadMessage> {
        return withCallback(
            getService(useCustomTimeout).getUnreadOffersCount(authorization),
            callback
        )
    }

    /**
     * Page, page size and sort string go to getPromotionalOffers unchanged; no range is checked
     * here.
     */
    fun fetchOffers(
        authorization: String,
        page: Int,
        perPage: Int,
        sort: String,
        useCustomTimeout: Boolean,
        callback: Callback<OffersResponse>?
    ): Call<OffersResponse> {
        return withCallback(
            getService(useCustomTimeout).getPromotionalOffers(authorization, page, perPage, sort),
            callback
        )
    }

    /**
     * Sends markAllOffersRead and hands back the raw body.
     */
    fun markAllOffersRead(
        authorization: String,
        useCustomTimeout: Boolean,
        callback: Callback<ResponseBody>?
    ): Call<ResponseBody> {
        return withCallback(
            getService(useCustomTimeout).markAllOffersRead(authorization),
            callback
        )
    }

    fun receiveReferralOffer(
        authorization: String,
        referenceId: String,
        useCustomTimeout: Boolean,
        callback: Callback<ResponseBody>?
    ): Call<ResponseBody> {
        return withCallback(
            getService(useCustomTimeout).receiveReferralOffer(authorization, referenceId),
            callback
        )
    }
}
