/*
 * Loads the wallet theme from a remote config JSON string through Gson, and supplies a default
 * when parsing yields null.
 */
package com.quaretix.model.setting

import com.google.gson.annotations.SerializedName
import com.quaretix.provider.RemoteConfigProvider
import com.quaretix.utils.GsonUtils

class WalletTheme (
    val settings: Settings,
    @SerializedName("loading_page") val loadingPage: LoadingPage,
    @SerializedName("nav_header") val navHeader: NavHeader
) {
    companion object {
        @JvmStatic
        fun loadTheme(): WalletTheme {
            val jsonString = RemoteConfigProvider.getStringConfig("ww_theme_settings")

            val walletTheme = GsonUtils.fromJson(jsonString, WalletTheme::class.java)
            // A null result from GsonUtils.fromJson falls back to createDefault.
            return walletTheme ?: createDefault()
        }

        fun createDefault(): WalletTheme {
            // The default settings have enabled set to false and useOriginalTheme set to true, so
            // isActive returns false.
            return WalletTheme(
                Settings(false, true),
                LoadingPage(null),
                NavHeader(null)
            )
        }
    }

    class Settings(private val enabled: Boolean, @SerializedName("use_original_theme") private val useOriginalTheme: Boolean) {
        /**
         * Returns true only when enabled is true and use_original_theme is false. Any other pair
         * of values gives false.
         */
        fun isActive(): Boolean {
            return !useOriginalTheme && enabled
        }
    }

    class LoadingPage(@SerializedName("page_bg_color") val pageBgColor: String?)

    class NavHeader(@SerializedName("bg_color") val bgColor: String?)
}
