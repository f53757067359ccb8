/*
 * Reads Firebase Remote Config values and turns them into typed settings and localized dialog
 * texts for the app. The getters read through getStringConfig or its charset variant, which take
 * the activated remote string and, when it is empty, fall back to the bundled XML defaults parsed
 * once into a shared map. Boolean and number getters interpret that string with fixed patterns.
 * The message getters start from string resources and overwrite single fields from a JSON map
 * keyed by the user's lowercased language, falling back to "en". handleRemoteConfigsRealtimeUpdate
 * calls fetchRemoteConfig when a database timestamp is newer than the login, then posts events and
 * reloads other providers so they pick up the new values.
 */
package com.quaretix.provider;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaretix.AndroidApp;
import com.quaretix.R;
import com.quaretix.api.GsonFactory;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.eventbus.AppSettingEvent;
import com.quaretix.eventbus.CalculateResultEvent;
import com.quaretix.eventbus.GameTileStyleEvent;
import com.quaretix.eventbus.TemporaryInterruptionEvent;
import com.quaretix.model.GeoFencingMessage;
import com.quaretix.model.HiddenGroupMessage;
import com.quaretix.model.ViralLinkMeasure;
import com.quaretix.model.ViralLinkMessage;
import com.quaretix.model.ViralLinkObject;
import com.quaretix.model.WelcomeMessage;
import com.quaretix.model.WelcomeMessageIncentive;
import com.quaretix.utils.ALog;
import com.quaretix.utils.LogglyUtils;
import com.quaretix.utils.Utils;

import app.util.NumberUtils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import app.api.ResultCallback;

public class RemoteConfigProvider {
    private static final String TAG = RemoteConfigProvider.class.getSimpleName();

    /**
     * Whole-string, case-insensitive match, so "TRUE", "Yes" and "on" all count as true, while
     * "truee" or " true" do not.
     */
    private static final Pattern TRUE_REGEX =
        Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    /**
     * The empty alternative never decides a result, because getBooleanConfigOrDefault only tests
     * non-empty strings; a value matching neither pattern, such as "2", yields the caller's
     * default.
     */
    private static final Pattern FALSE_REGEX =
        Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    /**
     * Key-to-value map from the bundled defaults XML, parsed on first use by either default getter
     * and then kept for the life of the process.
     */
    private static Map<String, String> mapDefaultRemoteConfig;

    /**
     * The caller's listener gets the same fetchAndActivate task whether it failed or succeeded, so
     * it must check the task itself; the settings cache is cleared in both cases.
     */
    public static void fetchRemoteConfig(final OnCompleteListener<Boolean> callback) {
        FirebaseRemoteConfig firebaseRemoteConfig = AndroidApp.getInstance().getRemoteConfig();
        firebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener(task -> AppSettingProvider.clearCachedSettings()) // the app settings' copy follows the activated values
            .addOnCompleteListener(callback);
    }

    /**
     * Turns a JSON-like string array into a list, e.g. ["a", "b"] becomes [a, b]; an empty config
     * returns an empty list, and any exception is printed and the entries collected so far are
     * returned.
     */
    public static List<String> getGameOrderPriority() {
        List<String> gameOrderPriority = new ArrayList<>();
        String gameOrderPriorityConfig = getStringConfig("games_order_priority");
        ALog.debug(TAG, "gameOrderPriority::configValue: " + gameOrderPriorityConfig);
        if (TextUtils.isEmpty(gameOrderPriorityConfig)) {
            return gameOrderPriority;
        }
        try {
            // Brackets are stripped rather than parsed as JSON, so a config of "[]" becomes "" and
            // the split below yields one empty entry.
            gameOrderPriorityConfig = gameOrderPriorityConfig
                    .replace("[", "")
                    .replace("]", "");
            // String.split drops trailing empty pieces, so "a,b," gives two entries; quotes are
            // removed per entry after trimming.
            String[] sGameOrderPriority = gameOrderPriorityConfig.split(",");
            if (sGameOrderPriority.length > 0) {
                for (String sGameOrder : sGameOrderPriority) {
                    sGameOrder = sGameOrder.trim();
                    sGameOrder = sGameOrder.replace("\"", "");
                    gameOrderPriority.add(sGameOrder);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return gameOrderPriority;
    }

    /**
     * Builds the region-restriction dialog text: resource strings first, then each non-null title,
     * message or button from the user's language entry (or "en") replaces its resource
     * counterpart.
     */
    public static GeoFencingMessage getGeoFencingMessage() {
        Resources resources = AndroidApp.getInstance().getResources();
        GeoFencingMessage geoFencingMessageBackup = new GeoFencingMessage();
        geoFencingMessageBackup.title = resources.getString(R.string.incentive_gift_invitation_error_invalid_region_title);
        geoFencingMessageBackup.message = resources.getString(R.string.incentive_gift_invitation_error_invalid_region_message_client);
        geoFencingMessageBackup.button = resources.getString(R.string.incentive_gift_invatation_error_invalid_region_button);

        // result is the same object as the backup, so fields filled below replace the resource
        // strings one by one and missing ones keep them.
        GeoFencingMessage result = geoFencingMessageBackup;

        String geoFencingMessages = getStringConfig("geofencing_messages");
        if (!TextUtils.isEmpty(geoFencingMessages)) {
            try {
                Gson gson = GsonFactory.getGson();
                Map<String, GeoFencingMessage> mapGeoFencingMessages =
                        gson.fromJson(geoFencingMessages, new TypeToken<Map<String, GeoFencingMessage>>(){}.getType());
                if(mapGeoFencingMessages != null) {
                    LoginResponse accountInfo = AndroidApp.getLoginResponse();

                    // With no login or no language, the empty key is looked up, which normally
                    // misses and leads to the "en" entry.
                    String language = "";
                    if(accountInfo != null && !TextUtils.isEmpty(accountInfo.language)) {
                        language = accountInfo.language.toLowerCase();
                    }

                    GeoFencingMessage geoFencingMessageFromLanguage = mapGeoFencingMessages.get(language);
                    if(geoFencingMessageFromLanguage == null) {
                        geoFencingMessageFromLanguage = mapGeoFencingMessages.get("en");
                    }

                    if(geoFencingMessageFromLanguage != null) {
                        if(geoFencingMessageFromLanguage.title != null) {
                            result.title = geoFencingMessageFromLanguage.title;
                        }

                        if(geoFencingMessageFromLanguage.message != null) {
                            result.message = geoFencingMessageFromLanguage.message;
                        }

                        if(geoFencingMessageFromLanguage.button != null) {
                            result.button = geoFencingMessageFromLanguage.button;
                        }
                    }
                }
            }catch (Exception ex) {
                // A malformed JSON value is logged and the resource texts are returned unchanged.
                LogglyUtils.logException(ex, TAG);
            }
        }

        return result;
    }

    /**
     * Reads the flag only after a fetch attempt completes, successful or not, so a failed fetch
     * reports the last activated or default value.
     */
    public static void checkGeoFencingEnabled(final ResultCallback<Boolean> callback) {
        RemoteConfigProvider.fetchRemoteConfig(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                callback.onCallback(RemoteConfigProvider.getBooleanConfig("geofencing_messages_enable"));
            }
        });
    }

    public static boolean getBooleanConfig(String key) {
        return getBooleanConfigOrDefault(key, false);
    }

    /**
     * An empty value, including a missing key with no XML default, returns defaultValue without
     * touching the patterns.
     */
    public static boolean getBooleanConfigOrDefault(String key, boolean defaultValue) {
        String valueConfig = getStringConfig(key);
        if(!TextUtils.isEmpty(valueConfig)) {
            if(TRUE_REGEX.matcher(valueConfig).matches()) {
                return true;
            }

            if(FALSE_REGEX.matcher(valueConfig).matches()) {
                return false;
            }
        }

        return defaultValue;
    }

    /**
     * Missing keys give "" after the same trim and recoding as remote values.
     */
    private static String getDefaultValue(String key) {
        if(mapDefaultRemoteConfig == null) {
            mapDefaultRemoteConfig = DefaultsXmlParser.getDefaultsFromXml(AndroidApp.getInstance(), R.xml.remote_config_defaults);
        }

        String value = mapDefaultRemoteConfig.get(key);
        if(value == null) value = "";

        // Encodes to Latin-1 bytes and decodes as UTF-8, which restores text whose UTF-8 bytes
        // were read as Latin-1 characters: "Ã©" becomes "é". Plain ASCII passes through unchanged.
        return new String(value.trim().getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    /**
     * Same lookup as getDefaultValue but with the caller's charset; with UTF-8 the round trip
     * leaves the trimmed text as it is.
     */
    private static String getDefaultValueWithCharset(String key, Charset charset) {
        if(mapDefaultRemoteConfig == null) {
            mapDefaultRemoteConfig = DefaultsXmlParser.getDefaultsFromXml(AndroidApp.getInstance(), R.xml.remote_config_defaults);
        }

        String value = mapDefaultRemoteConfig.get(key);
        if(value == null) value = "";

        return new String(value.trim().getBytes(charset), StandardCharsets.UTF_8);
    }

    /**
     * Returns -1 when the value is empty or has any non-digit, so "-5", "+5" and "1.5" all give -1
     * and "10" gives 10.
     */
    public static int getIntConfig(String key) {
        String valueConfig = getStringConfig(key);
        if(!TextUtils.isEmpty(valueConfig) && TextUtils.isDigitsOnly(valueConfig)) {
            return NumberUtils.parseIntSafe(valueConfig);
        }

        return -1;
    }

    /**
     * isDigitsOnly rejects signs and decimals before parsing, so "-5" returns defaultValue rather
     * than a negative number.
     */
    public static int getIntConfigOrDefault(String key, int defaultValue) {
        String valueConfig = getStringConfig(key);
        if(!TextUtils.isEmpty(valueConfig) && TextUtils.isDigitsOnly(valueConfig)) {
            return NumberUtils.parseIntOrDefault(valueConfig, defaultValue);
        }

        return defaultValue;
    }

    /**
     * Same rules as getIntConfig, with -1 as the missing or non-digit result.
     */
    public static long getLongConfig(String key) {
        String valueConfig = getStringConfig(key);
        if(!TextUtils.isEmpty(valueConfig) && TextUtils.isDigitsOnly(valueConfig)) {
            return NumberUtils.parseLongSafe(valueConfig);
        }

        return -1;
    }

    /**
     * Remote Config returns "" for a key with no remote or set default, which sends the lookup to
     * the bundled XML defaults.
     */
    public static String getStringConfig(String key) {
        FirebaseRemoteConfig firebaseRemoteConfig = AndroidApp.getInstance().getRemoteConfig();
        String result = firebaseRemoteConfig.getString(key);
        // A remote value of only spaces is not empty here, so it is trimmed to "" and returned
        // without falling back to the defaults.
        if(!TextUtils.isEmpty(result)) {
            result = new String(result.trim().getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        }else {
            result = getDefaultValue(key);
        }

        return result;
    }

    /**
     * Lets callers choose the re-encoding charset; the callers shown pass UTF-8, which keeps the
     * text as received apart from trimming.
     */
    public static String getStringConfigWithCharset(String key, Charset charset) {
        FirebaseRemoteConfig firebaseRemoteConfig = AndroidApp.getInstance().getRemoteConfig();
        String result = firebaseRemoteConfig.getString(key);
        if(!TextUtils.isEmpty(result)) {
            result = new String(result.trim().getBytes(charset), StandardCharsets.UTF_8);
        }else {
            result = getDefaultValueWithCharset(key, charset);
        }

        return result;
    }

    /**
     * -1 is getIntConfig's marker for a missing or non-numeric value and becomes 2 seconds; a
     * configured "0" is returned as 0.
     */
    public static int getAppOpenDelaySeconds() {
        int appOpenDelaySeconds = getIntConfig("incentive_ticket_app_open_delay_seconds");
        return appOpenDelaySeconds == -1 ? 2 : appOpenDelaySeconds;
    }

    /**
     * Builds the viral-link dialog data: resource texts, overridden field by field by the user's
     * language entry or "en", plus the measure object read from the same JSON.
     */
    public static ViralLinkObject getViralLinkObject() {
        Resources resources = AndroidApp.getInstance().getResources();
        ViralLinkObject viralLinkObjectBackup = new ViralLinkObject();
        String viralLinkMessagesConfig = getStringConfigWithCharset("viral_link_messages", StandardCharsets.UTF_8);

        ViralLinkMessage viralLinkMessageBackup = new ViralLinkMessage();
        viralLinkMessageBackup.title = resources.getString(R.string.dialog_incentive_ticket_remaining);
        viralLinkMessageBackup.description = resources.getString(R.string.dialog_incentive_ticket_during_our_launch);
        viralLinkMessageBackup.addedMoreTicket = resources.getString(R.string.dialog_incentive_ticket_during_our_launch_2);
        viralLinkMessageBackup.button = resources.getString(R.string.dialog_incentive_ticket_give_tickets);
        viralLinkMessageBackup.bottom = resources.getString(R.string.dialog_incentive_ticket_bottom);
        viralLinkMessageBackup.bottomItalic = resources.getString(R.string.dialog_incentive_ticket_bottom_italic);

        viralLinkObjectBackup.viralLinkMessage = viralLinkMessageBackup;

        ViralLinkObject result = viralLinkObjectBackup;

        if(!TextUtils.isEmpty(viralLinkMessagesConfig)) {
            try {
                Gson gson = GsonFactory.getGson();
                // Typed as Map of Object because the top level holds both per-language message
                // objects and the "viral_link_measure" entry.
                Map<String, Object> mapViralLinkMessage =
                        gson.fromJson(viralLinkMessagesConfig,
                                new TypeToken<Map<String, Object>>(){}.getType());

                if(mapViralLinkMessage != null) {
                    // Utils.getMap and parseMessage decide what a missing language gives; when
                    // parseMessage returns null, the "en" entry is tried.
                    Map<String, Object> objViralLinkMessage = Utils.getMap(mapViralLinkMessage,
                            AndroidApp.getLoginResponse().language.toLowerCase());

                    ViralLinkMessage viralLinkMessage = ViralLinkMessage.parseMessage(objViralLinkMessage);
                    if(viralLinkMessage == null) {
                        objViralLinkMessage = Utils.getMap(mapViralLinkMessage, "en");
                        viralLinkMessage = ViralLinkMessage.parseMessage(objViralLinkMessage);
                    }

                    if(viralLinkMessage != null) {
                        if(viralLinkMessage.title != null) result.viralLinkMessage.title = viralLinkMessage.title;
                        if(viralLinkMessage.description != null) result.viralLinkMessage.description = viralLinkMessage.description;
                        if(viralLinkMessage.addedMoreTicket != null) result.viralLinkMessage.addedMoreTicket = viralLinkMessage.addedMoreTicket;
                        if(viralLinkMessage.button != null) result.viralLinkMessage.button = viralLinkMessage.button;
                        if(viralLinkMessage.bottom != null) result.viralLinkMessage.bottom = viralLinkMessage.bottom;
                        if(viralLinkMessage.bottomItalic != null) result.viralLinkMessage.bottomItalic = viralLinkMessage.bottomItalic;
                        // shareText has no resource fallback, so it is set only when the config
                        // supplies it.
                        if(viralLinkMessage.shareText != null) result.viralLinkMessage.shareText = viralLinkMessage.shareText;
                    }

                    // The measure is taken from the whole map, not from a language entry, and
                    // replaces the object's viralLinkMeasure with whatever parseMeasure returns.
                    Map<String, Object> objViralLinkMeasure = Utils.getMap(mapViralLinkMessage, "viral_link_measure");
                    ViralLinkMeasure viralLinkMeasure = ViralLinkMeasure.parseMeasure(objViralLinkMeasure);

                    result.viralLinkMeasure = viralLinkMeasure;
                }
            }catch (Exception ex) {
                LogglyUtils.logException(ex, TAG);
            }
        }

        return result;
    }

    /**
     * Reacts to a realtime database value carrying an "updated" timestamp; only a change stamped
     * after the current login triggers a refetch, so older markers already covered at login are
     * skipped.
     */
    public static void handleRemoteConfigsRealtimeUpdate(final DataSnapshot dataSnapshot) {
        final LoginResponse loginResponse = AndroidApp.getLoginResponse();
        // With no login the threshold is 0, so any positive timestamp triggers a fetch, but only
        // the interruption event is posted afterwards.
        final long loginTimestamp = loginResponse != null ? loginResponse.loginTimestamp : 0L;

        Object value = dataSnapshot.getValue();
        if(value instanceof Map<?, ?>) {
            Map<String, Long> mapData = (Map<String, Long>) value;

            final Long updatedTime = mapData.get("updated");
            if(updatedTime != null && updatedTime > loginTimestamp) {
                // Captured before fetching so that CalculateResultEvent can carry the value from
                // before the update alongside the newly activated one.
                final boolean oldFlagCalculateTicketResultsOnDemand =
                        RemoteConfigProvider.getBooleanConfig("calculate_ticket_results_on_demand");

                fetchRemoteConfig(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        ALog.debug(TAG, "handleRemoteConfigsRealtimeUpdate::onComplete::result: " + task.isSuccessful());
                        // Posted on every completion, success or failure, before the logged-in
                        // checks below.
                        EventBusProvider.INSTANCE.post(new TemporaryInterruptionEvent(1));

                        // Clears the settings cache, posts events to listeners, then reloads popup
                        // messages, the location message and the enforcement object so each reads
                        // the fresh config.
                        if(loginResponse != null) {
                            AppSettingProvider.clearCachedSettings();

                            EventBusProvider.INSTANCE.post(new GameTileStyleEvent(1));
                            EventBusProvider.INSTANCE.post(new CalculateResultEvent(1, oldFlagCalculateTicketResultsOnDemand));
                            EventBusProvider.INSTANCE.post(new AppSettingEvent(1));

                            EventBusProvider.INSTANCE.post(new AppSettingEvent(2));

                            PopupMessageProvider.refreshPopupMessages();

                            VerifyLocationProvider.loadLocationMessage();

                            EnforceBTProvider.INSTANCE.reloadEnforceObject();
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns the parsed object for a non-empty config; an empty value or a parse error yields a
     * new empty HiddenGroupMessage after logging.
     */
    public static HiddenGroupMessage getHiddenGroupMessage() {
        String hiddenGroupConfig = getStringConfig("hidden_group_wheel");
        if(!TextUtils.isEmpty(hiddenGroupConfig)) {
            try {
                Gson gson = GsonFactory.getGson();
                HiddenGroupMessage hiddenGroupMessage =
                        gson.fromJson(hiddenGroupConfig, new TypeToken<HiddenGroupMessage>(){}.getType());

                return hiddenGroupMessage;
            }catch (Exception ex) {
                ex.printStackTrace();
                LogglyUtils.logException(ex, TAG);
            }
        }

        return new HiddenGroupMessage();
    }

    /**
     * When neither the remote config nor the XML defaults supply a license, a fixed string from
     * the code is returned so callers never get an empty value.
     */
    public static String getScanBarcodeLicense() {
        String scanBarcodeLicense = getStringConfig("scan_barcode_blinkID_license");
        if(TextUtils.isEmpty(scanBarcodeLicense)) {
            scanBarcodeLicense = "YOUR_BLINKID_LICENSE_KEY";
        }

        return scanBarcodeLicense;
    }

    /**
     * An empty config falls back to "native".
     */
    public static String getScanBarcodeSourceType() {
        String sourceType = getStringConfig("scan_barcode_source_type");
        if(TextUtils.isEmpty(sourceType)) {
            sourceType = "native";
        }

        return sourceType;
    }

    /**
     * Builds the welcome dialog text from resources, then merges the user's language entry (or
     * "en") into it together with the user's names.
     */
    public static WelcomeMessage getWelcomeMessage() {
        WelcomeMessage welcomeMessageBackup = new WelcomeMessage();
        welcomeMessageBackup.title = AndroidApp.getInstance().getString(R.string.dialog_welcome_title);
        welcomeMessageBackup.body = AndroidApp.getInstance().getString(R.string.dialog_welcome_body);
        welcomeMessageBackup.footer = AndroidApp.getInstance().getString(R.string.dialog_welcome_bottom);
        welcomeMessageBackup.button = AndroidApp.getInstance().getString(R.string.dialog_welcome_button);

        WelcomeMessage result = welcomeMessageBackup;

        // Read with the UTF-8 variant, so unlike getStringConfig no Latin-1 recoding is applied to
        // this JSON.
        String welcomeMessage = getStringConfigWithCharset("welcome_messages", StandardCharsets.UTF_8);
        ALog.debug(TAG, "welcomeMessage: " + welcomeMessage);
        if(!TextUtils.isEmpty(welcomeMessage)) {
            try {
                Gson gson = GsonFactory.getGson();
                Map<String, WelcomeMessage> mapWelcomeMessages =
                        gson.fromJson(welcomeMessage,
                                new TypeToken<Map<String, WelcomeMessage>>(){}.getType());

                if(mapWelcomeMessages != null) {
                    LoginResponse loginResponse = AndroidApp.getLoginResponse();
                    String language = "";
                    String fullName = "";
                    String firstName = "";

                    // Without a login, language and both names stay empty, so the "en" entry is
                    // merged with blank names.
                    if(loginResponse != null) {
                        if(!TextUtils.isEmpty(loginResponse.language)) {
                            language = loginResponse.language.toLowerCase();
                        }

                        fullName = loginResponse.getFullName();
                        if(fullName == null) fullName = "";

                        if(!TextUtils.isEmpty(loginResponse.firstName)) {
                            firstName = loginResponse.firstName;
                        }
                    }

                    // mergeFrom receives the language entry plus both names and updates result in
                    // place.
                    WelcomeMessage welcomeMessageFromLanguage =
                            mapWelcomeMessages.get(language);
                    if(welcomeMessageFromLanguage == null) {
                        welcomeMessageFromLanguage = mapWelcomeMessages.get("en");
                    }

                    if(welcomeMessageFromLanguage != null) {
                        result.mergeFrom(welcomeMessageFromLanguage, fullName, firstName);
                    }
                }
            }catch (Exception ex) {
                ex.printStackTrace();
                LogglyUtils.logException(ex, TAG);
            }
        }

        return result;
    }

    /**
     * Same flow as getWelcomeMessage for the dialog shown after the incentive is accepted, with
     * three extra resource fallbacks for the notification-off variant.
     */
    public static WelcomeMessageIncentive getWelcomeMessageIncentive() {
        Resources resources = AndroidApp.getInstance().getResources();
        WelcomeMessageIncentive welcomeMessageIncentiveBackup = new WelcomeMessageIncentive();
        welcomeMessageIncentiveBackup.title = resources.getString(R.string.dialog_welcome_incentive_ticket_title);
        welcomeMessageIncentiveBackup.body = resources.getString(R.string.dialog_welcome_incentive_ticket_body);
        welcomeMessageIncentiveBackup.footer = resources.getString(R.string.dialog_welcome_incentive_ticket_bottom);
        welcomeMessageIncentiveBackup.button = resources.getString(R.string.dialog_welcome_incentive_ticket_button);
        welcomeMessageIncentiveBackup.body_when_notification_off = resources.getString(R.string.dialog_welcome_incentive_ticket_body_notify);
        welcomeMessageIncentiveBackup.button_yes_when_notification_off = resources.getString(R.string.dialog_yes);
        welcomeMessageIncentiveBackup.button_no_when_notification_off = resources.getString(R.string.dialog_no_thanks);

        WelcomeMessageIncentive result = welcomeMessageIncentiveBackup;

        // Read through getStringConfig, so this JSON does get the Latin-1 to UTF-8 recoding,
        // unlike welcome_messages.
        String message = getStringConfig("welcome_messages_after_accept_incentive");
        if(!TextUtils.isEmpty(message)) {
            try {
                Gson gson = GsonFactory.getGson();
                Map<String, WelcomeMessageIncentive> mapWelcomeMessageIncentives =
                        gson.fromJson(message, new TypeToken<Map<String, WelcomeMessageIncentive>>(){}.getType());

                if(mapWelcomeMessageIncentives != null) {
                    LoginResponse loginResponse = AndroidApp.getLoginResponse();
                    String language = "";
                    String fullName = "";
                    String firstName = "";

                    if(loginResponse != null) {
                        if(!TextUtils.isEmpty(loginResponse.language)) {
                            language = loginResponse.language.toLowerCase();
                        }

                        fullName = loginResponse.getFullName();
                        if(TextUtils.isEmpty(fullName)) fullName = "";

                        if(!TextUtils.isEmpty(loginResponse.firstName)) {
                            firstName = loginResponse.firstName;
                        }
                    }

                    WelcomeMessageIncentive welcomeMessageIncentiveFromLanguage =
                            mapWelcomeMessageIncentives.get(language);
                    if(welcomeMessageIncentiveFromLanguage == null) {
                        welcomeMessageIncentiveFromLanguage = mapWelcomeMessageIncentives.get("en");
                    }

                    if(welcomeMessageIncentiveFromLanguage != null) {
                        result.mergeIncentiveFrom(welcomeMessageIncentiveFromLanguage, fullName, firstName);
                    }
                }
            }catch (Exception ex) {
                ex.printStackTrace();
                LogglyUtils.logException(ex, TAG);
            }
        }

        return result;
    }
}
