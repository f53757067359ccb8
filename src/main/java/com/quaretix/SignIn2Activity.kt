package com.quaretix

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quaretix.api.data.DeepLinkData
import com.quaretix.api.request.resources.UpdateAccountResource
import com.quaretix.databinding.ActivitySignin2Binding
import com.quaretix.debug.MidoDebugDialog
import com.quaretix.dialog.LoadingDialog
import com.quaretix.dialog.MidoDialog
import com.quaretix.dialog.MidoDialogBuilder
import com.quaretix.fragments.SignIn2Fragment
import com.quaretix.fragments.SignInNormal2Fragment
import com.quaretix.fragments.SignInWithGift2Fragment
import com.quaretix.model.Event
import com.quaretix.provider.KeyboardHeightProvider
import com.quaretix.provider.RegionProvider
import com.quaretix.provider.ThemeProvider
import com.quaretix.provider.ViralShareProvider
import com.quaretix.utils.ALog
import com.quaretix.utils.ActivityHelper
import com.quaretix.utils.DialogUtils
import com.quaretix.utils.Utils
import com.quaretix.utils.ViewUtils
import com.quaretix.viewmodel.signin.SignInViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import app.callback.BaseActivityProvider
import app.callback.DimensionListener

/**
 * Main activity for sign in
 * MVVM, Data binding
 */
class SignIn2Activity : BaseBindingActivity<ActivitySignin2Binding>(), DimensionListener {
    companion object {
        private val TAG = SignIn2Activity::class.java.simpleName
    }

    // viewModel for this activity
    private val viewModel: SignInViewModel?
        get() = mBinding.viewModel

    /**
     * Null until onCreate has bound the viewModel to the binding.
     */
    val signInViewModel: SignInViewModel?
        get() = viewModel

    override fun getLayoutResId(): Int {
        return R.layout.activity_signin_2
    }

    // current fragment displayed on this activity
    private var currentFragment: SignIn2Fragment<*>? = null

    /**
     * The order of the steps below matters. The binding's viewModel must be set before anything
     * reads it through the viewModel getter, which is null until then. Observers are registered
     * before handleDeepLink, so any event the viewModel posts while a deep link is being submitted
     * reaches this activity's observers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // style status bar
        applyThemeColor(ThemeProvider.getSignInScreenTheme().getBackgroundColorInt())

        // for api 30 and above, we take the controller from the decor view
        // For below api 30, we take it from the window
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // A null controller leaves the system bars as they are.
            val controller =
                ViewCompat.getWindowInsetsController(window.decorView)
            if (controller != null) {
                controller.setSystemBarsBehavior(1)
                controller.setAppearanceLightStatusBars(true)
                controller.hide(WindowInsetsCompat.Type.statusBars())
            }
        } else {
            // When the window is null, no insets controller settings are applied.
            if (window != null) {
                val controller =
                    WindowCompat.getInsetsController(
                        window,
                        window.decorView
                    )
                if (controller != null) {
                    controller.setSystemBarsBehavior(1)
                    controller.setAppearanceLightStatusBars(true)
                    controller.hide(WindowInsetsCompat.Type.statusBars())
                }
            }
        }

        // bind viewModel to activity
        // any data/event changed in viewModel will be response to activity
        mBinding.viewModel = ViewModelProvider(this).get(
            SignInViewModel::class.java
        )

        // bind activity to binding too
        mBinding.setLifecycleOwner(this)

        // set activity provider to viewModel
        viewModel?.setActivityProvider(object : BaseActivityProvider {
            // Reads the activity property each time the provider is asked.
            override val activity: BaseActivity
                get() = this@SignIn2Activity.activity
        })

        // add keyboard height provider for detecting keyboard
        keyboardHeightProvider = KeyboardHeightProvider(this)

        // post a delay to detecting keyboard
        postDelayedTask(1000) { resumeKeyboardTracking() }

        // add observer for viewModel
        observeViewModel()

        // disable dispatch touch when user interact with UI
        setDisableDispatchTouch(true)

        // handle to see if we need to use deep link or show sign in screen
        handleDeepLink()

        // if user in debug mode, add long touch event to frame content layout
        // for displaying debug mode dialog that could change some data
        setupDebugLongClick()
    }

    override fun onDestroy() {
        // close keyboard provider if activity is destroyed
        keyboardHeightProvider?.close()
        // Set to null after closing so that the delayed resumeKeyboardTracking and later onPause
        // or onResume calls do nothing.
        keyboardHeightProvider = null

        // remove observer from viewModel
        unobserveViewModel()

        super.onDestroy()
    }

    override fun onPause() {
        // Dimension callbacks stop while paused and are re-registered in onResume.
        super.onPause()

        // disable keyboard tracking
        keyboardHeightProvider?.setObserver(null)
    }

    override fun onResume() {
        super.onResume()

        // re-register keyboard tracking
        keyboardHeightProvider?.setObserver(this)
    }

    fun trackSignInScreen() {
        midoAnalytics.logLoginScreenViewed(activity)
    }

    //----------------------------------------------
    // Handle Viral Login
    //----------------------------------------------
    private fun submitDeepLinkCredentials(phoneNumber: String, verificationCode: String) {
        viewModel?.submitVerificationCode(phoneNumber, verificationCode)
    }

    // handle for viral login (if any)
    // will show login screen if we don't find any viral link
    private fun handleDeepLink() {
        val intent = intent
        intent?.let {
            // A missing extra or an unlisted typeDeepLink falls through to the plain sign in path
            // below. Every handled type returns first.
            it.getParcelableExtra<DeepLinkData?>("EXTRA_DEEP_LINK_DATA")?.let { deepLinkData ->
                // set deep link data (if any) to viewModel to perform deep link check
                viewModel?.setDeepLinkData(deepLinkData)

                when (deepLinkData.typeDeepLink) {
                    "INCENTIVE_SHARE_INVITATION", "GIFT_INVITATION" -> {
                        val previewResponse =
                            deepLinkData.previewResponse

                        // for an incentive link whose draw is not the current draw
                        // we show a dialog to notice the user about the next draw
                        if (deepLinkData.typeDeepLink == "INCENTIVE_SHARE_INVITATION") {
                            // The next draw dialog does not stop the flow. The gift fragment is
                            // still shown right after it.
                            if (previewResponse.drawLifeCycle != "CURRENT_DRAW") {
                                // Formats the draw date as short weekday, short month and day
                                // number in English. It is then uppercased for the message.
                                val nextDraw = SimpleDateFormat("EEE MMM d", Locale.US).format(
                                    previewResponse
                                        .parseDrawDate2Date()
                                )
                                val message = getString(
                                    R.string.dialog_notice_next_draw_content,
                                    previewResponse
                                        .gameDisplayName, nextDraw.uppercase(Locale.getDefault())
                                )

                                MidoDialog.createNextDrawNoticeDialog(
                                    activity,
                                    message
                                ).showWithBlur()
                            }
                        }

                        // Only the two invitation types reach this point, so anything that is not
                        // GIFT_INVITATION is the incentive type.
                        if (deepLinkData.typeDeepLink == "GIFT_INVITATION") {
                            analytics.logNewLoginGiftInvite(activity)
                        } else {
                            analytics.logNewLoginIncentiveGiftInvite(activity)
                        }

                        // show gift page
                        showSignInWithGiftFragment()
                        return
                    }

                    "USER_PROVISIONAL" -> {
                        // provisional user, check for phone number and verification code
                        if (deepLinkData.hasPhoneNumberAndVerificationCode()) {
                            // submit login code with provided data
                            submitDeepLinkCredentials(
                                deepLinkData.phoneNumber,
                                deepLinkData.verificationCode
                            )
                            // The credentials are submitted without showing any fragment.
                            // currentFragment stays null, so every UI event routed through
                            // currentFragment does nothing until a BINDING_SIGN_IN_GIFT or
                            // BINDING_SIGN_IN_NORMAL event shows one.
                            return
                        }

                        // no phone number or verification code
                        // means this link is invalid
                        // we will open normal sign in
                        analytics.logNewLoginNormal(activity)
                        showNormalSignInFragment()
                        return
                    }

                    "OPEN_GROUP_INVITATION" -> {
                        // open group invitation
                        // this will shown sign in page with out incentive data
                        analytics.logNewLoginGroupInvite(activity)
                        showNormalSignInFragment()
                        return
                    }
                }
            }
        }

        // track sign in without deep link after a short delay
        postDelayedTask(500L) {
            // Only reached when no deep link type was handled above. Each handled type tracks its
            // own event instead.
            analytics.logNewLoginNormal(activity)
        }

        // open sign in screen
        showNormalSignInFragment()
    }

    private fun showNormalSignInFragment() {
        // The fragment is looked up by the same tag that replaceFragment uses, so a fragment the
        // FragmentManager already holds is reused instead of a second one being created. Whatever
        // is found under the tag must be a SignIn2Fragment, or the cast below throws.
        var normalFragment: Fragment? = supportFragmentManager
            .findFragmentByTag(SignInNormal2Fragment::class.java.simpleName)
        if (normalFragment == null) {
            normalFragment =
                SignInNormal2Fragment()
        }

        // bind the current fragment
        currentFragment = normalFragment as SignIn2Fragment<*>

        // replace to normal fragment
        replaceFragment(
            R.id.frame_container, normalFragment,
            SignInNormal2Fragment::class.java.simpleName
        )
    }

    private fun showSignInWithGiftFragment() {
        var giftFragment: Fragment? =
            supportFragmentManager.findFragmentByTag(SignInWithGift2Fragment::class.java.simpleName)

        if (giftFragment == null) {
            giftFragment =
                SignInWithGift2Fragment()
        }

        // bind the current fragment
        currentFragment = giftFragment as SignIn2Fragment<*>

        // replace to gift screen
        replaceFragment(
            R.id.frame_container, giftFragment,
            SignInWithGift2Fragment::class.java.simpleName
        )
    }

    //-----------------------------------------------------------
    // Common List of Observer
    //-----------------------------------------------------------
    private val dialogLoadingUIObserver = Observer { event: Event<Map<String, Any?>>? ->
        onDialogLoadingEvent(
            event
        )
    }
    /**
     * The observers are kept as fields so unobserveViewModel can pass back the same instances it
     * registered.
     */
    private val uiObserver =
        Observer { event: Event<Map<String, Any?>> ->
            onUiEvent(
                event
            )
        }
    private val analyticsObserver =
        Observer { event: Event<Map<String, Any?>> ->
            onAnalyticsEvent(
                event
            )
        }

    private fun onDialogLoadingEvent(event: Event<Map<String, Any?>>?) {
        val map = event?.getContentIfNotHandled()
        ALog.infoObject(TAG, "dialogLoadingUIObserver::dataMap: $map")
        map?.let {
            // The value is compared with the boxed TRUE. A missing key, a null or a non-Boolean
            // value such as the string "true" all take the dismiss branch.
            if (it.get("showLoading") == java.lang.Boolean.TRUE) {
                val message = it.get("loadingMessage") as String?
                LoadingDialog.showWithMessage(activity, message)
            } else {
                LoadingDialog.dismissInstance()
            }
        }
    }

    private fun onUiEvent(event: Event<Map<String, Any?>>?) {
        val map = event?.getContentIfNotHandled()
        ALog.infoObject(TAG, "uiObserver::dataMap: $map")
        map?.let {
            handleUiEvent(it)
        }
    }

    private fun onAnalyticsEvent(event: Event<Map<String, Any?>>?) {
        val map = event?.getContentIfNotHandled()
        // only the keys are logged, the values may hold a verification code
        ALog.infoObject(TAG, "analyticsObserver::dataMap: ${map?.keys}")
        map?.let {
            trackAnalyticsEvent(it)
        }
    }

    /**
     * Will add all observer to viewModel
     */
    private fun observeViewModel() {
        // loading dialog observer
        // will show loading dialog for current fragment
        viewModel?.loadingDialogObserver?.observe(this, dialogLoadingUIObserver)

        // ui observer
        // activity will listen for ui changes from viewModel
        viewModel?.getUiObserver()?.observe(this, uiObserver)

        // analytics observer
        // we will trigger event through viewModel
        // then we will handle it by ourself here
        // then we will decide which event we will track
        viewModel?.analyticsObserver?.observe(this, analyticsObserver)
    }

    //----------------------------------------------
    // All we need to do from debug mode
    //----------------------------------------------
    private fun setupDebugLongClick() {
        // show debug mode whena user in debug mode
        if (MidoDebugDialog.isDebugMode()) {
            mBinding.frameContainer.setOnLongClickListener { v: View ->
                onDebugLongClick(
                    v
                )
            }
        }
    }

    private fun onDebugLongClick(v: View): Boolean {
        showDebugDialog()
        // Returning false leaves the long click unconsumed.
        return false
    }

    /**
     * Remove all observer from viewModel
     */
    private fun unobserveViewModel() {
        // remove all observer from viewModel
        viewModel?.loadingDialogObserver?.removeObserver(dialogLoadingUIObserver)
        viewModel?.getUiObserver()?.removeObserver(uiObserver)
        viewModel?.analyticsObserver?.removeObserver(analyticsObserver)
    }

    //------------------------------------------------------
    // All event trackings
    // will be handled by analyticsObserver of viewModel
    //------------------------------------------------------
    private fun trackAnalyticsEvent(dataMap: Map<String, Any?>) {
        // track phone number
        if (dataMap.containsKey("trackAddPhoneNumber")) {
            // Each map is read as a single event. Keys are tested in this fixed order, and the
            // first key present ends the method, so any later keys in the same map are ignored. A
            // null value counts as false.
            val trackAddPhoneNumber = (dataMap["trackAddPhoneNumber"] as Boolean?) == true
            if (trackAddPhoneNumber) {
                midoAnalytics.logAddPhoneNumber(activity)
            }
            // Returns even when the flag is false, so no later key in this map is checked.
            return
        }

        // track user requests new code
        if (dataMap.containsKey("trackEventUserRequestsNewCode")) {
            val trackEventUserRequestsNewCode =
                (dataMap["trackEventUserRequestsNewCode"] as Boolean?) == true
            if (trackEventUserRequestsNewCode) {
                midoAnalytics.logUserRequestsNewCode(activity)
            }
            return
        }

        // track action button
        if (dataMap.containsKey("trackActionButton")) {
            val trackActionButton = (dataMap["trackActionButton"] as Boolean?) == true
            if (trackActionButton) {
                // A missing or empty button text skips tracking.
                val actionButtonText = dataMap["ACTION_BUTTON_TEXT"] as String?
                if (actionButtonText != null && actionButtonText.length > 0) {
                    midoAnalytics.logActionButtonClicked(activity, actionButtonText)
                }
            }
            return
        }

        // track enter code login
        if (dataMap.containsKey("trackEnterCodeLogin")) {
            val trackEnterCodeLogin = (dataMap["trackEnterCodeLogin"] as Boolean?) == true
            if (trackEnterCodeLogin) {
                // The value sent is the TEXT_VERIFICATION_CODE entry. When it is missing or empty,
                // nothing is tracked.
                val phoneNumberMss = dataMap["TEXT_VERIFICATION_CODE"] as String?
                if (!phoneNumberMss.isNullOrEmpty()) {
                    analytics.logEnterCodeLogin(activity, phoneNumberMss)
                }
            }
            return
        }

        // track enter code login success
        if (dataMap.containsKey("trackEnterCodeLoginSuccess")) {
            val trackEnterCodeLogin = (dataMap["trackEnterCodeLoginSuccess"] as Boolean?) == true
            if (trackEnterCodeLogin) {
                val phoneNumberMss = dataMap["TEXT_VERIFICATION_CODE"] as String?
                if (!phoneNumberMss.isNullOrEmpty()) {
                    analytics.logEnterCodeLoginSuccess(activity, phoneNumberMss)
                }
            }
            return
        }

        // track enter code error
        if (dataMap.containsKey("trackEnterCodeLoginError")) {
            val trackEnterCodeLoginError =
                (dataMap["trackEnterCodeLoginError"] as Boolean?) == true
            if (trackEnterCodeLoginError) {
                analytics.logEnterCodeLoginError(activity)
            }
            return
        }

        // track sign in event
        if (dataMap.containsKey("trackEventSignInSuccess")) {
            val trackEventSignInSuccess = (dataMap["trackEventSignInSuccess"] as Boolean?) == true
            if (trackEventSignInSuccess) {
                val loginType = dataMap["LOGIN_TYPE"] as String?
                if (!loginType.isNullOrEmpty()) {
                    // The login response is read from AndroidApp when tracking runs, not from the
                    // event map.
                    val loginResponse = AndroidApp.getLoginResponse()
                    analytics.logSigninSuccess(
                        activity, loginResponse, loginType
                    )
                }
            }
            return
        }

        // track claimed promotion ticket
        if (dataMap.containsKey("trackEventClaimedPromotionTicket")) {
            val trackEventClaimedPromotionTicket =
                (dataMap["trackEventClaimedPromotionTicket"] as Boolean?) == true
            if (trackEventClaimedPromotionTicket) {
                // Uses the deep link data stored in handleDeepLink. Without a deep link, or
                // without a preview response, nothing is tracked.
                val deepLinkData = viewModel?.getDeepLinkData()
                if (deepLinkData != null) {
                    val previewResponse = deepLinkData.getPreviewResponse()
                    if (previewResponse != null) {
                        analytics.logPromotionTicketClaimed(
                            activity, previewResponse)
                    }
                }
            }
            return
        }

        // track first name
        if (dataMap.containsKey("trackUserEntersName")) {
            val trackScreenSetupFirstName = (dataMap["trackUserEntersName"] as Boolean?) == true
            if (trackScreenSetupFirstName) {
                analytics.logUserEntersName(activity)
            }
            return
        }

        // track event age verification
        if (dataMap.containsKey("trackSendAgeVerificationCheckboxChecked")) {
            val trackSendAgeVerificationCheckboxChecked = (dataMap["trackSendAgeVerificationCheckboxChecked"] as Boolean?) == true
            if (trackSendAgeVerificationCheckboxChecked) {
                analytics.logSendAgeVerificationCheckboxChecked(activity)
            }
            return
        }

        // track user enters name error
        if (dataMap.containsKey("trackUserEntersNameError")) {
            val trackUserEntersNameError = (dataMap["trackUserEntersNameError"] as Boolean?) == true
            if (trackUserEntersNameError) {
                analytics.logUserEntersNameError(activity)
            }
            return
        }

        // track user register successfully
        if (dataMap.containsKey("trackUserEntersNameSuccess")) {
            val trackScreenSetupFirstNameSuccess = (dataMap["trackUserEntersNameSuccess"] as Boolean?) == true
            if (trackScreenSetupFirstNameSuccess) {
                // track event register
                analytics.logUserEntersNameSuccess(activity)
            }
            return
        }

        // track registration completed
        if (dataMap.containsKey("trackEventRegistrationCompleted")) {
            val trackEventRegistrationCompleted = (dataMap["trackEventRegistrationCompleted"] as Boolean?) == true
            if (trackEventRegistrationCompleted) {
                analytics.logRegistrationCompleted(activity)
            }
            return
        }

        // track user register with viral gift
        if (dataMap.containsKey("trackUserRegisterViralGift")) {
            val trackUserRegisterViralGift = (dataMap["trackUserRegisterViralGift"] as Boolean?) == true
            if (trackUserRegisterViralGift) {
                val jackpotDescription = dataMap["JACKPOT_DESCRIPTION"] as String?
                val ticketTransferUrl = dataMap["LINK_URL"] as String?
                if (jackpotDescription != null && ticketTransferUrl != null) {
                    analytics.logRegisterViaViralGift(
                        activity, jackpotDescription, ticketTransferUrl
                    )
                }
            }
            return
        }

        // track deep link registered
        if (dataMap.containsKey("trackDeepLinkRegistered")) {
            val trackDeepLinkRegistered = (dataMap["trackDeepLinkRegistered"] as Boolean?) == true
            if (trackDeepLinkRegistered) {
                ViralShareProvider.trackDeepLinkRegistered(
                    activity
                )
            }
            return
        }

        // track age verification
        if (dataMap.containsKey("trackAgeVerificationCheckboxChecked")) {
            val trackAgeVerificationCheckboxChecked =
                (dataMap["trackAgeVerificationCheckboxChecked"] as Boolean?) == true
            if (trackAgeVerificationCheckboxChecked) {
                analytics.logAgeVerificationCheckboxChecked(activity)
            }
            return
        }
    }

    //-----------------------------------------------------------------
    // All stuff related with UI for UiObserver
    //-----------------------------------------------------------------
    /**
     * Handle ui events from viewModel
     * - We need to show dialogs
     * - We need to update fragment
     */
    private fun handleUiEvent(dataMap: Map<String, Any?>) {
        // show or hide loading for current fragment
        if (dataMap.containsKey("showLoading")) {
            // Like trackAnalyticsEvent, only the first matching key in this order is handled. A
            // present key always returns, even when its flag is false or null. Each flag must be a
            // Boolean or absent, because a value of any other type makes its cast throw.
            val showLoading = dataMap["showLoading"] as Boolean?
            if (showLoading != null && currentFragment != null) {
                // Ignored when no fragment is shown yet or the value is null.
                if (showLoading) currentFragment!!.showLoading() else currentFragment!!.hideLoading()
            }
            return
        }

        // show api error
        if (dataMap.containsKey("showApiError")) {
            val showApiError = (dataMap["showApiError"] as Boolean?) == true
            if (showApiError) {
                val errorTitle = dataMap["errorTitle"] as String?
                val errorMessage = dataMap["errorMessage"] as String?
                var disableOnBackPress = false
                // Defaults to false when the key is missing or its value is null.
                if (dataMap.containsKey("disableOnBackPress")) disableOnBackPress =
                    (dataMap["disableOnBackPress"] as Boolean?) ?: false

                // get positive button default: OK
                var positiveText =
                    if (dataMap.containsKey("BUTTON_POSITIVE_TEXT")) dataMap["BUTTON_POSITIVE_TEXT"] as String? else null
                // A missing, null or empty BUTTON_POSITIVE_TEXT falls back to the OK string.
                if (positiveText == null || positiveText.length == 0) positiveText =
                    getString(R.string.dialog_ok)

                // show button dialog
                showButtonDialogWithFlag(
                    errorTitle, errorMessage, positiveText, disableOnBackPress
                ) { enableSignInButton() }
            }
            return
        }

        // show invalid response
        // we will default title and message
        if (dataMap.containsKey("showApiInvalidResponse")) {
            // Only TRUE shows the blank dialog. The event is consumed for any value.
            if (dataMap["showApiInvalidResponse"] == java.lang.Boolean.TRUE) showBlankDialog()
            return
        }

        // force upgrade
        if (dataMap.containsKey("showForceUpgrade")) {
            if (dataMap["showForceUpgrade"] == java.lang.Boolean.TRUE) {
                val upgradeUrl = dataMap["forceUpgradeUrl"] as String?
                openForceUpgrade(upgradeUrl)
            }
            return
        }

        // move to next step
        if (dataMap.containsKey("MOVE_TO_NEXT")) {
            if (dataMap["MOVE_TO_NEXT"] == java.lang.Boolean.TRUE) {
                moveToNextStep()
            }
            return
        }

        // start timer auto send verification code
        if (dataMap.containsKey("START_TIMER_SEND_AGAIN")) {
            if (dataMap["START_TIMER_SEND_AGAIN"] == java.lang.Boolean.TRUE) {
                currentFragment?.startResendTimer()
            }
            return
        }

        // show error during self exclusion
        if (dataMap.containsKey("SHOW_ERROR_DURING_SELF_EXCLUSION")) {
            if (dataMap["SHOW_ERROR_DURING_SELF_EXCLUSION"] == java.lang.Boolean.TRUE) {
                showSelfExclusionAlert()
            }
            return
        }

        // update step indicator for new account
        if (dataMap.containsKey("UPDATE_STEP_INDICATOR_NEW_ACCOUNT")) {
            if (dataMap["UPDATE_STEP_INDICATOR_NEW_ACCOUNT"] == java.lang.Boolean.TRUE) {
                currentFragment?.updateStepIndicatorNewAccount()
            }
            return
        }

        // start setup profile
        if (dataMap.containsKey("START_SETUP_PROFILE")) {
            if (dataMap["START_SETUP_PROFILE"] == java.lang.Boolean.TRUE) {
                currentFragment?.startSetupProfile()
            }
            return
        }

        // start home check deep link
        if (dataMap.containsKey("START_HOME_CHECK_DEEP_LINK")) {
            if (dataMap["START_HOME_CHECK_DEEP_LINK"] == java.lang.Boolean.TRUE) {
                val singleGameClusterId =
                    if (dataMap.containsKey("clusterId")) dataMap["clusterId"] as String? else null

                // without a single cluster id we handle the deep link intent
                if (TextUtils.isEmpty(singleGameClusterId)) {
                    ActivityHelper.handleDeepLinkIntent(
                        activity,
                        intent
                    )
                } else {
                    val homeIntent = Intent(activity, HomeActivity::class.java)
                    // NEW_TASK with CLEAR_TASK empties the current task, so HomeActivity becomes
                    // its root and back does not return to sign in.
                    homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    homeIntent.putExtra("EXTRA_CLUSTER_ID", singleGameClusterId)
                    startActivity(homeIntent)
                }
                // Both branches end here with RESULT_OK and finish.
                setResult(RESULT_OK)
                finish()
            }
            return
        }

        // show email input
        if (dataMap.containsKey("SHOW_EMAIL_INPUT")) {
            if (dataMap["SHOW_EMAIL_INPUT"] == java.lang.Boolean.TRUE) {
                currentFragment?.onErrorShown()
            }
            return
        }

        // show error incentive code alert when user register on landing page
        if (dataMap.containsKey("SHOW_ERROR_INCENTIVE_LANDING_PAGE")) {
            if (dataMap["SHOW_ERROR_INCENTIVE_LANDING_PAGE"] == java.lang.Boolean.TRUE) {
                val errorCode = dataMap["errorCode"] as String?
                val errorMessage = dataMap["errorMessage"] as String?
                if (errorCode != null && errorMessage != null) showIncentiveCodeAlert(
                    errorCode,
                    errorMessage
                )
            }
            return
        }

        // show error region not allow buy and play game
        if (dataMap.containsKey("SHOW_ERROR_REGION_NOT_ALLOW_PURCHASE_PLAY_GAME")) {
            if (dataMap["SHOW_ERROR_REGION_NOT_ALLOW_PURCHASE_PLAY_GAME"] == java.lang.Boolean.TRUE
            ) {
                showRegionNotAllowedAlert(
                    dataMap["ACCOUNT_RESOURCE"] as UpdateAccountResource?
                )
            }
            return
        }

        // show dialog incentive error
        if (dataMap.containsKey("SHOW_ERROR_CLAIM_GIFT_INCENTIVE")) {
            if (dataMap["SHOW_ERROR_CLAIM_GIFT_INCENTIVE"] == java.lang.Boolean.TRUE) {
                val errorCode = dataMap["errorCode"] as String?
                val errorMessage = dataMap["errorMessage"] as String?
                if (errorCode != null && errorMessage != null) showIncentiveErrorAlert(
                    errorCode,
                    errorMessage,
                    dataMap["ACCOUNT_RESOURCE"] as UpdateAccountResource?
                )
            }
            return
        }

        // sign up error
        if (dataMap.containsKey("SHOW_ERROR_SIGN_UP")) {
            if (dataMap["SHOW_ERROR_SIGN_UP"] == java.lang.Boolean.TRUE) {
                val title = dataMap["errorTitle"] as String?
                val message = dataMap["errorMessage"] as String?
                if (title != null && message != null) showSignUpErrorAlert(title, message)
            }
            return
        }

        // start home
        if (dataMap.containsKey("START_HOME")) {
            if (dataMap["START_HOME"] == java.lang.Boolean.TRUE) {
                // A missing or null WITH_DEEP_LINK opens home without the stored deep link data.
                val deepLink =
                    if (dataMap.containsKey("WITH_DEEP_LINK")) (dataMap["WITH_DEEP_LINK"] as Boolean?) ?: false else false
                if (deepLink) {
                    val deepLinkData = viewModel?.getDeepLinkData()
                    ActivityHelper.openHomeWithDeepLink(activity, deepLinkData)
                } else {
                    ActivityHelper.openHome(activity)
                }
            }
            return
        }

        // hide keyboard
        if (dataMap.containsKey("HIDE_KEYBOARD")) {
            if ((dataMap["HIDE_KEYBOARD"] as Boolean?) == true) {
                hideKeyboard2()
            }
            return
        }

        // enable/disable sign in button
        if (dataMap.containsKey("ENABLE_SIGN_IN_BUTTON")) {
            if ((dataMap["ENABLE_SIGN_IN_BUTTON"] as Boolean?) == true) {
                val enable =
                    if (dataMap.containsKey("BUTTON_ENABLE")) (dataMap["BUTTON_ENABLE"] as Boolean?) ?: false else false
                currentFragment?.setSignInButtonEnabled(enable)
            }
            return
        }

        // show notice verification code after timer
        if (dataMap.containsKey("SHOW_NOTICE_VERIFICATION_CODE")) {
            if ((dataMap["SHOW_NOTICE_VERIFICATION_CODE"] as Boolean?) == true) {
                val isError =
                    if (dataMap.containsKey("IS_ERROR")) (dataMap["IS_ERROR"] as Boolean?) ?: false else false
                currentFragment?.showVerificationCodeNotice(isError)
            }
            return
        }

        // open legal link
        if (dataMap.containsKey("LINK_TYPE")) {
            // This key carries the link type string instead of a Boolean flag. A null or empty
            // type opens nothing.
            val legalType = dataMap["LINK_TYPE"] as String?
            if (legalType != null && legalType.length > 0) openLegalLink(legalType)
            return
        }

        // binding sign in with gift fragment
        if (dataMap.containsKey("BINDING_SIGN_IN_GIFT")) {
            if (dataMap["BINDING_SIGN_IN_GIFT"] == java.lang.Boolean.TRUE) showSignInWithGiftFragment()
            return
        }

        // binding normal sign in
        if (dataMap.containsKey("BINDING_SIGN_IN_NORMAL")) {
            if (dataMap["BINDING_SIGN_IN_NORMAL"] == java.lang.Boolean.TRUE) showNormalSignInFragment()
            return
        }

        // show dialog track age verification
        if (dataMap.containsKey("SHOW_ALERT_TRACK_AGE")) {
            if (dataMap["SHOW_ALERT_TRACK_AGE"] == java.lang.Boolean.TRUE) {
                showTrackAgeDialog()
            }
            return
        }

        // show debug tool
        if (dataMap.containsKey("SHOW_DEBUG_TOOL")) {
            if (dataMap["SHOW_DEBUG_TOOL"] == java.lang.Boolean.TRUE) {
                // The debug dialog needs debug mode even when the viewModel asks for it.
                if (MidoDebugDialog.isDebugMode()) showDebugDialog()
            }
            return
        }

        // show alert phone number
        if (dataMap.containsKey("SHOW_ALERT_PHONE_EMPTY")) {
            if (dataMap["SHOW_ALERT_PHONE_EMPTY"] == java.lang.Boolean.TRUE) {
                showPhoneEmptyAlert()
            }
            return
        }

        // show alert code empty
        if (dataMap.containsKey("SHOW_ALERT_CODE_EMPTY")) {
            if (dataMap["SHOW_ALERT_CODE_EMPTY"] == java.lang.Boolean.TRUE) {
                showCodeEmptyAlert()
            }
            return
        }
    }

    /**
     * Hide keyboard of sign in 2 activity
     */
    fun hideKeyboard2() {
        // The keyboard is only hidden when the focused view is an EditText. Otherwise nothing
        // happens.
        val focusedView = currentFocus
        if (focusedView is EditText) {
            Utils.hideKeyboard(focusedView)
        }
    }

    /**
     * Enable sign in button
     */
    private fun enableSignInButton() {
        currentFragment?.setSignInButtonEnabled(true)
    }

    /**
     * Move sign in action to next state of fragment
     */
    private fun moveToNextStep() {
        currentFragment?.moveToNextStep()
    }

    /**
     * Show alert that sign in can not be performed at this time
     */
    private fun showSelfExclusionAlert() {
        // The dialog is built inside the captureScreen callback so it receives the captured
        // bitmap.
        captureScreen { bitmap ->
            val builder: MidoDialogBuilder =
                MidoDialogBuilder(
                    activity
                )
            builder.setLargeIcon(R.drawable.ic_dialog_error)
            builder.setTitle(getString(R.string.login_error_cannot_perform_at_this_time_title))
            builder.setDescription(getString(R.string.login_error_cannot_perform_at_this_time_description))
            builder.setButtonPositiveText(getString(R.string.dialog_ok))
            DialogUtils.showCallbackDialog(
                builder,
                bitmap,
                true
            ) { enableSignInButton() }
        }
    }

    /**
     * Open dialog for track age verification
     */
    private fun showTrackAgeDialog() {
        val dialogMessageStringId: Int
        val buttonOverStringId: Int
        // The AZ region uses the over 21 texts and all others use over 18. The title string is the
        // same for both.
        if (RegionProvider.isAzRegion()) {
            dialogMessageStringId = R.string.login_with_number_dialog_track_age_over_21_content
            buttonOverStringId = R.string.login_with_number_dialog_track_age_over_21_over_21
        } else {
            dialogMessageStringId = R.string.login_with_number_dialog_track_age_over_18_content
            buttonOverStringId = R.string.login_with_number_dialog_track_age_over_18_over_18
        }
        val builder = MidoDialogBuilder.createErrorWithNegative(
            activity,
            getString(R.string.login_with_number_dialog_track_age_over_18_title),
            getString(dialogMessageStringId),
            getString(R.string.dialog_no),
            getString(buttonOverStringId)
        )
        DialogUtils.showDialogWithBitmap(
            activity, builder
        ) { dialog: DialogInterface, which: Int ->
            if (which == 0) {
                currentFragment?.setAgeVerificationChecked(true)

                // track button in dialog clicked 'over 18'
                analytics.logAgeVerificationAlertAccepted(activity)
            } else {
                // track button in dialog clicked 'under 18'
                analytics.logAgeVerificationAlertDeclined(
                    activity
                )
                analytics.logViewAgeViolationDialog(activity)
            }
        }

        // track dialog over age show
        analytics.logAgeVerificationAlertShown(activity)
        analytics.logViewAgeVerificationDialog(activity)
    }

    /**
     * Show dialog debug console from activity
     * For setup data on debug mode
     */
    private fun showDebugDialog() {
        val debugDialog =
            MidoDebugDialog.showDebugConsole(activity)
        debugDialog.setOnDismissListener { dialog: DialogInterface? -> onDebugDialogDismissed(dialog) }
    }

    /**
     * Nothing to do when the debug dialog is dismissed
     */
    private fun onDebugDialogDismissed(dialog: DialogInterface?) {}

    /**
     * Show dialog error if user try to login on region not allow buy game
     */
    private fun showRegionNotAllowedAlert(accountResource: UpdateAccountResource?) {
        captureScreen { bitmap ->
            val builder = MidoDialogBuilder.createError(
                activity,
                getString(R.string.dialog_incentive_unable_to_fulfill_your_request),
                getString(R.string.dialog_incentive_error_region_not_allow_message),
                getString(R.string.dialog_ok)
            )
            DialogUtils.showSingleButtonDialog(
                builder,
                bitmap
            ) { dialog: DialogInterface?, which: Int ->
                // try sign in again with the authorization
                var signInModel =
                    viewModel
                if (signInModel != null) {
                    val authorization =
                        AndroidApp.getAuthorization()
                    signInModel.signInWithAuthorization(
                        authorization, null, accountResource
                    )
                }
            }
        }
    }

    /**
     * Show sign up error alert
     */
    private fun showSignUpErrorAlert(title: String, message: String) {
        captureScreen { bitmap ->
            val builder: MidoDialogBuilder =
                MidoDialogBuilder(
                    activity
                )
            builder.setLargeIcon(R.drawable.ic_dialog_error)
            builder.setTitle(title)
            builder.setDescription(message)
            builder.setButtonPositiveText(getString(R.string.dialog_ok))
            DialogUtils.showCallbackDialog(
                builder,
                bitmap,
                true
            ) {
                // just enable sign in button
                currentFragment?.setSignInButtonEnabled(true)

                // notice fragment error shown
                currentFragment?.onErrorShown()
            }
        }
    }

    /**
     * Show dialog alert user that can not redeem ticket with current step
     */
    private fun showIncentiveErrorAlert(
        errorCode: String, message: String, accountResource: UpdateAccountResource?
    ) {
        captureScreen { bitmap ->
            val positiveText = getString(R.string.dialog_ok)
            var alertTitle = getString(R.string.dialog_incentive_unable_to_fulfill_your_request)
            var alertMessage = message
            // Only these codes replace the server message, and only the existing user claim code
            // also changes the title. Any other code shows the message as received under the
            // default title.
            if ("ERR_INCENTIVE_DEVICE_USED_BY_EXIST_USER" == errorCode) {
                alertMessage = getString(R.string.dialog_incentive_device_used_by_exist_user)
            } else if ("ERR_PROMOTION_OVER" == errorCode) {
                alertMessage = getString(R.string.dialog_incentive_promotion_over)
            } else if ("ERR_PROMOTION_EXPIRED" == errorCode) {
                alertMessage = getString(R.string.dialog_incentive_promotion_expired)
            } else if ("ERR_INCENTIVE_EXISTED_USER_CLAIM" == errorCode) {
                alertTitle =
                    getString(R.string.dialog_incentive_error_incentive_existed_user_claim_title)
                alertMessage =
                    getString(R.string.dialog_incentive_error_incentive_existed_user_claim_message)
            } else if ("ERR_PROMOTION_CLOSED" == errorCode) {
                alertMessage = getString(R.string.dialog_incentive_promotion_closed)
            }
            val builder: MidoDialogBuilder =
                MidoDialogBuilder(
                    activity
                )
            builder.setTitle(alertTitle)
            builder.setDescription(alertMessage)
            builder.setLargeIcon(R.drawable.ic_dialog_error)
            builder.setButtonPositiveText(positiveText)
            DialogUtils.showCallbackDialog(
                builder,
                bitmap,
                true
            ) {
                // try sign in again without the deep link
                val signInModel =
                    viewModel ?: return@showCallbackDialog

                val authorization =
                    AndroidApp.getAuthorization()
                signInModel.signInWithoutDeepLink(
                    authorization, accountResource
                )
            }
        }
    }

    /**
     * This alert will be only shown if user come here from landing page
     * But can not register through viral way (error happened)
     */
    private fun showIncentiveCodeAlert(errorCode: String, message: String) {
        captureScreen { bitmap ->
            val positiveText = getString(R.string.dialog_ok)
            var alertTitle = getString(R.string.dialog_incentive_unable_to_fulfill_your_request)
            var alertMessage = message
            // The same code to text mapping as in showIncentiveErrorAlert. Only the OK callback
            // differs.
            if ("ERR_INCENTIVE_DEVICE_USED_BY_EXIST_USER" == errorCode) {
                alertMessage = getString(R.string.dialog_incentive_device_used_by_exist_user)
            } else if ("ERR_PROMOTION_OVER" == errorCode) {
                alertMessage = getString(R.string.dialog_incentive_promotion_over)
            } else if ("ERR_PROMOTION_EXPIRED" == errorCode) {
                alertMessage = getString(R.string.dialog_incentive_promotion_expired)
            } else if ("ERR_INCENTIVE_EXISTED_USER_CLAIM" == errorCode) {
                alertTitle =
                    getString(R.string.dialog_incentive_error_incentive_existed_user_claim_title)
                alertMessage =
                    getString(R.string.dialog_incentive_error_incentive_existed_user_claim_message)
            } else if ("ERR_PROMOTION_CLOSED" == errorCode) {
                alertMessage = getString(R.string.dialog_incentive_promotion_closed)
            }
            val builder: MidoDialogBuilder =
                MidoDialogBuilder(
                    activity
                )
            builder.setTitle(alertTitle)
            builder.setDescription(alertMessage)
            builder.setLargeIcon(R.drawable.ic_dialog_error)
            builder.setButtonPositiveText(positiveText)
            DialogUtils.showCallbackDialog(
                builder,
                bitmap,
                true
            ) {
                // proceed after sign in
                val signInModel =
                    viewModel ?: return@showCallbackDialog
                // Here the flow continues with proceedAfterSignIn(true) instead of retrying sign
                // in.
                signInModel.proceedAfterSignIn(true)
            }
        }
    }

    /**
     * Method for open force upgrade dialog when we found we have force upgrade version
     */
    private fun openForceUpgrade(forceUpgradeUrl: String?) {
        // No upgrade dialog is shown once the activity is finishing.
        if (activity == null || activity.isFinishing) return
        ViewUtils.showUpgradeDialog(activity) { _: String? ->
            // open force upgrade url
            if (!TextUtils.isEmpty(forceUpgradeUrl)) {
                val browserIntent = Intent(Intent.ACTION_VIEW)
                browserIntent.data = Uri.parse(forceUpgradeUrl)
                startActivity(browserIntent)
            }

            // finish current activity
            finish()
        }
    }

    /**
     * Method for open legal link
     */
    private fun openLegalLink(legalType: String) {
        var url = ""
        var title = ""
        // Any other type leaves url and title as empty strings and still starts
        // TermsPrivacyActivity.
        when (legalType) {
            "TERMS_OF_SERVICES" -> {
                title = getString(R.string.login_terms_2)
                url = AndroidApp.getInstance().linkTermsAndConditions
            }

            "PRIVACY_POLICY" -> {
                title = getString(R.string.login_terms_3)
                url = AndroidApp.getInstance().linkPrivacyPolicy
            }

            "STATE_LOTTERY_ASSOCIATION" -> {
                title = getString(R.string.login_terms_4)
                url = AndroidApp.getInstance().linkStateLotteryAffiliation
            }
        }
        val termsIntent = Intent(
            activity, TermsPrivacyActivity::class.java
        )
        termsIntent.putExtra("url", url)
        termsIntent.putExtra("title", title)
        activity.startActivity(termsIntent)
    }


    /**
     * show missing phone number alert
     */
    private fun showPhoneEmptyAlert() {
        captureScreen { bitmap: Bitmap? ->
            val builder = MidoDialogBuilder.createError(
                activity,
                getString(R.string.sign_in_phone_empty_title),
                getString(R.string.sign_in_phone_empty_message),
                getString(R.string.dialog_ok)
            )
            DialogUtils.showSingleButtonDialog(
                builder,
                bitmap
            ) { dialog: DialogInterface?, which: Int ->
                currentFragment?.onPhoneEmptyAlertClosed()
            }
        }
    }

    /**
     * Handle when user not enter verification code
     */
    private fun showCodeEmptyAlert() {
        captureScreen { bitmap: Bitmap? ->
            val builder = MidoDialogBuilder.createError(
                activity,
                getString(R.string.sign_in_code_empty_title),
                getString(R.string.sign_in_code_empty_message),
                getString(R.string.dialog_ok)
            )
            DialogUtils.showSingleButtonDialog(
                builder,
                bitmap
            ) { dialog: DialogInterface?, which: Int ->
                currentFragment?.onCodeEmptyAlertClosed()
            }
        }
    }

    //-------------------------------------------------------------------------
    // For detecting keyboard
    //-------------------------------------------------------------------------
    private var keyboardHeightProvider: KeyboardHeightProvider? = null
    /**
     * A height above zero is treated as the keyboard being shown. For example, height 300 calls
     * onKeyboardVisibility(true, 300) and then onKeyboardShown. Height 0 calls
     * onKeyboardVisibility(false, 0) only.
     */
    override fun onDimensions(height: Int, statusBarHeight: Int) {
        currentFragment?.onKeyboardVisibility(height > 0, height)

        // notify fragment after keyboard was shown
        if (height > 0) {
            currentFragment?.onKeyboardShown()
        }
    }

    /**
     * For resume keyboard tracking
     */
    private fun resumeKeyboardTracking() {
        // This runs one second after onCreate, so it checks isFinishing first. The provider may
        // also be null by then if onDestroy already ran.
        if (!isFinishing) keyboardHeightProvider?.update()
    }
}
