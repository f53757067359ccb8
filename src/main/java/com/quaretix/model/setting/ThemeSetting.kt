/*
 * Holds per-screen and popup theme objects read from JSON by Gson, and resolves the theme a given
 * screen should use. Each screen getter, whether reached through getScreenTheme or a typed getter,
 * runs a matching ensure method. That method fills a null field with a factory default, stores it,
 * hands a per-screen default main color to setMainColorDefault, and returns the same instance. The
 * popup getters instead return a factory default without storing it. The create factory builds an
 * instance with every field already set from the same factories the ensure methods fall back on.
 */
package com.quaretix.model.setting

import com.google.gson.annotations.SerializedName
import com.quaretix.constant.ScreenName
import java.io.Serializable

/**
 * Fields are mutable because the ensure methods write lazily created defaults back into them. A
 * key missing from the JSON leaves its field null until that screen is first requested.
 */
class ThemeSetting(
    @SerializedName("main_screen") private var mainScreen: ScreenTheme?,
    @SerializedName("games_screen") private var gamesScreen: GameScreenTheme?,
    @SerializedName("groups_screen") private var groupsScreen: ScreenTheme?,
    @SerializedName("offers_screen") private var offersScreen: ScreenTheme?,
    @SerializedName("tickets_screen") private var ticketsScreen: ScreenTheme?,
    @SerializedName("activity_screen") private var activityScreen: ActivityScreenTheme?,
    @SerializedName("menu_screen") private var menuScreen: ScreenTheme?,
    @SerializedName("settings_screen") private var settingsScreen: ScreenTheme?,
    @SerializedName("cart_screen") private var cartScreen: ScreenTheme?,
    @SerializedName("subscription_screen") private var subscriptionScreen: ScreenTheme?,
    @SerializedName("age_verification_screen") private var ageVerificationScreen: VEScreenTheme?,
    @SerializedName("sign_in_screen") private var signInScreen: SignInScreenTheme?,
    @SerializedName("popup") private var popup: PopupTheme?,
    @SerializedName("popup_notification") private var popupNotification: PopupTheme?,
    @SerializedName("popup_promo_code") private var popupPromoCode: PopupTheme?,
): Serializable {
    /**
     * Maps a screen name to its theme by normalizing it through ScreenName.getScreenName and
     * matching the result against the JSON keys. For example, an input that normalizes to
     * "groups_screen" yields the groups theme, while any unmatched name falls through to the main
     * theme. Subclass themes such as the games or sign-in ones are returned as their ScreenTheme
     * base.
     */
    fun getScreenTheme(screenName: String?): ScreenTheme {
        return when (ScreenName.getScreenName(screenName)) {
            "menu_screen" -> ensureMenuScreen()
            "games_screen" -> ensureGamesScreen()
            "tickets_screen" -> ensureTicketsScreen()
            "cart_screen" -> ensureCartScreen()
            "activity_screen" -> ensureActivityScreen()
            "offers_screen" -> ensureOffersScreen()
            "groups_screen" -> ensureGroupsScreen()
            "settings_screen" -> ensureSettingsScreen()
            "subscription_screen" -> ensureSubscriptionScreen()
            "age_verification_screen" -> ensureAgeVerificationScreen()
            "sign_in_screen" -> ensureSignInScreen()
            // Any other screen name uses the main screen theme
            else -> ensureMainScreen()
        }
    }

    /**
     * Popup getters return the stored theme or the result of a factory default call. Unlike the
     * screen getters, they do not write that default back into the field.
     */
    fun getPopupNotification(): PopupTheme {
        return popupNotification ?: PopupTheme.defaultPopup()
    }

    fun getPopupPromoCode(): PopupTheme {
        return popupPromoCode ?: PopupTheme.inputPopup()
    }

    fun getPopup(): PopupTheme {
        return popup ?: PopupTheme.transparentPopup()
    }

    /**
     * Typed accessors go through the same ensure methods as getScreenTheme, so both paths share
     * one cached instance per screen.
     */
    fun getGamesScreen(): GameScreenTheme = ensureGamesScreen()

    fun getActivityScreen(): ActivityScreenTheme = ensureActivityScreen()

    fun getSignInScreen(): SignInScreenTheme = ensureSignInScreen()

    fun getAgeVerificationScreen(): VEScreenTheme = ensureAgeVerificationScreen()

    /**
     * Replaces a null main theme with the factory default, and applies the main-color default on
     * every call, including for themes that came from JSON. The other ensure methods follow this
     * same pattern with their own factory and color.
     */
    private fun ensureMainScreen(): ScreenTheme {
        if (mainScreen == null) {
            mainScreen = ScreenTheme.createCoral()
        }
        mainScreen!!.setMainColorDefault("#FF6153")
        return mainScreen!!
    }

    private fun ensureGamesScreen(): GameScreenTheme {
        if (gamesScreen == null) {
            gamesScreen = GameScreenTheme.defaultGameScreen()
        }
        gamesScreen!!.setMainColorDefault("#FF6153")
        return gamesScreen!!
    }

    private fun ensureTicketsScreen(): ScreenTheme {
        if (ticketsScreen == null) {
            ticketsScreen = ScreenTheme.createMuted()
        }
        ticketsScreen!!.setMainColorDefault("#FF6153")
        return ticketsScreen!!
    }

    private fun ensureActivityScreen(): ActivityScreenTheme {
        if (activityScreen == null) {
            activityScreen = ActivityScreenTheme.createDefault()
        }
        // Activity, groups and menu screens share one default main color that differs from most
        // screens. Settings, age verification and sign-in share a third.
        activityScreen!!.setMainColorDefault("#4F8D9A")
        return activityScreen!!
    }

    private fun ensureOffersScreen(): ScreenTheme {
        if (offersScreen == null) {
            offersScreen = ScreenTheme.createAlternate()
        }
        offersScreen!!.setMainColorDefault("#FF6153")
        return offersScreen!!
    }

    private fun ensureGroupsScreen(): ScreenTheme {
        if (groupsScreen == null) {
            groupsScreen = ScreenTheme.createTeal()
        }
        groupsScreen!!.setMainColorDefault("#4F8D9A")
        return groupsScreen!!
    }

    private fun ensureCartScreen(): ScreenTheme {
        if (cartScreen == null) {
            cartScreen = ScreenTheme.createDefault()
        }
        cartScreen!!.setMainColorDefault("#FF6153")
        return cartScreen!!
    }

    private fun ensureMenuScreen(): ScreenTheme {
        if (menuScreen == null) {
            menuScreen = ScreenTheme.createCompact()
        }
        menuScreen!!.setMainColorDefault("#4F8D9A")
        return menuScreen!!
    }

    private fun ensureSettingsScreen(): ScreenTheme {
        if (settingsScreen == null) {
            settingsScreen = ScreenTheme.createWhite()
        }
        settingsScreen!!.setMainColorDefault("#FFFFFF")
        return settingsScreen!!
    }

    private fun ensureSubscriptionScreen(): ScreenTheme {
        if (subscriptionScreen == null) {
            subscriptionScreen = ScreenTheme.createOrange()
        }
        subscriptionScreen!!.setMainColorDefault("#FF6153")
        return subscriptionScreen!!
    }

    private fun ensureAgeVerificationScreen(): VEScreenTheme {
        if (ageVerificationScreen == null) {
            ageVerificationScreen = VEScreenTheme.create()
        }
        ageVerificationScreen!!.setMainColorDefault("#FFFFFF")
        return ageVerificationScreen!!
    }


    private fun ensureSignInScreen(): SignInScreenTheme {
        if (signInScreen == null) {
            signInScreen = SignInScreenTheme.createSignIn()
        }
        signInScreen!!.setMainColorDefault("#FFFFFF")
        return signInScreen!!
    }

    companion object {
        @JvmStatic
        fun create(): ThemeSetting {
            // Arguments are positional and follow the constructor order, so groups gets the teal
            // factory and offers the alternate one. Each field matches the default its ensure
            // method would create.
            return ThemeSetting(
                ScreenTheme.createCoral(),
                GameScreenTheme.defaultGameScreen(),
                ScreenTheme.createTeal(),
                ScreenTheme.createAlternate(),
                ScreenTheme.createMuted(),
                ActivityScreenTheme.createDefault(),
                ScreenTheme.createCompact(),
                ScreenTheme.createWhite(),
                ScreenTheme.createDefault(),
                ScreenTheme.createOrange(),
                VEScreenTheme.create(),
                SignInScreenTheme.createSignIn(),
                PopupTheme.transparentPopup(),
                PopupTheme.defaultPopup(),
                PopupTheme.inputPopup()
            )
        }
    }
}
