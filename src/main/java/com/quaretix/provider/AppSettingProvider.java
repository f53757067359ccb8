/*
 * Serves app-wide UI settings parsed from the "app_settings" remote config. Each accessor returns
 * a built-in default when no settings are available. getAppSettings caches the parsed object in a
 * static field on first use. clearCachedSettings drops that cache, so the next accessor parses the
 * current config again. getThemeSetting is the exception: it parses afresh on every call and does
 * not touch the cache.
 */
package com.quaretix.provider;

import com.quaretix.model.setting.AppSettings;
import com.quaretix.model.setting.CheckoutButton;
import com.quaretix.model.setting.ReferralButton;
import com.quaretix.model.setting.ThemeSetting;
import com.quaretix.model.setting.TicketSetting;
import com.quaretix.model.setting.TopBarButton;
import com.quaretix.utils.ALog;
import com.quaretix.views.MidoCheckoutButton;

public class AppSettingProvider {

    /**
     * Shared cache for every accessor except getThemeSetting; null means not loaded yet or not
     * parseable.
     */
    private static AppSettings mAppSettings;
    private static final String TAG = "AppSettingProvider";

    /**
     * Does nothing when the button is null; otherwise it passes the style and the wrap-content
     * choice through unchanged.
     */
    public static void applyCheckoutButtonSetting(MidoCheckoutButton checkoutButton, int buttonStyle, boolean needWrapContent) {
        if(checkoutButton != null) {
            checkoutButton.applyButtonStyle(buttonStyle, needWrapContent);
        }
    }

    public static CheckoutButton getCheckoutButton() {
        AppSettings appSettings = getAppSettings();
        return appSettings != null ? appSettings.getCartCheckoutButton() : CheckoutButton.createDefault();
    }

    public static CheckoutButton getCheckoutButtonAlternate() {
        AppSettings appSettings = getAppSettings();
        return appSettings != null ? appSettings.getHomeCheckoutButton() : CheckoutButton.createDefault();
    }

    public static TopBarButton getTopBarButton() {
        AppSettings appSettings = getAppSettings();

        return appSettings != null ? appSettings.getHomeTopBarButton() : TopBarButton.create();
    }

    private static AppSettings getAppSettings() {
        if (mAppSettings == null) {
            // If parsing yields null, the cache stays null and the next call parses again.
            mAppSettings = loadAppSettings();
        }

        return mAppSettings;
    }

    public static ReferralButton getReferralButton() {
        AppSettings appSettings = getAppSettings();
        return appSettings != null ? appSettings.getTicketReferralButton() : TicketSetting.getDefaultReferralButton();
    }

    public static ThemeSetting getThemeSetting() {
        // Bypasses the cache, so theme changes in the remote config show up without calling
        // clearCachedSettings.
        AppSettings appSettings = loadAppSettings();
        return appSettings != null ? appSettings.getTheme() : ThemeSetting.create();
    }

    public static boolean isPrimaryFlagEnabled() {
        AppSettings appSettings = getAppSettings();
        // Returns the settings' payment-options visibility, and true when no settings are
        // available.
        return appSettings != null ? appSettings.isPaymentOptionsVisible() : true;
    }

    public static boolean isSecondaryFlagEnabled() {
        AppSettings appSettings = getAppSettings();
        return appSettings != null ? appSettings.isCartWalkthroughShown() : AppSettings.isDefaultDisabled();
    }

    public static boolean isTertiaryFlagEnabled() {
        AppSettings appSettings = getAppSettings();
        // Defaults to false, unlike the primary and quaternary flags, which default to true.
        return appSettings != null ? appSettings.isAutofundVisible() : false;
    }

    public static boolean isQuaternaryFlagEnabled() {
        AppSettings appSettings = getAppSettings();
        return appSettings != null ? appSettings.isShareLinkVisible() : true;
    }

    public static boolean isQuinaryFlagEnabled() {
        AppSettings appSettings = getAppSettings();
        return appSettings != null ? appSettings.isOfferTabVisible() : AppSettings.isDefaultOfferTabVisible();
    }

    private static AppSettings loadAppSettings() {
        String configValue = RemoteConfigProvider.getStringConfig("app_settings");
        ALog.infoObject(TAG, "configValue: " + configValue);

        // Logs the raw config string before parsing; AppSettings.fromJson decides what an empty or
        // malformed string produces.
        return AppSettings.fromJson(configValue);
    }

    public static void clearCachedSettings() {
        if (mAppSettings != null) {
            mAppSettings = null;
        }
    }

}
