/*
 * Collapses view, fragment, activity, dialog and holder class names into a small set of screen
 * names. Each group also accepts its own screen name, so passing in an already-mapped result
 * returns it unchanged. The exception is "popup_screen", which becomes "popup"; "popup" itself is
 * not listed, so it becomes "main_screen".
 */
package com.quaretix.constant

object ScreenName {
    /**
     * Matching is exact and case-sensitive, so null, an empty string or any name not listed falls
     * to the else branch and yields "main_screen".
     */
    fun getScreenName(viewName: String?): String {
        // Names are matched as plain strings, so renaming a class, adding a package prefix or
        // adding a suffix changes the result: "TicketHolder" gives "tickets_screen", but
        // "TicketHolder2" gives "main_screen". The grouping is by string only, so
        // "ProgressDialogView" and "TransparentDialogView" report "groups_screen", and
        // "HistoryFragment" and "ResponsiblePlayCallDialog" report "menu_screen". Moving a name to
        // another group changes the screen it reports for every caller. The trailing comma after
        // each group's last label is allowed by Kotlin and adds no extra case.
        return when (viewName) {
            "GameItemBase",
            "GamesFragment",
            "games_screen",
            -> {
                "games_screen"
            }
            "FeedFragment",
            "AdminOfferActivity",
            "AdminOfferShareLinkFragment",
            "AdminOfferTextFragment",
            "AdminOfferWebFragment",
            "FeedHistoryDetailActivity",
            "HelpActivity",
            "activity_screen",
            -> {
                "activity_screen"
            }
            "OfferHolder",
            "OfferLoadMoreHolder",
            "OffersFragment",
            "offers_screen",
            -> {
                "offers_screen"
            }
            "OrderCartFragment",
            "OrderCartActivity",
            "CartActivity",
            "CartFragment",
            "CartDetailFragment",
            "OrderCartDetailFragment",
            "cart_screen",
            -> {
                "cart_screen"
            }
            "VESplashFragment",
            "VEScanIDFragment",
            "VEEnterManuallyFragment",
            "VEIntroduceFragment",
            "VEFailureFragment",
            "VESuccessFragment",
            "VEPhotoSuccessFragment",
            "VerifyAge3Activity",
            "age_verification_screen",
            -> {
                "age_verification_screen"
            }
            "HistoryFragment",
            "HistoryDetailFragment",
            "MenuView",
            "ResponsiblePlayCallDialog",
            "menu_screen",
            -> {
                "menu_screen"
            }
            "SettingsView",
            "settings_screen",
            -> {
                "settings_screen"
            }
            "ManualPickSubFragment",
            "AutoPickSubFragment",
            "ChooseItemSubFragment",
            "RecentFavoriteSubFragment",
            "CancelSubDialog",
            "EditSubFragment",
            "IntroduceSubFragment",
            "ManageSubFragment",
            "PickTypeSubFragment",
            "SubCalendarView",
            "SubscriptionActivity",
            "subscription_screen",
            -> {
                "subscription_screen"
            }
            "CreateGroupActivity",
            "ChooseGameActivity",
            "CountdownTimerViewGroup",
            "DatePagerStrip",
            "GameSelectionView",
            "GroupDetailsActivity",
            "GroupDrawFragment",
            "GroupSettingActivity",
            "GroupsFragment",
            "TransparentDialogView",
            "ProgressDialogView",
            "ChatFilterView",
            "GroupDetailChatActivity",
            "groups_screen",
            -> {
                "groups_screen"
            }
            "Ticket2Fragment",
            "TicketFragment",
            "TicketHolder",
            "TicketDetailDialog",
            "TicketManagementGroupSelectionView",
            "TicketManagementDialog",
            "TicketTimerView",
            "CountdownTimerViewTicket",
            "TicketDetailCheckController",
            "tickets_screen",
            -> {
                "tickets_screen"
            }
            "SignIn2Activity",
            "SignInNormal2Fragment",
            "SignInWithGift2Fragment",
            "sign_in_screen",
            -> {
                "sign_in_screen"
            }
            "popup_screen" -> {
                "popup"
            }
            else -> {
                "main_screen"
            }
        }
    }
}
