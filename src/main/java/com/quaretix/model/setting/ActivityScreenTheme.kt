/*
 * Extends the generic screen theme with a nested activity item theme. createDefault supplies every
 * colour, text style and button for the screen, and getActivityItem fills in the item theme when
 * it is missing, so callers always get a non-null value.
 */
package com.quaretix.model.setting

import com.google.gson.annotations.SerializedName

/**
 * Only activityItem is stored here; every other parameter goes straight to ScreenTheme.
 */
class ActivityScreenTheme(
    backgroundColor: String, //"#4F8D9A",
    mainColor: String?, //"#2D7CC8"
    backgroundHeaderColor: String, //"#FF6153"
    textBody: TextThemeStyle, //whiteJostBold4()
    textBodyGray: TextThemeStyle, //whiteHelveticaBold()
    textBodyLight: TextThemeStyle?, //whiteHelveticaBold2()
    textHeader: TextThemeStyle, //whiteHelveticaMedium14()
    textPrimary: TextThemeStyle?, //whiteHelveticaMedium15()
    textPrimaryLight: TextThemeStyle?, //mutedHelveticaMedium()
    buttonPrimary: ButtonTheme, //darkPrimary()
    buttonSecondary: ButtonTheme, //lightPrimary()
    walletBalance: TextThemeStyle?, //darkHelveticaBold11()
    @SerializedName("activity_item") private var activityItem: ActivityItemTheme?
): ScreenTheme(backgroundColor, mainColor, backgroundHeaderColor, textBody, textBodyGray,
    textBodyLight, textHeader, textPrimary, textPrimaryLight, buttonPrimary, buttonSecondary, walletBalance) {

    companion object {
        fun createDefault(): ActivityScreenTheme {
            // The arguments must follow the constructor order: the main colour sits between the
            // two background colours, and the text styles come before the buttons, so a swapped
            // entry quietly applies the wrong style.
            return ActivityScreenTheme(
                "#4F8D9A",
                "#2D7CC8",
                "#FF6153",
                TextThemeStyle.getTheWhiteJostBoldTheme4(),
                TextThemeStyle.getTheWhiteHelveticaBoldTheme(),
                TextThemeStyle.getTheWhiteHelveticaBoldTheme2(),
                TextThemeStyle.getTheWhiteHelveticaMediumTheme14(),
                TextThemeStyle.getTheWhiteHelveticaMediumTheme15(),
                TextThemeStyle.getTheGrayHelveticaMediumTheme(),
                ButtonTheme.darkPrimary(),
                ButtonTheme.lightPrimary(),
                TextThemeStyle.getTheDarkHelveticaBoldTheme11(),
                ActivityItemTheme.createDefault()
            )
        }
    }

    fun getActivityItem(): ActivityItemTheme {
        // Once set, the default is kept, so later reads return the same instance.
        if(activityItem == null) {
            activityItem = ActivityItemTheme.createDefault()
        }
        return activityItem!!
    }
}
