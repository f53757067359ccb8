/*
 * Lets callers reach each gateway endpoint with a ResultCallback instead of a Retrofit Callback.
 * Each method forwards its arguments to the matching MidoApiGateway method with useCustomTimeout
 * set to false, so the remote-config timeout is never used here. It also passes a
 * SimpleRetryCallback built from the ResultCallback and true. Because a callback is always
 * supplied, the gateway enqueues the request at once. The returned Call is dropped, so these
 * requests cannot be cancelled through this object.
 */
package com.quaretix.retrofit

import com.quaretix.api.request.resources.VelveTecDecryptResource
import com.quaretix.api.request.resources.VelveTecResource
import com.quaretix.api.response.VelveTecDecrypt
import com.quaretix.api.response.VelveTecLicense
import com.quaretix.api.response.OfferUnreadMessage
import com.quaretix.api.response.OffersResponse
import com.quaretix.model.offer.Offer
import okhttp3.ResponseBody
import app.api.ResultCallback

/**
 * Calls the gateway with the default service, wrapping each callback in a [SimpleRetryCallback].
 */
object ServiceGatewayHelper {

    /**
     * SimpleRetryCallback<Offer> bridges Retrofit's Callback<Offer> and the ResultCallback<Offer?>
     * given here.
     */
    fun loadOffer(authorization: String, offerId: String, callback: ResultCallback<Offer?>) {
        MidoApiGateway.fetchOffer(
            authorization,
            offerId,
            false,
            SimpleRetryCallback<Offer>(callback, true)
        )
    }

    fun loadDecryptedVelveTec(
        authorization: String,
        resource: VelveTecDecryptResource,
        callback: ResultCallback<VelveTecDecrypt?>
    ) {
        MidoApiGateway.decryptVelveTec(
            authorization,
            resource,
            false,
            SimpleRetryCallback<VelveTecDecrypt>(callback, true)
        )
    }

    fun loadVelveTecLicense(authorization: String, callback: ResultCallback<VelveTecLicense?>) {
        MidoApiGateway.fetchVelveTecLicense(
            authorization,
            false,
            SimpleRetryCallback<VelveTecLicense>(callback, true)
        )
    }

    /**
     * Calls requestVelveTecLicense, which sends the resource to the renew endpoint, and reports
     * through the same license type as loadVelveTecLicense.
     */
    fun loadRequestedVelveTecLicense(
        authorization: String,
        resource: VelveTecResource,
        callback: ResultCallback<VelveTecLicense?>
    ) {
        MidoApiGateway.requestVelveTecLicense(
            authorization,
            resource,
            false,
            SimpleRetryCallback<VelveTecLicense>(callback, true)
        )
    }

    fun loadUnreadMessages(authorization: String, callback: ResultCallback<OfferUnreadMessage?>) {
        MidoApiGateway.fetchUnreadMessages(
            authorization,
            false,
            SimpleRetryCallback<OfferUnreadMessage>(callback, true)
        )
    }

    /**
     * Paging arguments pass unchecked to fetchOffers and on to getPromotionalOffers.
     */
    fun loadOffers(
        authorization: String,
        page: Int,
        perPage: Int,
        sort: String,
        callback: ResultCallback<OffersResponse?>
    ) {
        MidoApiGateway.fetchOffers(
            authorization,
            page,
            perPage,
            sort,
            false,
            SimpleRetryCallback<OffersResponse>(callback, true)
        )
    }

    /**
     * The raw OkHttp ResponseBody is handed on, so reading and closing it is up to the code behind
     * the ResultCallback.
     */
    fun markAllOffersRead(authorization: String, callback: ResultCallback<ResponseBody?>) {
        MidoApiGateway.markAllOffersRead(
            authorization,
            false,
            SimpleRetryCallback<ResponseBody>(callback, true)
        )
    }

    fun receiveReferralOffer(
        authorization: String,
        referenceId: String,
        callback: ResultCallback<ResponseBody?>
    ) {
        MidoApiGateway.receiveReferralOffer(
            authorization,
            referenceId,
            false,
            SimpleRetryCallback<ResponseBody>(callback, true)
        )
    }
}
