/*
 * Retrofit service declaring the HTTP calls for VelveTec decrypt, license lookup and renewal, and
 * for promotional and referral offers. Each method takes the Authorization header value from the
 * caller and returns an unexecuted Retrofit Call, which the caller must execute or enqueue. Paths
 * are relative and resolve against the Retrofit base URL. The interface holds no state and imposes
 * no call order.
 */
package app.api

import com.quaretix.api.request.resources.VelveTecDecryptResource
import com.quaretix.api.request.resources.VelveTecResource
import com.quaretix.api.response.VelveTecDecrypt
import com.quaretix.api.response.VelveTecLicense
import com.quaretix.api.response.OfferUnreadMessage
import com.quaretix.api.response.OffersResponse
import com.quaretix.model.offer.Offer
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface VelveTecOffersApi {

    /**
     * Both headers are fixed here, so the request body is sent as JSON and a JSON VelveTecDecrypt
     * is expected back.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("gc/decrypt")
    fun decryptVelveTec(
        @Header("Authorization") authorization: String,
        @Body body: VelveTecDecryptResource
    ): Call<VelveTecDecrypt>

    //renew-license
    @POST("gc/license/renew")
    fun renewVelveTecLicense(
        @Header("Authorization") authorization: String,
        @Body resource: VelveTecResource
    ): Call<VelveTecLicense>

    /**
     * Unlike the other calls, this GET sets no Content-Type header.
     */
    @GET("gc/license")
    fun getVelveTecLicense(@Header("Authorization") authorization: String): Call<VelveTecLicense>

    /**
     * Paging and sorting go out as query parameters built from page, size and sort.
     */
    @GET("mos/promotional-offers/active")
    @Headers("Content-Type: application/json")
    fun getPromotionalOffers(@Header("Authorization") authorization: String,
                             @Query("page") page: Int,
                             @Query("size") size: Int,
                             @Query("sort") sort: String
    ): Call<OffersResponse>

    @GET("mos/promotional-offers/newsCount")
    @Headers("Content-Type: application/json")
    fun getUnreadOffersCount(@Header("Authorization") authorization: String): Call<OfferUnreadMessage>

    /**
     * Returns the raw ResponseBody, so no response model is parsed.
     */
    @PUT("mos/promotional-offers/markAsReadAll")
    @Headers("Content-Type: application/json")
    fun markAllOffersRead(@Header("Authorization") authorization: String): Call<ResponseBody>

    /**
     * offerId is placed into the URL path, and the POST is sent with no body.
     */
    @POST("mos/promotional-offers/{offerId}/referral-link")
    @Headers("Content-Type: application/json")
    fun getOfferReferralLink(@Header("Authorization") authorization: String,
                             @Path("offerId") offerId: String): Call<Offer>

    @POST("mos/referral-offers/{referenceId}/receive")
    @Headers("Content-Type: application/json")
    fun receiveReferralOffer(@Header("Authorization") authorization: String, @Path("referenceId") referenceId: String?): Call<ResponseBody>

}
