/*
 * Decides where a starting user goes. It records install, build and launch identity, then runs an
 * interruption check and fetches the client config. It then resolves a deep link from Branch
 * session data, from a link URI, or from data delivered later to AndroidApp, checks any stored
 * login token, and finally opens the home, sign-in or deep-link screen and finishes. Control
 * passes along a chain of asynchronous callbacks: onStart, onStartCheck, checkLoginState,
 * fetchClientConfig, initBranch, the deep-link handlers, validateAuthentication, the region and
 * preview fetches, and then navigation. Invitation links add preview, geo-fencing and
 * location-permission detours. Their pending state is kept in mIncentiveGeoFencing,
 * mLocationGeoFencingDialog and mShowingIncentiveGiftDialog, which also stop onStart from
 * restarting the chain.
 */
package com.quaretix;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quaretix.analytics.AnalyticsHelper;
import com.quaretix.api.data.Cluster;
import com.quaretix.api.data.DeepLinkData;
import com.quaretix.api.data.GeocodeLocation;
import com.quaretix.api.request.resources.ActionWithGiftResource;
import com.quaretix.api.request.resources.DeviceResource;
import com.quaretix.api.request.resources.GiftChangeRecipient;
import com.quaretix.api.response.ClientConfigResponse;
import com.quaretix.api.response.CurrentRegion;
import com.quaretix.api.response.CurrentRegionResponse;
import com.quaretix.api.response.GiftChangeRecipientResponse;
import com.quaretix.api.response.LaunchResponse;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.api.response.PreviewResponse;
import com.quaretix.constant.DeepLinkKey;
import com.quaretix.constant.StatusGiftActionENum;
import com.quaretix.databinding.ActivityStartBinding;
import com.quaretix.debug.MidoDebugDialog;
import com.quaretix.dialog.BaseDialog;
import com.quaretix.dialog.BaseInviteGiftTicketDialog;
import com.quaretix.dialog.LoadingDialog;
import com.quaretix.dialog.LocationGeoFencingDialog;
import com.quaretix.dialog.MidoDialogBuilder;
import com.quaretix.eventbus.FireBaseEvent;
import com.quaretix.model.DeepLinkAppsFlyer;
import com.quaretix.model.GeoFencingMessage;
import com.quaretix.model.IncentiveGeoFencing;
import com.quaretix.model.Launch;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.provider.AlertPreferenceProvider;
import com.quaretix.provider.CountryProvider;
import com.quaretix.provider.CustomerIOProvider;
import com.quaretix.provider.EventBusProvider;
import com.quaretix.provider.GiftTicketProvider;
import com.quaretix.provider.IncentiveTicketProvider;
import com.quaretix.provider.IntroduceProvider;
import com.quaretix.provider.LocationProvider;
import com.quaretix.provider.MegaPowerProvider;
import com.quaretix.provider.ObjectProvider;
import com.quaretix.provider.OffersProvider;
import com.quaretix.provider.PopupMessageProvider;
import com.quaretix.provider.PreviewProvider;
import com.quaretix.provider.RedeemPromoProvider;
import com.quaretix.provider.RegionProvider;
import com.quaretix.provider.RegistrationProvider;
import com.quaretix.provider.RemoteConfigProvider;
import com.quaretix.provider.ViralShareProvider;
import com.quaretix.retrofit.MidoApiResponse;
import com.quaretix.retrofit.MidoApiUIRetry;
import com.quaretix.retrofit.ServiceHelper;
import com.quaretix.retrofit.ServiceUIRetryHelper;
import com.quaretix.sharedpreferences.MidoDeviceSharedPreferences;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.ALog;
import com.quaretix.utils.ActivityHelper;
import com.quaretix.utils.Constants;
import com.quaretix.utils.DeepLinkUtils;
import com.quaretix.utils.DialogUtils;
import com.quaretix.utils.PermissionUtils;
import com.quaretix.utils.ServiceUtils;
import com.quaretix.utils.StringUtils;
import com.quaretix.utils.Utils;
import com.quaretix.utils.ViewUtils;

import app.api.ResultCallback;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * Lifecycle hooks start the flow. Almost every private method below is one step of the chain or
 * the target of a callback, so the order of calls matters more than any single method.
 */
public class StartActivity extends BaseBindingActivity<ActivityStartBinding> {
    private static final String TAG = StartActivity.class.getSimpleName();
    /**
     * Only initLaunch assigns this, and only when it builds a new Launch. onStartCheck uploads
     * launch data only when the field is non-null, so a launch id reused within the process skips
     * the upload.
     */
    private Launch launch = null;
    /**
     * Set only by handlePromotionError for logged-out users. Both sign-in navigations pass it as
     * the DISPLAY_PROMOTION_ERROR extra, and null means there is no message to show.
     */
    private String mPromotionErrorMessage;
    /**
     * Set to true in showGiftInviteDialog before any asynchronous step and reset when the invite
     * dialog is accepted, claimed or declined. While it is true, onStart returns early, so coming
     * back to the screen does not restart the chain over the open dialog.
     */
    private boolean mShowingIncentiveGiftDialog;
    /**
     * Kept so it can be handed back to LocationProvider.showRegionGeoFencing, and so onStart can
     * tell whether it is still showing. Each branch of the action callback nulls it.
     */
    private LocationGeoFencingDialog mLocationGeoFencingDialog;
    /**
     * Set just before the location settings screen opens. onResume consumes it once, so the
     * permission re-check runs only on the resume that follows the settings screen.
     */
    private boolean mRequestOpenLocationSettings;
    /**
     * Invite context saved before leaving for location settings or the permission prompt. The
     * permission and settings callbacks read it to choose between resuming the geo-fencing check
     * and the plain login route, and while it is non-null onStart skips its start-up checks.
     */
    private IncentiveGeoFencing mIncentiveGeoFencing;
    /**
     * Non-null while the debug console is open, which stops a second long press from opening
     * another console. The dismiss listener sets it back to null.
     */
    private MaterialDialog debugDialog = null;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_start;
    }

    /**
     * Public re-entry point that restarts the chain at the client-config fetch. It skips the
     * launch upload and the interruption check that onStartCheck and checkLoginState perform.
     */
    public void retryInitialization() {
        fetchClientConfig();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 202 is the request code passed when showLocationSettingsPrompt opens the system
        // location-source settings. The result code is ignored; retryLocationPermissionCheck
        // re-reads the actual location state instead.
        if (requestCode == 202) {
            retryLocationPermissionCheck();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Captured before super.onCreate runs. A positive count sends a push tap straight to
        // HomeActivity instead of repeating start-up.
        int countActivity = Constants.countActivity;
        super.onCreate(savedInstanceState);
        ServiceUtils.INSTANCE.startService(getActivity());
        Bundle bundle = getIntent().getExtras();
        // A push bundle is recognised by the CIO-Delivery-Token key. When it parses and another
        // activity is counted, the JSON is forwarded as the NOTIFICATION_DATA extra and this
        // screen finishes before doing any start-up work.
        if (bundle != null && bundle.containsKey("CIO-Delivery-Token")) {
            JSONObject json = CustomerIOProvider.parseBundle(bundle);
            if (json != null) {
                if (countActivity > 0) {
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    intent.setAction("NOTIFICATION_DATA");
                    intent.putExtra("NOTIFICATION_DATA", json.toString());
                    startActivity(intent);
                    finish();
                    return;
                }
            }
        }

        // Turned off here; this screen asks for interruptions itself through
        // checkInterruptionCallback in checkLoginState.
        setNeedCheckTemporaryInterruption(false);

        //load popup messages
        PopupMessageProvider.loadPopupMessages();

        IntroduceProvider.startIntroduce();

        checkVersionMigration();

        //reset current location
        MidoSharedPreferences.setLocation(this, null);
        RegionProvider.restoreRegionGeo(getActivity());

        // initDeviceIdentity must run before initLaunch, because on a fresh install it creates the
        // install id that initLaunch reads for logAppLaunch.
        initDeviceIdentity();
        initLaunch();

        midoAnalytics.refreshUserIdentity();

        // Defaults to true, so the open-app event is logged unless the caller passes
        // TRACK_FIREBASE_OPEN_APP as false.
        boolean trackFirebaseOpenApp = getIntent().getBooleanExtra("TRACK_FIREBASE_OPEN_APP", true);
        if (trackFirebaseOpenApp) {
            midoAnalytics.logOpenApp(this);
        }

        checkNotificationPermission();

        // Runs after 250 ms and may replace the intent with a bare NOTIFICATION_DATA intent. That
        // intent carries no data URI, so later deep-link checks that read getIntent().getData()
        // see null, and navigateToHome forwards the payload to HomeActivity.
        postDelayedTask(250, () -> handleCustomerIoIntent());

        // The long-press console is wired on the root layout only when MidoDebugDialog reports it
        // enabled for this context.
        if (MidoDebugDialog.isLongPressDebugEnabled(this)) {
            findViewById(R.id.layoutContainer).setOnLongClickListener(v -> showDebugDialog(v));
        }
    }

    @Override
    protected void onDestroy() {
        // Drops deep-link data stored on the application object and the temporary region, so a
        // later instance of this screen does not reuse them.
        AndroidApp.getInstance().setDeepLinkAppsFlyer(null);
        RegistrationProvider.INSTANCE.clearCurrentRegionTemp();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes later getIntent() reads see it: the data URI,
        // DO_USE_DEEP_LINK and the notification action. The flow itself restarts only through
        // onStart.
        setIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1 is the request code that requestLocationPermission passes. Results for other codes are
        // left to the superclass alone.
        if (requestCode == 1) {
            handlePermissionResult(permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the check so that later resumes do not repeat it.
        if (mRequestOpenLocationSettings) {
            mRequestOpenLocationSettings = false;
            checkLocationPermissionAfterSettings();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called on every start so that the Branch session begins only through the explicit
        // sessionBuilder(...).init() call in initBranch.
        Branch.expectDelayedSessionInitialization(true);

        // Returns while an invite dialog, a saved geo-fencing context or the location geo-fencing
        // dialog is active. Returning from settings or the permission prompt therefore resumes
        // that detour through onResume or the result callbacks instead of restarting start-up.
        if (mShowingIncentiveGiftDialog
                || mIncentiveGeoFencing != null
                || (mLocationGeoFencingDialog != null && mLocationGeoFencingDialog.isShowing())) return;

        if (AndroidApp.getLoginResponse() == null) {
            // With no stored login, the current region is fetched ahead of time through
            // RegistrationProvider; onDestroy clears this temporary value.
            RegistrationProvider.INSTANCE.fetchCurrentRegion();
        }

        // Each start posts a new onStartCheck 500 ms later, so the whole chain runs again every
        // time the screen becomes visible without a detour pending.
        postDelayedTask(500, () -> onStartCheck());
    }

    /**
     * Opens the console only when none is open. It returns false, so the long press is not
     * reported as consumed.
     */
    private boolean showDebugDialog(View view) {
        if (debugDialog == null) {
            debugDialog = MidoDebugDialog.showDebugConsole(this);
            debugDialog.setOnDismissListener(dialog -> onDebugDialogDismissed(dialog));
        }
        return false;
    }

    private void showProgress() {
        mBinding.progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        mBinding.progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Maps the three promotion-ending error codes to localized text. A null or other code yields
     * an empty string, which showPromotionError treats as a signal to show the generic error
     * dialog instead.
     */
    private String promotionErrorText(MidoApiResponse response) {
        switch (response.errorCode != null ? response.errorCode : "") {
            case "ERR_PROMOTION_OVER":
                return getString(R.string.dialog_incentive_promotion_over);
            case "ERR_PROMOTION_EXPIRED":
                return getString(R.string.dialog_incentive_promotion_expired);
            case "ERR_PROMOTION_CLOSED":
                return getString(R.string.dialog_incentive_promotion_closed);
        }
        return "";
    }

    private void initLaunch() {
        // UNIQUE_LAUNCH_ID is static on AndroidApp. A launch is therefore created once per
        // process, and again only when the saved launch response has been cleared.
        String launchId = AndroidApp.UNIQUE_LAUNCH_ID;
        //if launchId is null or launch info is cleared -> re-create launch
        if (launchId == null || MidoSharedPreferences.getLaunchResponse(getActivity()) == null) {
            // The only place the launch field is assigned, which is what makes onStartCheck upload
            // launch data only for a freshly built launch.
            launch = new Launch();
            launch.populate(getActivity());
            ALog.infoMessage(launch.toString());
            AndroidApp.UNIQUE_LAUNCH_ID = launch.launchId;
            AndroidApp.launch = launch;

            // Save launch to SharedPreferences
            MidoSharedPreferences.setLaunchInfo(StartActivity.this, launch);

            // generate new session id for analytics.
            if (TextUtils.isEmpty(AndroidApp.getInstance().getSessionIdAnalytics())) {
                AndroidApp.getInstance().createSessionIdAnalytics();
            }

            // generate new session id for trace log.
            if (TextUtils.isEmpty(AndroidApp.getInstance().getSessionIdTraceLog())) {
                AndroidApp.getInstance().createSessionIdTraceLog();
            }

            // Reads the install id stored by initDeviceIdentity, which runs just before this
            // method.
            String deviceId = MidoDeviceSharedPreferences.getInstallId(getActivity());

            midoAnalytics.logAppLaunch(this, deviceId);
        }
        // Fills in a missing device id on the shared launch, including a launch built by an
        // earlier start in the same process.
        if (AndroidApp.launch != null && TextUtils.isEmpty(AndroidApp.launch.deviceId)) {
            AndroidApp.launch.deviceId = Utils.getDeviceIdentifier(getActivity());
        }
    }

    private void initDeviceIdentity() {
        String installId = MidoDeviceSharedPreferences.getInstallId(getActivity());
        // The build id is stored and compared as text.
        String currentBuildId = String.valueOf(63);
        // An empty install id is taken as a first run. A random UUID becomes the install id, the
        // platform device identifier and current build id are stored, new analytics and trace-log
        // session ids are created, and the install event is logged with both ids.
        if (TextUtils.isEmpty(installId)) {
            String deviceId = UUID.randomUUID().toString();
            MidoDeviceSharedPreferences.setInstallId(getActivity(), deviceId);
            String androidId = Utils.getDeviceIdentifier(getActivity());
            MidoDeviceSharedPreferences.setDeviceId(getActivity(), androidId);
            MidoDeviceSharedPreferences.setBuildId(getActivity(), currentBuildId);

            //generate new session id for analytics.
            AndroidApp.getInstance().createSessionIdAnalytics();

            //generate new session id for trace log
            AndroidApp.getInstance().createSessionIdTraceLog();

            //track install event
            midoAnalytics.logAppFreshInstall(getActivity(), androidId, deviceId);
        } else {
            String preBuildId = MidoDeviceSharedPreferences.getBuildId(getActivity());
            // An empty saved build id leaves both values untouched; only a different non-empty
            // value is moved to the pre-build slot. Example: a saved "62" with current "63" stores
            // pre-build "62" and build "63", and the next start finds them equal and changes
            // nothing.
            if (!TextUtils.isEmpty(preBuildId) && !preBuildId.equals(currentBuildId)) {
                MidoDeviceSharedPreferences.setPreBuildId(getActivity(), preBuildId);
                MidoDeviceSharedPreferences.setBuildId(getActivity(), currentBuildId);
            }
            //check and create sessionID if has not existed.
            if (TextUtils.isEmpty(AndroidApp.getInstance().getSessionIdAnalytics())) {
                AndroidApp.getInstance().createSessionIdAnalytics();
            }
            if (TextUtils.isEmpty(AndroidApp.getInstance().getSessionIdTraceLog())) {
                AndroidApp.getInstance().createSessionIdTraceLog();
            }
        }
    }

    /**
     * Repeats the push-bundle check from onCreate for the case where onCreate did not redirect.
     * The intent is replaced so that navigateToHome can later copy the NOTIFICATION_DATA extra
     * onto the HomeActivity intent.
     */
    private void handleCustomerIoIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("CIO-Delivery-Token")) {
            JSONObject json = CustomerIOProvider.parseBundle(bundle);
            if (json != null) {
                Intent intent = new Intent();
                intent.setAction("NOTIFICATION_DATA");
                intent.putExtra("NOTIFICATION_DATA", json.toString());
                setIntent(intent);
            }
        }
    }

    private void checkVersionMigration() {
        // Compares the stored app version with the literal version string. On any difference,
        // including a first run with nothing stored, the new version is saved and the cached
        // current region is cleared once.
        if (!"1.31.20".equals(MidoSharedPreferences.getAppVersion(this))) {
            MidoSharedPreferences.setAppVersion(this, "1.31.20");
            MemCache memCache = MemCache.getInstance(getActivity());
            memCache.clearCurrentRegion();
        }
    }

    private void onStartCheck() {
        // The progress bar stays visible until a later step hides it or the screen navigates away.
        showProgress();
        if (launch != null) {
            sendLaunchData(launch);
        }
        // App data is cleared before the login check unless phone-number verification has been
        // recorded.
        if (!MidoSharedPreferences.isPhoneNumberVerification(getActivity())) {
            BaseActivity.clearAppData(this);
        }
        // Everything after this point waits for the interruption callback.
        checkLoginState();
    }

    private void sendLaunchData(Launch launch) {
        MidoSharedPreferences.setLaunchInfo(getActivity(), launch);
        // The upload runs without anything waiting on it: the callback only persists a non-null
        // response, and the login chain does not wait for it.
        ServiceHelper.getLaunch(MidoSharedPreferences.getAuthenticationToken(getActivity()), launch, (response) -> {
            if (response != null) {
                saveLaunchResponse(response);
            }
        });
    }

    //save launch response to shared preferences
    private void saveLaunchResponse(LaunchResponse body) {
        if (body != null) {
            MidoSharedPreferences.setLaunchResponse(getApplicationContext(), body);
        }
    }

    private void checkLoginState() {
        //check if there is interruption
        checkInterruptionCallback(displayed -> {
            if (!displayed) {
                dismissInterruptionDialog();
                fetchClientConfig();
            }
        });
    }

    /**
     * The UI-retry helper reports each phase as a MidoApiUIRetry status, and
     * handleClientConfigRetry acts on it.
     */
    private void fetchClientConfig() {
        //first we need check client config to select current environment
        ServiceUIRetryHelper.getClientConfig(getActivity(), false, apiRetry -> handleClientConfigRetry(apiRetry));
    }

    private void handleClientConfig(ClientConfigResponse config) {
        // A null config hides the progress bar and stops without navigating, so the screen stays
        // idle.
        if (config == null) {
            hideProgress();
            return;
        }

        // Saved before the version check, so the config is stored even when an upgrade is forced.
        MidoSharedPreferences.setClientConfig(getApplicationContext(), config);

        // Compares the literal app version with the server minimum. When the version is
        // unsupported, only the upgrade dialog is shown, and the deep-link and login steps do not
        // run.
        if (!Utils.isVersionSupported("1.31.20", config.getMinimumSupportedVersion())) {
            hideProgress();
            showUpgradeDialog(config);
            return;
        }

        initBranch();
    }

    private void initBranch() {
        // The login captured here is threaded through every deep-link path, so later validation
        // uses the token that existed before Branch init.
        LoginResponse existedLogin = AndroidApp.getLoginResponse();
        String authentication = getAuthenticationInfo(existedLogin);
        ALog.debugObject(TAG, "... old authentication=" + (TextUtils.isEmpty(authentication) ? "empty" : "present"));

        // A caller passing DO_USE_DEEP_LINK as false skips the Branch session; the stored token
        // alone then decides between sign-in and validation.
        if (!getIntent().getBooleanExtra("DO_USE_DEEP_LINK", true)) {
            continueWithAuthToken(authentication);
            return;
        }

        // Branch receives the intent's data URI. postBranchCallback reposts its result to the UI
        // thread before any view or navigation work.
        ALog.infoObject(TAG, "checkAutoLogin::getIntent().getData(): " + getIntent().getData());
        // Branch init
        Branch.sessionBuilder(StartActivity.this)
                .withCallback((branchUniversalObject, linkProperties, error) -> postBranchCallback(existedLogin, branchUniversalObject, linkProperties, error))
                .withData(getIntent().getData())
                .init();
    }

    private void postBranchCallback(LoginResponse existedLogin, BranchUniversalObject branchUniversalObject, LinkProperties linkProperties, BranchError error) {
        // Everything downstream touches views and starts activities, so the result is handled on
        // the UI thread.
        runOnUiThread(() -> onBranchCallback(branchUniversalObject, linkProperties, error, existedLogin));
    }

    private void onBranchCallback(BranchUniversalObject branchUniversalObject, LinkProperties linkProperties, BranchError error, LoginResponse existedLogin) {
        handleBranchCallback(branchUniversalObject, linkProperties, error, existedLogin);
    }

    /**
     * Builds a single diagnostic log line covering the init outcome, link properties and content
     * metadata. It has no effect on routing.
     */
    private void logBranchCallback(BranchUniversalObject branchUniversalObject, LinkProperties linkProperties, BranchError error) {
        String message = "DeepLink1: "
                + (error != null ? "branch init failed. Caused by -" + error.getMessage() : "branch init complete!") + "\n";
        message = message + (branchUniversalObject == null ? "branchUniversalObject is NuLL"
                : "- Channel " + linkProperties.getChannel() + "\n- control params " + linkProperties.getControlParams()) + "\n";
        message = message + (linkProperties == null ? "linkProperties is NuLL" : "LinkProperties: " + linkProperties) + "\n";
        message = message + (branchUniversalObject == null ? "ContentMetaData is NuLL"
                : "- ContentMetaData: metadata " + branchUniversalObject.getContentMetadata());
        ALog.infoObject(TAG, message);
    }

    private void handleBranchCallback(BranchUniversalObject branchUniversalObject, LinkProperties linkProperties, BranchError error, LoginResponse existedLogin) {
        logBranchCallback(branchUniversalObject, linkProperties, error);
        // Branch data is used only when there is no error and custom metadata is present.
        // Otherwise control reaches the fallback at the end of this method.
        if (error == null && branchUniversalObject != null) {
            ContentMetadata contentMetaData = branchUniversalObject.getContentMetadata();
            if (contentMetaData != null && contentMetaData.getCustomMetadata() != null) {
                HashMap<String, String> deeplink = contentMetaData.getCustomMetadata();
                String msgInfo = "handleBranchIOCallback::getIntent().getData(): " + getIntent().getData();
                ALog.infoObject(TAG, msgInfo);
                // A data URI on the intent means the app was opened by a link, so the Branch
                // metadata is handled at once without the first-session bookkeeping.
                if (getIntent().getData() != null) {
                    handleDeepLinkMap(deeplink, existedLogin);
                } else {
                    // The +is_first_session flag in the Branch metadata marks the first session
                    // after install.
                    boolean isFirstSession = ObjectProvider.getBooleanFlag("+is_first_session", deeplink);
                    ALog.infoObject(TAG, "handleBranchIOCallback::isFirstSession: " + isFirstSession);

                    if (isFirstSession) {
                        //clear BRANCH_DEEP_LINK_INITIAL before processing the first session deep link
                        MidoDeviceSharedPreferences.putBoolean(getActivity(), "BRANCH_DEEP_LINK_INITIAL", false);
                        //process the branch deep link data from first session
                        handleDeepLinkMap(deeplink, existedLogin);
                    } else {
                        // BRANCH_DEEP_LINK_INITIAL defaults to true, so the first Branch payload
                        // on a device that is not a first session is processed once. After the
                        // flag is cleared, later payloads are ignored in favour of the link URI or
                        // the checkAppsFlyerDeepLink wait.
                        boolean isBranchDeepLinkInitial = MidoDeviceSharedPreferences.getBoolean(getActivity(), "BRANCH_DEEP_LINK_INITIAL", true);
                        ALog.infoObject(TAG, "handleBranchIOCallback::isBranchDeepLinkInitial: " + isBranchDeepLinkInitial);

                        if (isBranchDeepLinkInitial) {
                            //clear BRANCH_DEEP_LINK_INITIAL here as the deep link is processed
                            MidoDeviceSharedPreferences.putBoolean(getActivity(), "BRANCH_DEEP_LINK_INITIAL", false);
                            handleDeepLinkMap(deeplink, existedLogin);
                        } else {
                            //we will process ADJUST instead of branch
                            if (DeepLinkUtils.isAdjustLink(getIntent().getData())) {
                                handleAdjustLinkDeepLink(existedLogin);
                            } else {
                                checkAppsFlyerDeepLink(existedLogin);
                            }
                        }
                    }
                }
                // Returns so the fallback below does not route the same launch a second time.
                return;
            }
        }

        // Reached on a Branch error, a null object, or missing custom metadata.
        if (DeepLinkUtils.isAdjustLink(getIntent().getData())) {
            handleAdjustLinkDeepLink(existedLogin);
        } else {
            checkAppsFlyerDeepLink(existedLogin);
        }
    }

    private void checkAppsFlyerDeepLink(LoginResponse existedLogin) {
        // Choosing the delay: when the host fails isOneLinkHost or data was already delivered, the
        // wait is 6000 ms only if AndroidApp still reports it is waiting, and that flag is
        // cleared. A matching host with nothing delivered yet also waits 6000 ms. Example: a
        // matching host and no data gives timeDelay 6000, and the flow continues when either the
        // listener or the timer fires first.
        long timeDelay = 0;
        if (!DeepLinkUtils.isOneLinkHost(getIntent().getData())
                || AndroidApp.getInstance().getDeepLinkAppsFlyer() != null) {
            if (AndroidApp.getInstance().isWaitingAppsFlyerDeepLink()) {
                AndroidApp.getInstance().setWaitingAppsFlyerDeepLink(false);
                timeDelay = 6000;
            }
        } else {
            //if has not received deep link -> wait for max 6s for more
            timeDelay = 6000;
        }
        ALog.infoObject(TAG, "checkAppsFlyerDeepLink::timeDelay: " + timeDelay);
        // With no delay, no timer or listener is set up and the check runs at once.
        if (timeDelay == 0) {
            runDeepLinkCheckOnUi(existedLogin);
            return;
        }

        // The tick interval is 1000 ms but onTick does nothing; only onFinish matters.
        CountDownTimer timer = new CountDownTimer(timeDelay, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Clearing the listener on timeout stops a late delivery from running the check a
                // second time.
                AndroidApp.getInstance().setAppsFlyerDeepLinkListener(null);
                // No continuation runs once the activity is finishing.
                if (!getActivity().isFinishing()) {
                    ALog.infoObject(TAG, "checkAppsFlyerDeepLink::onFinish()::startRunCheckDeepLink");
                    runDeepLinkCheckOnUi(existedLogin);
                }
            }
        };
        timer.start();
        //set deepLinkAppsFlyerListener to receive apps flyer deeplink
        AndroidApp.getInstance().setAppsFlyerDeepLinkListener(deepLinkAppsFlyer -> {
            if (!getActivity().isFinishing()) {
                // First, clear deepLinkAppsFlyerListener before process the timeout for continue
                AndroidApp.getInstance().setAppsFlyerDeepLinkListener(null);
                timer.cancel();
                ALog.infoObject(TAG, "checkAppsFlyerDeepLink::onDeepLink()::startRunCheckDeepLink");
                runDeepLinkCheckOnUi(existedLogin);
            }
        });
    }

    private void runDeepLinkCheckOnUi(LoginResponse existedLogin) {
        // Moves the check to the UI thread, whichever of the timer or the listener triggered it.
        runOnUiThread(() -> checkDeepLinkOnStart(existedLogin));
    }

    private void checkDeepLinkOnStart(LoginResponse existedLogin) {
        Uri uri = getIntent().getData();
        ALog.infoObject(TAG, "runCheckDeepLink::getIntent().getData(): " + uri);

        // let's check ADJUST will overwrite the branch deep link
        if (DeepLinkUtils.isAdjustLink(uri)) {
            handleAdjustLinkDeepLink(existedLogin);
            return;
        }

        // The delivered data is consumed: the stored object is nulled before routing so it is
        // handled only once. A null map falls through to the plain token path below.
        DeepLinkAppsFlyer deepLinkAppsFlyer = AndroidApp.getInstance().getDeepLinkAppsFlyer();
        if (deepLinkAppsFlyer != null && deepLinkAppsFlyer.hasDeepLink()) {
            Map<String, String> deeplink = deepLinkAppsFlyer.getMapData();
            AndroidApp.getInstance().setDeepLinkAppsFlyer(null);
            if (deeplink != null) {
                handleDeepLinkMap(deeplink, existedLogin);
                return;
            }
        }

        // No deep link applies, so the login token captured before Branch init decides between
        // sign-in and validation.
        String authentication = getAuthenticationInfo(existedLogin);
        continueWithAuthToken(authentication);
    }

    private String getAuthenticationInfo(LoginResponse existedLogin) {
        // Returns an empty string rather than null for a missing login, so callers can use
        // emptiness checks.
        return (existedLogin != null) ? existedLogin.authenticationInfo : "";
    }

    private void continueWithAuthToken(String authentication) {
        // A null or empty token goes to sign-in with intent and app data cleared. Otherwise the
        // token is validated with no deep link attached.
        if (StringUtils.isNullOrEmpty(authentication)) {
            gotoLoginActivity(true);
        } else {
            validateAuthentication(authentication, null);
        }
    }

    private void validateAuthentication(String authentication, DeepLinkData deepLinkData) {
        //Don't process further if an interruption is currently showing
        if (isInterruptionShowing()) return;
        // The device resource carries only the platform device identifier. The retry helper
        // reports each phase to handleDeviceRetry, together with the deep link to resume
        // afterwards.
        DeviceResource deviceResource = new DeviceResource();
        deviceResource.setDeviceId(Utils.getDeviceIdentifier(getActivity()));
        ServiceUIRetryHelper.signInWithDevice(getActivity(), authentication, deviceResource, false, apiRetry -> handleDeviceRetry(deepLinkData, apiRetry));
    }

    private void handleDeviceRetry(DeepLinkData deepLinkData, MidoApiUIRetry<LoginResponse> apiRetry) {
        // Status handling: 0 goes to sign-in with data cleared, 1 shows progress, 2 shows the
        // blank dialog unless an interruption is up, 5 and 6 go to handleLoginRetry, and 3 and 4
        // only hide progress. Status values with no case are ignored.
        switch (apiRetry.status) {
            case 0: {
                hideProgress();
                gotoLoginActivity(true);
                break;
            }
            case 1: {
                showProgress();
                break;
            }
            case 2: {
                hideProgress();
                if (!isInterruptionShowing())
                    showBlankDialog();
                break;
            }
            case 5:
            case 6: {
                if (!isInterruptionShowing()) {
                    handleLoginRetry(deepLinkData, apiRetry);
                }
                break;
            }
            case 3:
            case 4: {
                hideProgress();
                break;
            }
        }
    }

    private void handleLoginRetry(DeepLinkData deepLinkData, MidoApiUIRetry<LoginResponse> apiRetry) {
        // Status 6 hides progress and shows the server's error title and message. Closing that
        // dialog goes to sign-in with data cleared.
        if (apiRetry.status == 6) {
            hideProgress();
            showMessageDialog(apiRetry.errorTitle, apiRetry.errorMessage, () -> gotoLoginOnFailure());
        } else {
            LoginResponse loginResponse = apiRetry.responseBody;
            // A null body on the success path skips login setup and routes the deep link as if the
            // user were logged out.
            if (loginResponse != null) {
                // The user id is tagged for crash reports before the region fetch begins.
                AndroidApp.setCrashlyticsUserId(loginResponse.userId);

                //Fetch Region from loginResponse
                fetchRegionForLogin(loginResponse, deepLinkData);
            } else {
                routeDeepLinkByType(deepLinkData);
            }
        }
    }

    private void fetchRegionForLogin(LoginResponse loginResponse, DeepLinkData deepLinkData) {
        //fetch region for login
        RegionProvider.fetchRegionById(getActivity(), loginResponse.authenticationInfo, currentRegion -> cacheCurrentRegion(loginResponse, deepLinkData, currentRegion));
    }

    /**
     * Decides whether the region changed. A null new region counts as changed. A non-null one is
     * compared by regionId with the cached region, and a missing cache or a null id on either side
     * also counts as changed. Example: cached "A" and new "A" is unchanged; cached "A" and new "B"
     * is changed.
     */
    private void cacheCurrentRegion(LoginResponse loginResponse, DeepLinkData deepLinkData, CurrentRegion response) {
        // A null response skips caching, but the group-tab update and routing below still run.
        if (response != null) {
            MemCache memCache = MemCache.getInstance(getActivity());
            boolean hasChangeRegion = false;
            if (response.getRegion() == null) {
                hasChangeRegion = true;
            }
            if (response.getRegion() != null) {
                CurrentRegion existedRegions = memCache.getCurrentRegion();
                hasChangeRegion = (existedRegions == null || existedRegions.getRegion() == null);
                if (existedRegions != null && existedRegions.getRegion() != null) {
                    String newRegionId = response.getRegion().regionId;
                    String existedRegionId = existedRegions.getRegion().regionId;
                    hasChangeRegion = newRegionId == null || existedRegionId == null;
                    if (existedRegionId != null && newRegionId != null) {
                        hasChangeRegion = !existedRegionId.equals(newRegionId);
                    }
                }
            }

            //an unchanged region still needs the loaded flags cleared when no games are cached
            if (!hasChangeRegion) {
                hasChangeRegion = memCache.reloadGames().size() == 0;
            }

            // The loaded flags are also cleared on the first region fetch of the process, as
            // tracked by isInitialApp, which is reset just below.
            if (hasChangeRegion || AndroidApp.getInstance().isInitialApp()) {
                //clear loaded games, news and came_soons
                MidoSharedPreferences.clearLoadedFlags(getActivity());
            }

            //ensure cached customer info and other temp cached data will be cleared
            //to reload again
            memCache.clearCurrentRegion();
            memCache.saveCurrentRegion(response);
        }
        // Runs whether or not the region fetch succeeded, so the initial-app flag is reset and
        // routing continues on every path.
        AndroidApp.getInstance().setInitialApp(false);
        AndroidApp.getInstance().updateGroupTabVisibility(response);
        routeLoginData(loginResponse, deepLinkData);
        RegionProvider.logRegionTracking(StartActivity.class.getSimpleName(), "fetchCurrentRegion()"
                , "@GET(\"regions/current\")", response);
    }

    private void routeLoginData(LoginResponse loginResponse, DeepLinkData deepLinkData) {
        // A group invitation while the group tab is hidden goes through checkGroupInvitation first
        // and then continues as a plain login without the deep link.
        if (deepLinkData != null && deepLinkData.isGroupType() && AndroidApp.isGroupTabHidden()) {
            handleGroupLogin(loginResponse);
        } else {
            handleLoginResponse(deepLinkData, loginResponse);
        }
    }

    private void handleLoginResponse(DeepLinkData deepLinkData, LoginResponse loginResponse) {
        // User info, alert preferences and locale are saved before any navigation.
        MidoSharedPreferences.setUserInfo(getApplicationContext(), loginResponse);
        AlertPreferenceProvider.loadAlertPreference(loginResponse.authenticationInfo);
        MidoSharedPreferences.setAppLocale(getActivity(), loginResponse.language);
        EventBusProvider.INSTANCE.post(new FireBaseEvent(1));
        AndroidApp.getInstance().setClientFlagLoaded(false);

        // Without a deep link, navigateToHome applies its own profile check.
        if (deepLinkData == null) {
            navigateToHome(loginResponse);
            return;
        }

        String firstName = loginResponse.firstName;
        String lastName = loginResponse.lastName;
        String emailAddress = (loginResponse.emailAddress != null) ? loginResponse.emailAddress:null;
        // A user with a first name, a last name or an email is treated as registered and routed by
        // link type. A user with none of these gets a preview fetch, and the sign-in deep-link
        // screen then opens with or without the link.
        if (!TextUtils.isEmpty(firstName) || !TextUtils.isEmpty(lastName) || emailAddress != null) {
            switch (deepLinkData.getTypeDeepLink()) {
                case "GIFT_INVITATION": {
                    fetchGiftInvite(deepLinkData, loginResponse);
                    break;
                }
                case "INCENTIVE_SHARE_INVITATION": {
                    fetchPreviewForInvite(loginResponse, deepLinkData);
                    break;
                }
                case "USER_PROVISIONAL": {
                    fetchPreviewForInvite(loginResponse, deepLinkData);
                    break;
                }
                case "OPEN_GROUP_INVITATION": {
                    openDeepLinkActivity(deepLinkData);
                    break;
                }
                default: {
                    // Any other type hands the current intent to
                    // ActivityHelper.handleDeepLinkIntent and keeps EXTRA_DEEP_LINK_DATA.
                    routeToDeepLinkIntent(false);
                    break;
                }
            }
        } else {
            // The preview result decides whether the sign-in screen receives this deep link or
            // null.
            fetchPreview(deepLinkData.getReferenceId(), (response) -> onPreviewLoadedForLogin(deepLinkData, response));
        }
    }

    private void navigateToHome(LoginResponse loginResponse) {
        //return if there is any interruption showing
        if (isInterruptionShowing()) return;
        // The same profile test as handleLoginResponse: no first name, no last name and no email
        // sends the user to sign-in without a deep link.
        if (StringUtils.isNullOrEmpty(loginResponse.firstName) && StringUtils.isNullOrEmpty(loginResponse.lastName)
                && loginResponse.emailAddress == null) {
            openRegisteredDeepLink(null);
            return;
        }
        Intent intent = new Intent(this, HomeActivity.class);
        // NEW_TASK together with CLEAR_TASK replaces the whole task, so Back does not return to
        // this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        String action = getIntent().getAction();
        // Copies the push payload that handleCustomerIoIntent placed on the replaced intent.
        if (action != null && action.equals("NOTIFICATION_DATA")) {
            intent.setAction("NOTIFICATION_DATA");
            intent.putExtra("NOTIFICATION_DATA", getIntent().getStringExtra("NOTIFICATION_DATA"));
        }
        startActivity(intent);
        finish();
    }

    private void openDeepLinkActivity(DeepLinkData deepLinkData) {
        //return if there is any interruption showing
        if (isInterruptionShowing()) return;
        ActivityHelper.openHomeWithDeepLink(getActivity(), deepLinkData);
        finish();
    }

    private void handleGroupLogin(LoginResponse loginResponse) {
        // checkGroupInvitation runs first. Its callback continues with a null deep link, so
        // handleLoginResponse ends in navigateToHome.
        ObjectProvider.checkGroupInvitation(getActivity(), () -> handleGroupLoginResponse(loginResponse));
    }

    private void handleGroupLoginResponse(LoginResponse loginResponse) {
        handleLoginResponse(null, loginResponse);
    }

    /**
     * Runs on the resume after the settings screen. With permission, the never-ask flag is reset,
     * and either login routing or the geo-fencing check delayed by 2 seconds resumes. Without
     * permission, a pending invite shows the geo-fencing message using the preview's game name, or
     * an empty name when there is no preview body.
     */
    private void checkLocationPermissionAfterSettings() {
        boolean hasPermission = PermissionUtils.hasPermissions(getActivity(), PermissionUtils.LOCATION_PERMISSIONS);
        if (hasPermission) {
            MidoSharedPreferences.setCheckedNeverAskAgainLocation(getActivity(), false);
            if (mIncentiveGeoFencing == null) {
                finishOrLogin(AndroidApp.getLoginResponse());
            } else {
                showProgress();
                scheduleGeoFencing();
            }
        } else {
            if (mIncentiveGeoFencing == null) {
                finishOrLogin(AndroidApp.getLoginResponse());
            } else {
                String gameName = "";
                if (mIncentiveGeoFencing.responsePreview != null && mIncentiveGeoFencing.responsePreview.body() != null) {
                    gameName = mIncentiveGeoFencing.responsePreview.body().getGameDisplayName();
                }
                showGeoFencingMessage(mIncentiveGeoFencing.loginResponse, mIncentiveGeoFencing.currentRegionResponse, gameName);
            }
        }
    }

    /**
     * Handles the return from the location-source settings (request 202). If location is now on
     * but permission is missing, the permission prompt is re-requested after 500 ms. With both,
     * the flow resumes as in checkLocationPermissionAfterSettings. With location still off, a
     * pending invite shows the geo-fencing message.
     */
    private void retryLocationPermissionCheck() {
        if (PermissionUtils.isLocationEnabled(getActivity())) {
            boolean hasPermission = PermissionUtils.hasPermissions(getActivity(), PermissionUtils.LOCATION_PERMISSIONS);
            if (!hasPermission) {
                //location enable was activated and re-request permission for re-update UI
                postDelayedTask(500, () -> retryPermissionRequest());
            } else {
                if (mIncentiveGeoFencing == null) {
                    finishOrLogin(AndroidApp.getLoginResponse());
                } else {
                    showProgress();
                    scheduleGeoFencing();
                }
            }
        } else {
            if (mIncentiveGeoFencing == null) {
                finishOrLogin(AndroidApp.getLoginResponse());
            } else {
                String gameName = "";
                if (mIncentiveGeoFencing.responsePreview != null && mIncentiveGeoFencing.responsePreview.body() != null) {
                    gameName = mIncentiveGeoFencing.responsePreview.body().getGameDisplayName();
                }
                showGeoFencingMessage(mIncentiveGeoFencing.loginResponse, mIncentiveGeoFencing.currentRegionResponse, gameName);
            }
        }
    }

    private void retryPermissionRequest() {
        // Progress is hidden before the prompt, because requestLocationPermission may leave the
        // screen for settings.
        hideProgress();

        //request location permission again if not granted yet
        requestLocationPermission();
    }

    private void handlePermissionResult(String[] permissions, int[] grantResults) {
        // Records that the location prompt has been shown at least once.
        if (!MidoDeviceSharedPreferences.hasShowLocationPermission(getActivity())) {
            MidoDeviceSharedPreferences.setHasShowLocationPermission(getActivity(), true);
        }

        // isAllGranted decides the branch. Both branches end in login routing when no invite is
        // pending.
        boolean isAllGranted = PermissionUtils.isAllGranted(grantResults);
        if (isAllGranted) {
            //send location granted
            getAnalytics().logLocationAccessAllowed(getActivity());

            if (mIncentiveGeoFencing == null) {
                finishOrLogin(AndroidApp.getLoginResponse());
            } else {
                //show progress to notify checking location/region
                //before showing incentive popup
                showProgress();
                scheduleGeoFencing();
            }
        } else {
            //location permission is denied
            getAnalytics().logLocationAccessDeclinedAndroid(getActivity());

            // shouldShowRationale returns false once the user has chosen never to be asked again,
            // so the inverted value is stored. The next requestLocationPermission then opens
            // settings instead of prompting. The check applies only from API 23, where runtime
            // permissions exist.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //check if has "Never Ask Again"
                boolean checkedNeverAskAgain = !PermissionUtils.shouldShowRationale(getActivity(), permissions);
                MidoSharedPreferences.setCheckedNeverAskAgainLocation(getActivity(), checkedNeverAskAgain);
            }

            //still go in without location/region check
            if (mIncentiveGeoFencing == null) {
                finishOrLogin(AndroidApp.getLoginResponse());
            } else {
                String gameName = "";
                if (mIncentiveGeoFencing.responsePreview != null && mIncentiveGeoFencing.responsePreview.body() != null) {
                    gameName = mIncentiveGeoFencing.responsePreview.body().getGameDisplayName();
                }
                //show geo fencing message if checking geo fencing for ticket invitation
                showGeoFencingMessage(mIncentiveGeoFencing.loginResponse, mIncentiveGeoFencing.currentRegionResponse, gameName);
            }
        }
    }

    /**
     * Shared exit for the location steps. Without a login, sign-in opens with data cleared;
     * otherwise the intent is routed with EXTRA_DEEP_LINK_DATA removed.
     */
    private void finishOrLogin(LoginResponse loginResponse) {
        if (loginResponse == null) {
            gotoLoginActivity(true);
        } else {
            routeToDeepLinkIntent(true);
        }
    }

    /**
     * Started checking geo-fencing,
     * Request location and check geo fencing
     *
     */
    private void startGeoFencingCheck() {
        // Reads the saved context, so this may run only after showLocationSettingsPrompt has set
        // mIncentiveGeoFencing.
        requestDeviceLocation(mIncentiveGeoFencing.loginResponse, mIncentiveGeoFencing.deepLinkData
                , mIncentiveGeoFencing.responsePreview);
    }

    private void checkLocationForGeoFencing(LoginResponse loginResponse, DeepLinkData deepLinkData
            , Response<PreviewResponse> responsePreview) {
        // A device location is requested only when location services are on and the permission is
        // granted. Otherwise the region is looked up without coordinates, and the user is offered
        // the location geo-fencing dialog.
        boolean hasLocationService = PermissionUtils.isLocationEnabled(getActivity());
        boolean hasPermission = PermissionUtils.hasPermissions(getActivity(), PermissionUtils.LOCATION_PERMISSIONS);
        if (hasLocationService && hasPermission) {
            //request location for getting geocode
            requestDeviceLocation(loginResponse, deepLinkData, responsePreview);
        } else {
            fetchRegionForGeoFencing(loginResponse, deepLinkData, responsePreview);
        }
    }

    private void requestDeviceLocation(LoginResponse loginResponse, DeepLinkData deepLinkData
            , Response<PreviewResponse> responsePreview) {
        // The geocoded result goes to onLocationReceived, where null means detection failed.
        LocationProvider.fetchLocation(getActivity(), (geocodeLocation) -> onLocationReceived(loginResponse, deepLinkData, responsePreview, geocodeLocation));
    }

    private void onLocationReceived(LoginResponse loginResponse, DeepLinkData deepLinkData
            , Response<PreviewResponse> responsePreview, GeocodeLocation geocodeLocation) {
        if (geocodeLocation != null) {
            // The location is stored and the coordinates are sent as "lat,lng" text; for example
            // 40.7 and -74.0 become "40.7,-74.0".
            MidoSharedPreferences.setLocation(getActivity(), geocodeLocation);
            //fetch region for geo-fencing
            ServiceHelper.getRegionByGeoPosition(String.format("%1$s,%2$s"
                    , geocodeLocation.lat, geocodeLocation.lng), (response) -> onCurrentRegionLoaded(loginResponse, deepLinkData, responsePreview, response));
        } else {
            hideProgress();
            // On detection failure, a notice is shown whose callback drops the invite and goes to
            // login or to the deep-link intent.
            LocationProvider.showCannotDetect(getActivity(), () -> onRegionRetry(loginResponse));
        }
    }

    private void onRegionRetry(LoginResponse loginResponse) {
        finishOrLogin(loginResponse);
    }

    private void onCurrentRegionLoaded(LoginResponse loginResponse, DeepLinkData deepLinkData
            , Response<PreviewResponse> responsePreview, CurrentRegionResponse response) {
        // The region response is carried only for the text of the geo-fencing message; the preview
        // is fetched again to see whether claiming is now allowed.
        fetchPreviewForGeoFencing(loginResponse, deepLinkData, response, responsePreview);
    }

    private void fetchPreviewForGeoFencing(LoginResponse loginResponse, DeepLinkData deepLinkData
            , CurrentRegionResponse currentRegionResponse, Response<PreviewResponse> responsePreview) {
        // The earlier preview is passed as itemPreview so its game name can be used when the new
        // preview has none.
        fetchPreview(deepLinkData.getReferenceId(), (response) -> routePreviewClaim(responsePreview, loginResponse, currentRegionResponse, deepLinkData, response));
    }

    private void fetchRegionForGeoFencing(LoginResponse loginResponse, DeepLinkData deepLinkData, Response<PreviewResponse> responsePreview) {
        //fetch region base on country valued from response
        //to check show message or just open login
        RegionProvider.fetchCurrentRegion(getActivity(), (currentRegionResponse) -> onRegionForGeoFencing(loginResponse, deepLinkData, responsePreview, currentRegionResponse));
    }

    private void onRegionForGeoFencing(LoginResponse loginResponse, DeepLinkData deepLinkData, Response<PreviewResponse> responsePreview, CurrentRegionResponse currentRegionResponse) {
        RegionProvider.logTrackingIssue(StartActivity.class.getSimpleName(), "handleLocationDisableForGeoFencingMessage()"
                , "@GET(\"regions/current/ip\")", currentRegionResponse);

        // With a region, the user is offered the location dialog. With none, the invite continues
        // without geo checks: logged-out users go through handleNoPreview and logged-in users
        // through claimIncentive.
        if (currentRegionResponse != null) {
            showLocationGeoFencingDialog(loginResponse, deepLinkData, responsePreview, currentRegionResponse);
        } else {
            if (loginResponse == null) {
                handleNoPreview(deepLinkData, responsePreview);
            } else {
                claimIncentive(loginResponse, deepLinkData, responsePreview);
            }
        }
    }

    private void showGeoFencingMessage(LoginResponse loginResponse,
                                       CurrentRegionResponse currentRegionResponse,
                                       String gameName) {
        // The screen is captured first, and the bitmap is handed to the dialog helper along with
        // the message.
        captureScreen((bitmap) -> showGeoFencingDialog(currentRegionResponse, gameName, loginResponse, bitmap));
    }

    private void showGeoFencingDialog(CurrentRegionResponse currentRegionResponse,
                                      String gameName,
                                      LoginResponse loginResponse,
                                      Bitmap bitmap) {
        // Place name: a US state code is looked up in Utils.STATE_MAP after upper-casing, and any
        // other country through CountryProvider. An empty country, or a lookup that returns null
        // or empty, falls back to R.string.no_geo_name. Example: country "US" with state "ca"
        // looks up "CA".
        String countryCode = (currentRegionResponse != null) ? currentRegionResponse.country : "";
        String stateCode = (currentRegionResponse != null) ? currentRegionResponse.state : "";
        String geoName = "";
        if (!TextUtils.isEmpty(countryCode)) {
            if (countryCode.equals("US") && !TextUtils.isEmpty(stateCode)) {
                geoName = Utils.STATE_MAP.get(stateCode.toUpperCase());
            } else {
                geoName = CountryProvider.getInstance().getCountryName(countryCode);
            }
        }

        if (geoName == null || geoName.isEmpty()) {
            geoName = getString(R.string.no_geo_name);
        }

        // Geo Fencing Message
        GeoFencingMessage message = RemoteConfigProvider.getGeoFencingMessage();
        String title = message.title;
        String mess = message.message;
        String replace_text = message.button;

        // The remote-config text uses the {gameName} and {usersState} placeholders, and replace
        // swaps every occurrence of each.
        mess = mess.replace("{gameName}", gameName);

        mess = mess.replace("{usersState}", geoName);

        MidoDialogBuilder builder = new MidoDialogBuilder(getActivity());
        builder.setLargeIcon(R.drawable.ic_dialog_error);
        builder.setTitle(title);
        builder.setDescription(mess);
        builder.setButtonPositiveText(replace_text);

        // Dismissing the dialog continues by the same rule as finishOrLogin.
        DialogUtils.showCallbackDialog(builder, bitmap, true, () -> onGeoRegionDismiss(loginResponse));
    }

    private void onGeoRegionDismiss(LoginResponse loginResponse) {
        if (loginResponse == null) {
            gotoLoginActivity(true);
        } else {
            routeToDeepLinkIntent(true);
        }
    }

    private void scheduleGeoFencing() {
        //wait 2 seconds before starting the geo-fencing check
        postDelayedTask(2000, () -> startGeoFencingCheck());
    }

    private void requestLocationPermission() {
        hideProgress();

        //open location settings if "Never Ask Again" was checked
        //else request location permission as normal

        if (MidoSharedPreferences.isCheckedNeverAskAgainLocation(getActivity())) {
            // Set before leaving the screen so onResume runs the re-check once when the user comes
            // back.
            mRequestOpenLocationSettings = true;
            PermissionUtils.openLocationSettings(getActivity());
        } else {
            // Request code 1 is matched in onRequestPermissionsResult.
            PermissionUtils.requestPermissions(getActivity(), PermissionUtils.LOCATION_PERMISSIONS, 1);
        }
    }

    private void onPreviewLoadedForLogin(DeepLinkData deepLinkData, Response<PreviewResponse> response) {
        // A successful preview with a body is attached to the deep link. Any failure opens sign-in
        // without a deep link.
        hideProgress();
        //clear deep link invite if preview is false
        if (response != null && response.isSuccessful() && response.body() != null) {
            deepLinkData.setPreviewResponse(response.body());
            openRegisteredDeepLink(deepLinkData);
        } else {
            openRegisteredDeepLink(null);
        }
    }

    /**
     * Passing true strips EXTRA_DEEP_LINK_DATA from the current intent before it is handed on;
     * passing false keeps it.
     */
    private void routeToDeepLinkIntent(boolean isRemoveDeepLinkData) {
        //return if there is any interruption showing
        if (isInterruptionShowing()) return;
        if (isRemoveDeepLinkData) {
            getIntent().removeExtra("EXTRA_DEEP_LINK_DATA");
        }
        ActivityHelper.handleDeepLinkIntent(getActivity(), getIntent());
        finish();
    }

    private void openRegisteredDeepLink(DeepLinkData deepLinkData) {
        //return if there is any interruption showing
        if (isInterruptionShowing()) return;
        // A null session token only adds an analytics event; navigation goes ahead either way.
        String authentication = Utils.getSessionToken();
        if (authentication == null) {
            getAnalytics().logVerifyLocationFail(getActivity());
        }

        ActivityHelper.openSignInWithDeepLink(getActivity(), deepLinkData);
        finish();
    }

    /**
     * Used on logged-out paths. Intent and app data are cleared first. With no response,
     * provisional users go to the landing sign-in without a reference id and others go to sign-in.
     * A successful body opens the invite dialog with no login. An error response goes to
     * promotion-error handling.
     */
    private void handleNoPreview(DeepLinkData deepLinkData, Response<PreviewResponse> responsePreview) {
        clearIntentAndState();
        hideProgress();
        //in case of preview fail -> show message
        if (responsePreview == null) {
            if (deepLinkData.isUserProvisional()) {
                //must clear reference id because preview was failed
                deepLinkData.setReferenceId(null);
                gotoLoginViaLandingPage(deepLinkData);
            } else {
                gotoLoginActivity(false);
            }
        } else if (responsePreview.isSuccessful() && responsePreview.body() != null) {
            deepLinkData.setPreviewResponse(responsePreview.body());
            showGiftInviteDialog(null, deepLinkData);
        } else {
            MidoApiResponse apiResponse = MidoApiResponse.fromResponse(responsePreview);
            showPromotionError(null, deepLinkData, apiResponse);
        }
    }

    private void clearIntentAndState() {
        // The intent URI is cleared before app data is wiped, so later checks no longer see the
        // link.
        clearIntentData();
        BaseActivity.clearAppData(this);
    }

    private void fetchGiftInvite(DeepLinkData deepLinkData, LoginResponse loginResponse) {
        // Captured as final for the lambda. The recipient change is requested only after the
        // preview call returns.
        final String referenceId = deepLinkData.getReferenceId();
        fetchPreview(referenceId, (response) -> changeGiftRecipient(referenceId, loginResponse, deepLinkData, response));
    }

    private void changeGiftRecipient(String referenceId,
                                     LoginResponse loginResponse, DeepLinkData deepLinkData, Response<PreviewResponse> responsePreview) {
        // Reassigns the gift to the logged-in user by reference id and user id, using that user's
        // token.
        GiftChangeRecipient resource = new GiftChangeRecipient();
        resource.setGiftReferenceId(referenceId);
        resource.setUserId(loginResponse.userId);
        ServiceHelper.changeGiftRecipient(loginResponse.authenticationInfo, resource, (response) -> onGiftChangeRecipient(deepLinkData, response));
    }

    private void onGiftChangeRecipient(DeepLinkData deepLinkData, GiftChangeRecipientResponse response) {
        hideProgress();
        // A failed change leaves the deep link without a cluster id; home still opens with it.
        if (response != null) {
            deepLinkData.setGiftCluster(response.clusterId);
        }

        ActivityHelper.openHomeWithDeepLink(getActivity(), deepLinkData);
    }

    /**
     * Turns a key/value deep link into DeepLinkData. GIFT, OPEN_GROUP and INCENTIVE_SHARE need a
     * non-empty referenceId, while USER_PROVISIONAL is built even without one. PROMO_CODE and
     * OFFER are only stored in their providers and leave deepLinkData null. Example:
     * {~feature=GIFT, referenceId=abc} yields a GIFT_INVITATION for abc.
     */
    private void handleDeepLinkMap(Map<String, String> deeplink, LoginResponse existedLogin) {
        ALog.infoObject(TAG, "DeepLinkData: " + deeplink);

        ALog.infoObject(TAG, "DeepLinkData: " + ObjectProvider.toJsonString(deeplink));
        DeepLinkData deepLinkData = null;
        String feature = deeplink.get("~feature");
        String referenceId = deeplink.get("referenceId");
        if (!TextUtils.isEmpty(referenceId)) {
            if ("GIFT".equals(feature)) {
                deepLinkData = DeepLinkData.newInstance("GIFT_INVITATION", referenceId);
            } else if ("OPEN_GROUP".equals(feature)) {
                deepLinkData = DeepLinkData.newInstance("OPEN_GROUP_INVITATION", referenceId);
                deepLinkData.setGroupId(deeplink.get("group_id"));
                deepLinkData.setSenderId(deeplink.get("sender_id"));
            } else if ("INCENTIVE_SHARE".equals(feature)) {
                deepLinkData = DeepLinkData.newInstance("INCENTIVE_SHARE_INVITATION", referenceId);
            }
        }

        // Built even when referenceId is null; routeDeepLinkByType then sends a link with an empty
        // reference id to the landing sign-in instead of a preview.
        if ("USER_PROVISIONAL".equals(feature)) {
            deepLinkData = DeepLinkData.newInstance("USER_PROVISIONAL", referenceId);
            deepLinkData.setSenderId(deeplink.get("sender_id"));
            deepLinkData.setPhoneNumber(deeplink.get("phone_number"));
            deepLinkData.setEmailAddress(deeplink.get("email_address"));
            deepLinkData.setTrackingId(deeplink.get("tracking_id"));
            deepLinkData.setVerificationCode(deeplink.get("verification_code"));
        }

        if ("PROMO_CODE".equals(feature)) {
            Map<String, String> promoDeepLink = new HashMap<>();
            promoDeepLink.put("~feature", feature);
            promoDeepLink.put("code", deeplink.get("code"));
            promoDeepLink.put("referenceId", referenceId);
            RedeemPromoProvider.setPromoDeepLink(promoDeepLink);
        }

        if ("OFFER".equals(feature)) {
            Map<String, String> offerDeepLink = new HashMap<>();
            offerDeepLink.put("~feature", feature);
            offerDeepLink.put("referenceId", referenceId);
            OffersProvider.INSTANCE.setOfferDeepLink(offerDeepLink);
        }

        // Tracking runs for every feature, including a null one.
        ViralShareProvider.trackDeepLink(getActivity(), feature, deeplink);

        String authentication = getAuthenticationInfo(existedLogin);
        // With a stored token, login is validated and the link is carried along. Without one,
        // typed links are routed as logged out, and anything else goes to sign-in with data
        // cleared.
        if (!TextUtils.isEmpty(authentication)) {
            validateAuthentication(authentication, deepLinkData);
        } else {
            if (deepLinkData != null) {
                routeDeepLinkByType(deepLinkData);
            } else {
                gotoLoginActivity(true);
            }
        }
    }

    private void onDebugDialogDismissed(DialogInterface dialog) {
        debugDialog = null;
    }

    private void clearIntentData() {
        // Sets the type to an empty string along with a null URI, so getData() returns null
        // afterwards.
        if (getIntent() != null) getIntent().setDataAndType(null, "");
    }

    /**
     * Parses links accepted by DeepLinkUtils.isAdjustLink whose host is promotion. The path
     * /incentive with a referenceId routes as an incentive invite, /code stores a PROMO_CODE, and
     * /share copies every query parameter into a tracking map. Only the /incentive case carries
     * DeepLinkData; every other case continues with the token alone.
     */
    private void handleAdjustLinkDeepLink(LoginResponse existedLogin) {
        DeepLinkData deepLinkData = null;
        String authentication = getAuthenticationInfo(existedLogin);

        Uri uri = getIntent().getData();
        if (DeepLinkUtils.isAdjustLink(uri)) {

            ALog.infoObject(TAG, "handleAdjustLinkDeepLink::uri: " + uri);

            if (uri.getHost() != null && uri.getHost().equals("promotion")) {
                String path = uri.getPath();
                if (path != null && !path.isEmpty()) {
                    if (path.equals("/incentive")) {
                        String referenceId = uri.getQueryParameter("referenceId");
                        if (!TextUtils.isEmpty(referenceId)) {
                            deepLinkData = DeepLinkData.newInstance("INCENTIVE_SHARE_INVITATION", referenceId);
                            // Returns so the token-only continuation at the end of the method does
                            // not run as well.
                            continueWithAuthToken(deepLinkData, authentication);
                            return;
                        }
                    }

                    if (path.equals("/code")) {
                        String code = uri.getQueryParameter("code");
                        if (!TextUtils.isEmpty(code)) {
                            Map<String, String> promoDeepLink = new HashMap<>();
                            promoDeepLink.put("~feature", "PROMO_CODE");
                            promoDeepLink.put("code", code);
                            RedeemPromoProvider.setPromoDeepLink(promoDeepLink);
                        }
                    }

                    if (path.equals("/share")) {
                        Set<String> queryParameterNames = Utils.getQueryParameterNames(uri);
                        if (queryParameterNames != null && queryParameterNames.size() > 0) {
                            String feature = "INCENTIVE_SHARE";

                            Map<String, String> params = new HashMap<>();
                            params.put("~feature", feature);
                            params.put("~channel", feature);

                            // A query name equal to DeepLinkKey.stripSymbols("~referring_link") is
                            // stored under the original ~referring_link key; every other name is
                            // kept as it is.
                            String REFERRING_LINK = DeepLinkKey.stripSymbols("~referring_link");
                            for (String nextQueryName : queryParameterNames) {
                                String key = nextQueryName.equals(REFERRING_LINK) ? "~referring_link" : nextQueryName;
                                String value = uri.getQueryParameter(nextQueryName);
                                params.put(key, value);
                            }
                            ViralShareProvider.trackDeepLink(getActivity(), feature, params);
                        }
                    }
                }
            }
        }
        continueWithAuthToken(authentication);
    }

    /**
     * Overload that takes a deep link. A token leads to validation with the link; no token but a
     * link leads to logged-out routing; neither leads to sign-in with data cleared.
     */
    private void continueWithAuthToken(DeepLinkData deepLinkData, String authentication) {
        if (!TextUtils.isEmpty(authentication)) {
            validateAuthentication(authentication, deepLinkData);
            return;
        }

        if (deepLinkData != null) {
            routeDeepLinkByType(deepLinkData);
            return;
        }

        gotoLoginActivity(true);
    }

    /**
     * Logged-out routing. Incentive invites, and provisional users with a reference id, fetch a
     * preview with no login. Gifts fetch a preview and go straight to handleNoPreview. Provisional
     * users without a reference id go to the landing sign-in. Group invites open sign-in with the
     * link after state is cleared, and any other type goes to sign-in.
     */
    private void routeDeepLinkByType(DeepLinkData deepLinkData) {
        if (deepLinkData == null) {
            gotoLoginActivity(true);
            return;
        }

        switch (deepLinkData.getTypeDeepLink()) {
            case "INCENTIVE_SHARE_INVITATION": {
                fetchPreviewForInvite(null, deepLinkData);
                break;
            }
            case "GIFT_INVITATION": {
                String referenceId = deepLinkData.getReferenceId();
                fetchPreview(referenceId, (response) -> {
                    handleGiftPreview(deepLinkData, response);
                });
                break;
            }
            case "USER_PROVISIONAL": {
                if (TextUtils.isEmpty(deepLinkData.getReferenceId())) {
                    gotoLoginViaLandingPage(deepLinkData);
                } else {
                    fetchPreviewForInvite(null, deepLinkData);
                }
                break;
            }
            case "OPEN_GROUP_INVITATION": {
                openDeepLinkAndClear(deepLinkData);
                break;
            }
            default: {
                gotoLoginActivity(true);
                break;
            }
        }
    }

    private void handleGiftPreview(DeepLinkData deepLinkData, Response<PreviewResponse> response) {
        handleNoPreview(deepLinkData, response);
    }

    private void fetchPreviewForInvite(LoginResponse loginResponse, DeepLinkData deepLinkData) {
        fetchPreview(deepLinkData.getReferenceId(), (response) -> routeDeepLinkPreview(loginResponse, deepLinkData, response));
    }

    private void fetchPreview(String referenceId, ResultCallback<Response<PreviewResponse>> callback) {
        // Every preview on this screen goes through this helper with the same false flag.
        PreviewProvider.fetchPreview(referenceId, false, callback);
    }

    private void routeDeepLinkPreview(LoginResponse loginResponse,
                                      DeepLinkData deepLinkData, Response<PreviewResponse> responsePreview) {
        // A missing response or body, or a claimable preview, goes straight to the claim step.
        // Only a body that reports isCanClaiming false starts the location and region check.
        if (responsePreview == null
                || responsePreview.body() == null
                || responsePreview.body().isCanClaiming()) {
            routeIncentiveClaim(loginResponse, deepLinkData, responsePreview);
        } else {
            //check location before showing geo fencing message
            checkLocationForGeoFencing(loginResponse, deepLinkData, responsePreview);
        }
    }

    /**
     * Without a login, the preview result is handled as a logged-out invite; with a login, the
     * claim is attempted.
     */
    private void routeIncentiveClaim(LoginResponse loginResponse, DeepLinkData deepLinkData, Response<PreviewResponse> response) {
        if (loginResponse == null) {
            handleNoPreview(deepLinkData, response);
        } else {
            claimIncentive(loginResponse, deepLinkData, response);
        }
    }

    private void openDeepLinkAndClear(DeepLinkData deepLinkData) {
        //return if there is any interruption showing
        if (isInterruptionShowing()) return;
        clearIntentAndState();
        ActivityHelper.openSignInWithDeepLink(getActivity(), deepLinkData);
        finish();
    }

    /**
     * Handles the second preview, fetched after the region lookup. If it is claimable, the
     * incentive is claimed (logged in) or handled by handleNoPreview (logged out). Otherwise
     * progress is hidden and the geo-fencing message uses the new preview's game name, falling
     * back to the first preview's name.
     */
    private void routePreviewClaim(Response itemPreview, LoginResponse loginResponse, CurrentRegionResponse currentRegionResponse,
                                   DeepLinkData deepLinkData, Response<PreviewResponse> responsePreview) {
        if (responsePreview != null && responsePreview.body() != null && responsePreview.body().isCanClaiming()) {
            if (loginResponse == null) {
                handleNoPreview(deepLinkData, responsePreview);
            } else {
                claimIncentive(loginResponse, deepLinkData, responsePreview);
            }
        } else {
            hideProgress();
            String gameDisplayName = (itemPreview.body() != null)? ((PreviewResponse)itemPreview.body()).getGameDisplayName() : "";
            showGeoFencingMessage(loginResponse, currentRegionResponse
                    , (responsePreview != null && responsePreview.body() != null) ? ((PreviewResponse)responsePreview.body()).getGameDisplayName() : gameDisplayName);
        }
    }

    /**
     * A null response routes the intent with the link removed. Success stores the preview and
     * checks claim eligibility with the user's token. An error response goes to
     * showPromotionError.
     */
    private void claimIncentive(LoginResponse loginResponse, DeepLinkData deepLinkData, Response<PreviewResponse> response) {
        if (response == null) {
            //go to home or login
            routeToDeepLinkIntent(true);
        } else if (response.isSuccessful() && response.body() != null) {
            deepLinkData.setPreviewResponse(response.body());

            IncentiveTicketProvider.checkIncentiveClaim(loginResponse.authenticationInfo, deepLinkData.getReferenceId(), (response2 -> handlePreviewResponse(loginResponse, deepLinkData, response2)));
        } else {
            MidoApiResponse apiResponse = MidoApiResponse.fromResponse(response);
            showPromotionError(loginResponse, deepLinkData, apiResponse);
        }
    }

    /**
     * Eligibility result: null routes the intent without the link, success opens the invite dialog
     * for the logged-in user, and an error goes to promotion-error handling.
     */
    private void handlePreviewResponse(LoginResponse loginResponse, DeepLinkData deepLinkData, Response response2) {
        if (response2 == null) {
            //go to home or login
            routeToDeepLinkIntent(true);
        } else if (response2.isSuccessful() && response2.body() != null) {
            //open dialog claim
            showGiftInviteDialog(loginResponse, deepLinkData);
        } else {
            MidoApiResponse apiResponse = MidoApiResponse.fromResponse(response2);
            showPromotionError(loginResponse, deepLinkData, apiResponse);
        }
    }

    private void showPromotionError(LoginResponse loginResponse,
                                    DeepLinkData deepLinkData, MidoApiResponse response) {
        AnalyticsHelper.logApiError(response);

        String displayText = promotionErrorText(response);

        // For known promotion codes, logged-in users see the text in the title with progress for
        // 2000 ms before leaving, while logged-out users leave at once and carry the text to
        // sign-in. Other codes show an error dialog over a screen capture.
        if (!TextUtils.isEmpty(displayText)) {
            long timeDelay = 0;

            if (loginResponse != null) {
                timeDelay = 2000;
                mBinding.progressBar.setVisibility(View.VISIBLE);
                mBinding.tvTitle.setText(displayText);
            }

            postDelayedTask(timeDelay, () -> {
                handlePromotionError(loginResponse, displayText, deepLinkData);
            });
        } else {
            captureScreen((bitmap) -> showIncentiveErrorDialog(response, loginResponse, deepLinkData, bitmap));
        }
    }

    private void handlePromotionError(LoginResponse loginResponse, String displayText, DeepLinkData deepLinkData) {
        if (loginResponse != null) {
            routeToDeepLinkIntent(true);
            return;
        }

        // Stored so gotoLoginActivity and gotoLoginViaLandingPage pass it as
        // DISPLAY_PROMOTION_ERROR.
        mPromotionErrorMessage = displayText;
        if (!deepLinkData.isUserProvisional()) {
            gotoLoginActivity(false);
        } else {
            // Must clear reference id because preview was failed.
            deepLinkData.setReferenceId(null);
            gotoLoginViaLandingPage(deepLinkData);
        }
    }

    private void showIncentiveErrorDialog(MidoApiResponse response, LoginResponse loginResponse
            , DeepLinkData deepLinkData, Bitmap bitmap) {
        String btnText = getString(R.string.dialog_ok);
        String title = getString(R.string.dialog_incentive_unable_to_fulfill_your_request);
        // The server message is the default. Two incentive codes replace it with local text, and
        // the second also replaces the title.
        String message = response.errorMessage;
        switch (response.errorCode != null ? response.errorCode : "") {
            case "ERR_INCENTIVE_DEVICE_USED_BY_EXIST_USER":
                message = getString(R.string.dialog_incentive_device_used_by_exist_user);
                break;
            case "ERR_INCENTIVE_EXISTED_USER_CLAIM":
                title = getString(R.string.dialog_incentive_error_incentive_existed_user_claim_title);
                message = getString(R.string.dialog_incentive_error_incentive_existed_user_claim_message);
                break;
        }

        MidoDialogBuilder builder = new MidoDialogBuilder(getActivity());
        builder.setTitle(title);
        builder.setDescription(message);
        builder.setLargeIcon(R.drawable.ic_dialog_error);
        builder.setButtonPositiveText(btnText);
        // Pressing OK leads to the same exits as handlePromotionError, but no message is stored
        // for sign-in.
        DialogUtils.showCallbackDialog(builder, bitmap, true, () -> {
            onUnableToFulfillRetry(loginResponse, deepLinkData);
        });
    }

    /**
     * A logged-in user continues to the intent with the link removed. A logged-out user goes to
     * sign-in, or a provisional user to the landing sign-in with the reference id cleared.
     */
    private void onUnableToFulfillRetry(LoginResponse loginResponse, DeepLinkData deepLinkData) {
        if (loginResponse != null) {
            routeToDeepLinkIntent(true);
            return;
        }

        if (!deepLinkData.isUserProvisional()) {
            gotoLoginActivity(false);
        } else {
            // Must clear reference id because preview was failed.
            deepLinkData.setReferenceId(null);
            gotoLoginViaLandingPage(deepLinkData);
        }
    }

    private void showGiftInviteDialog(LoginResponse loginResponse, DeepLinkData deepLinkData) {
        // Set before any asynchronous step, so onStart does not restart the chain while the dialog
        // is being prepared or shown.
        mShowingIncentiveGiftDialog = true;
        PreviewResponse previewResponse = deepLinkData.getPreviewResponse();
        // When isMegaOrPowerFL is true, the current region (fetched with an empty token) and a
        // MegaPowerProvider refresh are loaded before the dialog opens.
        if (previewResponse != null && previewResponse.isMegaOrPowerFL()) {
            showProgress();
            RegionProvider.fetchRegionById(getActivity(), "", (response) -> openInviteCluster(loginResponse, deepLinkData, response));
        } else {
            showGiftTicketDialog(loginResponse, deepLinkData);
        }
    }

    private void openInviteCluster(LoginResponse loginResponse,
                                   DeepLinkData deepLinkData, CurrentRegion currentRegion) {
        // A null region is not cached, and the dialog still opens after the refresh.
        if (currentRegion != null) {
            MemCache memCache = MemCache.getInstance(getActivity());
            memCache.saveCurrentRegion(currentRegion);
        }

        //ensure megaplier has loaded to support open invite ticket cluster
        MegaPowerProvider.refreshSupport(aBoolean -> onMegaPowerResult(loginResponse, deepLinkData, aBoolean));

        RegionProvider.logRegionTracking(StartActivity.class.getSimpleName(), "openInviteTicketCluster()"
                , "@GET(\"regions/current\")", currentRegion);
    }

    private void onMegaPowerResult(LoginResponse loginResponse, DeepLinkData deepLinkData, Boolean aBoolean) {
        // The refresh result is not checked; the dialog opens whatever it reports.
        hideProgress();
        showGiftTicketDialog(loginResponse, deepLinkData);
    }

    private void showGiftTicketDialog(LoginResponse loginResponse, DeepLinkData deepLinkData) {
        GiftTicketProvider.INSTANCE.showInviteGiftTicketDialog(getActivity(), deepLinkData.getPreviewResponse(), (dialog, which)
                -> onInviteDialogAction(loginResponse, deepLinkData, dialog, which));
    }

    private void onInviteDialogAction(LoginResponse loginResponse, DeepLinkData deepLinkData, DialogInterface dialog, int which) {
        // The negative button asks for decline confirmation. The positive button accepts a gift,
        // or claims an incentive or provisional ticket. Other link types and buttons do nothing.
        BaseInviteGiftTicketDialog baseDialog = (BaseInviteGiftTicketDialog) dialog;
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            showDeclineDialogWithBitmap(loginResponse, deepLinkData, baseDialog);
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            switch (deepLinkData.getTypeDeepLink()) {
                case "GIFT_INVITATION": {
                    acceptGiftInvite(deepLinkData, baseDialog);
                    break;
                }
                case "INCENTIVE_SHARE_INVITATION": {
                    claimInviteTicket(loginResponse, deepLinkData, baseDialog);
                    break;
                }
                case "USER_PROVISIONAL": {
                    claimInviteTicket(loginResponse, deepLinkData, baseDialog);
                    break;
                }
            }
        }
    }

    private void claimInviteTicket(LoginResponse loginResponse, DeepLinkData deepLinkData, BaseInviteGiftTicketDialog<?> dialog) {
        // Without a login the ticket cannot be claimed here, so the link goes to sign-in marked as
        // accepted.
        if (loginResponse == null) {
            acceptGiftInvite(deepLinkData, dialog);
            return;
        }
        // The loading dialog stays up until onTicketClaimed dismisses it.
        LoadingDialog.show(getActivity());
        IncentiveTicketProvider.fetchIncentiveCluster(loginResponse.authenticationInfo, deepLinkData.getReferenceId(),
                (response) -> onTicketClaimed(dialog, deepLinkData, response));
    }

    private void onTicketClaimed(BaseInviteGiftTicketDialog dialog, DeepLinkData deepLinkData, Response response) {
        // Clears the invite flag and closes both dialogs before inspecting the result. Success
        // opens home with the claimed cluster, and any failure goes to handleClaimError.
        mShowingIncentiveGiftDialog = false;
        LoadingDialog.dismissInstance();
        dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            openClusterHome(deepLinkData, (Cluster) response.body());
            return;
        }
        MidoApiResponse apiResponse = MidoApiResponse.fromResponse(response);
        handleClaimError(apiResponse.errorCode, apiResponse.errorMessage);
    }

    private void handleClaimError(String errorCode, String errorMessage) {
        // Both code and message are needed; otherwise the user goes straight home.
        // ERR_PROMOTION_CLAIM_BUSY shows a busy notice, the two region codes use local text, and
        // other codes show the server message. Each of these dialogs ends at home.
        if (!TextUtils.isEmpty(errorCode) && !TextUtils.isEmpty(errorMessage)) {
            if (errorCode.equals("ERR_PROMOTION_CLAIM_BUSY")) {
                IncentiveTicketProvider.showServerBusyDialog(getActivity(), () -> goToHome());
                return;
            }
            String message = errorCode.equals("ERR_PROMOTION_REGION_NOT_ALLOW_PURCHASE_TICKET")
                    || errorCode.equals("ERR_PROMOTION_REGION_NOT_ALLOW_PLAY_THIS_GAME")
                    ? getString(R.string.dialog_incentive_error_region_not_allow_message) : errorMessage;
            captureScreen((bitmap) -> showClaimErrorDialog(message, bitmap));
            return;
        }
        goToHome();
    }

    private void showClaimErrorDialog(String message, Bitmap bitmap) {
        MidoDialogBuilder builder = MidoDialogBuilder.createError(getActivity(),
                getString(R.string.dialog_incentive_unable_to_fulfill_your_request), message,
                getString(R.string.dialog_ok));
        DialogUtils.showCallbackDialog(builder, bitmap, true, () -> goToHome());
    }

    private void acceptGiftInvite(DeepLinkData deepLinkData, BaseInviteGiftTicketDialog dialog) {
        //return if there is any interruption showing
        if (isInterruptionShowing()) return;
        mShowingIncentiveGiftDialog = false;
        dialog.dismiss();
        // The link is marked as accepted before being handed to the sign-in screen.
        deepLinkData.setAcceptedGift(true);
        ActivityHelper.openSignInWithDeepLink(getActivity(), deepLinkData);
        finish();
    }

    private void showDeclineDialogWithBitmap(LoginResponse loginResponse, DeepLinkData deepLinkData, BaseInviteGiftTicketDialog<?> dialog) {
        // The bitmap comes from the invite dialog's own capture rather than from captureScreen.
        dialog.captureBitmap((bitmap) -> showDeclineGiftDialog(dialog, deepLinkData, loginResponse, bitmap));
    }

    private void showDeclineGiftDialog(BaseInviteGiftTicketDialog baseDialog, DeepLinkData deepLinkData, LoginResponse loginResponse, Bitmap bitmap) {
        String title = getString(R.string.gift_invite_decline_gift);
        String message = getString(R.string.gift_invite_are_you_sure_you_want_to_decline_this_free_gift);
        MidoDialogBuilder confirmDialog = MidoDialogBuilder.createErrorWithNegative(getActivity(), title, message
                , getString(R.string.dialog_no), getString(R.string.dialog_yes));
        DialogUtils.showCancelableDialog(confirmDialog, bitmap, true, (di, i) -> {
            onDeclineGiftConfirmed(baseDialog, deepLinkData, loginResponse, di, i);
        });
    }

    private void onDeclineGiftConfirmed(BaseInviteGiftTicketDialog baseDialog, DeepLinkData deepLinkData, LoginResponse loginResponse, DialogInterface di, int i) {
        // Only index 0 proceeds. Any other value leaves the invite dialog open and the flag set.
        if (i == 0) {
            mShowingIncentiveGiftDialog = false;
            baseDialog.dismiss();

            switch (deepLinkData.getTypeDeepLink()) {
                case "GIFT_INVITATION": {
                    declineGift(deepLinkData);
                    break;
                }
                case "INCENTIVE_SHARE_INVITATION": {
                    claimShareIncentive(loginResponse, deepLinkData);
                    break;
                }
                case "USER_PROVISIONAL": {
                    claimShareIncentive(loginResponse, deepLinkData);
                    break;
                }
            }
        }
    }

    private void claimShareIncentive(LoginResponse loginResponse, DeepLinkData deepLinkData) {
        // For a logged-in user, submitIncentive is called with the reference id and
        // handleIncentiveResult follows. A logged-out user goes to sign-in, or a provisional user
        // to the landing sign-in with the reference id cleared.
        if (loginResponse != null) {
            showProgress();
            IncentiveTicketProvider.submitIncentive(loginResponse.authenticationInfo, deepLinkData.getReferenceId(), (response) -> handleIncentiveResult(loginResponse, deepLinkData, response));
        } else {
            if (!deepLinkData.isUserProvisional()) {
                gotoLoginActivity(false);
            } else {
                //must clear reference id because preview was failed
                deepLinkData.setReferenceId(null);
                gotoLoginViaLandingPage(deepLinkData);
            }
        }
    }

    private void handleIncentiveResult(LoginResponse loginResponse, DeepLinkData deepLinkData, MidoApiResponse apiResponse) {
        hideProgress();
        // A null result is treated the same as success.
        if (apiResponse == null || apiResponse.isHttpSuccess()) {
            //clear intent data to prevent intent invoking again
            routeToDeepLinkIntent(true);
        } else {
            showPromotionError(loginResponse, deepLinkData, apiResponse);
        }
    }

    private void declineGift(DeepLinkData deepLinkData) {
        getAnalytics().logGiftsDeclined(getActivity());

        showProgress();

        // Uses an empty token. Both resource ids are the preview's reference id, and the action is
        // ACTION_DECLINED.
        ServiceHelper.sendGiftTickets("",
                new ActionWithGiftResource(
                        deepLinkData.getPreviewResponse().getReferenceId(),
                        deepLinkData.getPreviewResponse().getReferenceId(),
                        StatusGiftActionENum.ACTION_DECLINED),
                responses -> onGiftDeclined(responses));
    }

    /**
     * The response list is ignored; sign-in follows with data cleared.
     */
    private void onGiftDeclined(List bodyResponse) {
        hideProgress();
        gotoLoginActivity(true);
    }

    /**
     * Analytics fire only when there is a cluster id and a preview. Home opens either way, with
     * EXTRA_CLUSTER_ID added only when the id is non-empty.
     */
    private void openClusterHome(DeepLinkData deepLinkData, Cluster cluster) {
        //return if there is any interruption showing
        if (isInterruptionShowing()) return;
        String clusterId = cluster.clusterId;
        if (!TextUtils.isEmpty(clusterId)) {
            if (deepLinkData.getPreviewResponse() != null) {
                PreviewResponse previewResponse = deepLinkData.getPreviewResponse();
                getAnalytics().logPromotionTicketClaimed(getActivity(), previewResponse);
            }
        }

        Intent intent = new Intent(getActivity(), HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (!TextUtils.isEmpty(clusterId)) {
            intent.putExtra("EXTRA_CLUSTER_ID", clusterId);
        }
        startActivity(intent);
        finish();
    }

    private void showLocationGeoFencingDialog(LoginResponse loginResponse, DeepLinkData deepLinkData, Response<PreviewResponse> responsePreview, CurrentRegionResponse currentRegionResponse) {
        // Action 1 shows the access-info dialog, which reopens this dialog. Action 2 logs consent
        // and saves the invite context before the location steps. Any other action logs the
        // decline and shows the geo-fencing message. The current dialog instance is passed in and
        // the returned one is stored.
        mLocationGeoFencingDialog = LocationProvider.showRegionGeoFencing(getActivity(), currentRegionResponse
                , mLocationGeoFencingDialog, (view, index, action) -> {
                    if (action == 1) {
                        mLocationGeoFencingDialog = null;
                        requestLocationForGeoFencing(loginResponse, deepLinkData, responsePreview, currentRegionResponse);
                    } else if (action == 2) {
                        getAnalytics().logLocationAccessAllowedApp(getActivity());
                        mLocationGeoFencingDialog.dismiss();
                        mLocationGeoFencingDialog = null;
                        showLocationSettingsPrompt(loginResponse, deepLinkData, responsePreview, currentRegionResponse);
                    } else {
                        mLocationGeoFencingDialog = null;
                        getAnalytics().logUserDeclineLocationAppAccess(getActivity());

                        String gameName = "";
                        if (responsePreview.body() != null) {
                            gameName = responsePreview.body().getGameDisplayName();
                        }

                        showGeoFencingMessage(loginResponse, currentRegionResponse, gameName);
                    }
                });
    }

    private void requestLocationForGeoFencing(LoginResponse loginResponse
            , DeepLinkData deepLinkData, Response<PreviewResponse> responsePreview
            , CurrentRegionResponse currentRegionResponse) {
        // Its action callback reopens the geo-fencing dialog, so the user chooses again.
        LocationProvider.showAccessInfoDialog(getActivity(), new BaseDialog.DialogListener() {
            @Override
            public void onAction(Object... params) {
                showLocationGeoFencingDialog(loginResponse, deepLinkData, responsePreview, currentRegionResponse);
            }
        });
    }

    private void showLocationSettingsPrompt(LoginResponse loginResponse
            , DeepLinkData deepLinkData, Response<PreviewResponse> responsePreview
            , CurrentRegionResponse currentRegionResponse) {
        // Saved before leaving the screen. The settings and permission callbacks read it, and
        // onStart stops restarting the chain while it is set.
        mIncentiveGeoFencing = new IncentiveGeoFencing(loginResponse, deepLinkData, responsePreview, currentRegionResponse);

        // With location off, the system settings open with request 202, handled in
        // onActivityResult. With location on, the permission is requested, or settings open if
        // never-ask-again was stored.
        if (!PermissionUtils.isLocationEnabled(getActivity())) {
            startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 202);
        } else {
            requestLocationPermission();
        }
    }

    private void showUpgradeDialog(ClientConfigResponse config) {
        // Skipped while the activity is finishing or an interruption is showing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            //return if there is any interruption showing
            if (isInterruptionShowing()) return;
            ViewUtils.showUpgradeDialog(getActivity(), downloadUrl -> openUpgradeUrl(config, downloadUrl));
        }
    }

    private void openUpgradeUrl(ClientConfigResponse config, String downloadUrl) {
        // Opens the config's upgrade URL when it is non-empty. The screen then finishes in either
        // case and posts the event.
        if (!TextUtils.isEmpty(config.getUpgradeUrl())) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(config.getUpgradeUrl()));
            startActivity(intent);
        }
        finish();
        EventBusProvider.INSTANCE.post(new FireBaseEvent(2));
    }

    private void handleClientConfigRetry(MidoApiUIRetry apiRetry) {
        // Same status mapping as handleDeviceRetry, except that 0 only hides progress, 5 hands the
        // body to handleClientConfig unless an interruption shows, and 6 shows an error message
        // without navigating.
        switch (apiRetry.status) {
            case 0:
            case 3:
            case 4: {
                hideProgress();
                break;
            }
            case 1: {
                showProgress();
                break;
            }
            case 2: {
                hideProgress();
                if (!isInterruptionShowing())
                    showBlankDialog();
                break;
            }
            case 5: {
                if (!isInterruptionShowing())
                    handleClientConfig((ClientConfigResponse) apiRetry.responseBody);
                break;
            }
            case 6: {
                hideProgress();
                if (!isInterruptionShowing()) {
                    showErrorMessage(apiRetry.errorTitle, apiRetry.errorMessage);
                }
                break;
            }
        }
    }

    private void goToHome() {
        //return if there is any interruption showing
        if (isInterruptionShowing()) return;
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void gotoLoginOnFailure() {
        // Dialog-callback form of sign-in with intent and app data cleared.
        gotoLoginActivity(true);
    }

    /**
     * The destination depends on isNewRegistrationStyle, and the flags replace the task.
     * mPromotionErrorMessage, which may be null, travels as DISPLAY_PROMOTION_ERROR. Passing false
     * leaves intent and app data as they are.
     */
    private void gotoLoginActivity(boolean needClearData) {
        ALog.infoObject(TAG, "gotoLoginActivity::isClearData: " + needClearData);
        if (needClearData) {
            clearIntentAndState();
        }
        Intent intent = null;
        if (RegistrationProvider.INSTANCE.isNewRegistrationStyle()) {
            intent = new Intent(getActivity(), SignIn2Activity.class);
        } else {
            intent = new Intent(getActivity(), SignInActivity.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("DISPLAY_PROMOTION_ERROR", mPromotionErrorMessage);
        startIntroOrIntent(intent);
    }

    private void gotoLoginViaLandingPage(DeepLinkData deepLinkData) {
        ALog.infoObject(TAG, "gotoLoginViaLandingPageRegister");
        // State is cleared before the intent is built. The deep link travels as the
        // EXTRA_DEEP_LINK_DATA extra, so it survives the clear.
        clearIntentAndState();
        Intent intent = null;
        if (RegistrationProvider.INSTANCE.isNewRegistrationStyle()) {
            intent = new Intent(getActivity(), SignIn2Activity.class);
        } else {
            intent = new Intent(getActivity(), SignInActivity.class);
        }
        intent.putExtra("EXTRA_DEEP_LINK_DATA", deepLinkData);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("DISPLAY_PROMOTION_ERROR", mPromotionErrorMessage);
        startIntroOrIntent(intent);
    }

    private void startIntroOrIntent(Intent intent) {
        //return if there is any interruption showing
        if (isInterruptionShowing()) return;
        // When the intro flag is set, the target opens only after IntroduceProvider reports ready,
        // and the Boolean result is not checked.
        if (!MidoSharedPreferences.isShowIntroduceWithNewUser(getActivity())) {
            startActivity(intent);
            finish();
            return;
        }
        //open the intent once the introduction is done
        IntroduceProvider.showIntroduce(aBoolean -> onIntroduceReady(intent, aBoolean));
    }

    /**
     * Starts the prepared sign-in intent and finishes once the introduction completes.
     */
    private void onIntroduceReady(Intent intent, Boolean aBoolean) {
        startActivity(intent);
        finish();
    }
}
