package com.quaretix;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.reflect.TypeToken;
import com.microblink.MicroblinkSDK;
import com.quaretix.api.GsonFactory;
import com.quaretix.api.data.Cluster;
import com.quaretix.api.data.Favorite;
import com.quaretix.api.request.resources.RegisterPushResource;
import com.quaretix.api.response.CurrentRegion;
import com.quaretix.api.response.CurrentRegionResponse;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.model.DeepLinkAppsFlyer;
import com.quaretix.model.Launch;
import com.quaretix.model.PopupMessageObject;
import com.quaretix.model.ShareLinkMessage;
import com.quaretix.model.region.RegionGeoContainer;
import com.quaretix.notification.Foreground;
import com.quaretix.ormdatabase.BaseDataManager;
import com.quaretix.ormdatabase.DatabaseHelper;
import com.quaretix.provider.RemoteConfigProvider;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.MidoImageLoader;
import com.quaretix.utils.ALog;
import com.quaretix.utils.GsonUtils;
import com.quaretix.utils.NetworkChangeReceiver;
import com.quaretix.utils.Utils;
import io.branch.referral.Branch;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import app.api.ApiCalls;
import app.callback.DeepLinkListener2;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Application: holds the process-wide state the screens share (the signed-in user, the launch,
 * session ids, the region container, caches and flags) and sets up the SDKs at start.
 * Kotlin callers read instance, loginResponse, authenticationInfo and isGroupTabHidden as fields;
 * Java callers use the static getters, which return the same values. The user id is only the
 * field userId: a static getUserId() cannot be declared here, because the framework's
 * ContextWrapper has an instance getUserId() of its own.
 */
public class AndroidApp extends MultiDexApplication {
    private static final String TAG = "AndroidApp";
    private static final String REGION_GEO_CONTAINER = "REGION_GEO_CONTAINER";

    public static AndroidApp instance;
    public static LoginResponse loginResponse;
    public static String authenticationInfo;
    public static String userId;
    public static boolean isGroupTabHidden;
    public static String UNIQUE_LAUNCH_ID;
    public static Launch launch;

    private static RegionGeoContainer regionGeoContainer;
    private static boolean showWelcomeMessageForAllUsers = true;

    private FirebaseRemoteConfig remoteConfig;
    private boolean remoteConfigFetched;
    private boolean clientFlagLoaded;
    private boolean initialApp = true;
    private boolean fetchMessageCompleted = true;
    private boolean showShareIncentiveView;
    private boolean waitingFromAppDetailsSettings;
    private boolean waitingAppsFlyerDeepLink;
    private String sessionIdAnalytics;
    private String sessionIdTraceLog;
    private String lastActivityPause;
    private String lastActivityResume;
    private int ticketRemaining;
    private List<Favorite> favorites;
    private Bitmap bitmap;
    private PopupMessageObject popupMessageObject;
    private DeepLinkAppsFlyer deepLinkAppsFlyer;
    private DeepLinkListener2 appsFlyerDeepLinkListener;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Foreground.install(this);

        Branch.getAutoInstance(this);
        FirebaseApp.initializeApp(this);
        // the group chat's own Firebase app (GroupChatProvider gets it by this name), once a process
        boolean chatApp = false;
        for (FirebaseApp app : FirebaseApp.getApps(this)) chatApp |= app.getName().equals("FIREBASE_CHAT");
        if (!chatApp) FirebaseApp.initializeApp(this, FirebaseOptions.fromResource(this), "FIREBASE_CHAT");
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        fetchRemoteConfig();

        DatabaseHelper.getInstance(this);
        // the image loader the group screens and dialogs load their images with
        MidoImageLoader.getInstance().init(this);
        setLoginResponse(MidoSharedPreferences.getUserInfo(this));

        // AppsFlyer delivers its deep link here; a waiting StartActivity is told through its listener.
        AppsFlyerLib.getInstance().subscribeForDeepLink(deepLinkResult -> {
            DeepLinkAppsFlyer data = new DeepLinkAppsFlyer();
            data.deepLinkResult = deepLinkResult;
            deepLinkAppsFlyer = data;
            if (appsFlyerDeepLinkListener != null) {
                appsFlyerDeepLinkListener.onDeepLink(data);
            }
        });
        // No dev key is given: AppsFlyer's start fails, and the deep link subscriber hears its error.
        AppsFlyerLib.getInstance().init("", null, this);
        AppsFlyerLib.getInstance().start(this);

        // Connectivity broadcasts reach only receivers the running app registers.
        registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static AndroidApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    // ---- signed-in user --------------------------------------------------------------------

    /**
     * The user in memory; after a process restart it is read back from the stored USER_INFO.
     */
    public static LoginResponse getLoginResponse() {
        if (loginResponse == null && instance != null) {
            setLoginResponse(MidoSharedPreferences.getUserInfo(instance));
        }
        return loginResponse;
    }

    public static LoginResponse getAccount() {
        return getLoginResponse();
    }

    public static LoginResponse getSession() {
        return getLoginResponse();
    }

    /**
     * Called by MidoSharedPreferences.setUserInfo, so memory follows what is stored.
     */
    public static void setLoginResponse(LoginResponse response) {
        loginResponse = response;
        authenticationInfo = response != null ? response.authenticationInfo : null;
        if (response != null) {
            userId = response.userId;
        }
    }

    public static void clearLoginResponse() {
        loginResponse = null;
        authenticationInfo = null;
        userId = null;
    }

    public static String getAuthenticationInfo() {
        LoginResponse response = getLoginResponse();
        return response != null ? response.authenticationInfo : null;
    }

    public static String getAuthorization() {
        return getAuthenticationInfo();
    }

    public static void setUserId(String id) {
        userId = id;
    }

    /**
     * Crash reports are tagged with the user through the user id kept here.
     */
    public static void setCrashlyticsUserId(String id) {
        setUserId(id);
        ALog.infoObject(TAG, "setCrashlyticsUserId: " + id);
    }

    public static String getUserPhone() {
        LoginResponse response = getLoginResponse();
        return response != null ? response.phoneNumber : null;
    }

    public static String getPhoneNumber() {
        return getUserPhone();
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getAuthenticationInfo());
    }

    public boolean isGuest() {
        return !isLoggedIn();
    }

    /**
     * Registers the device's push token for the user; a missing token or login sends nothing.
     */
    public void registerPushToken(String authenticationInfo, String pushId) {
        if (TextUtils.isEmpty(authenticationInfo) || TextUtils.isEmpty(pushId)) {
            return;
        }
        RegisterPushResource resource = new RegisterPushResource();
        resource.pushId = pushId;
        resource.deviceId = Utils.getDeviceId(this);
        // PUT account/pushTokens
        ApiCalls.registerPushToken(authenticationInfo, resource, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ALog.infoObject(TAG, "registerPushToken::success: " + response.isSuccessful());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ALog.infoObject(TAG, "registerPushToken::failure: " + t);
            }
        });
    }

    // ---- launch and sessions ---------------------------------------------------------------

    /**
     * The launch of this process, or the stored one when StartActivity has not made one yet.
     */
    public static Launch getLaunch(Context context) {
        if (launch == null) {
            launch = MidoSharedPreferences.getLaunchInfo(context);
        }
        return launch;
    }

    /**
     * Like getLaunch, but never null: a device without a launch gets one built from the device.
     */
    public static Launch getDeviceInfo(Context context) {
        Launch result = getLaunch(context);
        if (result == null) {
            result = new Launch();
            result.populate(context);
            launch = result;
        }
        return result;
    }

    /**
     * A new analytics session id, kept in memory and stored for the hand-built analytics bundles.
     */
    public void createSessionIdAnalytics() {
        sessionIdAnalytics = UUID.randomUUID().toString();
        MidoSharedPreferences.setSessionIdAnalytics(this, sessionIdAnalytics);
    }

    public String getSessionIdAnalytics() {
        return sessionIdAnalytics;
    }

    public static String loadSessionIdAnalytics(Context context) {
        return MidoSharedPreferences.getSessionIdAnalytics(context);
    }

    public static String getSessionId(AndroidApp app) {
        return app.getSessionIdAnalytics();
    }

    /**
     * The trace-log session id goes to the server as the Session-Id header.
     */
    public void createSessionIdTraceLog() {
        sessionIdTraceLog = UUID.randomUUID().toString();
    }

    public String getSessionIdTraceLog() {
        return sessionIdTraceLog;
    }

    public String getHeaderSessionId() {
        return sessionIdTraceLog;
    }

    public boolean isInitialApp() {
        return initialApp;
    }

    public void setInitialApp(boolean initialApp) {
        this.initialApp = initialApp;
    }

    public void setClientFlagLoaded(boolean clientFlagLoaded) {
        this.clientFlagLoaded = clientFlagLoaded;
    }

    public void setLastActivityPause(String name) {
        lastActivityPause = name;
    }

    public void setLastActivityResume(String name) {
        lastActivityResume = name;
    }

    /**
     * True when the screen resumed is the one paused last: the app came back rather than moved on.
     */
    public boolean isResumeMatchingPause() {
        return lastActivityPause != null && lastActivityPause.equals(lastActivityResume);
    }

    public boolean isFetchMessageCompleted() {
        return fetchMessageCompleted;
    }

    public void setFetchMessageCompleted(boolean fetchMessageCompleted) {
        this.fetchMessageCompleted = fetchMessageCompleted;
    }

    // ---- region ----------------------------------------------------------------------------

    public static RegionGeoContainer getRegionGeoContainer() {
        return regionGeoContainer;
    }

    public void setRegionGeoContainer(RegionGeoContainer container) {
        setRegionGeoContainer(container, true);
    }

    /**
     * persist also writes the container to REGION_GEO_CONTAINER (read back by
     * RegionProvider.restoreRegionGeo); null removes it.
     */
    public void setRegionGeoContainer(RegionGeoContainer container, boolean persist) {
        regionGeoContainer = container;
        if (persist) {
            MidoSharedPreferences.setString(this, REGION_GEO_CONTAINER,
                    container != null ? GsonUtils.toJsonString(container) : null);
        }
    }

    /**
     * The group tab is hidden in the regions and states remote config hidden_group_wheel names. A
     * null region leaves the flag as it was.
     */
    public void updateGroupTabVisibility(CurrentRegion currentRegion) {
        CurrentRegionResponse region = currentRegion != null ? currentRegion.getRegion() : null;
        if (region == null) {
            return;
        }
        isGroupTabHidden = RemoteConfigProvider.getHiddenGroupMessage().matchesLocation(region.regionId, region.state);
    }

    public static boolean isGroupTabHidden() {
        return isGroupTabHidden;
    }

    public static boolean isGroupDisabled() {
        return isGroupTabHidden;
    }

    public static boolean isGroupEnabled() {
        return !isGroupTabHidden;
    }

    public static boolean isGroupPlayDisabled() {
        return isGroupTabHidden;
    }

    public static boolean isGroupPlayRestricted() {
        return isGroupTabHidden;
    }

    public static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().locale;
    }

    public static Locale getLocaleApp(Context context) {
        return getLocale(context);
    }

    public static Locale getCurrentLocale() {
        return getLocale(instance);
    }

    // ---- remote config ---------------------------------------------------------------------

    public FirebaseRemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public boolean isRemoteConfigFetched() {
        return remoteConfigFetched;
    }

    public void fetchRemoteConfig() {
        RemoteConfigProvider.fetchRemoteConfig(task -> remoteConfigFetched = true);
    }

    /**
     * The starting bet option is set only once the client flags and remote config are in.
     */
    public boolean canUpdateBetGame() {
        return clientFlagLoaded && remoteConfigFetched;
    }

    public String getVerifyAgeScreenStyle() {
        return RemoteConfigProvider.getStringConfig("verify_age_screen_style");
    }

    public boolean isActivityFeedIncentiveEnabled() {
        return RemoteConfigProvider.getBooleanConfig("activity_feed_incentive_enabled");
    }

    public String getLinkTermsAndConditions() {
        return RemoteConfigProvider.getStringConfig("link_terms_and_conditions");
    }

    public String getLinkPrivacyPolicy() {
        return RemoteConfigProvider.getStringConfig("link_privacy_policy");
    }

    public String getLinkStateLotteryAffiliation() {
        return RemoteConfigProvider.getStringConfig("link_state_lottery_affiliation");
    }

    public String getTermsAndConditionsUrl() {
        return getLinkTermsAndConditions();
    }

    public String getPrivacyPolicyUrl() {
        return getLinkPrivacyPolicy();
    }

    public String getStateLotteryAffiliationUrl() {
        return getLinkStateLotteryAffiliation();
    }

    /**
     * The share-link texts of remote config share_link_messages in the user's language, else
     * English; null when there are none.
     */
    public ShareLinkMessage getShareLinkMessage(LoginResponse loginResponse) {
        String config = RemoteConfigProvider.getStringConfig("share_link_messages");
        if (TextUtils.isEmpty(config)) {
            return null;
        }
        Map<String, ShareLinkMessage> messages = GsonUtils.parseJsonType(GsonFactory.getGson(), config,
                new TypeToken<Map<String, ShareLinkMessage>>(){}.getType());
        if (messages == null) {
            return null;
        }
        String language = loginResponse != null && loginResponse.language != null ? loginResponse.language.toLowerCase() : "";
        ShareLinkMessage message = messages.get(language);
        return message != null ? message : messages.get("en");
    }

    public PopupMessageObject getPopupMessageObject() {
        return popupMessageObject;
    }

    public void setPopupMessageObject(PopupMessageObject popupMessageObject) {
        this.popupMessageObject = popupMessageObject;
    }

    public static boolean isShowWelcomeMessageForAllUsers() {
        return showWelcomeMessageForAllUsers;
    }

    public static void setShowWelcomeMessageForAllUsers(boolean show) {
        showWelcomeMessageForAllUsers = show;
    }

    // ---- caches shared between screens -----------------------------------------------------

    public List<Favorite> getFavorites() {
        return favorites;
    }

    public void setFavorites(List<Favorite> favorites) {
        this.favorites = favorites != null ? new ArrayList<>(favorites) : null;
    }

    /**
     * The user has ordered: tickets of an order are stored (none before a first order is paid, its
     * tickets once it is). The cart walkthrough and the first-purchase analytics read it.
     */
    public boolean hasActiveOrder() {
        List<Cluster> clusters = BaseDataManager.getInstance(this).getClusters();
        return clusters != null && !clusters.isEmpty();
    }

    public int getTicketRemaining() {
        return ticketRemaining;
    }

    public void setTicketRemaining(int ticketRemaining) {
        this.ticketRemaining = ticketRemaining;
    }

    public void setShowShareIncentiveView(boolean showShareIncentiveView) {
        this.showShareIncentiveView = showShareIncentiveView;
    }

    /** The screen capture the age-verification screen shows behind itself. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setWaitingFromAppDetailsSettings(boolean waiting) {
        waitingFromAppDetailsSettings = waiting;
    }

    /**
     * Hands the key to the scanner SDK, which checks it; an invalid key throws, and callers then
     * use the built-in scanner.
     */
    public void setMicroblinkLicenseKey(String licenseKey) {
        MicroblinkSDK.setLicenseKey(licenseKey, this);
    }

    // ---- AppsFlyer deep link ---------------------------------------------------------------

    public DeepLinkAppsFlyer getDeepLinkAppsFlyer() {
        return deepLinkAppsFlyer;
    }

    public void setDeepLinkAppsFlyer(DeepLinkAppsFlyer deepLinkAppsFlyer) {
        this.deepLinkAppsFlyer = deepLinkAppsFlyer;
    }

    public void setAppsFlyerDeepLinkListener(DeepLinkListener2 listener) {
        appsFlyerDeepLinkListener = listener;
    }

    public boolean isWaitingAppsFlyerDeepLink() {
        return waitingAppsFlyerDeepLink;
    }

    public void setWaitingAppsFlyerDeepLink(boolean waiting) {
        waitingAppsFlyerDeepLink = waiting;
    }
}
