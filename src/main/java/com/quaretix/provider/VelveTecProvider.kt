/*
 * Runs a location check and turns its result into a decrypt that callers receive through a
 * ResultCallback. A per-user license is first taken from shared preferences or fetched from the
 * service gateway. VelveTecClient then performs geolocation with that license, and the client's
 * response string is sent to the gateway to be decrypted. The decrypt and license are cached back
 * to shared preferences, and the app's region geo container is updated. Listener callbacks and
 * gateway replies arrive asynchronously and report through the stored callback field. A retry
 * counter in the companion object is shared by every instance.
 */
package com.quaretix.provider

import android.content.DialogInterface
import android.graphics.Bitmap
import app.api.ResultCallback
import com.velvetec.client.Error
import com.velvetec.client.VelveTecClient
import com.velvetec.client.VelveTecClientException
import com.velvetec.client.VelveTecClientListener
import com.quaretix.AndroidApp
import com.quaretix.BaseActivity
import com.quaretix.R
import com.quaretix.api.request.resources.VelveTecDecryptResource
import com.quaretix.api.request.resources.VelveTecResource
import com.quaretix.api.response.VelveTecDecrypt
import com.quaretix.api.response.VelveTecLicense
import com.quaretix.dialog.MidoDialogBuilder
import com.quaretix.model.velvetec.GCLicenseCached
import com.quaretix.model.region.RegionGeo
import com.quaretix.model.region.RegionGeoContainer
import com.quaretix.retrofit.ServiceGatewayHelper
import com.quaretix.sharedpreferences.MidoSharedPreferences
import com.quaretix.utils.ALog
import com.quaretix.utils.DialogUtils
import com.quaretix.utils.LogglyUtils

/**
 * Keeps one geolocation check in flight per instance; results go to the most recent callback
 * passed to checkVelveTecState.
 */
class VelveTecProvider {
    /**
     * Created lazily from VelveTecClient.getInstance: initClient uses the activity and
     * startGeolocation uses the application. Once clearState nulls it, the next start fetches it
     * again.
     */
    private var velveTecClient: VelveTecClient? = null
    /**
     * Holds the latest decrypt, from a cache hit or a gateway reply (which may be null), and is
     * returned by getVelveTecDecrypt.
     */
    private var velveTecDecrypt: VelveTecDecrypt? = null
    /**
     * Replaced on each checkVelveTecState call and read by the async handlers when they finish, so
     * clearing it through initClient or clearState before then silently drops the result.
     */
    private var callback: ResultCallback<VelveTecDecrypt>? = null
    /**
     * Set only for the precise-location-permission failure and kept until clearErrorCode.
     */
    private var errorCode: Int? = null

    /**
     * Resets the last decrypt and callback but keeps an existing client, so repeated calls reuse
     * one instance.
     */
    fun initClient(activity: BaseActivity) {
        if (velveTecDecrypt != null) {
            velveTecDecrypt = null
        }
        if (callback != null) {
            callback = null
        }
        if (velveTecClient == null) {
            velveTecClient = VelveTecClient.getInstance(activity)
        }
    }

    fun clearErrorCode() {
        errorCode = null
    }

    fun isPreciseLocationDenied(): Boolean {
        if (errorCode != null) {
            return errorCode == Error.PRECISE_LOCATION_PERMISSION_NOT_GRANTED.code
        }
        return false
    }

    fun clearState() {
        if (velveTecDecrypt != null) {
            velveTecDecrypt = null
        }
        if (velveTecClient != null) {
            velveTecClient = null
        }
        if (callback != null) {
            callback = null
        }
    }

    /**
     * Decision path: no valid cached license leads to a new license request. An expired license is
     * renewed. Otherwise a cached decrypt that does not need re-geolocation is returned at once,
     * with no client call. For example, a license whose expiry passed 25 hours ago is renewed,
     * while one that expired 2 hours ago is still used.
     */
    fun checkVelveTecState(callback: ResultCallback<VelveTecDecrypt>) {
        this.callback = callback
        val userId = AndroidApp.userId
        var gcLicense: VelveTecLicense? = null
        val gcLicenseCached = loadCachedLicense()
        if (gcLicenseCached != null) {
            gcLicense = gcLicenseCached.getLicense(userId)
        }
        if (gcLicense != null && gcLicense.validData()) {
            if (isLicenseExpired(gcLicense)) {
                requestLicenseByResource(
                    VelveTecResource(gcLicense.key!!, gcLicense.expires!!),
                    ResultCallback {
                        if (it != null && it.validData()) {
                            // Passes the loaded cache map, so the license entries of other users
                            // stay stored alongside this one.
                            saveLicense(userId, it, gcLicenseCached)
                            startGeolocation(it)
                        } else {
                            callback.onCallback(null)
                        }
                    })
            } else {
                // The cached decrypt goes straight to the callback and skips geolocation only when
                // needReGeoLocation is false.
                val decrypt = loadCachedDecrypt()
                if (decrypt != null && !decrypt.needReGeoLocation()) {
                    velveTecDecrypt = decrypt
                    updateRegion(decrypt)
                    callback.onCallback(decrypt)
                } else {
                    startGeolocation(gcLicense)
                }
            }
        } else {
            requestNewLicense(ResultCallback {
                // A new license counts as usable when its key is non-empty, while renewed licenses
                // must pass validData.
                if (it != null && !it.key.isNullOrEmpty()) {
                    saveLicense(userId, it, gcLicenseCached)
                    startGeolocation(it)
                } else {
                    callback.onCallback(null)
                }
            })
        }
    }

    fun getVelveTecDecrypt(): VelveTecDecrypt? {
        return velveTecDecrypt
    }

    /**
     * A null or empty client response reports null without contacting the gateway. Otherwise the
     * decrypt is stored, the region is updated and the decrypt is cached before the callback runs.
     * A successful decrypt resets the shared retry counter, and a failed or null one increments
     * it.
     */
    private fun processGeolocation(response: String?) {
        if (response == null || response.isEmpty()) {
            callback?.onCallback(null)
            return
        }
        requestDecrypt(response, ResultCallback {
            // Overwritten even when the gateway returns null, so getVelveTecDecrypt then yields
            // null.
            velveTecDecrypt = it
            if (it != null) {
                updateRegion(it)
                saveDecrypt(it)
                if (it.isSuccess()) {
                    resetRetryCount()
                } else {
                    incrementRetryCount()
                }
            } else {
                incrementRetryCount()
            }
            callback?.onCallback(it)
        })
    }

    /**
     * Configures the client again on every call, including retries: user, phone, reason, session
     * key and license, plus fresh listeners that route into processGeolocation and
     * handleGeolocationFailure.
     */
    private fun startGeolocation(gcLicense: VelveTecLicense) {
        if (velveTecClient == null) {
            velveTecClient = VelveTecClient.getInstance(AndroidApp.getInstance())
        }
        velveTecClient?.let {
            it.setUserId(AndroidApp.userId)
            it.setUserPhoneNumber(AndroidApp.getPhoneNumber())
            it.setGeolocationReason("purchase_ticket")
            it.customFields["session_key"] =
                AndroidApp.getInstance().sessionIdAnalytics
            it.setLicense(gcLicense.key)
            it.setEventListener(object : VelveTecClientListener {
                override fun onGeolocationAvailable(response: String?) {
                    processGeolocation(response)
                }

                override fun onGeolocationFailed(error: Error?, message: String?) {
                    handleGeolocationFailure(error, message, gcLicense)
                }
            })
            // handleDeviceConfig always answers false for any device config set.
            it.setDeviceConfigEventListener { deviceConfig ->
                return@setDeviceConfigEventListener this@VelveTecProvider.handleDeviceConfig(
                    deviceConfig
                )
            }
            try {
                it.requestGeolocation()
            } catch (e: VelveTecClientException) {
                e.printStackTrace()
                LogglyUtils.logException(e, "VelveTecProvider")
                callback?.onCallback(null)
            }
        }
    }

    /**
     * Checks are made in order: a null error, then a retryable error, then license expiry, then
     * invalid license format, then missing precise permission, and finally any other error.
     */
    private fun handleGeolocationFailure(
        error: Error?,
        errorMessage: String?,
        gcLicense: VelveTecLicense
    ) {
        ALog.infoObject(
            "VelveTecProvider",
            "onGeoLocationFailed::errorCode: $error, errorMessage: $errorMessage"
        )
        if (error == null) {
            callback?.onCallback(null)
            return
        }
        if (error.isNeedRetry()) {
            // Retries with the same license and does not change the retry counter.
            startGeolocation(gcLicense)
            return
        }
        val code = error.code
        if (code == Error.LICENSE_EXPIRED.code) {
            requestLicenseByResource(
                VelveTecResource(gcLicense.key!!, gcLicense.expires!!),
                ResultCallback { value ->
                    if (value?.validData() == true) {
                        // A null cache map makes saveLicense build a fresh map, so the stored
                        // license map then holds only this user's entry.
                        saveLicense(AndroidApp.userId, value, null)
                        startGeolocation(value)
                    } else {
                        callback?.onCallback(null)
                    }
                })
            return
        }
        if (code == Error.INVALID_LICENSE_FORMAT.code) {
            requestNewLicense(ResultCallback { value ->
                if (value?.validData() == true) {
                    saveLicense(AndroidApp.userId, value, null)
                    startGeolocation(value)
                } else {
                    callback?.onCallback(null)
                }
            })
            return
        }
        if (code == Error.PRECISE_LOCATION_PERMISSION_NOT_GRANTED.code) {
            // Recorded so callers can tell this case apart through isPreciseLocationDenied after
            // receiving a null result.
            this.errorCode = code
            callback?.onCallback(null)
        } else {
            // Other errors return an error decrypt so showVelveTecError can show the message.
            callback?.onCallback(
                VelveTecDecrypt.createError(
                    AndroidApp.userId, errorMessage
                )
            )
        }
    }

    private fun saveDecrypt(decrypt: VelveTecDecrypt) {
        // The fetch time is stamped on the decrypt before it is serialised, so the cached copy
        // carries when it was obtained.
        decrypt.setLastFetchTime(System.currentTimeMillis())
        MidoSharedPreferences.setString(
            AndroidApp.getInstance(), "GEO_COMPLY_DECRYPT", decrypt.toJSON()
        )
    }

    private fun saveLicense(
        userId: String,
        license: VelveTecLicense,
        gcLicenseCached: GCLicenseCached?
    ) {
        var mapObj = gcLicenseCached
        if (mapObj == null) {
            mapObj = GCLicenseCached()
        }
        mapObj.putLicense(userId, license)
        MidoSharedPreferences.setString(
            AndroidApp.getInstance(), "GEO_COMPLY_LICENSE", mapObj.toJSON()
        )
    }

    private fun updateRegion(decrypt: VelveTecDecrypt) {
        // When the app has no container yet, a new one is created. Only its velveTecRegionGeo is
        // replaced with the decrypt's state and country, and the container is then stored back on
        // the app.
        var regionGeoContainer: RegionGeoContainer? = AndroidApp.getRegionGeoContainer()
        if (regionGeoContainer == null) {
            regionGeoContainer = RegionGeoContainer()
        }
        regionGeoContainer?.velveTecRegionGeo =
            RegionGeo(
                decrypt.geoState(), decrypt.geoCountry()
            )
        AndroidApp.getInstance().setRegionGeoContainer(regionGeoContainer)
    }

    private fun handleDeviceConfig(deviceConfig: Set<*>): Boolean {
        return false
    }

    private fun requestNewLicense(callback: ResultCallback<VelveTecLicense>) {
        // Without a login response, the callback gets null right away and no gateway request is
        // made.
        val loginResponse = AndroidApp.getLoginResponse() ?: run {
            callback.onCallback(null)
            return
        }
        ServiceGatewayHelper.loadVelveTecLicense(
            loginResponse.authenticationInfo
        ) { velveTecLicense: VelveTecLicense? ->
            callback.onCallback(
                velveTecLicense
            )
        }
    }

    private fun requestLicenseByResource(
        resource: VelveTecResource, callback: ResultCallback<VelveTecLicense>
    ) {
        val loginResponse = AndroidApp.getLoginResponse() ?: run {
            callback.onCallback(null)
            return
        }
        ServiceGatewayHelper.loadRequestedVelveTecLicense(
            loginResponse.authenticationInfo, resource
        ) { callback.onCallback(it) }
    }

    // A cached license is renewed once more than a day has passed since its expiry time.
    private fun isLicenseExpired(gcLicense: VelveTecLicense): Boolean {
        val timeExpired = gcLicense.expires ?: return false
        val now = System.currentTimeMillis()
        // Example: expires = now − 90,000,000 ms gives a difference of 90,000,000, which is
        // greater than 86,400,000, so the license counts as expired. An expiry in the future gives
        // a negative difference, which returns false.
        return now - timeExpired > 24 * 60 * 60 * 1000L
    }

    private fun loadCachedDecrypt(): VelveTecDecrypt? {
        val velveTecDecrypt = MidoSharedPreferences.getStringValue(
            AndroidApp.getInstance(), "GEO_COMPLY_DECRYPT")
        return VelveTecDecrypt.fromJSON(velveTecDecrypt)
    }

    private fun loadCachedLicense(): GCLicenseCached? {
        val gcLicenseCache = MidoSharedPreferences.getStringValue(
            AndroidApp.getInstance(), "GEO_COMPLY_LICENSE")
        return GCLicenseCached.fromJSON(gcLicenseCache)
    }

    private fun requestDecrypt(gcResponse: String, callback: ResultCallback<VelveTecDecrypt>) {
        val loginResponse = AndroidApp.getLoginResponse() ?: run {
            callback.onCallback(null)
            return
        }
        val authorization = loginResponse.authenticationInfo
        val request = VelveTecDecryptResource(gcResponse)
        ServiceGatewayHelper.loadDecryptedVelveTec(
            authorization, request
        ) { callback.onCallback(it) }
    }

    /**
     * The message comes from the decrypt, and when it is null or empty the generic
     * invalid-response description is used instead. The title is always the generic
     * invalid-response title.
     */
    fun showVelveTecError(activity: BaseActivity, decrypt: VelveTecDecrypt?) {
        val decryptMessage = decrypt?.errorMessage()
        val errorMessage = if (decryptMessage.isNullOrEmpty()) {
            MidoDialogBuilder.getInvalidResponseDesc(activity)
        } else {
            decryptMessage
        }

        activity.showErrorMessage(
            MidoDialogBuilder.getInvalidResponseTitle(activity), errorMessage)
    }

    companion object {
        /**
         * Static, so failures counted by any instance add to the same total.
         */
        private var gcRetryCount = 0

        private fun getMaxRetries(): Int {
            // Read from remote config key "gc_max_retry", with 7 used when it is not set.
            return RemoteConfigProvider.getIntConfigOrDefault("gc_max_retry", 7)
        }

        fun incrementRetryCount() {
            // Lifts a negative count back to zero before incrementing, so the result is at least
            // 1.
            if (gcRetryCount < 0) {
                gcRetryCount = 0
            }
            ++gcRetryCount
        }

        @JvmStatic
        fun resetRetryCount() {
            gcRetryCount = 0
        }

        @JvmStatic
        fun requestMaxRetryDialog(activity: BaseActivity) {
            activity.captureScreen(ResultCallback { bitmap: Bitmap? ->
                showMaxRetryDialog(
                    activity, bitmap
                )
            })
        }

        private fun showMaxRetryDialog(baseActivity: BaseActivity, bitmap: Bitmap?) {
            val builder = MidoDialogBuilder(baseActivity)
            builder.setLargeIcon(R.drawable.ic_dialog_error)
            builder.setHeader("")
            builder.setTitle(baseActivity.getString(R.string.gc_max_retry_error_title))
            builder.setDescription(baseActivity.getString(R.string.gc_max_retry_error_description))
            builder.setButtonPositiveText(baseActivity.getString(R.string.gc_max_retry_error_button))
            DialogUtils.showPositiveNegativeDialog(
                builder,
                bitmap,
                DialogInterface.OnClickListener { dialog, id -> onDialogButtonClick(dialog, id) })
        }

        private fun onDialogButtonClick(dialog: DialogInterface, id: Int) {
        }

        @JvmStatic
        val isRetryLimitReached: Boolean
            get() = gcRetryCount >= getMaxRetries()

        @JvmStatic
        val isVelveTecEnabled: Boolean
            get() = RemoteConfigProvider.getBooleanConfigOrDefault("gc_enable", false)
    }
}
