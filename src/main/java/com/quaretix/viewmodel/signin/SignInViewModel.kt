/*
 * Drives the phone-number sign-in and profile-setup flow. It checks user input, calls the backend
 * through ServiceUIRetryHelper, ServiceHelper and several providers, and turns each result into an
 * Event holding a flag-keyed map on one of three LiveData channels: UI actions, the loading dialog
 * and analytics. A typical path runs validatePhoneAndSend, the client-config check and
 * requestSignInWithPhone, then a code submission; the login is saved, the region fetched and the
 * deep link or incentive handled, then profile setup or continueSignIn leads to an account update
 * and home. setActivityProvider must come first, since most callbacks dereference uiViewListener
 * with !!. deepLinkData and deviceToken are shared state that steer later branches, and several
 * steps change deepLinkData along the way.
 */
package com.quaretix.viewmodel.signin

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.api.ResultCallback
import com.quaretix.AndroidApp
import com.quaretix.R
import com.quaretix.analytics.AnalyticsHelper
import com.quaretix.api.data.Cluster
import com.quaretix.api.data.DeepLinkData
import com.quaretix.api.data.Draw
import com.quaretix.api.request.GDPRInfoResource
import com.quaretix.api.request.resources.GiftChangeRecipient
import com.quaretix.api.request.resources.SignInWithPhoneAddCodeResource
import com.quaretix.api.request.resources.SignInWithPhoneResource
import com.quaretix.api.request.resources.UpdateAccountResource
import com.quaretix.api.response.AccountResourcePublic
import com.quaretix.api.response.ClaimCheckIncentiveResponse
import com.quaretix.api.response.ClientConfigResponse
import com.quaretix.api.response.CurrentRegion
import com.quaretix.api.response.GiftChangeRecipientResponse
import com.quaretix.api.response.LoginResponse
import com.quaretix.api.response.SignInWithPhoneResponse
import com.quaretix.api.response.UpdateShareLinkResponse
import com.quaretix.dialog.MidoDialogBuilder
import com.quaretix.model.Event
import com.quaretix.ormdatabase.MemCache
import com.quaretix.provider.AlertPreferenceProvider
import com.quaretix.provider.IncentiveTicketProvider
import com.quaretix.provider.ObjectProvider
import com.quaretix.provider.OffersProvider
import com.quaretix.provider.RedeemPromoProvider
import com.quaretix.provider.RegionProvider
import com.quaretix.provider.ViralShareProvider
import com.quaretix.retrofit.MidoApiResponse
import com.quaretix.retrofit.MidoApiUIRetry
import com.quaretix.retrofit.ServiceHelper
import com.quaretix.retrofit.ServiceUIRetryHelper
import com.quaretix.sharedpreferences.MidoSharedPreferences
import com.quaretix.utils.ALog
import com.quaretix.utils.Constants
import com.quaretix.utils.DeviceIdUtils
import com.quaretix.utils.DeviceUtils
import com.quaretix.utils.PermissionUtils
import com.quaretix.utils.Utils
import com.quaretix.viewmodel.BaseViewModel
import callback.DialogCallback2
import app.callback.BaseActivityProvider
import org.joda.time.DateTimeZone
import retrofit2.Response
import java.util.UUID

/**
 * No UI work happens here directly: every outcome reaches the screen as an Event whose map keys
 * the observer must recognise, so renaming a key string means changing the observer too.
 */
class SignInViewModel : BaseViewModel() {
    /**
     * Carries only the "showLoading" flag from showLoadingDialog and hideLoadingDialog, which the
     * submitVerificationCode path uses. showLoading and hideLoading put the same key on
     * uiVMObserver instead, so the channel an event arrives on decides which indicator the view
     * toggles.
     */
    private val loadingDialogVMObserver = MutableLiveData<Event<Map<String, Any?>>>()
    /**
     * Main channel for screen actions. Each Event map holds one or more flag keys such as
     * START_SETUP_PROFILE or SHOW_API_ERROR, plus payload keys like errorTitle, clusterId or
     * ACCOUNT_RESOURCE.
     */
    private val uiVMObserver = MutableLiveData<Event<Map<String, Any?>>>()
    /**
     * Analytics requests keyed by names such as trackEnterCodeLogin, sometimes with payload keys.
     * It is exposed as analyticsObserver and also fed from outside through trackAnalyticsEvent.
     */
    private val analyticsVMObserver = MutableLiveData<Event<Map<String, Any?>>>()
    /**
     * Read with !! in proceedAfterSignIn(true), showEmailInputIfNeeded, handleIncentiveClaim and
     * claimIncentiveAndSignIn, so those paths need it set. handleGroupDeepLink sets it to null,
     * and handleIncentiveClaim clears its referenceId on failure.
     */
    private var deepLinkData: DeepLinkData? = null
    /**
     * Null until setActivityProvider runs. Public entry points return early when it is null, but
     * the callbacks they start use !! on it.
     */
    private var uiViewListener: BaseActivityProvider? = null
    /**
     * Filled only by submitPhoneAndCode. continueSignIn compares it with the push id in the login
     * response to decide whether the account must be updated. After a submitVerificationCode login
     * it stays unset, and that comparison then fails.
     */
    private var deviceToken: String? = null

    /**
     * Must be called before any sign-in entry point, because requests pass
     * uiViewListener!!.activity to the helpers.
     */
    fun setActivityProvider(uiViewListener: BaseActivityProvider) {
        this.uiViewListener = uiViewListener
    }

    /**
     * Returns the same mutable instance each time, so every observer sees every UI event.
     */
    fun getUiObserver(): MutableLiveData<Event<Map<String, Any?>>> {
        return uiVMObserver
    }

    /**
     * Uses setValue, so it must be called on the main thread like the other setValue emitters
     * here.
     */
    fun hideKeyboard() {
        val map = HashMap<String, Any?>()
        map["HIDE_KEYBOARD"] = true
        uiVMObserver.setValue(Event(map))
    }

    /**
     * Puts LINK_TYPE on the UI channel rather than the analytics channel, so the view decides how
     * to record it.
     */
    fun trackLinkClick(linkType: String) {
        val map = HashMap<String, Any?>()
        map["LINK_TYPE"] = linkType
        uiVMObserver.setValue(Event(map))
    }

    fun showDebugTool() {
        val map = HashMap<String, Any?>()
        map["SHOW_DEBUG_TOOL"] = true
        uiVMObserver.setValue(Event(map))
    }

    /**
     * Validates phone before code, so only one alert is emitted. For example, an empty phone and
     * an empty code produce SHOW_ALERT_PHONE_EMPTY alone. After that the push token must be known
     * before the login request is built: the cached token is used if non-empty, otherwise it is
     * fetched asynchronously.
     */
    fun submitPhoneAndCode(phoneNumber: String, verifyCode: String) {
        if (uiViewListener == null) return
        if (phoneNumber.isEmpty()) {
            val map = HashMap<String, Any?>()
            map["SHOW_ALERT_PHONE_EMPTY"] = true

            uiVMObserver.setValue(Event(map))
            return
        }

        if (verifyCode.isEmpty()) {
            val map = HashMap<String, Any?>()
            map["SHOW_ALERT_CODE_EMPTY"] = true

            uiVMObserver.setValue(Event(map))
            return
        }

        // Kept in the field so continueSignIn can later check whether the server already has this
        // token.
        deviceToken = Utils.getPushToken()
        if (!deviceToken.isNullOrEmpty()) {
            requestDeviceIdForLogin(phoneNumber, verifyCode)
            return
        }
        // The login request is made from this callback whatever token comes back, so a null t
        // still leads to a sign-in attempt, with deviceToken left null.
        DeviceUtils.fetchDeviceToken { t: String? ->
            deviceToken = t
            //request device id
            requestDeviceIdForLogin(phoneNumber, verifyCode)
        }
    }

    /**
     * Waits for the device id, then builds the add-code request. The same id goes both into the
     * resource and onto the app's launch object. The request and its status handling all run
     * inside the device-id callback.
     */
    private fun requestDeviceIdForLogin(phoneNumber: String, verifyCode: String) {
        DeviceIdUtils.getDeviceId(uiViewListener!!.activity
        ) { deviceId: String? ->
            val resource = SignInWithPhoneAddCodeResource()
            resource.deviceId = deviceId
            resource.installId = Utils.getInstallId()
            // A new random UUID per call, so repeated attempts with the same phone and code carry
            // different launch ids.
            resource.launchId = UUID.randomUUID().toString()
            resource.phoneNumber = phoneNumber
            resource.verificationCode = verifyCode
            // The launch object is updated only when an app instance exists; the request is still
            // sent either way.
            if (AndroidApp.getInstance() != null) {
                val launch = AndroidApp.getLaunch(AndroidApp.getInstance())
                launch.deviceId = deviceId
            }

            val map: MutableMap<String, Any?> = HashMap()
            map["trackEnterCodeLogin"] = true
            map["TEXT_VERIFICATION_CODE"] = verifyCode

            // Emitted before the request starts, so the code-entry event is tracked even if the
            // request later fails.
            analyticsVMObserver.setValue(Event(map))
            // Status -1 or 0 re-enables the sign-in button, 1 shows the loading indicator, 2 or 3
            // hides it, and 5 or 6 goes to handleAddCodeError. Any other status, such as 4, has no
            // branch here and changes nothing.
            ServiceUIRetryHelper.signInWithPhoneAddCode(
                uiViewListener!!.activity,
                resource,
                true
            ) { retry ->
                when (retry.status) {
                    -1, 0 -> setSignInButtonEnabled(true)
                    1 -> showLoading()
                    2, 3 -> hideLoading()
                    5, 6 -> handleAddCodeError(
                        resource,
                        retry
                    )
                }
            }
        }
    }

    /**
     * Paired with hideLoadingDialog in onSignInResponse and handleIncentiveClaim; those are the
     * only places that close this dialog.
     */
    private fun showLoadingDialog() {
        val eventData = HashMap<String, Any?>()
        eventData["showLoading"] = true
        loadingDialogVMObserver.setValue(Event(eventData))
    }

    private fun hideLoadingDialog() {
        val eventData = HashMap<String, Any?>()
        eventData["showLoading"] = false
        loadingDialogVMObserver.setValue(Event(eventData))
    }

    val loadingDialogObserver: MutableLiveData<Event<Map<String, Any?>>>
        get() = loadingDialogVMObserver

    /**
     * Replacing the value mid-flow changes which branches later steps take, since most of them
     * read the field at call time.
     */
    fun setDeepLinkData(deepLinkData: DeepLinkData?) {
        this.deepLinkData = deepLinkData
    }

    fun getDeepLinkData(): DeepLinkData? {
        return deepLinkData
    }

    /**
     * Trims the input, collapses runs of whitespace to one space and needs at least two words. "
     * Ana   Maria  Lopes " becomes "Ana Maria Lopes", giving three parts. "Ana" alone, or an empty
     * string (which splits to one empty part), only re-enables the button and returns without any
     * alert.
     */
    fun submitName(name: String, email: String, is18: Boolean) {
        val fullName = name.trim().replace("\\s+".toRegex(), " ")
        val nameElements = fullName.split(" ".toRegex()).toTypedArray()
        if (nameElements.size == 1) { //invalid name field.
            setSignInButtonEnabled(true)
            return
        }
        // Profile submission runs only from the GDPR callback, so the name update is sent after
        // the age-permission request reports back.
        checkGdprPermission(is18) { submitProfileName(nameElements, email) }

    }

    /**
     * Puts the last word into the last name and joins all earlier words into the first name. For
     * example, ["Ana","Maria","Lopes"] gives first "Ana Maria" and last "Lopes". The same pair is
     * copied into the legal name fields. The welcome-message flag is set only when no deep link is
     * held.
     */
    private fun submitProfileName(nameElements: Array<String>, email: String) {
        if (deepLinkData == null) {
            MidoSharedPreferences.setWelcomeMessage(AndroidApp.getInstance(), true)
        }
        showLoading()
        setSignInButtonEnabled(false)

        val resource = UpdateAccountResource()
        // If any assignment in this block throws, the exception is logged and the request still
        // goes out with whatever fields were already set.
        try {
            var firstName = ""
            val lastName: String
            if (nameElements.size == 2) { //normally
                firstName = nameElements[0]
                lastName = nameElements[1]
            } else {
                lastName = nameElements[nameElements.size - 1]
                // The isEmpty check stops a space from being added before the first word, so the
                // words are joined with single spaces.
                for (i in 0 until nameElements.size - 1) {
                    if (!TextUtils.isEmpty(firstName)) {
                        firstName += " "
                    }
                    firstName += nameElements[i]
                }
            }

            resource.firstName = firstName
            resource.lastName = lastName
            resource.emailAddress = email.trim()
            resource.legalFirstName = firstName
            resource.legalLastName = lastName
        } catch (e: Exception) {
            //the user input wrong format
            ALog.debugMessage("The user input wrong data")
        }

        // The push id comes fresh from Utils.getPushToken here, not from the deviceToken field.
        resource.pushId = Utils.getPushToken()
        resource.pushIdType = Constants.PUSH_ID_TYPE
        resource.timezoneId = DateTimeZone.getDefault().id
        resource.promotionShareLinkId = promotionShareLinkId

        val map: MutableMap<String, Any?> = HashMap()
        map["trackUserEntersName"] = true
        analyticsVMObserver.setValue(Event(map))

        submitAccountUpdate(resource)
    }

    /**
     * Sends a single OVER_18 permission holding the checkbox state. Status 0 hides loading and
     * re-enables the button, 1 shows loading, and 3 or 4 hides it. Statuses 2, 5 and 6 all run
     * dialogCallback2.onComplete, so the profile update continues after either outcome of the
     * status-5/6 pair.
     */
    private fun checkGdprPermission(is18: Boolean, dialogCallback2: DialogCallback2) {
        showLoading()

        val resource = GDPRInfoResource()
        val permissionList = ArrayList<GDPRInfoResource.GDPRPermission>()
        val permission = GDPRInfoResource.GDPRPermission()
        permission.typeGdprPermission = "OVER_18"
        permission.statePermission = is18
        permissionList.add(permission)
        // The age-verification analytics event is sent only when the box is ticked.
        if (permission.statePermission == true) {
            val map: MutableMap<String, Any?> = HashMap()
            map["trackSendAgeVerificationCheckboxChecked"] = true

            analyticsVMObserver.setValue(Event(map))
        }
        resource.gdprPermission = permissionList
        ServiceUIRetryHelper.updateGdprInfo(
            uiViewListener!!.activity,
            AndroidApp.getAuthorization(),
            resource,
            false
        ) { retry ->
            when (retry.status) {
                0 -> {
                    hideLoading()
                    setSignInButtonEnabled(true)
                }
                1 -> showLoading()
                2, 5, 6 -> dialogCallback2.onComplete()
                3, 4 -> hideLoading()
            }
        }
    }

    /**
     * An incentive-share deep link wins; otherwise the reference id comes from
     * RedeemPromoProvider, which may also be null.
     */
    private val promotionShareLinkId: String?
        get() {
            if (deepLinkData != null && deepLinkData!!.isIncentiveShareInvitation) {
                return deepLinkData!!.referenceId
            }
            return RedeemPromoProvider.getReferenceId()
        }

    /**
     * Passing true needs a non-null deepLinkData. It marks the link removed, so startHome later
     * reports WITH_DEEP_LINK false. A new registration goes to the email check and profile setup;
     * an existing account goes to continueSignIn. onIncentiveLandingResponse calls this with true
     * after the null-response dialog and with false on success.
     */
    fun proceedAfterSignIn(hasReferenceId: Boolean) {
        if (hasReferenceId) {
            deepLinkData!!.isRemoveDeepLink = true
        }
        val response = AndroidApp.getLoginResponse()
        if (response.isNewRegister) {
            //new register, check login data if exist, validate phoneNumber
            val phoneNumber = response.phoneNumber
            // showEmailInputIfNeeded reads deepLinkData with !!, so this branch needs a deep link
            // to be set.
            showEmailInputIfNeeded(phoneNumber)

            //Setup profile
            val map = HashMap<String, Any?>()
            map["START_SETUP_PROFILE"] = true
            uiVMObserver.setValue(Event(map))
        } else { //have account
            continueSignIn()
        }
    }

    /**
     * Asks for email only when both the login phone and the deep-link phone are non-empty and
     * differ. For example, "+15550001" against "+15550002" clears the deep-link email and emits
     * SHOW_EMAIL_INPUT. If either number is empty, nothing happens.
     */
    private fun showEmailInputIfNeeded(phoneNumber: String?) {
        //Check phone again
        val phone = deepLinkData!!.phoneNumber
        if (!TextUtils.isEmpty(phoneNumber)
            && !TextUtils.isEmpty(phone)
            && phoneNumber != phone
        ) {
            deepLinkData!!.setEmailAddress(null)

            val map = HashMap<String, Any?>()
            map["SHOW_EMAIL_INPUT"] = true
            uiVMObserver.setValue(Event(map))
        }
    }

    /**
     * Shows loading and disables the button before the empty check, then undoes both when the
     * phone is empty. A non-empty phone first fetches the client config; the sign-in request is
     * sent only after onClientConfigRetry accepts that config.
     */
    fun validatePhoneAndSend(phone: String) {
        if (uiViewListener == null) return
        showLoading()
        setSignInButtonEnabled(false)

        if (phone.isEmpty()) {
            hideLoading()
            setSignInButtonEnabled(true)
            val map = HashMap<String, Any?>()
            map["SHOW_ALERT_PHONE_EMPTY"] = true

            uiVMObserver.setValue(Event(map))
            return
        }

        // Status 0 or 2 hides loading and re-enables the button, 1 shows loading, 3 or 4 hides it,
        // and 5 or 6 hands over to onClientConfigRetry.
        ServiceUIRetryHelper.getClientConfig(uiViewListener!!.activity, true) { retry ->
            when (retry.status) {
                0, 2 -> {
                    hideLoading()
                    setSignInButtonEnabled(true)
                }
                1 -> showLoading()
                3, 4 -> hideLoading()
                5, 6 -> onClientConfigRetry(
                    phone,
                    retry
                )
            }
        }
    }

    /**
     * Called for statuses 5 and 6. Status 6 always ends in an error event. Status 5 with no body
     * just hides loading, which leaves the sign-in button disabled.
     */
    private fun onClientConfigRetry(
        phone: String,
        retry: MidoApiUIRetry<*>
    ) {
        if (retry.status == 6) {
            hideLoading()
            var errorTitle = retry.errorTitle
            var errorMessage = retry.errorMessage
            val errorCode = retry.errorCode
            // For ERR_FEATURE_DENIED the server text is replaced by a local string and the title
            // is blanked; any other code keeps the server's title and message.
            if (errorCode != null && errorCode == "ERR_FEATURE_DENIED") {
                errorMessage = getString(R.string.login_error_feature_deny_description)
                errorTitle = ""
            }
            // postValue hands the event to the main thread later, unlike the setValue calls
            // elsewhere, so its order relative to those events is not fixed.
            uiVMObserver.postValue(
                Event(
                    mapOf(
                        SHOW_API_ERROR to true,
                        ERROR_TITLE to errorTitle,
                        ERROR_MESSAGE to errorMessage
                    )
                )
            )
            return
        }
        val responseBody = retry.responseBody
        if (responseBody == null) {
            hideLoading()
            return
        }
        // The cast throws ClassCastException if the body is any other type.
        val response = responseBody as ClientConfigResponse
        // The config is stored before the version check, so it is kept even when a forced upgrade
        // follows.
        MidoSharedPreferences.setClientConfig(AndroidApp.getInstance(), response)
        // Compares the fixed version string with the server's minimum. When the check fails, no
        // sign-in request is sent and the view gets showForceUpgrade with the server's upgradeUrl.
        if (Utils.isVersionSupported("1.31.20", response.minimumSupportedVersion)) {
            requestSignInWithPhone(phone)
        } else {
            hideLoading()
            uiVMObserver.postValue(
                Event(
                    mapOf(
                        "showForceUpgrade" to true,
                        "forceUpgradeUrl" to response.upgradeUrl
                    )
                )
            )
        }
    }

    /**
     * Requests a code for the phone number. The stored response is later read and rewritten by
     * handleSignInWithPhoneSuccess.
     */
    private fun requestSignInWithPhone(phoneNumber: String) {
        val resource = SignInWithPhoneResource()
        resource.installId = Utils.getInstallId()
        resource.phoneNumber = phoneNumber

        analyticsVMObserver.postValue(Event(mapOf("trackAddPhoneNumber" to true)))

        ServiceUIRetryHelper.signInWithPhone(
            uiViewListener!!.activity,
            resource,
            true
        ) { retry ->
            when (retry.status) {
                // Status 0 or 2 hides loading and re-enables the button, 1 shows loading, and 3 or
                // 4 hides it. Statuses 5 and 6 hide loading and then branch on error versus body.
                0, 2 -> {
                    hideLoading()
                    setSignInButtonEnabled(true)
                }
                1 -> showLoading()
                3, 4 -> hideLoading()
                5, 6 -> {
                    hideLoading()
                    // Same error shape as onClientConfigRetry, but ERR_FEATURE_DENIED also swaps
                    // the positive button text.
                    if (retry.status == 6) {
                        var errorTitle = retry.errorTitle
                        var errorMessage = retry.errorMessage
                        var positiveText = getString(R.string.dialog_ok)
                        if (retry.errorCode == "ERR_FEATURE_DENIED") {
                            errorMessage = getString(R.string.login_error_feature_deny_description)
                            positiveText = getString(R.string.permision_i_understand)
                            errorTitle = ""
                        }
                        uiVMObserver.postValue(
                            Event(
                                mapOf(
                                    SHOW_API_ERROR to true,
                                    ERROR_TITLE to errorTitle,
                                    ERROR_MESSAGE to errorMessage,
                                    "BUTTON_POSITIVE_TEXT" to positiveText
                                )
                            )
                        )
                        // Leaves only this callback lambda, not requestSignInWithPhone.
                        return@signInWithPhone
                    }
                    // A missing body re-enables the button so the user can try again; no error is
                    // shown.
                    if (retry.responseBody == null) {
                        setSignInButtonEnabled(true)
                    } else {
                        MidoSharedPreferences.setLastAccountPhoneResponse(
                            AndroidApp.getInstance(),
                            retry.responseBody as SignInWithPhoneResponse
                        )

                        // Both events use setValue, so the step indicator update always reaches
                        // the view before MOVE_TO_NEXT.
                        if ((retry.responseBody as SignInWithPhoneResponse).isNewAccount) {
                            uiVMObserver.setValue(
                                Event(
                                    mapOf(
                                         UPDATE_STEP_INDICATOR_NEW_ACCOUNT to true
                                    )
                                )
                            )
                        }

                        uiVMObserver.setValue(
                            Event(
                                mapOf(
                                     MOVE_TO_NEXT to true
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * An alternative code-submission path. It uses the loading-dialog channel and the plain
     * ServiceHelper call without UI retry, and it never sets deviceToken. The result goes to
     * onSignInResponse.
     */
    fun submitVerificationCode(phoneNumber: String, pinCode: String) {
        if (uiViewListener == null) return

        showLoadingDialog()

        //fetch device id
        DeviceIdUtils.getDeviceId(uiViewListener!!.activity
        ) { deviceId: String? ->
            val resource = SignInWithPhoneAddCodeResource()
            resource.deviceId = deviceId
            resource.installId = Utils.getInstallId()
            resource.launchId = UUID.randomUUID().toString()
            resource.phoneNumber = phoneNumber
            resource.verificationCode = pinCode
            if (AndroidApp.getInstance() != null) {
                val launch = AndroidApp.getLaunch(AndroidApp.getInstance())
                launch.deviceId = deviceId
            }
            val map: MutableMap<String, Any?> = HashMap()
            map["trackEnterCodeLogin"] = true
            map["TEXT_VERIFICATION_CODE"] = pinCode

            analyticsVMObserver.setValue(Event(map))

            ServiceHelper.signInWithPhone(resource) { response ->
                onSignInResponse(response)
            }
        }
    }

    /**
     * Success needs a non-null response, an HTTP success and a LoginResponse body. Then it stores
     * locale and login state, starts a location task when location is enabled and permitted,
     * fetches the region, saves a non-null region, updates group tab visibility and moves to
     * handleIncentiveClaim. Any other response closes the dialog and resets the binding state.
     */
    private fun onSignInResponse(response: MidoApiResponse?) {
        if (response != null && response.isHttpSuccess() && response.successBody is LoginResponse) {
            val activity = uiViewListener!!.activity!!
            val loginResponse = response.successBody as LoginResponse
            MidoSharedPreferences.setAppLocale(activity, loginResponse.language)
            AndroidApp.getInstance().setShowShareIncentiveView(true)
            saveLoginSession(loginResponse)
            MidoSharedPreferences.setVerificationPhoneNumber(activity, true)
            // Both checks must pass: location turned on and the location permissions granted.
            // Otherwise no location task starts.
            val hasLocationPermission = PermissionUtils.isLocationEnabled(activity)
            val hasXDSPPermission = PermissionUtils.hasPermissions(
                activity,
                PermissionUtils.LOCATION_PERMISSIONS
            )
            if (hasLocationPermission && hasXDSPPermission) {
                activity.executeLocationTask(true, false, activity.locationCallback)
            }
            // handleIncentiveClaim reads deepLinkData with !!, so this success path needs a deep
            // link to be set.
            RegionProvider.fetchRegionById(
                activity,
                loginResponse.authenticationInfo
            ) { currentRegion: CurrentRegion? ->
                if (currentRegion != null) {
                    MemCache.getInstance(activity).saveCurrentRegion(currentRegion)
                }
                // Runs even when currentRegion is null, so tab visibility is also updated when the
                // region is unknown.
                AndroidApp.getInstance().updateGroupTabVisibility(currentRegion)
                handleIncentiveClaim(loginResponse)
                RegionProvider.logRegionTracking(
                    getTag(),
                    "handleAutoSignInResponse()",
                    "@GET(\"regions/current\")",
                    currentRegion
                )
            }
            return
        }
        // Safe calls let this failure path run with no deep link; a null or empty referenceId
        // selects the normal binding, and a non-empty one the gift binding.
        hideLoadingDialog()
        deepLinkData?.setVerificationCode("")
        updateBindingState(!TextUtils.isEmpty(deepLinkData?.referenceId))
    }

    /**
     * Emits exactly one of the two binding keys, never both.
     */
    private fun updateBindingState(isGift: Boolean) {
        val map = HashMap<String, Any?>()
        if (isGift) {
            map["BINDING_SIGN_IN_GIFT"] = true
        } else {
            map["BINDING_SIGN_IN_NORMAL"] = true
        }
        uiVMObserver.setValue(Event(map))
    }

    /**
     * Status 5 with a body counts as a successful login. Status 5 without a body, or status 6,
     * becomes an error with a fixed local title and the server's message.
     */
    private fun handleAddCodeError(resource: SignInWithPhoneAddCodeResource, retry: MidoApiUIRetry<*>) {
        if (retry.status == 5 && retry.responseBody != null) {
            val response = retry.responseBody as LoginResponse
            handleCodeLoginSuccess(resource, response)
        } else {
            val errorTitle = getString(R.string.login_error_unable_to_fulfill_your_request)
            val errorMessage = retry.errorMessage
            handleCodeLoginError(retry.errorCode, errorTitle, errorMessage)
        }
    }

    /**
     * The literal keys match the values of SHOW_API_ERROR, ERROR_TITLE and ERROR_MESSAGE, so the
     * view handles these events the same way as those built from the constants.
     */
    private fun showApiError(errorTitle: String?, errorMessage: String?) {
        val data: MutableMap<String, Any?> = HashMap()
        data["showApiError"] = true
        data["errorTitle"] = errorTitle
        data["errorMessage"] = errorMessage
        uiVMObserver.postValue(Event(data))
    }

    /**
     * The caller's map is forwarded unchanged, so its keys must be ones the analytics observer
     * knows.
     */
    fun trackAnalyticsEvent(dataMap: Map<String, Any?>) {
        analyticsVMObserver.setValue(Event(dataMap))
    }

    val analyticsObserver: MutableLiveData<Event<Map<String, Any?>>>
        get() = analyticsVMObserver

    fun showTrackAgeAlert() {
        val map = HashMap<String, Any?>()
        map["SHOW_ALERT_TRACK_AGE"] = true
        uiVMObserver.setValue(Event(map))
    }

    /**
     * Every status passed to the callback, success or error alike, hides loading and posts
     * START_TIMER_SEND_AGAIN. The two analytics events are emitted right after the request is
     * handed to the helper, whatever its outcome.
     */
    fun requestNewCode(phoneNumber: String, actionButtonText: String?) {
        if (uiViewListener == null) return
        showLoading()

        val resource = SignInWithPhoneResource()
        resource.installId = Utils.getInstallId()
        resource.phoneNumber = phoneNumber

        ServiceUIRetryHelper.signInWithPhone(
            uiViewListener!!.activity,
            resource,
            true
        ) { retry ->
            hideLoading()

            val map = HashMap<String, Any?>()
            map["START_TIMER_SEND_AGAIN"] = true
            uiVMObserver.postValue(Event(map))
        }
        analyticsVMObserver.setValue(Event(mapOf("trackEventUserRequestsNewCode" to true)))
        analyticsVMObserver.setValue(Event(mapOf("trackActionButton" to true, "ACTION_BUTTON_TEXT" to actionButtonText)))
    }

    /**
     * Returns early when there is no listener. Otherwise it saves the session, may start a
     * location task, sends two analytics events and then, for a gift invitation, moves the gift to
     * this user before the region check.
     */
    private fun handleCodeLoginSuccess(
        resource: SignInWithPhoneAddCodeResource,
        response: LoginResponse
    ) {
        if (uiViewListener == null) return
        val activity = uiViewListener!!.activity!!

        AndroidApp.getInstance().setShowShareIncentiveView(true)
        saveLoginSession(response)
        MidoSharedPreferences.setVerificationPhoneNumber(AndroidApp.getInstance(), true)
        val hasLocationPermission = PermissionUtils.isLocationEnabled(activity)
        val hasXDSPPermission = PermissionUtils.hasPermissions(
            activity,
            PermissionUtils.LOCATION_PERMISSIONS
        )
        if (hasLocationPermission && hasXDSPPermission) {
            activity.executeLocationTask(true, false, activity.locationCallback)
        }
        analyticsVMObserver.setValue(
            Event(
                mapOf(
                    "trackEventSignInSuccess" to true,
                    "LOGIN_TYPE" to "login"
                )
            )
        )
        analyticsVMObserver.setValue(
            Event(
                mapOf(
                    "trackEnterCodeLoginSuccess" to true,
                    "TEXT_VERIFICATION_CODE" to resource.verificationCode
                )
            )
        )

        //detect a gift
        if (deepLinkData != null && deepLinkData!!.isGiftInvitation) {
            val recipient = GiftChangeRecipient()
            recipient.setUserId(response.userId)
            recipient.setGiftReferenceId(deepLinkData!!.referenceId)

            // checkRegionAndStart runs whatever the recipient change returns, including null.
            ServiceHelper.changeGiftRecipient(
                response.authenticationInfo,
                recipient
            ) { response1: GiftChangeRecipientResponse? -> checkRegionAndStart() }
        } else {
            checkRegionAndStart()
        }
    }

    /**
     * Removes the deep-link extra from the activity intent so the next screen does not pick it up.
     * The deepLinkData field itself is left as it is. The sign-in then continues with no cluster
     * id.
     */
    fun signInWithoutDeepLink(authorization: String, resource: UpdateAccountResource?) {
        if (uiViewListener != null && uiViewListener!!.activity != null) {
            val intent = uiViewListener!!.activity!!.intent
            if (intent != null) {
                intent.removeExtra("EXTRA_DEEP_LINK_DATA")
            }
        }
        signInWithAuthorization(authorization, null, resource)
    }

    /**
     * With a resource, the account is updated first and home follows from
     * handleSignInWithPhoneSuccess. Without one, the home-with-deep-link event is sent at once
     * with clusterId, which may be null.
     */
    fun signInWithAuthorization(
        authorization: String,
        clusterId: String?,
        resource: UpdateAccountResource?
    ) {
        if (resource != null) {
            updateAccountAndSignIn(authorization, resource, clusterId)
        } else {
            showHomeCheckDeepLink(clusterId)
        }
    }

    private fun showHomeCheckDeepLink(clusterId: String?) {
        val map = HashMap<String, Any?>()
        map["START_HOME_CHECK_DEEP_LINK"] = true
        map["clusterId"] = clusterId
        uiVMObserver.setValue(Event(map))
    }

    /**
     * Status -1 or 0 hides loading and re-enables the button, 1 shows loading and disables it, and
     * 2 to 4 hide loading. Status 5 finishes through handleSignInWithPhoneSuccess. Status 6 shows
     * the error and asks the view to block back navigation.
     */
    private fun updateAccountAndSignIn(
        authorization: String,
        resource: UpdateAccountResource,
        clusterId: String?
    ) {
        ServiceUIRetryHelper.updateAccount(
            uiViewListener!!.activity,
            authorization,
            resource,
            true
        ) { retry ->
            when (retry.status) {
                -1, 0 -> {
                    hideLoading()
                    setSignInButtonEnabled(true)
                }
                1 -> {
                    showLoading()
                    setSignInButtonEnabled(false)
                }
                2, 3, 4 -> hideLoading()
                // The cast assumes the success body is a LoginResponse and throws otherwise.
                5 -> handleSignInWithPhoneSuccess(
                    authorization,
                    clusterId,
                    resource,
                    retry.responseBody as LoginResponse
                )
                6 -> uiVMObserver.setValue(
                    Event(
                        mapOf(
                             SHOW_API_ERROR to true,
                             ERROR_TITLE to retry.errorTitle,
                             ERROR_MESSAGE to retry.errorMessage,
                             DISABLE_ON_BACK_PRESS to true
                        )
                    )
                )
            }
        }
    }

    /**
     * Uses the stored authorization from AndroidApp. Status 5 leads to handleSignInSuccess and 6
     * to showSignUpError. Status 2 has no branch here.
     */
    private fun submitAccountUpdate(resource: UpdateAccountResource) {
        val authorization = AndroidApp.getAuthorization()
        ServiceUIRetryHelper.updateAccount(
            uiViewListener!!.activity,
            authorization,
            resource,
            true
        ) { retry ->
            when (retry.status) {
                -1, 0 -> {
                    hideLoading()
                    setSignInButtonEnabled(true)
                }
                1 -> showLoading()
                3, 4 -> hideLoading()
                5 -> handleSignInSuccess(
                    authorization,
                    resource,
                    retry.responseBody as LoginResponse
                )
                6 -> showSignUpError(retry.errorCode, retry.errorTitle, retry.errorMessage)
            }
        }
    }

    /**
     * Registers the push token and copies the authorization into the response, which later steps
     * read. It sets the introduce flag that finishSignIn resets, and starts the referral-URL step
     * that ends in startHome. For incentive-share deep links it also tracks the gift registration.
     */
    private fun handleSignInSuccess(
        authenticationInfo: String,
        resource: UpdateAccountResource,
        response: LoginResponse
    ) {
        AndroidApp.getInstance().registerPushToken(authenticationInfo, resource.pushId)
        response.authenticationInfo = authenticationInfo
        MidoSharedPreferences.setShowIntroduceWithNewUser(AndroidApp.getInstance(), true)
        ensureReferralUrl(response)
        analyticsVMObserver.setValue(Event(mapOf("trackUserEntersNameSuccess" to true)))
        analyticsVMObserver.setValue(Event(mapOf("trackEventRegistrationCompleted" to true)))

        //check the data preview
        if (deepLinkData != null && deepLinkData!!.isIncentiveShareInvitation) {
            val dataResponse = deepLinkData!!.previewResponse
            if (dataResponse != null) {
                var jackPotValue = 0.0
                // A draw value that does not parse becomes 0.0. For example, "1500000" gives
                // 1500000.0 and "abc" gives 0.0.
                if (!TextUtils.isEmpty(dataResponse.drawValue)) {
                    jackPotValue = dataResponse.drawValue.toDoubleOrNull() ?: 0.0
                }
                val data: MutableMap<String, Any?> = HashMap()
                data["trackUserRegisterViralGift"] = true
                data["JACKPOT_DESCRIPTION"] = Draw.getJackpotDescription(jackPotValue)
                data["LINK_URL"] = dataResponse.linkUrl
                analyticsVMObserver.setValue(Event(data))
            }
        }

        // Runs after ensureReferralUrl returns. When the referral URL was already present,
        // startHome has already been emitted by this point; otherwise the delayed share-link fetch
        // is still pending.
        OffersProvider.processOfferDeepLink()
    }

    /**
     * A duplicate-account code keeps the server's title; any other code shows the default
     * invalid-response title. The message is the server's in both cases.
     */
    private fun showSignUpError(errorCode: String, errorTitle: String, errorMessage: String) {
        hideLoading()

        analyticsVMObserver.setValue(Event(mapOf("trackUserEntersNameError" to true)))

        val title = if (MidoApiResponse.isDuplicateAccountError(errorCode)) {
            errorTitle
        } else MidoDialogBuilder.getDefaultInvalidResponseTitle()

        val uiData = HashMap<String, Any?>()
        uiData["SHOW_ERROR_SIGN_UP"] = true
        uiData["errorTitle"] = title
        uiData["errorMessage"] = errorMessage

        uiVMObserver.setValue(Event(uiData))
    }

    /**
     * An empty code gives the generic API error. Self-exclusion and wrong-credential codes get
     * their own view events, and any other code falls back to the generic error. Every branch
     * posts with postValue.
     */
    private fun handleCodeLoginError(
        errorCode: String?,
        errorTitle: String,
        errorMessage: String?
    ) {
        hideLoading()

        analyticsVMObserver.setValue(Event(mapOf("trackEnterCodeLoginError" to true)))
        when {
            TextUtils.isEmpty(errorCode) -> {
                showApiError(errorTitle, errorMessage)
            }
            errorCode == "ERR_CANNOT_PERFORM_AT_THIS_TIME" -> {
                uiVMObserver.postValue(Event(mapOf(
                    "SHOW_ERROR_DURING_SELF_EXCLUSION" to true
                )))
            }
            errorCode == "ERR_ACCOUNT_CREDENTIALS_NOT_CORRECT" -> {
                uiVMObserver.postValue(Event(mapOf(
                    "SHOW_NOTICE_VERIFICATION_CODE" to true,
                    "IS_ERROR" to true
                )))
            }
            else -> {
                showApiError(errorTitle, errorMessage)
            }
        }
    }

    /**
     * Sets the authorization on the response before saveLoginSession, so alert preferences load
     * with it. The saved phone response gets a new account object holding only first name, last
     * name and user id, which replaces any earlier account data. It ends with the
     * home-with-deep-link event.
     */
    private fun handleSignInWithPhoneSuccess(
        authenticationInfo: String,
        clusterId: String?,
        resource: UpdateAccountResource,
        response: LoginResponse
    ) {
        AndroidApp.getInstance().registerPushToken(authenticationInfo, resource.pushId)
        response.authenticationInfo = authenticationInfo
        saveLoginSession(response)
        //update authentication to lastAccountPhoneResponse
        var lastAccountPhoneResponse = MidoSharedPreferences.getLastAccountPhoneResponse(
            AndroidApp.getInstance()
        )
        if (lastAccountPhoneResponse != null) {
            lastAccountPhoneResponse.account = AccountResourcePublic()
            lastAccountPhoneResponse.account.setFirstName(response.firstName)
            lastAccountPhoneResponse.account.setLastName(response.lastName)
            lastAccountPhoneResponse.account.setUserId(response.userId)
            MidoSharedPreferences.setLastAccountPhoneResponse(
                AndroidApp.getInstance(),
                lastAccountPhoneResponse
            )
        }
        hideLoading()
        if (MidoSharedPreferences.isShowIntroduceWithNewUser(AndroidApp.getInstance())) {
            MidoSharedPreferences.setShowIntroduceWithNewUser(AndroidApp.getInstance(), false)
        }
        val uiDataMap = HashMap<String, Any?>()
        uiDataMap["START_HOME_CHECK_DEEP_LINK"] = true
        uiDataMap["clusterId"] = clusterId
        uiVMObserver.setValue(Event(uiDataMap))
    }

    /**
     * Returns without saving anything when there is no listener. Otherwise it stores the user
     * info, sets the crash-report user id, refreshes the analytics identity and loads alert
     * preferences, in that order.
     */
    private fun saveLoginSession(response: LoginResponse) {
        if (uiViewListener == null) return

        MidoSharedPreferences.setUserInfo(uiViewListener!!.activity, response)
        AndroidApp.setCrashlyticsUserId(response.userId)

        //Update user analytics after login
        uiViewListener!!.activity!!.analytics.refreshUserIdentity()
        AlertPreferenceProvider.loadAlertPreference(response.authenticationInfo)
    }

    /**
     * Stores a non-null region and updates tab visibility even for a null one, then moves on to
     * the group deep-link check.
     */
    private fun checkRegionAndStart() {
        RegionProvider.fetchRegionById(
            uiViewListener!!.activity,
            AndroidApp.getAuthorization()
        ) { currentRegion: CurrentRegion? ->
            if (currentRegion != null) {
                MemCache.getInstance(AndroidApp.getInstance()).saveCurrentRegion(currentRegion)
            }
            AndroidApp.getInstance().updateGroupTabVisibility(currentRegion)

            //process deep link
            checkGroupDeepLink()
        }
    }

    /**
     * Takes the group path only when all three hold: a deep link exists, it is a group type and
     * groups are enabled. Everything else goes straight to processDeepLink.
     */
    private fun checkGroupDeepLink() {
        if (deepLinkData != null && deepLinkData!!.isGroupType && AndroidApp.isGroupEnabled()) {
            handleGroupDeepLink()
            return
        }
        processDeepLink()
    }

    /**
     * Clears deepLinkData before processDeepLink, so later steps treat the flow as having no deep
     * link; for example, startHome then reports WITH_DEEP_LINK false.
     */
    private fun handleGroupDeepLink() {
        ObjectProvider.checkGroupInvitation(uiViewListener!!.activity) {
            deepLinkData = null
            processDeepLink()
        }
    }

    //process deep link
    private fun processDeepLink() {
        // Checks run in order. A provisional user with a reference id triggers the incentive claim
        // check, which comes back through onIncentiveLandingResponse and proceedAfterSignIn.
        // Otherwise a new registration goes to profile setup, and an existing account goes to
        // continueSignIn.
        val response = AndroidApp.getLoginResponse()
        if (deepLinkData != null && deepLinkData!!.isUserProvisional
            && !TextUtils.isEmpty(deepLinkData!!.referenceId)
        ) {
            IncentiveTicketProvider.checkIncentiveClaim(
                AndroidApp.getAuthorization(),
                deepLinkData!!.referenceId
            ) { claimResponse -> onIncentiveLandingResponse(claimResponse) }
            return
        }
        if (response.isNewRegister) {
            hideLoading()
            if (deepLinkData != null && deepLinkData!!.isUserProvisional) {
                showEmailInputIfNeeded(response.phoneNumber)
            }
            val map = HashMap<String, Any?>()
            map["START_SETUP_PROFILE"] = true
            uiVMObserver.setValue(Event(map))
            ViralShareProvider.trackDeepLinkRegistered(uiViewListener!!.activity)
            return
        }
        continueSignIn()
    }

    /**
     * A null response shows a dialog whose callback proceeds with the deep link marked removed. An
     * unsuccessful response logs the error and stops with an error event. A successful one
     * proceeds normally.
     */
    private fun onIncentiveLandingResponse(response: Response<ClaimCheckIncentiveResponse>?) {
        if (response == null) {
            uiViewListener!!.activity!!.showCallbackDialog { proceedAfterSignIn(true) }
            return
        }
        if (!response.isSuccessful) {
            val responseBody = MidoApiResponse.fromResponse(response)
            AnalyticsHelper.logApiError(responseBody)
            val eventData = HashMap<String, Any?>()
            eventData["SHOW_ERROR_INCENTIVE_LANDING_PAGE"] = true
            eventData["errorCode"] = responseBody.errorCode
            eventData["errorMessage"] = responseBody.errorMessage
            uiVMObserver.setValue(Event(eventData))
            return
        }
        proceedAfterSignIn(false)
    }

    /**
     * Same "showLoading" key as the dialog channel, but sent on uiVMObserver, so the view toggles
     * its inline indicator instead.
     */
    private fun showLoading() {
        val eventData = HashMap<String, Any?>()
        eventData["showLoading"] = true
        uiVMObserver.setValue(Event(eventData))
    }

    private fun hideLoading() {
        val eventData = HashMap<String, Any?>()
        eventData["showLoading"] = false
        uiVMObserver.setValue(Event(eventData))
    }

    private fun startHome() {
        hideLoading()
        val eventData = HashMap<String, Any?>()
        eventData["START_HOME"] = true
        // True only when a deep link is held and has not been marked removed by
        // proceedAfterSignIn(true) or a failed incentive claim.
        eventData["WITH_DEEP_LINK"] = deepLinkData != null && !deepLinkData!!.isRemoveDeepLink
        uiVMObserver.setValue(Event(eventData))
    }

    /**
     * ENABLE_SIGN_IN_BUTTON is always true and only tells the view which handler to run;
     * BUTTON_ENABLE carries the actual state.
     */
    private fun setSignInButtonEnabled(enabled: Boolean) {
        val uiData: MutableMap<String, Any> = HashMap() //setup ok button
        uiData["ENABLE_SIGN_IN_BUTTON"] = true
        uiData["BUTTON_ENABLE"] = enabled
        uiVMObserver.setValue(Event(uiData))
    }

    /**
     * If the server's push id is non-empty and equals deviceToken, no account update is needed.
     * Otherwise the token goes into an update resource. For example, server "abc" and device "abc"
     * skip the update, while an empty server id always updates. In both cases an incentive-share
     * deep link goes through claimIncentiveAndSignIn first.
     */
    private fun continueSignIn() {
        val response = AndroidApp.getLoginResponse()
        MidoSharedPreferences.setAppLocale(AndroidApp.getInstance(), response.language)

        //check push id
        val signedPushID = response.pushId
        val accountResource = UpdateAccountResource()
        if (!TextUtils.isEmpty(signedPushID) && signedPushID == deviceToken) {
            val authenticationInfo = response.authenticationInfo
            hideLoading()
            if (MidoSharedPreferences.isShowIntroduceWithNewUser(AndroidApp.getInstance())) {
                MidoSharedPreferences.setShowIntroduceWithNewUser(AndroidApp.getInstance(), false)
            }
            AndroidApp.getInstance().registerPushToken(authenticationInfo, deviceToken)

            //check incentive and bind the user
            if (deepLinkData != null && deepLinkData!!.isIncentiveShareInvitation) {
                claimIncentiveAndSignIn(authenticationInfo, null)
                return
            }
            val map = HashMap<String, Any?>()
            map["START_HOME_CHECK_DEEP_LINK"] = true
            // Posted instead of set here, so delivery on the main thread happens later.
            uiVMObserver.postValue(Event(map))
            return
        }
        accountResource.pushId = deviceToken
        accountResource.pushIdType = Constants.PUSH_ID_TYPE

        //check incentive and bind the user
        if (deepLinkData != null && deepLinkData!!.isIncentiveShareInvitation) {
            val authenticationInfo = response.authenticationInfo
            claimIncentiveAndSignIn(authenticationInfo, accountResource)
            return
        }
        val authenticationInfo = response.authenticationInfo
        updateAccountAndSignIn(authenticationInfo, accountResource, null)
    }

    /**
     * Checks the claim first. A null result signs in without the deep link. A success fetches the
     * incentive cluster. Any other result shows an error that carries the resource, so the view
     * can still continue the sign-in.
     */
    private fun claimIncentiveAndSignIn(
        authenticationInfo: String,
        resource: UpdateAccountResource?
    ) {
        showLoading()
        val referenceId = deepLinkData!!.referenceId
        IncentiveTicketProvider.checkIncentiveClaim(
            authenticationInfo,
            referenceId
        ) { response ->
            if (response == null) {
                //sign in without deep link
                signInWithoutDeepLink(authenticationInfo, resource)
            } else if (response.isSuccessful) {
                IncentiveTicketProvider.fetchIncentiveCluster(
                    authenticationInfo,
                    referenceId,
                    object : ResultCallback<Response<Cluster>> {
                        override fun onCallback(clusterResponse: Response<Cluster>?) {
                            // A null cluster response skips the account update and goes straight
                            // to the home step with no cluster id.
                            if (clusterResponse == null) {
                                showHomeCheckDeepLink(null)
                                return
                            }
                            // The promotion analytics event needs both a non-empty cluster id and
                            // preview data. The sign-in continues with the cluster id either way,
                            // even when it is empty.
                            if (clusterResponse.isSuccessful && clusterResponse.body() != null) {
                                val clusterId = clusterResponse.body()!!.clusterId
                                if (!TextUtils.isEmpty(clusterId)){
                                    val promotionData = deepLinkData!!.previewResponse
                                    if (promotionData != null) {
                                        analyticsObserver.setValue(Event(mapOf("trackEventClaimedPromotionTicket" to true)))
                                    }
                                }

                                //update account
                                signInWithAuthorization(
                                    authenticationInfo,
                                    clusterId,
                                    resource
                                )
                            } else { //error
                                if (uiViewListener == null) {
                                    showHomeCheckDeepLink(null)
                                } else {
                                    val responseBody =
                                        MidoApiResponse.fromResponse(clusterResponse)
                                    //handle error
                                    val uiListener = uiViewListener!!
                                    // The provider handles the error code first; its callback then
                                    // decides between a region error and a plain sign-in.
                                    IncentiveTicketProvider.handleErrorCode(
                                        uiListener.activity,
                                        responseBody.errorCode
                                    ) {
                                        handleRegionRestriction(
                                            authenticationInfo,
                                            responseBody.errorCode,
                                            resource
                                        )
                                    }
                                }
                            }
                        }
                    })
            } else {
                hideLoading()
                val responseBody = MidoApiResponse.fromResponse(response)
                AnalyticsHelper.logApiError(responseBody)
                //show error
                val eventData = HashMap<String, Any?>()
                eventData["SHOW_ERROR_CLAIM_GIFT_INCENTIVE"] = true
                eventData["errorCode"] = responseBody.errorCode
                eventData["errorMessage"] = responseBody.errorMessage
                eventData["ACCOUNT_RESOURCE"] = resource
                uiVMObserver.setValue(Event(eventData))
            }
        }
    }

    private fun handleRegionRestriction(
        authenticationInfo: String,
        errorCode: String?,
        resource: UpdateAccountResource?
    ) {
        // && binds tighter than ||, so this reads as empty code OR a code that is neither region
        // code. For example, "ERR_X" signs in with no cluster, while
        // ERR_PROMOTION_REGION_NOT_ALLOW_PLAY_THIS_GAME emits the region error with the resource
        // attached.
        if (TextUtils.isEmpty(errorCode) || errorCode != "ERR_PROMOTION_REGION_NOT_ALLOW_PURCHASE_TICKET" && errorCode != "ERR_PROMOTION_REGION_NOT_ALLOW_PLAY_THIS_GAME") {
            signInWithAuthorization(authenticationInfo, null, resource)
        } else {
            val uiDataMap = HashMap<String, Any?>()
            uiDataMap["SHOW_ERROR_REGION_NOT_ALLOW_PURCHASE_PLAY_GAME"] = true
            uiDataMap["ACCOUNT_RESOURCE"] = resource
            uiVMObserver.setValue(Event(uiDataMap))
        }
    }

    /**
     * An existing referral URL finishes at once as non-viral. A missing one creates a share link,
     * then after the delay fetches the vanity link and finishes as viral.
     */
    private fun ensureReferralUrl(response: LoginResponse) {
        if (TextUtils.isEmpty(response.referralUrl)) {
            ServiceHelper.createShareLink(
                response.authenticationInfo,
                response.userId
            ) { onShareLinkResult(response, it) }
        } else {
            finishSignIn(response, false)
        }
    }

    private fun onShareLinkResult(
        response: LoginResponse,
        shareLink: UpdateShareLinkResponse?
    ) {
        // Waits 3000 ms on the main looper and then fetches the share link through
        // getVanityShareLink. The result passed to this method is not read.
        Handler(Looper.getMainLooper()).postDelayed({
            fetchShareLinkAndContinue(
                response
            )
        }, 3000)
    }

    /**
     * Gives up silently when the listener is gone or the activity is finishing. A null or empty
     * link keeps the response's existing referral URL, and the sign-in finishes as viral either
     * way.
     */
    private fun fetchShareLinkAndContinue(response: LoginResponse) {
        ServiceHelper.getVanityShareLink(
            response.authenticationInfo,
            response.userId
        ) { shareLink ->
            if (uiViewListener == null || uiViewListener!!.activity!!.isFinishing()) {
                return@getVanityShareLink
            }
            hideLoading()
            if (shareLink != null && !TextUtils.isEmpty(shareLink.link)) {
                response.referralUrl = shareLink.link
            }

            //finish sign in
            finishSignIn(response, true)
        }
    }

    /**
     * Saves the session again so a newly fetched referral URL is stored. It clears the introduce
     * flag set in handleSignInSuccess, then sends the home event.
     */
    private fun finishSignIn(response: LoginResponse, isViral: Boolean) {
        saveLoginSession(response)
        //reset show introduce
        MidoSharedPreferences.setShowIntroduceWithNewUser(AndroidApp.getInstance(), false)
        if (isViral) {
            //track Deep Link Registered
            analyticsVMObserver.setValue(Event(mapOf("trackDeepLinkRegistered" to true)))
        }
        startHome()
    }

    /**
     * With no reference id, closes the dialog and uses the normal binding. Otherwise it checks the
     * claim: success selects the gift binding, and any failure clears the reference and marks the
     * deep link removed before showing an error.
     */
    private fun handleIncentiveClaim(response: LoginResponse) {
        val referenceId = deepLinkData!!.referenceId
        if (TextUtils.isEmpty(referenceId)) {
            hideLoadingDialog()
            updateBindingState(false)
            return
        }
        IncentiveTicketProvider.checkIncentiveClaim(
            response.authenticationInfo,
            deepLinkData!!.referenceId,
            object : ResultCallback<Response<ClaimCheckIncentiveResponse>> {
                override fun onCallback(claimResponse: Response<ClaimCheckIncentiveResponse>?) {
                    hideLoadingDialog()
                    if (claimResponse != null && claimResponse.isSuccessful) {
                        updateBindingState(true)
                    } else {
                        // Cleared before any error is shown, so a later startHome reports
                        // WITH_DEEP_LINK false.
                        deepLinkData!!.referenceId = null
                        deepLinkData!!.isRemoveDeepLink = true

                        //show error
                        if (claimResponse == null) { //data is null
                            val map: MutableMap<String, Any?> = HashMap()
                            map["showApiInvalidResponse"] = true
                            uiVMObserver.setValue(Event(map))
                            updateBindingState(false)
                            return
                        }
                        val responseBody =
                            MidoApiResponse.fromResponse(claimResponse)
                        var title =
                            getString(R.string.dialog_incentive_unable_to_fulfill_your_request)
                        var message = responseBody.errorMessage
                        // Unknown codes keep the server's message under the default incentive
                        // title. ERR_INCENTIVE_EXISTED_USER_CLAIM replaces the title as well.
                        when (responseBody.errorCode) {
                            "ERR_INCENTIVE_DEVICE_USED_BY_EXIST_USER" -> message =
                                getString(R.string.dialog_incentive_device_used_by_exist_user)
                            "ERR_PROMOTION_OVER" -> message =
                                getString(R.string.dialog_incentive_promotion_over)
                            "ERR_PROMOTION_EXPIRED" -> message =
                                getString(R.string.dialog_incentive_promotion_expired)
                            "ERR_INCENTIVE_EXISTED_USER_CLAIM" -> {
                                title =
                                    getString(R.string.dialog_incentive_error_incentive_existed_user_claim_title)
                                message =
                                    getString(R.string.dialog_incentive_error_incentive_existed_user_claim_message)
                            }
                            "ERR_PROMOTION_CLOSED" -> message =
                                getString(R.string.dialog_incentive_promotion_closed)
                        }
                        val listener = this@SignInViewModel.uiViewListener
                        // The binding state is reset only from the dialog's callback, so it is not
                        // reset when no activity is available.
                        if (listener != null && listener.activity != null) {
                            listener.activity!!.showMessageDialog(title, message) {
                                updateBindingState(false)
                            }
                        }
                    }
                }
            })
    }

    /**
     * Key strings shared by several events; showApiError and handleCodeLoginError use the same
     * values as literals, so the constants and literals must stay equal.
     */
    companion object {
        private const val ERROR_TITLE = "errorTitle"
        private const val ERROR_MESSAGE = "errorMessage"
        private const val SHOW_API_ERROR = "showApiError"
        private const val DISABLE_ON_BACK_PRESS = "disableOnBackPress"
        private const val MOVE_TO_NEXT = "MOVE_TO_NEXT"
        private const val UPDATE_STEP_INDICATOR_NEW_ACCOUNT = "UPDATE_STEP_INDICATOR_NEW_ACCOUNT"
    }
}
