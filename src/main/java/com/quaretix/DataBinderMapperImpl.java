/*
 * Turns a layout resource id and an inflated view into the matching ViewDataBinding for 326
 * data-bound layouts. getDataBinder maps the R.layout value through a static SparseIntArray to an
 * internal id from 1 to 326, uses (id - 1) / 50 to pick one of seven private switch methods, and
 * that method checks the root view's tag against "layout/<name>_0" before constructing the
 * binding. The table, the block arithmetic and the case labels share one numbering and must change
 * together. A HashMap maps tag strings back to resource ids for getLayoutId, and a SparseArray
 * names BR ids. Unknown layouts give null or 0; a known layout with a wrong tag throws.
 */
package com.quaretix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import androidx.databinding.DataBinderMapper;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quaretix.databinding.ActivityAdminOfferBindingImpl;
import com.quaretix.databinding.ActivityAgeVerifyIssueBindingImpl;
import com.quaretix.databinding.ActivityAutoplayBindingImpl;
import com.quaretix.databinding.ActivityBarcodeScan2BindingImpl;
import com.quaretix.databinding.ActivityBarcodeScanBindingImpl;
import com.quaretix.databinding.ActivityBarcodeScanBlink2BindingImpl;
import com.quaretix.databinding.ActivityBarcodeScanBlinkBindingImpl;
import com.quaretix.databinding.ActivityCartBindingImpl;
import com.quaretix.databinding.ActivityChooseGameBindingImpl;
import com.quaretix.databinding.ActivityContactDetail2BindingImpl;
import com.quaretix.databinding.ActivityContactDetailBindingImpl;
import com.quaretix.databinding.ActivityContacts2BindingImpl;
import com.quaretix.databinding.ActivityContactsBindingImpl;
import com.quaretix.databinding.ActivityCreateGroupBindingImpl;
import com.quaretix.databinding.ActivityExpressPickGiftBindingImpl;
import com.quaretix.databinding.ActivityFaqBindingImpl;
import com.quaretix.databinding.ActivityFeedHistoryDetailBindingImpl;
import com.quaretix.databinding.ActivityGameInfoBindingImpl;
import com.quaretix.databinding.ActivityGroupDetailChatBindingImpl;
import com.quaretix.databinding.ActivityGroupDetailsBindingImpl;
import com.quaretix.databinding.ActivityGroupSettingBindingImpl;
import com.quaretix.databinding.ActivityHelpBindingImpl;
import com.quaretix.databinding.ActivityHelpContactSupportBindingImpl;
import com.quaretix.databinding.ActivityHomeBindingImpl;
import com.quaretix.databinding.ActivityOrderCartBindingImpl;
import com.quaretix.databinding.ActivityOrderTicketsBindingImpl;
import com.quaretix.databinding.ActivitySignin2BindingImpl;
import com.quaretix.databinding.ActivitySigninBindingImpl;
import com.quaretix.databinding.ActivityStartBindingImpl;
import com.quaretix.databinding.ActivitySubscriptionBindingImpl;
import com.quaretix.databinding.ActivityTermsPrivacyBindingImpl;
import com.quaretix.databinding.ActivityVerifyAge3BindingImpl;
import com.quaretix.databinding.ActivityVerifyAgeBindingImpl;
import com.quaretix.databinding.ActivityWebWalletBindingImpl;
import com.quaretix.databinding.BaseLoginBindingImpl;
import com.quaretix.databinding.BottomSheetCountryBindingImpl;
import com.quaretix.databinding.DialogAccessLocationBindingImpl;
import com.quaretix.databinding.DialogBulletinBindingImpl;
import com.quaretix.databinding.DialogCalendarBindingImpl;
import com.quaretix.databinding.DialogCancelSubBindingImpl;
import com.quaretix.databinding.DialogCartWalkThroughBindingImpl;
import com.quaretix.databinding.DialogCountryBindingImpl;
import com.quaretix.databinding.DialogCreateFavoriteBindingImpl;
import com.quaretix.databinding.DialogDebugCustomRegionBindingImpl;
import com.quaretix.databinding.DialogDebugDrnBindingImpl;
import com.quaretix.databinding.DialogDebugWalletLoadBindingImpl;
import com.quaretix.databinding.DialogDidYouKnowMessageBindingImpl;
import com.quaretix.databinding.DialogEmptyFavoriteBindingImpl;
import com.quaretix.databinding.DialogFavoritesBindingImpl;
import com.quaretix.databinding.DialogFutureDrawInfoBindingImpl;
import com.quaretix.databinding.DialogGiftThankBindingImpl;
import com.quaretix.databinding.DialogGiftTicketBindingImpl;
import com.quaretix.databinding.DialogGroupInvitationBindingImpl;
import com.quaretix.databinding.DialogInAppNotificationBindingImpl;
import com.quaretix.databinding.DialogIncentiveTicketSharingBindingImpl;
import com.quaretix.databinding.DialogInterruptionMessageBindingImpl;
import com.quaretix.databinding.DialogInviteGiftTicket2BindingImpl;
import com.quaretix.databinding.DialogInviteGiftTicketBindingImpl;
import com.quaretix.databinding.DialogLoadingBindingImpl;
import com.quaretix.databinding.DialogLocationGeofencingBindingImpl;
import com.quaretix.databinding.DialogMegaPowerInfoBindingImpl;
import com.quaretix.databinding.DialogMidoInfoLocationBindingImpl;
import com.quaretix.databinding.DialogMidoTemplateBindingImpl;
import com.quaretix.databinding.DialogNotificationPopupBindingImpl;
import com.quaretix.databinding.DialogNotificationToastBindingImpl;
import com.quaretix.databinding.DialogOverlayAutoplayBindingImpl;
import com.quaretix.databinding.DialogPickNumberBindingImpl;
import com.quaretix.databinding.DialogPictureBindingImpl;
import com.quaretix.databinding.DialogPopupMessageBlurBindingImpl;
import com.quaretix.databinding.DialogProfileChangeFieldBindingImpl;
import com.quaretix.databinding.DialogPromotionCodeBindingImpl;
import com.quaretix.databinding.DialogRegionPurchaseDisableBindingImpl;
import com.quaretix.databinding.DialogResponsiblePlayCallBindingImpl;
import com.quaretix.databinding.DialogShareSocialBindingImpl;
import com.quaretix.databinding.DialogStateUsBindingImpl;
import com.quaretix.databinding.DialogTicketDetailBindingImpl;
import com.quaretix.databinding.DialogTicketManagementBindingImpl;
import com.quaretix.databinding.DialogToggleAutoplayBindingImpl;
import com.quaretix.databinding.DialogVerifyAgeFailBindingImpl;
import com.quaretix.databinding.DialogVerifyAgeScanBindingImpl;
import com.quaretix.databinding.DialogVerifyAgeStep1BindingImpl;
import com.quaretix.databinding.DialogVerifyAgeStep2BindingImpl;
import com.quaretix.databinding.DialogVerifyLocationMaxmindBindingImpl;
import com.quaretix.databinding.DialogVerifySuccessBindingImpl;
import com.quaretix.databinding.DialogWelcomeImageBindingImpl;
import com.quaretix.databinding.DialogWelcomeMessageBindingImpl;
import com.quaretix.databinding.FragmentAddContactBindingImpl;
import com.quaretix.databinding.FragmentAddFriendBindingImpl;
import com.quaretix.databinding.FragmentAdminOfferShareIncentiveBindingImpl;
import com.quaretix.databinding.FragmentAdminOfferShareLinkBindingImpl;
import com.quaretix.databinding.FragmentAdminOfferTextBindingImpl;
import com.quaretix.databinding.FragmentAdminOfferWebBindingImpl;
import com.quaretix.databinding.FragmentAlertPreferencesBindingImpl;
import com.quaretix.databinding.FragmentAutoPickNumberBindingImpl;
import com.quaretix.databinding.FragmentAutoplayEditBindingImpl;
import com.quaretix.databinding.FragmentAutoplayManageBindingImpl;
import com.quaretix.databinding.FragmentCartBindingImpl;
import com.quaretix.databinding.FragmentCartDetailBindingImpl;
import com.quaretix.databinding.FragmentContact2BindingImpl;
import com.quaretix.databinding.FragmentContactBindingImpl;
import com.quaretix.databinding.FragmentFaqArticleBindingImpl;
import com.quaretix.databinding.FragmentFaqArticleDetailBindingImpl;
import com.quaretix.databinding.FragmentFaqFolderBindingImpl;
import com.quaretix.databinding.FragmentFaqSearchBindingImpl;
import com.quaretix.databinding.FragmentFeedBindingImpl;
import com.quaretix.databinding.FragmentGamesBindingImpl;
import com.quaretix.databinding.FragmentGroupDrawV2BindingImpl;
import com.quaretix.databinding.FragmentGroupsBindingImpl;
import com.quaretix.databinding.FragmentHelpHistoryBindingImpl;
import com.quaretix.databinding.FragmentHelpHistoryDetailBindingImpl;
import com.quaretix.databinding.FragmentHelpMyDataBindingImpl;
import com.quaretix.databinding.FragmentHelpResponsiblePlayBindingImpl;
import com.quaretix.databinding.FragmentHelpSelfExclusionBindingImpl;
import com.quaretix.databinding.FragmentHelpSpendingLimitBindingImpl;
import com.quaretix.databinding.FragmentHistoryDetailBindingImpl;
import com.quaretix.databinding.FragmentLegalAboutBindingImpl;
import com.quaretix.databinding.FragmentLegalWebBindingImpl;
import com.quaretix.databinding.FragmentMegaPowerBindingImpl;
import com.quaretix.databinding.FragmentMyDataBindingImpl;
import com.quaretix.databinding.FragmentOffersBindingImpl;
import com.quaretix.databinding.FragmentOrderCartBindingImpl;
import com.quaretix.databinding.FragmentOrderCartDetailBindingImpl;
import com.quaretix.databinding.FragmentOrderTicketBindingImpl;
import com.quaretix.databinding.FragmentPickNumbersBindingImpl;
import com.quaretix.databinding.FragmentResponsiblePlayBindingImpl;
import com.quaretix.databinding.FragmentSelfExclusionBindingImpl;
import com.quaretix.databinding.FragmentSettingGameBindingImpl;
import com.quaretix.databinding.FragmentSettingHelpBindingImpl;
import com.quaretix.databinding.FragmentSettingLegalBindingImpl;
import com.quaretix.databinding.FragmentSettingMainBindingImpl;
import com.quaretix.databinding.FragmentSettingNotificationBindingImpl;
import com.quaretix.databinding.FragmentSettingProfileBindingImpl;
import com.quaretix.databinding.FragmentSignInNormalBindingImpl;
import com.quaretix.databinding.FragmentSignInWithGiftBindingImpl;
import com.quaretix.databinding.FragmentSigninBindingImpl;
import com.quaretix.databinding.FragmentSigninGiftBindingImpl;
import com.quaretix.databinding.FragmentSpendingLimitBindingImpl;
import com.quaretix.databinding.FragmentSubAutoPickBindingImpl;
import com.quaretix.databinding.FragmentSubChooseItemBindingImpl;
import com.quaretix.databinding.FragmentSubEditBindingImpl;
import com.quaretix.databinding.FragmentSubIntroduceBindingImpl;
import com.quaretix.databinding.FragmentSubManageBindingImpl;
import com.quaretix.databinding.FragmentSubManualPickBindingImpl;
import com.quaretix.databinding.FragmentSubPickTypeBindingImpl;
import com.quaretix.databinding.FragmentSubRecentFavoriteBindingImpl;
import com.quaretix.databinding.FragmentSubSummaryBindingImpl;
import com.quaretix.databinding.FragmentTermsAndConditionsBindingImpl;
import com.quaretix.databinding.FragmentTicket2BindingImpl;
import com.quaretix.databinding.FragmentTicketBindingImpl;
import com.quaretix.databinding.FragmentVeEnterManuallyBindingImpl;
import com.quaretix.databinding.FragmentVeFailureBindingImpl;
import com.quaretix.databinding.FragmentVeIntroduceBindingImpl;
import com.quaretix.databinding.FragmentVePhotoSuccessBindingImpl;
import com.quaretix.databinding.FragmentVeScanIdBindingImpl;
import com.quaretix.databinding.FragmentVeSplashBindingImpl;
import com.quaretix.databinding.FragmentVeSuccessBindingImpl;
import com.quaretix.databinding.GameTimerViewBindingImpl;
import com.quaretix.databinding.ItemAdvancePlayExpandBindingImpl;
import com.quaretix.databinding.ItemAdvancePlaySlideBarBindingImpl;
import com.quaretix.databinding.ItemAdvancePlayTitleBindingImpl;
import com.quaretix.databinding.ItemAutoplayCreateBindingImpl;
import com.quaretix.databinding.ItemAutoplayEditBindingImpl;
import com.quaretix.databinding.ItemAutoplayEditFooterBindingImpl;
import com.quaretix.databinding.ItemAutoplayHeaderBindingImpl;
import com.quaretix.databinding.ItemAutoplayManageBindingImpl;
import com.quaretix.databinding.ItemBulletinBindingImpl;
import com.quaretix.databinding.ItemCalendarCellBindingImpl;
import com.quaretix.databinding.ItemCalendarDateBindingImpl;
import com.quaretix.databinding.ItemCartBindingImpl;
import com.quaretix.databinding.ItemCartBundleBindingImpl;
import com.quaretix.databinding.ItemCartDetailBindingImpl;
import com.quaretix.databinding.ItemCartDetailHeaderBindingImpl;
import com.quaretix.databinding.ItemCartWalkThroughBindingImpl;
import com.quaretix.databinding.ItemChangeDrawBindingImpl;
import com.quaretix.databinding.ItemChooseGameBindingImpl;
import com.quaretix.databinding.ItemChooseGroupNumberBindingImpl;
import com.quaretix.databinding.ItemContactBindingImpl;
import com.quaretix.databinding.ItemContactDetailBindingImpl;
import com.quaretix.databinding.ItemContactDetailRowBindingImpl;
import com.quaretix.databinding.ItemCountryBindingImpl;
import com.quaretix.databinding.ItemEmpty2BindingImpl;
import com.quaretix.databinding.ItemEmptyBindingImpl;
import com.quaretix.databinding.ItemFaqBindingImpl;
import com.quaretix.databinding.ItemFavoriteBindingImpl;
import com.quaretix.databinding.ItemFavoriteButtonBindingImpl;
import com.quaretix.databinding.ItemFavoritesBindingImpl;
import com.quaretix.databinding.ItemFeedBindingImpl;
import com.quaretix.databinding.ItemFeedExpandBindingImpl;
import com.quaretix.databinding.ItemFeedLoadMoreBindingImpl;
import com.quaretix.databinding.ItemFeedSendThankBindingImpl;
import com.quaretix.databinding.ItemFeedSentThankBindingImpl;
import com.quaretix.databinding.ItemGameBundleBindingImpl;
import com.quaretix.databinding.ItemGameDefaultBindingImpl;
import com.quaretix.databinding.ItemGameHighlightBindingImpl;
import com.quaretix.databinding.ItemGameJackpotBindingImpl;
import com.quaretix.databinding.ItemGameSelectionDialogBindingImpl;
import com.quaretix.databinding.ItemGameSpecialBindingImpl;
import com.quaretix.databinding.ItemGroupMemberBindingImpl;
import com.quaretix.databinding.ItemGroupSelectionManagementBindingImpl;
import com.quaretix.databinding.ItemHelpHistoryBindingImpl;
import com.quaretix.databinding.ItemHelpHistoryExpandBindingImpl;
import com.quaretix.databinding.ItemHelpHistoryLoadMoreBindingImpl;
import com.quaretix.databinding.ItemIntroRatingBindingImpl;
import com.quaretix.databinding.ItemManageSubBindingImpl;
import com.quaretix.databinding.ItemManageSubCreateBindingImpl;
import com.quaretix.databinding.ItemMidoToolbarBackbuttonBindingImpl;
import com.quaretix.databinding.ItemMidoToolbarBindingImpl;
import com.quaretix.databinding.ItemNumberPickBindingImpl;
import com.quaretix.databinding.ItemNumberPickedBindingImpl;
import com.quaretix.databinding.ItemOfferBindingImpl;
import com.quaretix.databinding.ItemOfferLoadMoreBindingImpl;
import com.quaretix.databinding.ItemOrderCartAddSubBindingImpl;
import com.quaretix.databinding.ItemOrderCartAdvancePlayBindingImpl;
import com.quaretix.databinding.ItemOrderCartApBundleBindingImpl;
import com.quaretix.databinding.ItemOrderCartDetailBindingImpl;
import com.quaretix.databinding.ItemOrderCartSubBindingImpl;
import com.quaretix.databinding.ItemPastDrawsBindingImpl;
import com.quaretix.databinding.ItemPhoneTypeBindingImpl;
import com.quaretix.databinding.ItemRecentBindingImpl;
import com.quaretix.databinding.ItemSelectGroupBindingImpl;
import com.quaretix.databinding.ItemSettingMainBindingImpl;
import com.quaretix.databinding.ItemSignInCodeBindingImpl;
import com.quaretix.databinding.ItemSignInNameEmailBindingImpl;
import com.quaretix.databinding.ItemSignInPhoneBindingImpl;
import com.quaretix.databinding.ItemSimpleBindingImpl;
import com.quaretix.databinding.ItemStateBindingImpl;
import com.quaretix.databinding.ItemSubChooseItemBindingImpl;
import com.quaretix.databinding.ItemTicket2BindingImpl;
import com.quaretix.databinding.ItemTicketBindingImpl;
import com.quaretix.databinding.ItemTicketChecked2BindingImpl;
import com.quaretix.databinding.ItemTicketDetailChooseGroupBindingImpl;
import com.quaretix.databinding.ItemTicketDetailFooterBindingImpl;
import com.quaretix.databinding.ItemTicketDetailHeaderBindingImpl;
import com.quaretix.databinding.ItemTicketDetailNumber2BindingImpl;
import com.quaretix.databinding.ItemTicketDetailNumberBindingImpl;
import com.quaretix.databinding.ItemTicketDetailNumberCheckBindingImpl;
import com.quaretix.databinding.ItemTicketFeedHistoryDetailBindingImpl;
import com.quaretix.databinding.ItemTicketHeaderBindingImpl;
import com.quaretix.databinding.ItemTicketManagementBindingImpl;
import com.quaretix.databinding.ItemTicketManagementFooterBindingImpl;
import com.quaretix.databinding.ItemTicketManagementHeaderBindingImpl;
import com.quaretix.databinding.ItemTicketNumber2BindingImpl;
import com.quaretix.databinding.ItemTicketNumberBindingImpl;
import com.quaretix.databinding.MidoIndicatorRecyclerViewBindingImpl;
import com.quaretix.databinding.PopupChangeDrawBindingImpl;
import com.quaretix.databinding.PopupMegaPowerHelpBindingImpl;
import com.quaretix.databinding.SignInNormalTopBindingImpl;
import com.quaretix.databinding.ToastItemBindingImpl;
import com.quaretix.databinding.ToolbarWalletBindingImpl;
import com.quaretix.databinding.ViewAddToCartBindingImpl;
import com.quaretix.databinding.ViewAddedToCartBindingImpl;
import com.quaretix.databinding.ViewAutoPickBindingImpl;
import com.quaretix.databinding.ViewAvatarChatBindingImpl;
import com.quaretix.databinding.ViewAvatarCustomBindingImpl;
import com.quaretix.databinding.ViewBottomNavigationBarBindingImpl;
import com.quaretix.databinding.ViewBuyMoreBindingImpl;
import com.quaretix.databinding.ViewBuyingForBindingImpl;
import com.quaretix.databinding.ViewCalendarDateBindingImpl;
import com.quaretix.databinding.ViewCheckoutButtonBindingImpl;
import com.quaretix.databinding.ViewCheckoutCartBottomBindingImpl;
import com.quaretix.databinding.ViewChooseGroupBindingImpl;
import com.quaretix.databinding.ViewFavoriteBindingImpl;
import com.quaretix.databinding.ViewFavoriteDetailBindingImpl;
import com.quaretix.databinding.ViewFeedHeaderBindingImpl;
import com.quaretix.databinding.ViewGiftIncentiveBindingImpl;
import com.quaretix.databinding.ViewGiftTicketBindingImpl;
import com.quaretix.databinding.ViewGiftTicketSmallBindingImpl;
import com.quaretix.databinding.ViewGoToCartBindingImpl;
import com.quaretix.databinding.ViewGroupWinningHeaderBindingImpl;
import com.quaretix.databinding.ViewHeaderGameInfoBindingImpl;
import com.quaretix.databinding.ViewHeaderOrderCartDetailBindingImpl;
import com.quaretix.databinding.ViewIncentiveGiveTicketBindingImpl;
import com.quaretix.databinding.ViewIntroduceMidoLottoBindingImpl;
import com.quaretix.databinding.ViewLoadingBindingImpl;
import com.quaretix.databinding.ViewMainTopBarTitleBindingImpl;
import com.quaretix.databinding.ViewMemberRowBindingImpl;
import com.quaretix.databinding.ViewNextPaymentBindingImpl;
import com.quaretix.databinding.ViewNumberBindingImpl;
import com.quaretix.databinding.ViewNumberJackpotBindingImpl;
import com.quaretix.databinding.ViewPickAgainNotificationBindingImpl;
import com.quaretix.databinding.ViewPrintTicketBindingImpl;
import com.quaretix.databinding.ViewQuickPickApiBindingImpl;
import com.quaretix.databinding.ViewQuickPickBindingImpl;
import com.quaretix.databinding.ViewRecentBindingImpl;
import com.quaretix.databinding.ViewSettingsBindingImpl;
import com.quaretix.databinding.ViewSigninWithGiftAndCodeBindingImpl;
import com.quaretix.databinding.ViewSigninWithGiftBindingImpl;
import com.quaretix.databinding.ViewSigninWithPhoneAndCodeBindingImpl;
import com.quaretix.databinding.ViewSigninWithPhoneBindingImpl;
import com.quaretix.databinding.ViewSignupBindingImpl;
import com.quaretix.databinding.ViewSignupWithGiftBindingImpl;
import com.quaretix.databinding.ViewSubAddToCartBindingImpl;
import com.quaretix.databinding.ViewSubCalendarBindingImpl;
import com.quaretix.databinding.ViewSubManageActiveOrderBindingImpl;
import com.quaretix.databinding.ViewSubManageAddOrderBindingImpl;
import com.quaretix.databinding.ViewSubNavBarBindingImpl;
import com.quaretix.databinding.ViewSubSummaryBindingImpl;
import com.quaretix.databinding.ViewTabAutoPickBindingImpl;
import com.quaretix.databinding.ViewTicketCheckControllerBindingImpl;
import com.quaretix.databinding.ViewTicketDetailBindingImpl;
import com.quaretix.databinding.ViewTicketMamagementGroupSelectionBindingImpl;
import com.quaretix.databinding.ViewTicketManagementActionMenuBindingImpl;
import com.quaretix.databinding.ViewTicketQuickPickBindingImpl;
import com.quaretix.databinding.ViewTicketReadyBindingImpl;
import com.quaretix.databinding.ViewTicketTimerBindingImpl;
import com.quaretix.databinding.ViewTicketWinnerBindingImpl;
import com.quaretix.databinding.ViewTicketWinningNumberBindingImpl;
import com.quaretix.databinding.ViewTimeIncentiveBindingImpl;
import com.quaretix.databinding.ViewVerifyAgeEmptyBindingImpl;
import com.quaretix.databinding.ViewVerifyAgeFailureBindingImpl;
import com.quaretix.databinding.ViewVerifyAgeHeaderBindingImpl;
import com.quaretix.databinding.ViewVerifyAgeIntroduceBindingImpl;
import com.quaretix.databinding.ViewVerifyAgeScanBindingImpl;
import com.quaretix.databinding.ViewVerifyAgeStep1BindingImpl;
import com.quaretix.databinding.ViewVerifyAgeStep2BindingImpl;
import com.quaretix.databinding.ViewVerifyAgeStep2Flow1BindingImpl;
import com.quaretix.databinding.ViewVerifyAgeStep2Flow2BindingImpl;
import com.quaretix.databinding.ViewVerifyAgeSubmitPhotoSuccessBindingImpl;
import com.quaretix.databinding.ViewWelcomeMessageBindingImpl;
import com.quaretix.databinding.ViewWelcomeMessageIncentiveBindingImpl;
import com.quaretix.databinding.ViewWelcomeMessageIncentiveNotifyBindingImpl;
import com.quaretix.databinding.ViewWinnerAnimationBindingImpl;
import com.quaretix.databinding.ViewWinningCollectedBindingImpl;
import com.quaretix.databinding.ViewWinningFreeTicketBindingImpl;
import com.quaretix.databinding.ViewWinningGroupBindingImpl;
import com.quaretix.databinding.ViewWinningNumberBindingImpl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Static lookup table that maps layout resource IDs to internal binding IDs, filled once when the class loads.
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Sized for the 326 entries put below, so the backing arrays do not need to grow while the
     * static block runs. Lookups go through SparseIntArray.get(key), which returns 0 for a key
     * that was never put. Internal ids start at 1, so a 0 result means the resource id belongs to
     * no layout handled here. getDataBinder turns that case into a null return rather than an
     * exception. Resource ids from other modules, or from layouts that have no binding class,
     * therefore pass through harmlessly.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(326);

    static {
        // Keys are R.layout constants and values are internal ids. The switch methods match on the
        // value, not on the resource id. Id 1 falls in block (1 - 1) / 50 = 0, which is the first
        // switch method. Starting the numbering at 1 keeps every entry here distinct from the 0
        // that SparseIntArray.get returns on a miss, so no real layout can be mistaken for an
        // unknown one.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_admin_offer, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_age_verify_issue, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_autoplay, 3);
        // activity_barcode_scan takes 4, activity_barcode_scan2 takes 5 and
        // activity_barcode_scan_blink takes 6. Cases 4, 5 and 6 of internalGetViewDataBinding0
        // expect exactly these layouts' tags. Suppose two of these lines were swapped while the
        // cases stayed as they are. A view of either layout would then be routed to the other
        // layout's case, fail its tag comparison and throw IllegalArgumentException.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_barcode_scan, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_barcode_scan2, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_barcode_scan_blink, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_barcode_scan_blink2, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cart, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_game, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_detail, 10);
        // activity_contact_detail_2 is a separate layout from activity_contact_detail at 10. It
        // has its own internal id 11, its own binding class and its own tag. The two never share a
        // case, even though one name is a prefix of the other, because each case compares the
        // complete tag string.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_detail_2, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contacts, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contacts_2, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_group, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_express_pick_gift, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_faq, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_history_detail, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_info, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_detail_chat, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_details, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_setting, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help, 22);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help_contact_support, 23);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, 24);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_cart, 25);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_tickets, 26);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signin, 27);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signin_2, 28);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, 29);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscription, 30);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_terms_privacy, 31);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_age, 32);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_age3, 33);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_wallet, 34);
        // Not every name starts with activity_, dialog_, fragment_, item_ or view_. base_login at
        // 35 and bottom_sheet_country at 36 sit in the same running sequence between the activity_
        // and dialog_ entries. The ids follow the order of this listing and not any grouping by
        // prefix, and the blocks of 50 cut across those prefixes.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_login, 35);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_country, 36);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_access_location, 37);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bulletin, 38);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_calendar, 39);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cancel_sub, 40);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cart_walk_through, 41);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_country, 42);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_create_favorite, 43);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_debug_custom_region, 44);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_debug_drn, 45);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_debug_wallet_load, 46);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_did_you_know_message, 47);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_empty_favorite, 48);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_favorites, 49);
        // dialog_future_draw_info gets 50, the last id of the first block. Integer division gives
        // (50 - 1) / 50 = 49 / 50 = 0, so its case sits in internalGetViewDataBinding0 rather than
        // in the method that starts with dialog_gift_thank.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_future_draw_info, 50);
        // dialog_gift_thank gets 51, and (51 - 1) / 50 = 1, so it is the first id handled by
        // internalGetViewDataBinding1. If a layout were inserted above this line and the list
        // renumbered, this entry would become 52. Every boundary entry would then shift, so case
        // labels in two neighbouring switch methods would have to move together with the table.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gift_thank, 51);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gift_ticket, 52);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_group_invitation, 53);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_in_app_notification, 54);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_incentive_ticket_sharing, 55);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_interruption_message, 56);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_invite_gift_ticket, 57);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_invite_gift_ticket_2, 58);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, 59);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_location_geofencing, 60);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_mega_power_info, 61);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_mido_info_location, 62);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_mido_template, 63);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_notification_popup, 64);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_notification_toast, 65);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_overlay_autoplay, 66);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pick_number, 67);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_picture, 68);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_popup_message_blur, 69);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_profile_change_field, 70);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_promotion_code, 71);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_region_purchase_disable, 72);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_responsible_play_call, 73);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_social, 74);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_state_us, 75);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ticket_detail, 76);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ticket_management, 77);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_toggle_autoplay, 78);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_verify_age_fail, 79);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_verify_age_scan, 80);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_verify_age_step1, 81);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_verify_age_step2, 82);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_verify_location_maxmind, 83);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_verify_success, 84);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_welcome_image, 85);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_welcome_message, 86);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_contact, 87);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_friend, 88);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_admin_offer_share_incentive, 89);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_admin_offer_share_link, 90);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_admin_offer_text, 91);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_admin_offer_web, 92);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alert_preferences, 93);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auto_pick_number, 94);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_autoplay_edit, 95);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_autoplay_manage, 96);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cart, 97);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cart_detail, 98);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact, 99);
        // fragment_contact_2 at 100 is the last id of the second block, since (100 - 1) / 50 = 99
        // / 50 = 1. The next entry, fragment_faq_article at 101, gives 100 / 50 = 2 and is the
        // first served by internalGetViewDataBinding2.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_2, 100);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_faq_article, 101);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_faq_article_detail, 102);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_faq_folder, 103);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_faq_search, 104);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feed, 105);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_games, 106);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_draw_v2, 107);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_groups, 108);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_history, 109);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_history_detail, 110);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_my_data, 111);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_responsible_play, 112);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_self_exclusion, 113);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_spending_limit, 114);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history_detail, 115);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_legal_about, 116);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_legal_web, 117);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mega_power, 118);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_data, 119);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_offers, 120);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_cart, 121);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_cart_detail, 122);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_ticket, 123);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pick_numbers, 124);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_responsible_play, 125);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_self_exclusion, 126);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_game, 127);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_help, 128);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_legal, 129);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_main, 130);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_notification, 131);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_profile, 132);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_in_normal, 133);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_in_with_gift, 134);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signin, 135);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signin_gift, 136);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_spending_limit, 137);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_auto_pick, 138);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_choose_item, 139);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_edit, 140);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_introduce, 141);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_manage, 142);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_manual_pick, 143);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_pick_type, 144);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_recent_favorite, 145);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_summary, 146);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_and_conditions, 147);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ticket, 148);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ticket_2, 149);
        // fragment_ve_enter_manually at 150 closes the third block, because 149 / 50 = 2.
        // fragment_ve_failure at 151 opens the fourth, because 150 / 50 = 3. These two
        // neighbouring layouts are therefore built by different switch methods.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ve_enter_manually, 150);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ve_failure, 151);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ve_introduce, 152);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ve_photo_success, 153);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ve_scan_id, 154);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ve_splash, 155);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ve_success, 156);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_timer_view, 157);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_advance_play_expand, 158);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_advance_play_slide_bar, 159);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_advance_play_title, 160);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_autoplay_create, 161);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_autoplay_edit, 162);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_autoplay_edit_footer, 163);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_autoplay_header, 164);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_autoplay_manage, 165);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bulletin, 166);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calendar_cell, 167);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calendar_date, 168);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cart, 169);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cart_bundle, 170);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cart_detail, 171);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cart_detail_header, 172);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cart_walk_through, 173);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_change_draw, 174);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choose_game, 175);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choose_group_number, 176);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact, 177);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_detail, 178);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_detail_row, 179);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_country, 180);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty, 181);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_2, 182);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_faq, 183);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_favorite, 184);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_favorite_button, 185);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_favorites, 186);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed, 187);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_expand, 188);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_load_more, 189);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_send_thank, 190);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_sent_thank, 191);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_bundle, 192);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_default, 193);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_highlight, 194);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_jackpot, 195);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_selection_dialog, 196);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_special, 197);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_member, 198);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_selection_management, 199);
        // item_help_history at 200 is the last id of the fourth block, since 199 / 50 = 3.
        // item_help_history_expand at 201 falls into the fifth, since 200 / 50 = 4, even though
        // the two names differ only by a suffix.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_help_history, 200);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_help_history_expand, 201);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_help_history_load_more, 202);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_intro_rating, 203);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_manage_sub, 204);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_manage_sub_create, 205);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mido_toolbar, 206);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mido_toolbar_backbutton, 207);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_number_pick, 208);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_number_picked, 209);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_offer, 210);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_offer_load_more, 211);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_cart_add_sub, 212);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_cart_advance_play, 213);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_cart_ap_bundle, 214);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_cart_detail, 215);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_cart_sub, 216);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_past_draws, 217);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_phone_type, 218);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recent, 219);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_group, 220);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_setting_main, 221);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sign_in_code, 222);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sign_in_name_email, 223);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sign_in_phone, 224);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_simple, 225);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_state, 226);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sub_choose_item, 227);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ticket, 228);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ticket_2, 229);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ticket_checked_2, 230);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ticket_detail_choose_group, 231);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ticket_detail_footer, 232);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ticket_detail_header, 233);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ticket_detail_number, 234);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ticket_detail_number_2, 235);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ticket_detail_number_check, 236);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ticket_feed_history_detail, 237);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ticket_header, 238);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ticket_management, 239);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ticket_management_footer, 240);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ticket_management_header, 241);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ticket_number, 242);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ticket_number_2, 243);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mido_indicator_recycler_view, 244);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_change_draw, 245);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_mega_power_help, 246);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sign_in_normal_top, 247);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toast_item, 248);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_wallet, 249);
        // view_add_to_cart at 250 ends the fifth block, because 249 / 50 = 4. view_added_to_cart
        // at 251 starts the sixth, because 250 / 50 = 5. That sixth switch method writes its tag
        // test in negated form, but it gives the same results.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_add_to_cart, 250);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_added_to_cart, 251);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_auto_pick, 252);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_avatar_chat, 253);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_avatar_custom, 254);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_bottom_navigation_bar, 255);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_buy_more, 256);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_buying_for, 257);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_calendar_date, 258);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_checkout_button, 259);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_checkout_cart_bottom, 260);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_choose_group, 261);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_favorite, 262);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_favorite_detail, 263);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_feed_header, 264);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_gift_incentive, 265);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_gift_ticket, 266);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_gift_ticket_small, 267);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_go_to_cart, 268);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_group_winning_header, 269);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_header_game_info, 270);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_header_order_cart_detail, 271);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_incentive_give_ticket, 272);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_introduce_mido_lotto, 273);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_loading, 274);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_main_top_bar_title, 275);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_member_row, 276);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_next_payment, 277);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_number, 278);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_number_jackpot, 279);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pick_again_notification, 280);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_print_ticket, 281);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_quick_pick, 282);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_quick_pick_api, 283);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_recent, 284);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_settings, 285);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_signin_with_gift, 286);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_signin_with_gift_and_code, 287);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_signin_with_phone, 288);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_signin_with_phone_and_code, 289);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_signup, 290);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_signup_with_gift, 291);
        // view_sub_add_to_cart at 292 is the one internal id that the View[] overload of
        // getDataBinder also recognises, and that overload compares against the literal 292.
        // Renumbering this entry means updating that literal as well as case 292 in
        // internalGetViewDataBinding5. Otherwise multi-view binding of this layout would return
        // null without any error.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sub_add_to_cart, 292);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sub_calendar, 293);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sub_manage_active_order, 294);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sub_manage_add_order, 295);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sub_nav_bar, 296);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sub_summary, 297);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tab_auto_pick, 298);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ticket_check_controller, 299);
        // view_ticket_detail at 300 ends the sixth block, since 299 / 50 = 5. The next entry at
        // 301 gives 300 / 50 = 6 and belongs to internalGetViewDataBinding6, the final switch
        // method.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ticket_detail, 300);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ticket_mamagement_group_selection, 301);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ticket_management_action_menu, 302);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ticket_quick_pick, 303);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ticket_ready, 304);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ticket_timer, 305);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ticket_winner, 306);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ticket_winning_number, 307);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_time_incentive, 308);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_verify_age_empty, 309);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_verify_age_failure, 310);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_verify_age_header, 311);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_verify_age_introduce, 312);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_verify_age_scan, 313);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_verify_age_step1, 314);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_verify_age_step2, 315);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_verify_age_step2_flow1, 316);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_verify_age_step2_flow2, 317);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_verify_age_submit_photo_success, 318);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_welcome_message, 319);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_welcome_message_incentive, 320);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_welcome_message_incentive_notify, 321);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_winner_animation, 322);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_winning_collected, 323);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_winning_free_ticket, 324);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_winning_group, 325);
        // view_winning_number ends the table at 326, and (326 - 1) / 50 = 6 routes it to
        // internalGetViewDataBinding6. Ids 327 to 350 would still give 6, so up to 24 more layouts
        // fit that method without a new branch in getDataBinder. Id 351 would be the first to give
        // 7 and so would need a new case there and a new switch method.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_winning_number, 326);
    }

    // Creates the binding for internal layout ids 1 to 50 after checking the view's tag.
    private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent bindingComponent, View view, int layoutId, Object tag) {
        // layoutId here is the internal id from INTERNAL_LAYOUT_ID_LOOKUP, not an R.layout value.
        // getDataBinder calls this private method only for ids 1 to 50. The default branch below
        // is reached only if some other code in this class passes an id outside that range.
        switch (layoutId) {
            // The cases in this method share one shape: compare the literal with equals, construct
            // the binding on a match, and throw otherwise. The literal is the receiver of equals,
            // so a tag that is not a String compares unequal and ends in the
            // IllegalArgumentException. This happens rather than a ClassCastException, whatever
            // type of object the other code stored as the tag.
            case 1:
                // The literal is "layout/" followed by the layout name and then "_0".
                // getDataBinder has already thrown for a null tag, so this comparison sees a
                // non-null object, which may or may not be the expected string.
                if ("layout/activity_admin_offer_0".equals(tag)) {
                    // The DataBindingComponent and the view are handed to the constructor as
                    // received from getDataBinder. This method does no other setup and keeps no
                    // reference to the binding it returns, so each call yields a new binding
                    // object.
                    return new ActivityAdminOfferBindingImpl(bindingComponent, view);
                }
                // Thrown when the resource id names activity_admin_offer but the root view carries
                // a different tag. Examples are a view inflated from another layout, or one whose
                // tag was replaced after inflation. The message repeats the received tag through
                // string concatenation, which shows what was found in place of the expected
                // literal.
                throw new IllegalArgumentException("The tag for activity_admin_offer is invalid. Received: " + tag);
            case 2:
                if ("layout/activity_age_verify_issue_0".equals(tag)) {
                    return new ActivityAgeVerifyIssueBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_age_verify_issue is invalid. Received: " + tag);
            case 3:
                if ("layout/activity_autoplay_0".equals(tag)) {
                    return new ActivityAutoplayBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_autoplay is invalid. Received: " + tag);
            case 4:
                if ("layout/activity_barcode_scan_0".equals(tag)) {
                    return new ActivityBarcodeScanBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_barcode_scan is invalid. Received: " + tag);
            case 5:
                if ("layout/activity_barcode_scan2_0".equals(tag)) {
                    return new ActivityBarcodeScan2BindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_barcode_scan2 is invalid. Received: " + tag);
            case 6:
                if ("layout/activity_barcode_scan_blink_0".equals(tag)) {
                    return new ActivityBarcodeScanBlinkBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_barcode_scan_blink is invalid. Received: " + tag);
            case 7:
                if ("layout/activity_barcode_scan_blink2_0".equals(tag)) {
                    return new ActivityBarcodeScanBlink2BindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_barcode_scan_blink2 is invalid. Received: " + tag);
            case 8:
                if ("layout/activity_cart_0".equals(tag)) {
                    return new ActivityCartBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_cart is invalid. Received: " + tag);
            // Worked trace: R.layout.activity_choose_game reads 9 from the static table, and (9 -
            // 1) / 50 = 0 sends it to this method. The switch then lands here. A root view tagged
            // "layout/activity_choose_game_0" produces a new ActivityChooseGameBindingImpl; any
            // other tag throws on the line below.
            case 9:
                if ("layout/activity_choose_game_0".equals(tag)) {
                    return new ActivityChooseGameBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_choose_game is invalid. Received: " + tag);
            case 10:
                if ("layout/activity_contact_detail_0".equals(tag)) {
                    return new ActivityContactDetailBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_contact_detail is invalid. Received: " + tag);
            case 11:
                // The layout name already ends in _2, so the expected tag reads ..._2_0, with the
                // _0 suffix added after it. Copying a tag between the two contact_detail cases
                // without keeping both suffixes would make one of them throw for its own correctly
                // tagged views.
                if ("layout/activity_contact_detail_2_0".equals(tag)) {
                    return new ActivityContactDetail2BindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_contact_detail_2 is invalid. Received: " + tag);
            case 12:
                if ("layout/activity_contacts_0".equals(tag)) {
                    return new ActivityContactsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_contacts is invalid. Received: " + tag);
            case 13:
                if ("layout/activity_contacts_2_0".equals(tag)) {
                    return new ActivityContacts2BindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_contacts_2 is invalid. Received: " + tag);
            case 14:
                if ("layout/activity_create_group_0".equals(tag)) {
                    return new ActivityCreateGroupBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_create_group is invalid. Received: " + tag);
            case 15:
                if ("layout/activity_express_pick_gift_0".equals(tag)) {
                    return new ActivityExpressPickGiftBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_express_pick_gift is invalid. Received: " + tag);
            case 16:
                if ("layout/activity_faq_0".equals(tag)) {
                    return new ActivityFaqBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_faq is invalid. Received: " + tag);
            case 17:
                if ("layout/activity_feed_history_detail_0".equals(tag)) {
                    return new ActivityFeedHistoryDetailBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_feed_history_detail is invalid. Received: " + tag);
            case 18:
                if ("layout/activity_game_info_0".equals(tag)) {
                    return new ActivityGameInfoBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_game_info is invalid. Received: " + tag);
            case 19:
                if ("layout/activity_group_detail_chat_0".equals(tag)) {
                    return new ActivityGroupDetailChatBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_group_detail_chat is invalid. Received: " + tag);
            // Trace: R.layout.activity_group_details maps to 20, and (20 - 1) / 50 = 0 keeps it in
            // this first block. Its neighbour activity_group_detail_chat at 19 differs in spelling
            // by more than a suffix, yet each still depends on its full tag string matching.
            case 20:
                if ("layout/activity_group_details_0".equals(tag)) {
                    return new ActivityGroupDetailsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_group_details is invalid. Received: " + tag);
            case 21:
                if ("layout/activity_group_setting_0".equals(tag)) {
                    return new ActivityGroupSettingBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_group_setting is invalid. Received: " + tag);
            case 22:
                if ("layout/activity_help_0".equals(tag)) {
                    return new ActivityHelpBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
            case 23:
                if ("layout/activity_help_contact_support_0".equals(tag)) {
                    return new ActivityHelpContactSupportBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_help_contact_support is invalid. Received: " + tag);
            case 24:
                if ("layout/activity_home_0".equals(tag)) {
                    return new ActivityHomeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
            case 25:
                if ("layout/activity_order_cart_0".equals(tag)) {
                    return new ActivityOrderCartBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_order_cart is invalid. Received: " + tag);
            case 26:
                if ("layout/activity_order_tickets_0".equals(tag)) {
                    return new ActivityOrderTicketsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_order_tickets is invalid. Received: " + tag);
            case 27:
                if ("layout/activity_signin_0".equals(tag)) {
                    return new ActivitySigninBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_signin is invalid. Received: " + tag);
            case 28:
                if ("layout/activity_signin_2_0".equals(tag)) {
                    return new ActivitySignin2BindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_signin_2 is invalid. Received: " + tag);
            case 29:
                if ("layout/activity_start_0".equals(tag)) {
                    return new ActivityStartBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
            case 30:
                if ("layout/activity_subscription_0".equals(tag)) {
                    return new ActivitySubscriptionBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_subscription is invalid. Received: " + tag);
            case 31:
                if ("layout/activity_terms_privacy_0".equals(tag)) {
                    return new ActivityTermsPrivacyBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_terms_privacy is invalid. Received: " + tag);
            case 32:
                if ("layout/activity_verify_age_0".equals(tag)) {
                    return new ActivityVerifyAgeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_verify_age is invalid. Received: " + tag);
            case 33:
                if ("layout/activity_verify_age3_0".equals(tag)) {
                    return new ActivityVerifyAge3BindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_verify_age3 is invalid. Received: " + tag);
            case 34:
                if ("layout/activity_web_wallet_0".equals(tag)) {
                    return new ActivityWebWalletBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_web_wallet is invalid. Received: " + tag);
            // base_login maps to 35, and 34 / 50 = 0 keeps it in this first block. The check and
            // construction steps here are the same as for the activity_ layouts before it and the
            // dialog_ layouts after it.
            case 35:
                if ("layout/base_login_0".equals(tag)) {
                    return new BaseLoginBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for base_login is invalid. Received: " + tag);
            case 36:
                if ("layout/bottom_sheet_country_0".equals(tag)) {
                    return new BottomSheetCountryBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_country is invalid. Received: " + tag);
            case 37:
                if ("layout/dialog_access_location_0".equals(tag)) {
                    return new DialogAccessLocationBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_access_location is invalid. Received: " + tag);
            case 38:
                if ("layout/dialog_bulletin_0".equals(tag)) {
                    return new DialogBulletinBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_bulletin is invalid. Received: " + tag);
            case 39:
                if ("layout/dialog_calendar_0".equals(tag)) {
                    return new DialogCalendarBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_calendar is invalid. Received: " + tag);
            case 40:
                if ("layout/dialog_cancel_sub_0".equals(tag)) {
                    return new DialogCancelSubBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_cancel_sub is invalid. Received: " + tag);
            case 41:
                if ("layout/dialog_cart_walk_through_0".equals(tag)) {
                    return new DialogCartWalkThroughBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_cart_walk_through is invalid. Received: " + tag);
            case 42:
                if ("layout/dialog_country_0".equals(tag)) {
                    return new DialogCountryBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_country is invalid. Received: " + tag);
            case 43:
                if ("layout/dialog_create_favorite_0".equals(tag)) {
                    return new DialogCreateFavoriteBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_create_favorite is invalid. Received: " + tag);
            case 44:
                if ("layout/dialog_debug_custom_region_0".equals(tag)) {
                    return new DialogDebugCustomRegionBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_debug_custom_region is invalid. Received: " + tag);
            case 45:
                if ("layout/dialog_debug_drn_0".equals(tag)) {
                    return new DialogDebugDrnBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_debug_drn is invalid. Received: " + tag);
            case 46:
                if ("layout/dialog_debug_wallet_load_0".equals(tag)) {
                    return new DialogDebugWalletLoadBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_debug_wallet_load is invalid. Received: " + tag);
            case 47:
                if ("layout/dialog_did_you_know_message_0".equals(tag)) {
                    return new DialogDidYouKnowMessageBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_did_you_know_message is invalid. Received: " + tag);
            case 48:
                if ("layout/dialog_empty_favorite_0".equals(tag)) {
                    return new DialogEmptyFavoriteBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_empty_favorite is invalid. Received: " + tag);
            case 49:
                if ("layout/dialog_favorites_0".equals(tag)) {
                    return new DialogFavoritesBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_favorites is invalid. Received: " + tag);
            // 50 is the top of this block, because (50 - 1) / 50 = 0. Id 51 computes to 1 and can
            // never arrive here, so a case 51 added to this switch would be dead code.
            case 50:
                if ("layout/dialog_future_draw_info_0".equals(tag)) {
                    return new DialogFutureDrawInfoBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_future_draw_info is invalid. Received: " + tag);
            // Returning null rather than throwing matches getDataBinder's own handling of unknown
            // layouts. An id outside 1 to 50 passed here therefore yields no binding and raises no
            // exception.
            default:
                return null;
        }
    }

    // Creates the binding for layout ids 51 to 100 after checking the view's layout tag.
    private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent dataBindingComponent, View view, int layoutId, Object obj) {
        // Ids 51 to 100 arrive here, because (51 - 1) / 50 and (100 - 1) / 50 both equal 1. The
        // parameters have different names from the first block, dataBindingComponent and obj, but
        // obj is the same root view tag and is already known to be non-null.
        switch (layoutId) {
            // Worked trace: R.layout.dialog_gift_thank reads 51 from the table. getDataBinder
            // computes 50 / 50 = 1, calls this method, and the switch matches here. The view must
            // be tagged "layout/dialog_gift_thank_0" for DialogGiftThankBindingImpl to be built.
            case 51:
                if ("layout/dialog_gift_thank_0".equals(obj)) {
                    return new DialogGiftThankBindingImpl(dataBindingComponent, view);
                }
                // The message is built by concatenation, so an obj of any type is shown through
                // its toString. A wrong layout's tag appears as written next to the expected
                // layout name, which locates the mismatched inflation.
                throw new IllegalArgumentException("The tag for dialog_gift_thank is invalid. Received: " + obj);
            case 52:
                if ("layout/dialog_gift_ticket_0".equals(obj)) {
                    return new DialogGiftTicketBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_gift_ticket is invalid. Received: " + obj);
            case 53:
                if ("layout/dialog_group_invitation_0".equals(obj)) {
                    return new DialogGroupInvitationBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_group_invitation is invalid. Received: " + obj);
            case 54:
                if ("layout/dialog_in_app_notification_0".equals(obj)) {
                    return new DialogInAppNotificationBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_in_app_notification is invalid. Received: " + obj);
            case 55:
                if ("layout/dialog_incentive_ticket_sharing_0".equals(obj)) {
                    return new DialogIncentiveTicketSharingBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_incentive_ticket_sharing is invalid. Received: " + obj);
            case 56:
                if ("layout/dialog_interruption_message_0".equals(obj)) {
                    return new DialogInterruptionMessageBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_interruption_message is invalid. Received: " + obj);
            case 57:
                if ("layout/dialog_invite_gift_ticket_0".equals(obj)) {
                    return new DialogInviteGiftTicketBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_invite_gift_ticket is invalid. Received: " + obj);
            case 58:
                // dialog_invite_gift_ticket_2 at 58 follows dialog_invite_gift_ticket at 57. Their
                // tags differ only in the _2 before the shared _0 suffix, and each needs its own
                // case because the two layouts have different binding classes.
                if ("layout/dialog_invite_gift_ticket_2_0".equals(obj)) {
                    return new DialogInviteGiftTicket2BindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_invite_gift_ticket_2 is invalid. Received: " + obj);
            case 59:
                if ("layout/dialog_loading_0".equals(obj)) {
                    return new DialogLoadingBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + obj);
            case 60:
                if ("layout/dialog_location_geofencing_0".equals(obj)) {
                    return new DialogLocationGeofencingBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_location_geofencing is invalid. Received: " + obj);
            case 61:
                if ("layout/dialog_mega_power_info_0".equals(obj)) {
                    return new DialogMegaPowerInfoBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_mega_power_info is invalid. Received: " + obj);
            case 62:
                if ("layout/dialog_mido_info_location_0".equals(obj)) {
                    return new DialogMidoInfoLocationBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_mido_info_location is invalid. Received: " + obj);
            case 63:
                if ("layout/dialog_mido_template_0".equals(obj)) {
                    return new DialogMidoTemplateBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_mido_template is invalid. Received: " + obj);
            case 64:
                if ("layout/dialog_notification_popup_0".equals(obj)) {
                    return new DialogNotificationPopupBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_notification_popup is invalid. Received: " + obj);
            case 65:
                if ("layout/dialog_notification_toast_0".equals(obj)) {
                    return new DialogNotificationToastBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_notification_toast is invalid. Received: " + obj);
            case 66:
                if ("layout/dialog_overlay_autoplay_0".equals(obj)) {
                    return new DialogOverlayAutoplayBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_overlay_autoplay is invalid. Received: " + obj);
            case 67:
                if ("layout/dialog_pick_number_0".equals(obj)) {
                    return new DialogPickNumberBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_pick_number is invalid. Received: " + obj);
            case 68:
                if ("layout/dialog_picture_0".equals(obj)) {
                    return new DialogPictureBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_picture is invalid. Received: " + obj);
            case 69:
                if ("layout/dialog_popup_message_blur_0".equals(obj)) {
                    return new DialogPopupMessageBlurBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_popup_message_blur is invalid. Received: " + obj);
            case 70:
                if ("layout/dialog_profile_change_field_0".equals(obj)) {
                    return new DialogProfileChangeFieldBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_profile_change_field is invalid. Received: " + obj);
            case 71:
                if ("layout/dialog_promotion_code_0".equals(obj)) {
                    return new DialogPromotionCodeBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_promotion_code is invalid. Received: " + obj);
            // Trace: R.layout.dialog_region_purchase_disable reads 72, and 71 / 50 = 1 routes it
            // to this method. A view carrying any tag other than
            // "layout/dialog_region_purchase_disable_0" throws on the line after the if.
            case 72:
                if ("layout/dialog_region_purchase_disable_0".equals(obj)) {
                    return new DialogRegionPurchaseDisableBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_region_purchase_disable is invalid. Received: " + obj);
            case 73:
                if ("layout/dialog_responsible_play_call_0".equals(obj)) {
                    return new DialogResponsiblePlayCallBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_responsible_play_call is invalid. Received: " + obj);
            case 74:
                if ("layout/dialog_share_social_0".equals(obj)) {
                    return new DialogShareSocialBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_share_social is invalid. Received: " + obj);
            case 75:
                if ("layout/dialog_state_us_0".equals(obj)) {
                    return new DialogStateUsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_state_us is invalid. Received: " + obj);
            case 76:
                if ("layout/dialog_ticket_detail_0".equals(obj)) {
                    return new DialogTicketDetailBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_ticket_detail is invalid. Received: " + obj);
            case 77:
                if ("layout/dialog_ticket_management_0".equals(obj)) {
                    return new DialogTicketManagementBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_ticket_management is invalid. Received: " + obj);
            case 78:
                if ("layout/dialog_toggle_autoplay_0".equals(obj)) {
                    return new DialogToggleAutoplayBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_toggle_autoplay is invalid. Received: " + obj);
            case 79:
                if ("layout/dialog_verify_age_fail_0".equals(obj)) {
                    return new DialogVerifyAgeFailBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_verify_age_fail is invalid. Received: " + obj);
            case 80:
                if ("layout/dialog_verify_age_scan_0".equals(obj)) {
                    return new DialogVerifyAgeScanBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_verify_age_scan is invalid. Received: " + obj);
            case 81:
                if ("layout/dialog_verify_age_step1_0".equals(obj)) {
                    return new DialogVerifyAgeStep1BindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_verify_age_step1 is invalid. Received: " + obj);
            case 82:
                if ("layout/dialog_verify_age_step2_0".equals(obj)) {
                    return new DialogVerifyAgeStep2BindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_verify_age_step2 is invalid. Received: " + obj);
            case 83:
                // The tag literal, the binding class name and both static tables must spell this
                // layout name identically, as with every case. A literal that differs from the
                // view's tag throws here. An entry missing from INTERNAL_LAYOUT_ID_LOOKUP makes
                // getDataBinder return null before this switch runs.
                if ("layout/dialog_verify_location_maxmind_0".equals(obj)) {
                    return new DialogVerifyLocationMaxmindBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_verify_location_maxmind is invalid. Received: " + obj);
            case 84:
                if ("layout/dialog_verify_success_0".equals(obj)) {
                    return new DialogVerifySuccessBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_verify_success is invalid. Received: " + obj);
            case 85:
                if ("layout/dialog_welcome_image_0".equals(obj)) {
                    return new DialogWelcomeImageBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_welcome_image is invalid. Received: " + obj);
            case 86:
                if ("layout/dialog_welcome_message_0".equals(obj)) {
                    return new DialogWelcomeMessageBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_welcome_message is invalid. Received: " + obj);
            // fragment_add_contact at 87 is the first fragment_ id. The block boundaries at 50 and
            // 100 ignore name prefixes, so this method handles both dialog_ and fragment_ layouts.
            case 87:
                if ("layout/fragment_add_contact_0".equals(obj)) {
                    return new FragmentAddContactBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_add_contact is invalid. Received: " + obj);
            case 88:
                if ("layout/fragment_add_friend_0".equals(obj)) {
                    return new FragmentAddFriendBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_add_friend is invalid. Received: " + obj);
            case 89:
                if ("layout/fragment_admin_offer_share_incentive_0".equals(obj)) {
                    return new FragmentAdminOfferShareIncentiveBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_admin_offer_share_incentive is invalid. Received: " + obj);
            case 90:
                if ("layout/fragment_admin_offer_share_link_0".equals(obj)) {
                    return new FragmentAdminOfferShareLinkBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_admin_offer_share_link is invalid. Received: " + obj);
            case 91:
                if ("layout/fragment_admin_offer_text_0".equals(obj)) {
                    return new FragmentAdminOfferTextBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_admin_offer_text is invalid. Received: " + obj);
            case 92:
                if ("layout/fragment_admin_offer_web_0".equals(obj)) {
                    return new FragmentAdminOfferWebBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_admin_offer_web is invalid. Received: " + obj);
            case 93:
                if ("layout/fragment_alert_preferences_0".equals(obj)) {
                    return new FragmentAlertPreferencesBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_alert_preferences is invalid. Received: " + obj);
            case 94:
                if ("layout/fragment_auto_pick_number_0".equals(obj)) {
                    return new FragmentAutoPickNumberBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_auto_pick_number is invalid. Received: " + obj);
            case 95:
                if ("layout/fragment_autoplay_edit_0".equals(obj)) {
                    return new FragmentAutoplayEditBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_autoplay_edit is invalid. Received: " + obj);
            case 96:
                if ("layout/fragment_autoplay_manage_0".equals(obj)) {
                    return new FragmentAutoplayManageBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_autoplay_manage is invalid. Received: " + obj);
            case 97:
                if ("layout/fragment_cart_0".equals(obj)) {
                    return new FragmentCartBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cart is invalid. Received: " + obj);
            case 98:
                if ("layout/fragment_cart_detail_0".equals(obj)) {
                    return new FragmentCartDetailBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cart_detail is invalid. Received: " + obj);
            case 99:
                if ("layout/fragment_contact_0".equals(obj)) {
                    return new FragmentContactBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_contact is invalid. Received: " + obj);
            // Last id of this block, since 99 / 50 = 1. fragment_contact_2 is distinct from
            // fragment_contact at 99, with its own tag ending in _2_0 and its own binding class.
            case 100:
                if ("layout/fragment_contact_2_0".equals(obj)) {
                    return new FragmentContact2BindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_contact_2 is invalid. Received: " + obj);
            // Reached only for an id outside 51 to 100. getDataBinder never sends one here, so
            // this return is the switch's fallback.
            default:
                return null;
        }
    }

    /**
     * Builds the binding for internal ids 101 to 150, the block getDataBinder selects when (id -
     * 1) / 50 equals 2. It matches the root view's tag against the layout's literal. A wrong tag
     * throws IllegalArgumentException, and an id outside the block returns null.
     */
    private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent bindingComponent, View view, int layoutId, Object tag) {
        // All ids in this block belong to fragment_ layouts, running from fragment_faq_article at
        // 101 to fragment_ve_enter_manually at 150.
        switch (layoutId) {
            // Trace: R.layout.fragment_faq_article reads 101 from the table, and (101 - 1) / 50 =
            // 2. It is therefore the first case getDataBinder can reach in this method.
            case 101:
                if ("layout/fragment_faq_article_0".equals(tag)) {
                    return new FragmentFaqArticleBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_faq_article is invalid. Received: " + tag);
            case 102:
                if ("layout/fragment_faq_article_detail_0".equals(tag)) {
                    return new FragmentFaqArticleDetailBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_faq_article_detail is invalid. Received: " + tag);
            case 103:
                if ("layout/fragment_faq_folder_0".equals(tag)) {
                    return new FragmentFaqFolderBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_faq_folder is invalid. Received: " + tag);
            case 104:
                if ("layout/fragment_faq_search_0".equals(tag)) {
                    return new FragmentFaqSearchBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_faq_search is invalid. Received: " + tag);
            case 105:
                if ("layout/fragment_feed_0".equals(tag)) {
                    return new FragmentFeedBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_feed is invalid. Received: " + tag);
            case 106:
                if ("layout/fragment_games_0".equals(tag)) {
                    return new FragmentGamesBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_games is invalid. Received: " + tag);
            case 107:
                if ("layout/fragment_group_draw_v2_0".equals(tag)) {
                    return new FragmentGroupDrawV2BindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_group_draw_v2 is invalid. Received: " + tag);
            case 108:
                if ("layout/fragment_groups_0".equals(tag)) {
                    return new FragmentGroupsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_groups is invalid. Received: " + tag);
            case 109:
                if ("layout/fragment_help_history_0".equals(tag)) {
                    return new FragmentHelpHistoryBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_help_history is invalid. Received: " + tag);
            case 110:
                if ("layout/fragment_help_history_detail_0".equals(tag)) {
                    return new FragmentHelpHistoryDetailBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_help_history_detail is invalid. Received: " + tag);
            case 111:
                if ("layout/fragment_help_my_data_0".equals(tag)) {
                    return new FragmentHelpMyDataBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_help_my_data is invalid. Received: " + tag);
            case 112:
                if ("layout/fragment_help_responsible_play_0".equals(tag)) {
                    return new FragmentHelpResponsiblePlayBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_help_responsible_play is invalid. Received: " + tag);
            case 113:
                if ("layout/fragment_help_self_exclusion_0".equals(tag)) {
                    return new FragmentHelpSelfExclusionBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_help_self_exclusion is invalid. Received: " + tag);
            case 114:
                if ("layout/fragment_help_spending_limit_0".equals(tag)) {
                    return new FragmentHelpSpendingLimitBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_help_spending_limit is invalid. Received: " + tag);
            case 115:
                if ("layout/fragment_history_detail_0".equals(tag)) {
                    return new FragmentHistoryDetailBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_history_detail is invalid. Received: " + tag);
            case 116:
                if ("layout/fragment_legal_about_0".equals(tag)) {
                    return new FragmentLegalAboutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_legal_about is invalid. Received: " + tag);
            case 117:
                if ("layout/fragment_legal_web_0".equals(tag)) {
                    return new FragmentLegalWebBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_legal_web is invalid. Received: " + tag);
            case 118:
                if ("layout/fragment_mega_power_0".equals(tag)) {
                    return new FragmentMegaPowerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mega_power is invalid. Received: " + tag);
            case 119:
                if ("layout/fragment_my_data_0".equals(tag)) {
                    return new FragmentMyDataBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_my_data is invalid. Received: " + tag);
            case 120:
                if ("layout/fragment_offers_0".equals(tag)) {
                    return new FragmentOffersBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_offers is invalid. Received: " + tag);
            case 121:
                if ("layout/fragment_order_cart_0".equals(tag)) {
                    return new FragmentOrderCartBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_order_cart is invalid. Received: " + tag);
            case 122:
                if ("layout/fragment_order_cart_detail_0".equals(tag)) {
                    return new FragmentOrderCartDetailBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_order_cart_detail is invalid. Received: " + tag);
            // Trace: R.layout.fragment_order_ticket reads 123, and 122 / 50 = 2. A root view
            // tagged "layout/fragment_order_ticket_0" produces FragmentOrderTicketBindingImpl; any
            // other tag throws below.
            case 123:
                if ("layout/fragment_order_ticket_0".equals(tag)) {
                    return new FragmentOrderTicketBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_order_ticket is invalid. Received: " + tag);
            case 124:
                if ("layout/fragment_pick_numbers_0".equals(tag)) {
                    return new FragmentPickNumbersBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pick_numbers is invalid. Received: " + tag);
            case 125:
                if ("layout/fragment_responsible_play_0".equals(tag)) {
                    return new FragmentResponsiblePlayBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_responsible_play is invalid. Received: " + tag);
            case 126:
                if ("layout/fragment_self_exclusion_0".equals(tag)) {
                    return new FragmentSelfExclusionBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_self_exclusion is invalid. Received: " + tag);
            case 127:
                if ("layout/fragment_setting_game_0".equals(tag)) {
                    return new FragmentSettingGameBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_setting_game is invalid. Received: " + tag);
            case 128:
                if ("layout/fragment_setting_help_0".equals(tag)) {
                    return new FragmentSettingHelpBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_setting_help is invalid. Received: " + tag);
            case 129:
                if ("layout/fragment_setting_legal_0".equals(tag)) {
                    return new FragmentSettingLegalBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_setting_legal is invalid. Received: " + tag);
            case 130:
                if ("layout/fragment_setting_main_0".equals(tag)) {
                    return new FragmentSettingMainBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_setting_main is invalid. Received: " + tag);
            case 131:
                if ("layout/fragment_setting_notification_0".equals(tag)) {
                    return new FragmentSettingNotificationBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_setting_notification is invalid. Received: " + tag);
            case 132:
                if ("layout/fragment_setting_profile_0".equals(tag)) {
                    return new FragmentSettingProfileBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_setting_profile is invalid. Received: " + tag);
            case 133:
                // fragment_sign_in_normal (133), fragment_sign_in_with_gift (134), fragment_signin
                // (135) and fragment_signin_gift (136) are four separate layouts with similar
                // names. Each case compares its full tag, so a view inflated from one of them
                // cannot be bound as another.
                if ("layout/fragment_sign_in_normal_0".equals(tag)) {
                    return new FragmentSignInNormalBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sign_in_normal is invalid. Received: " + tag);
            case 134:
                if ("layout/fragment_sign_in_with_gift_0".equals(tag)) {
                    return new FragmentSignInWithGiftBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sign_in_with_gift is invalid. Received: " + tag);
            case 135:
                if ("layout/fragment_signin_0".equals(tag)) {
                    return new FragmentSigninBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_signin is invalid. Received: " + tag);
            case 136:
                if ("layout/fragment_signin_gift_0".equals(tag)) {
                    return new FragmentSigninGiftBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_signin_gift is invalid. Received: " + tag);
            case 137:
                if ("layout/fragment_spending_limit_0".equals(tag)) {
                    return new FragmentSpendingLimitBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_spending_limit is invalid. Received: " + tag);
            case 138:
                if ("layout/fragment_sub_auto_pick_0".equals(tag)) {
                    return new FragmentSubAutoPickBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sub_auto_pick is invalid. Received: " + tag);
            case 139:
                if ("layout/fragment_sub_choose_item_0".equals(tag)) {
                    return new FragmentSubChooseItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sub_choose_item is invalid. Received: " + tag);
            case 140:
                if ("layout/fragment_sub_edit_0".equals(tag)) {
                    return new FragmentSubEditBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sub_edit is invalid. Received: " + tag);
            case 141:
                if ("layout/fragment_sub_introduce_0".equals(tag)) {
                    return new FragmentSubIntroduceBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sub_introduce is invalid. Received: " + tag);
            case 142:
                if ("layout/fragment_sub_manage_0".equals(tag)) {
                    return new FragmentSubManageBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sub_manage is invalid. Received: " + tag);
            case 143:
                if ("layout/fragment_sub_manual_pick_0".equals(tag)) {
                    return new FragmentSubManualPickBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sub_manual_pick is invalid. Received: " + tag);
            case 144:
                if ("layout/fragment_sub_pick_type_0".equals(tag)) {
                    return new FragmentSubPickTypeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sub_pick_type is invalid. Received: " + tag);
            case 145:
                if ("layout/fragment_sub_recent_favorite_0".equals(tag)) {
                    return new FragmentSubRecentFavoriteBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sub_recent_favorite is invalid. Received: " + tag);
            case 146:
                if ("layout/fragment_sub_summary_0".equals(tag)) {
                    return new FragmentSubSummaryBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sub_summary is invalid. Received: " + tag);
            case 147:
                if ("layout/fragment_terms_and_conditions_0".equals(tag)) {
                    return new FragmentTermsAndConditionsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_terms_and_conditions is invalid. Received: " + tag);
            // fragment_ticket (148) and fragment_ticket_2 (149) are separate layouts. The second
            // one's tag is "layout/fragment_ticket_2_0", with the name's own _2 kept before the
            // common _0.
            case 148:
                if ("layout/fragment_ticket_0".equals(tag)) {
                    return new FragmentTicketBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_ticket is invalid. Received: " + tag);
            case 149:
                if ("layout/fragment_ticket_2_0".equals(tag)) {
                    return new FragmentTicket2BindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_ticket_2 is invalid. Received: " + tag);
            // Top of the block, since 149 / 50 = 2. The next layout in the table,
            // fragment_ve_failure at 151, is handled by internalGetViewDataBinding3.
            case 150:
                if ("layout/fragment_ve_enter_manually_0".equals(tag)) {
                    return new FragmentVeEnterManuallyBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_ve_enter_manually is invalid. Received: " + tag);
            // Reached only for an id outside 101 to 150, which getDataBinder never routes here.
            default:
                return null;
        }
    }

    /**
     * Handles internal ids 151 to 200, chosen when (id - 1) / 50 equals 3. The cases are written
     * as braced blocks and the switch has no default label. Its fallback is therefore the return
     * statement after the switch.
     */
    private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view, int layoutId, Object tag) {
        // An id outside 151 to 200 matches no label, and control leaves the switch for the
        // trailing return null. The effect is the same as the default branch in the unbraced
        // methods.
        switch (layoutId) {
            // Trace: R.layout.fragment_ve_failure reads 151, and (151 - 1) / 50 = 3, so this
            // method's switch lands here. The braces around each case only scope the block and add
            // no behaviour.
            case 151: {
                if ("layout/fragment_ve_failure_0".equals(tag)) {
                    return new FragmentVeFailureBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_ve_failure is invalid. Received: " + tag);
            }
            case 152: {
                if ("layout/fragment_ve_introduce_0".equals(tag)) {
                    return new FragmentVeIntroduceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_ve_introduce is invalid. Received: " + tag);
            }
            case 153: {
                if ("layout/fragment_ve_photo_success_0".equals(tag)) {
                    return new FragmentVePhotoSuccessBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_ve_photo_success is invalid. Received: " + tag);
            }
            case 154: {
                if ("layout/fragment_ve_scan_id_0".equals(tag)) {
                    return new FragmentVeScanIdBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_ve_scan_id is invalid. Received: " + tag);
            }
            case 155: {
                if ("layout/fragment_ve_splash_0".equals(tag)) {
                    return new FragmentVeSplashBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_ve_splash is invalid. Received: " + tag);
            }
            case 156: {
                if ("layout/fragment_ve_success_0".equals(tag)) {
                    return new FragmentVeSuccessBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_ve_success is invalid. Received: " + tag);
            }
            // game_timer_view at 157 shares no prefix with its neighbours but gets the same check
            // and construction. Its binding class, GameTimerViewBindingImpl, is named after the
            // layout in the same way as the others.
            case 157: {
                if ("layout/game_timer_view_0".equals(tag)) {
                    return new GameTimerViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for game_timer_view is invalid. Received: " + tag);
            }
            case 158: {
                if ("layout/item_advance_play_expand_0".equals(tag)) {
                    return new ItemAdvancePlayExpandBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_advance_play_expand is invalid. Received: " + tag);
            }
            case 159: {
                if ("layout/item_advance_play_slide_bar_0".equals(tag)) {
                    return new ItemAdvancePlaySlideBarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_advance_play_slide_bar is invalid. Received: " + tag);
            }
            case 160: {
                if ("layout/item_advance_play_title_0".equals(tag)) {
                    return new ItemAdvancePlayTitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_advance_play_title is invalid. Received: " + tag);
            }
            case 161: {
                if ("layout/item_autoplay_create_0".equals(tag)) {
                    return new ItemAutoplayCreateBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_autoplay_create is invalid. Received: " + tag);
            }
            case 162: {
                if ("layout/item_autoplay_edit_0".equals(tag)) {
                    return new ItemAutoplayEditBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_autoplay_edit is invalid. Received: " + tag);
            }
            case 163: {
                if ("layout/item_autoplay_edit_footer_0".equals(tag)) {
                    return new ItemAutoplayEditFooterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_autoplay_edit_footer is invalid. Received: " + tag);
            }
            case 164: {
                if ("layout/item_autoplay_header_0".equals(tag)) {
                    return new ItemAutoplayHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_autoplay_header is invalid. Received: " + tag);
            }
            case 165: {
                if ("layout/item_autoplay_manage_0".equals(tag)) {
                    return new ItemAutoplayManageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_autoplay_manage is invalid. Received: " + tag);
            }
            case 166: {
                if ("layout/item_bulletin_0".equals(tag)) {
                    return new ItemBulletinBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_bulletin is invalid. Received: " + tag);
            }
            case 167: {
                if ("layout/item_calendar_cell_0".equals(tag)) {
                    return new ItemCalendarCellBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_calendar_cell is invalid. Received: " + tag);
            }
            case 168: {
                if ("layout/item_calendar_date_0".equals(tag)) {
                    return new ItemCalendarDateBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_calendar_date is invalid. Received: " + tag);
            }
            case 169: {
                if ("layout/item_cart_0".equals(tag)) {
                    return new ItemCartBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_cart is invalid. Received: " + tag);
            }
            case 170: {
                if ("layout/item_cart_bundle_0".equals(tag)) {
                    return new ItemCartBundleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_cart_bundle is invalid. Received: " + tag);
            }
            // Trace: R.layout.item_cart_detail reads 171, and 170 / 50 = 3. The switch matches
            // here, and a view tagged "layout/item_cart_detail_0" yields
            // ItemCartDetailBindingImpl.
            case 171: {
                if ("layout/item_cart_detail_0".equals(tag)) {
                    return new ItemCartDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_cart_detail is invalid. Received: " + tag);
            }
            case 172: {
                if ("layout/item_cart_detail_header_0".equals(tag)) {
                    return new ItemCartDetailHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_cart_detail_header is invalid. Received: " + tag);
            }
            case 173: {
                if ("layout/item_cart_walk_through_0".equals(tag)) {
                    return new ItemCartWalkThroughBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_cart_walk_through is invalid. Received: " + tag);
            }
            case 174: {
                if ("layout/item_change_draw_0".equals(tag)) {
                    return new ItemChangeDrawBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_change_draw is invalid. Received: " + tag);
            }
            case 175: {
                if ("layout/item_choose_game_0".equals(tag)) {
                    return new ItemChooseGameBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_choose_game is invalid. Received: " + tag);
            }
            case 176: {
                if ("layout/item_choose_group_number_0".equals(tag)) {
                    return new ItemChooseGroupNumberBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_choose_group_number is invalid. Received: " + tag);
            }
            case 177: {
                if ("layout/item_contact_0".equals(tag)) {
                    return new ItemContactBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_contact is invalid. Received: " + tag);
            }
            case 178: {
                if ("layout/item_contact_detail_0".equals(tag)) {
                    return new ItemContactDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_contact_detail is invalid. Received: " + tag);
            }
            case 179: {
                if ("layout/item_contact_detail_row_0".equals(tag)) {
                    return new ItemContactDetailRowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_contact_detail_row is invalid. Received: " + tag);
            }
            case 180: {
                if ("layout/item_country_0".equals(tag)) {
                    return new ItemCountryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_country is invalid. Received: " + tag);
            }
            // item_empty (181) and item_empty_2 (182) are separate layouts. Their expected tags
            // are "layout/item_empty_0" and "layout/item_empty_2_0" respectively.
            case 181: {
                if ("layout/item_empty_0".equals(tag)) {
                    return new ItemEmptyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_empty is invalid. Received: " + tag);
            }
            case 182: {
                if ("layout/item_empty_2_0".equals(tag)) {
                    return new ItemEmpty2BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_empty_2 is invalid. Received: " + tag);
            }
            case 183: {
                if ("layout/item_faq_0".equals(tag)) {
                    return new ItemFaqBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_faq is invalid. Received: " + tag);
            }
            case 184: {
                if ("layout/item_favorite_0".equals(tag)) {
                    return new ItemFavoriteBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_favorite is invalid. Received: " + tag);
            }
            case 185: {
                if ("layout/item_favorite_button_0".equals(tag)) {
                    return new ItemFavoriteButtonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_favorite_button is invalid. Received: " + tag);
            }
            case 186: {
                if ("layout/item_favorites_0".equals(tag)) {
                    return new ItemFavoritesBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_favorites is invalid. Received: " + tag);
            }
            case 187: {
                if ("layout/item_feed_0".equals(tag)) {
                    return new ItemFeedBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_feed is invalid. Received: " + tag);
            }
            case 188: {
                if ("layout/item_feed_expand_0".equals(tag)) {
                    return new ItemFeedExpandBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_feed_expand is invalid. Received: " + tag);
            }
            case 189: {
                if ("layout/item_feed_load_more_0".equals(tag)) {
                    return new ItemFeedLoadMoreBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_feed_load_more is invalid. Received: " + tag);
            }
            case 190: {
                if ("layout/item_feed_send_thank_0".equals(tag)) {
                    return new ItemFeedSendThankBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_feed_send_thank is invalid. Received: " + tag);
            }
            case 191: {
                if ("layout/item_feed_sent_thank_0".equals(tag)) {
                    return new ItemFeedSentThankBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_feed_sent_thank is invalid. Received: " + tag);
            }
            case 192: {
                if ("layout/item_game_bundle_0".equals(tag)) {
                    return new ItemGameBundleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_game_bundle is invalid. Received: " + tag);
            }
            case 193: {
                if ("layout/item_game_default_0".equals(tag)) {
                    return new ItemGameDefaultBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_game_default is invalid. Received: " + tag);
            }
            case 194: {
                if ("layout/item_game_highlight_0".equals(tag)) {
                    return new ItemGameHighlightBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_game_highlight is invalid. Received: " + tag);
            }
            case 195: {
                if ("layout/item_game_jackpot_0".equals(tag)) {
                    return new ItemGameJackpotBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_game_jackpot is invalid. Received: " + tag);
            }
            case 196: {
                if ("layout/item_game_selection_dialog_0".equals(tag)) {
                    return new ItemGameSelectionDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_game_selection_dialog is invalid. Received: " + tag);
            }
            case 197: {
                if ("layout/item_game_special_0".equals(tag)) {
                    return new ItemGameSpecialBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_game_special is invalid. Received: " + tag);
            }
            case 198: {
                if ("layout/item_group_member_0".equals(tag)) {
                    return new ItemGroupMemberBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_group_member is invalid. Received: " + tag);
            }
            case 199: {
                if ("layout/item_group_selection_management_0".equals(tag)) {
                    return new ItemGroupSelectionManagementBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_group_selection_management is invalid. Received: " + tag);
            }
            // Last id of this block, since (200 - 1) / 50 = 3. Every case returns or throws, so
            // nothing falls through into the next case even though there are no break statements.
            case 200: {
                if ("layout/item_help_history_0".equals(tag)) {
                    return new ItemHelpHistoryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_help_history is invalid. Received: " + tag);
            }
        }
        // Serves as the default for this switch. It is reached only for ids outside 151 to 200,
        // and getDataBinder does not produce any.
        return null;
    }

    // Creates the binding for layout ids 201 to 250 after checking the view's tag.
    private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component, View view, int layoutId, Object obj) {
        // Ids 201 to 250 arrive here, because 200 / 50 and 249 / 50 both give 4. This method goes
        // back to unbraced cases with a default label, and it names the tag parameter obj.
        switch (layoutId) {
            // Trace: R.layout.item_help_history_expand reads 201, and (201 - 1) / 50 = 4. It is
            // therefore the first case reachable in this method, one id past item_help_history in
            // the previous block.
            case 201:
                if ("layout/item_help_history_expand_0".equals(obj)) {
                    return new ItemHelpHistoryExpandBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_help_history_expand is invalid. Received: " + obj);
            case 202:
                if ("layout/item_help_history_load_more_0".equals(obj)) {
                    return new ItemHelpHistoryLoadMoreBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_help_history_load_more is invalid. Received: " + obj);
            case 203:
                if ("layout/item_intro_rating_0".equals(obj)) {
                    return new ItemIntroRatingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_intro_rating is invalid. Received: " + obj);
            case 204:
                if ("layout/item_manage_sub_0".equals(obj)) {
                    return new ItemManageSubBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_manage_sub is invalid. Received: " + obj);
            case 205:
                if ("layout/item_manage_sub_create_0".equals(obj)) {
                    return new ItemManageSubCreateBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_manage_sub_create is invalid. Received: " + obj);
            // item_mido_toolbar (206) and item_mido_toolbar_backbutton (207) have separate tags
            // and separate binding classes. The second is a distinct layout with its own case, not
            // a variant chosen inside one case.
            case 206:
                if ("layout/item_mido_toolbar_0".equals(obj)) {
                    return new ItemMidoToolbarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_mido_toolbar is invalid. Received: " + obj);
            case 207:
                if ("layout/item_mido_toolbar_backbutton_0".equals(obj)) {
                    return new ItemMidoToolbarBackbuttonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_mido_toolbar_backbutton is invalid. Received: " + obj);
            case 208:
                if ("layout/item_number_pick_0".equals(obj)) {
                    return new ItemNumberPickBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_number_pick is invalid. Received: " + obj);
            case 209:
                if ("layout/item_number_picked_0".equals(obj)) {
                    return new ItemNumberPickedBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_number_picked is invalid. Received: " + obj);
            case 210:
                if ("layout/item_offer_0".equals(obj)) {
                    return new ItemOfferBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_offer is invalid. Received: " + obj);
            case 211:
                if ("layout/item_offer_load_more_0".equals(obj)) {
                    return new ItemOfferLoadMoreBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_offer_load_more is invalid. Received: " + obj);
            case 212:
                if ("layout/item_order_cart_add_sub_0".equals(obj)) {
                    return new ItemOrderCartAddSubBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_order_cart_add_sub is invalid. Received: " + obj);
            case 213:
                if ("layout/item_order_cart_advance_play_0".equals(obj)) {
                    return new ItemOrderCartAdvancePlayBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_order_cart_advance_play is invalid. Received: " + obj);
            case 214:
                if ("layout/item_order_cart_ap_bundle_0".equals(obj)) {
                    return new ItemOrderCartApBundleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_order_cart_ap_bundle is invalid. Received: " + obj);
            case 215:
                if ("layout/item_order_cart_detail_0".equals(obj)) {
                    return new ItemOrderCartDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_order_cart_detail is invalid. Received: " + obj);
            case 216:
                if ("layout/item_order_cart_sub_0".equals(obj)) {
                    return new ItemOrderCartSubBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_order_cart_sub is invalid. Received: " + obj);
            case 217:
                if ("layout/item_past_draws_0".equals(obj)) {
                    return new ItemPastDrawsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_past_draws is invalid. Received: " + obj);
            case 218:
                if ("layout/item_phone_type_0".equals(obj)) {
                    return new ItemPhoneTypeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_phone_type is invalid. Received: " + obj);
            // Trace: R.layout.item_recent reads 219, and 218 / 50 = 4. A view tagged
            // "layout/item_recent_0" produces ItemRecentBindingImpl.
            case 219:
                if ("layout/item_recent_0".equals(obj)) {
                    return new ItemRecentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_recent is invalid. Received: " + obj);
            case 220:
                if ("layout/item_select_group_0".equals(obj)) {
                    return new ItemSelectGroupBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_select_group is invalid. Received: " + obj);
            case 221:
                if ("layout/item_setting_main_0".equals(obj)) {
                    return new ItemSettingMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_setting_main is invalid. Received: " + obj);
            case 222:
                if ("layout/item_sign_in_code_0".equals(obj)) {
                    return new ItemSignInCodeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_sign_in_code is invalid. Received: " + obj);
            case 223:
                if ("layout/item_sign_in_name_email_0".equals(obj)) {
                    return new ItemSignInNameEmailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_sign_in_name_email is invalid. Received: " + obj);
            case 224:
                if ("layout/item_sign_in_phone_0".equals(obj)) {
                    return new ItemSignInPhoneBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_sign_in_phone is invalid. Received: " + obj);
            case 225:
                if ("layout/item_simple_0".equals(obj)) {
                    return new ItemSimpleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_simple is invalid. Received: " + obj);
            case 226:
                if ("layout/item_state_0".equals(obj)) {
                    return new ItemStateBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_state is invalid. Received: " + obj);
            case 227:
                if ("layout/item_sub_choose_item_0".equals(obj)) {
                    return new ItemSubChooseItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_sub_choose_item is invalid. Received: " + obj);
            // item_ticket (228) and item_ticket_2 (229) are separate layouts. The second one's tag
            // keeps the name's own _2 before the _0 suffix.
            case 228:
                if ("layout/item_ticket_0".equals(obj)) {
                    return new ItemTicketBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_ticket is invalid. Received: " + obj);
            case 229:
                if ("layout/item_ticket_2_0".equals(obj)) {
                    return new ItemTicket2BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_ticket_2 is invalid. Received: " + obj);
            case 230:
                if ("layout/item_ticket_checked_2_0".equals(obj)) {
                    return new ItemTicketChecked2BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_ticket_checked_2 is invalid. Received: " + obj);
            case 231:
                if ("layout/item_ticket_detail_choose_group_0".equals(obj)) {
                    return new ItemTicketDetailChooseGroupBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_ticket_detail_choose_group is invalid. Received: " + obj);
            case 232:
                if ("layout/item_ticket_detail_footer_0".equals(obj)) {
                    return new ItemTicketDetailFooterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_ticket_detail_footer is invalid. Received: " + obj);
            case 233:
                if ("layout/item_ticket_detail_header_0".equals(obj)) {
                    return new ItemTicketDetailHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_ticket_detail_header is invalid. Received: " + obj);
            case 234:
                if ("layout/item_ticket_detail_number_0".equals(obj)) {
                    return new ItemTicketDetailNumberBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_ticket_detail_number is invalid. Received: " + obj);
            case 235:
                if ("layout/item_ticket_detail_number_2_0".equals(obj)) {
                    return new ItemTicketDetailNumber2BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_ticket_detail_number_2 is invalid. Received: " + obj);
            case 236:
                if ("layout/item_ticket_detail_number_check_0".equals(obj)) {
                    return new ItemTicketDetailNumberCheckBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_ticket_detail_number_check is invalid. Received: " + obj);
            case 237:
                if ("layout/item_ticket_feed_history_detail_0".equals(obj)) {
                    return new ItemTicketFeedHistoryDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_ticket_feed_history_detail is invalid. Received: " + obj);
            case 238:
                if ("layout/item_ticket_header_0".equals(obj)) {
                    return new ItemTicketHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_ticket_header is invalid. Received: " + obj);
            case 239:
                if ("layout/item_ticket_management_0".equals(obj)) {
                    return new ItemTicketManagementBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_ticket_management is invalid. Received: " + obj);
            case 240:
                if ("layout/item_ticket_management_footer_0".equals(obj)) {
                    return new ItemTicketManagementFooterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_ticket_management_footer is invalid. Received: " + obj);
            case 241:
                if ("layout/item_ticket_management_header_0".equals(obj)) {
                    return new ItemTicketManagementHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_ticket_management_header is invalid. Received: " + obj);
            case 242:
                if ("layout/item_ticket_number_0".equals(obj)) {
                    return new ItemTicketNumberBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_ticket_number is invalid. Received: " + obj);
            case 243:
                if ("layout/item_ticket_number_2_0".equals(obj)) {
                    return new ItemTicketNumber2BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_ticket_number_2 is invalid. Received: " + obj);
            case 244:
                if ("layout/mido_indicator_recycler_view_0".equals(obj)) {
                    return new MidoIndicatorRecyclerViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for mido_indicator_recycler_view is invalid. Received: " + obj);
            case 245:
                if ("layout/popup_change_draw_0".equals(obj)) {
                    return new PopupChangeDrawBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for popup_change_draw is invalid. Received: " + obj);
            case 246:
                if ("layout/popup_mega_power_help_0".equals(obj)) {
                    return new PopupMegaPowerHelpBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for popup_mega_power_help is invalid. Received: " + obj);
            case 247:
                if ("layout/sign_in_normal_top_0".equals(obj)) {
                    return new SignInNormalTopBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sign_in_normal_top is invalid. Received: " + obj);
            case 248:
                if ("layout/toast_item_0".equals(obj)) {
                    return new ToastItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for toast_item is invalid. Received: " + obj);
            case 249:
                if ("layout/toolbar_wallet_0".equals(obj)) {
                    return new ToolbarWalletBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_wallet is invalid. Received: " + obj);
            // Last id of this block, since 249 / 50 = 4. view_added_to_cart at 251 goes to
            // internalGetViewDataBinding5.
            case 250:
                if ("layout/view_add_to_cart_0".equals(obj)) {
                    return new ViewAddToCartBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_add_to_cart is invalid. Received: " + obj);
            // Reached only for an id outside 201 to 250.
            default:
                return null;
        }
    }

    // Checks the view's layout tag and creates the binding for layout ids 251 to 300.
    private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component,
            View view,
            int layoutId,
            Object tag) {
        // Ids 251 to 300 reach this switch, because 250 / 50 = 5 and 299 / 50 = 5. Like
        // internalGetViewDataBinding3, it uses braced cases with no default and returns null after
        // the switch.
        switch (layoutId) {
            // Here the tag test is negated: a mismatch throws inside the if, and the constructor
            // call follows it. For every tag the outcome is the same as the positive form used in
            // the other blocks.
            case 251: {
                // Trace: R.layout.view_added_to_cart reads 251, and (251 - 1) / 50 = 5. A root
                // view tagged "layout/view_added_to_cart_0" skips the throw and reaches the
                // constructor below.
                if (!"layout/view_added_to_cart_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_added_to_cart is invalid. Received: " + tag);
                }
                // Reached only when the tag matched, since the mismatch branch above always
                // throws.
                return new ViewAddedToCartBindingImpl(component, view);
            }
            case 252: {
                if (!"layout/view_auto_pick_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_auto_pick is invalid. Received: " + tag);
                }
                return new ViewAutoPickBindingImpl(component, view);
            }
            case 253: {
                if (!"layout/view_avatar_chat_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_avatar_chat is invalid. Received: " + tag);
                }
                return new ViewAvatarChatBindingImpl(component, view);
            }
            case 254: {
                if (!"layout/view_avatar_custom_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_avatar_custom is invalid. Received: " + tag);
                }
                return new ViewAvatarCustomBindingImpl(component, view);
            }
            case 255: {
                if (!"layout/view_bottom_navigation_bar_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_bottom_navigation_bar is invalid. Received: " + tag);
                }
                return new ViewBottomNavigationBarBindingImpl(component, view);
            }
            case 256: {
                if (!"layout/view_buy_more_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_buy_more is invalid. Received: " + tag);
                }
                return new ViewBuyMoreBindingImpl(component, view);
            }
            case 257: {
                if (!"layout/view_buying_for_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_buying_for is invalid. Received: " + tag);
                }
                return new ViewBuyingForBindingImpl(component, view);
            }
            case 258: {
                if (!"layout/view_calendar_date_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_calendar_date is invalid. Received: " + tag);
                }
                return new ViewCalendarDateBindingImpl(component, view);
            }
            case 259: {
                if (!"layout/view_checkout_button_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_checkout_button is invalid. Received: " + tag);
                }
                return new ViewCheckoutButtonBindingImpl(component, view);
            }
            case 260: {
                if (!"layout/view_checkout_cart_bottom_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_checkout_cart_bottom is invalid. Received: " + tag);
                }
                return new ViewCheckoutCartBottomBindingImpl(component, view);
            }
            case 261: {
                if (!"layout/view_choose_group_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_choose_group is invalid. Received: " + tag);
                }
                return new ViewChooseGroupBindingImpl(component, view);
            }
            case 262: {
                if (!"layout/view_favorite_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_favorite is invalid. Received: " + tag);
                }
                return new ViewFavoriteBindingImpl(component, view);
            }
            case 263: {
                if (!"layout/view_favorite_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_favorite_detail is invalid. Received: " + tag);
                }
                return new ViewFavoriteDetailBindingImpl(component, view);
            }
            case 264: {
                if (!"layout/view_feed_header_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_feed_header is invalid. Received: " + tag);
                }
                return new ViewFeedHeaderBindingImpl(component, view);
            }
            case 265: {
                if (!"layout/view_gift_incentive_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_gift_incentive is invalid. Received: " + tag);
                }
                return new ViewGiftIncentiveBindingImpl(component, view);
            }
            case 266: {
                if (!"layout/view_gift_ticket_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_gift_ticket is invalid. Received: " + tag);
                }
                return new ViewGiftTicketBindingImpl(component, view);
            }
            case 267: {
                if (!"layout/view_gift_ticket_small_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_gift_ticket_small is invalid. Received: " + tag);
                }
                return new ViewGiftTicketSmallBindingImpl(component, view);
            }
            case 268: {
                if (!"layout/view_go_to_cart_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_go_to_cart is invalid. Received: " + tag);
                }
                return new ViewGoToCartBindingImpl(component, view);
            }
            case 269: {
                if (!"layout/view_group_winning_header_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_group_winning_header is invalid. Received: " + tag);
                }
                return new ViewGroupWinningHeaderBindingImpl(component, view);
            }
            case 270: {
                if (!"layout/view_header_game_info_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_header_game_info is invalid. Received: " + tag);
                }
                return new ViewHeaderGameInfoBindingImpl(component, view);
            }
            case 271: {
                if (!"layout/view_header_order_cart_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_header_order_cart_detail is invalid. Received: " + tag);
                }
                return new ViewHeaderOrderCartDetailBindingImpl(component, view);
            }
            case 272: {
                if (!"layout/view_incentive_give_ticket_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_incentive_give_ticket is invalid. Received: " + tag);
                }
                return new ViewIncentiveGiveTicketBindingImpl(component, view);
            }
            case 273: {
                if (!"layout/view_introduce_mido_lotto_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_introduce_mido_lotto is invalid. Received: " + tag);
                }
                return new ViewIntroduceMidoLottoBindingImpl(component, view);
            }
            case 274: {
                if (!"layout/view_loading_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_loading is invalid. Received: " + tag);
                }
                return new ViewLoadingBindingImpl(component, view);
            }
            case 275: {
                if (!"layout/view_main_top_bar_title_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_main_top_bar_title is invalid. Received: " + tag);
                }
                return new ViewMainTopBarTitleBindingImpl(component, view);
            }
            case 276: {
                if (!"layout/view_member_row_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_member_row is invalid. Received: " + tag);
                }
                return new ViewMemberRowBindingImpl(component, view);
            }
            case 277: {
                if (!"layout/view_next_payment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_next_payment is invalid. Received: " + tag);
                }
                return new ViewNextPaymentBindingImpl(component, view);
            }
            case 278: {
                if (!"layout/view_number_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_number is invalid. Received: " + tag);
                }
                return new ViewNumberBindingImpl(component, view);
            }
            case 279: {
                if (!"layout/view_number_jackpot_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_number_jackpot is invalid. Received: " + tag);
                }
                return new ViewNumberJackpotBindingImpl(component, view);
            }
            case 280: {
                if (!"layout/view_pick_again_notification_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_pick_again_notification is invalid. Received: " + tag);
                }
                return new ViewPickAgainNotificationBindingImpl(component, view);
            }
            case 281: {
                if (!"layout/view_print_ticket_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_print_ticket is invalid. Received: " + tag);
                }
                return new ViewPrintTicketBindingImpl(component, view);
            }
            // Trace: R.layout.view_quick_pick reads 282, and 281 / 50 = 5. view_quick_pick_api at
            // 283 is a separate layout, and its tag differs in the _api before the _0.
            case 282: {
                if (!"layout/view_quick_pick_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_quick_pick is invalid. Received: " + tag);
                }
                return new ViewQuickPickBindingImpl(component, view);
            }
            case 283: {
                if (!"layout/view_quick_pick_api_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_quick_pick_api is invalid. Received: " + tag);
                }
                return new ViewQuickPickApiBindingImpl(component, view);
            }
            case 284: {
                if (!"layout/view_recent_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_recent is invalid. Received: " + tag);
                }
                return new ViewRecentBindingImpl(component, view);
            }
            case 285: {
                if (!"layout/view_settings_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_settings is invalid. Received: " + tag);
                }
                return new ViewSettingsBindingImpl(component, view);
            }
            case 286: {
                if (!"layout/view_signin_with_gift_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_signin_with_gift is invalid. Received: " + tag);
                }
                return new ViewSigninWithGiftBindingImpl(component, view);
            }
            case 287: {
                if (!"layout/view_signin_with_gift_and_code_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_signin_with_gift_and_code is invalid. Received: " + tag);
                }
                return new ViewSigninWithGiftAndCodeBindingImpl(component, view);
            }
            case 288: {
                if (!"layout/view_signin_with_phone_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_signin_with_phone is invalid. Received: " + tag);
                }
                return new ViewSigninWithPhoneBindingImpl(component, view);
            }
            case 289: {
                if (!"layout/view_signin_with_phone_and_code_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_signin_with_phone_and_code is invalid. Received: " + tag);
                }
                return new ViewSigninWithPhoneAndCodeBindingImpl(component, view);
            }
            case 290: {
                if (!"layout/view_signup_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_signup is invalid. Received: " + tag);
                }
                return new ViewSignupBindingImpl(component, view);
            }
            case 291: {
                if (!"layout/view_signup_with_gift_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_signup_with_gift is invalid. Received: " + tag);
                }
                return new ViewSignupWithGiftBindingImpl(component, view);
            }
            // view_sub_add_to_cart is the one case in this file whose binding is not built from a
            // single View.
            case 292: {
                if (!"layout/view_sub_add_to_cart_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_sub_add_to_cart is invalid. Received: " + tag);
                }
                // ViewSubAddToCartBindingImpl is constructed from a View array, so the single root
                // view is wrapped in a one-element array here. The View[] overload of
                // getDataBinder passes its whole array to the same constructor instead.
                return new ViewSubAddToCartBindingImpl(component, new View[]{view});
            }
            case 293: {
                if (!"layout/view_sub_calendar_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_sub_calendar is invalid. Received: " + tag);
                }
                return new ViewSubCalendarBindingImpl(component, view);
            }
            case 294: {
                if (!"layout/view_sub_manage_active_order_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_sub_manage_active_order is invalid. Received: " + tag);
                }
                return new ViewSubManageActiveOrderBindingImpl(component, view);
            }
            case 295: {
                if (!"layout/view_sub_manage_add_order_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_sub_manage_add_order is invalid. Received: " + tag);
                }
                return new ViewSubManageAddOrderBindingImpl(component, view);
            }
            case 296: {
                if (!"layout/view_sub_nav_bar_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_sub_nav_bar is invalid. Received: " + tag);
                }
                return new ViewSubNavBarBindingImpl(component, view);
            }
            case 297: {
                if (!"layout/view_sub_summary_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_sub_summary is invalid. Received: " + tag);
                }
                return new ViewSubSummaryBindingImpl(component, view);
            }
            case 298: {
                if (!"layout/view_tab_auto_pick_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_tab_auto_pick is invalid. Received: " + tag);
                }
                return new ViewTabAutoPickBindingImpl(component, view);
            }
            case 299: {
                if (!"layout/view_ticket_check_controller_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_ticket_check_controller is invalid. Received: " + tag);
                }
                return new ViewTicketCheckControllerBindingImpl(component, view);
            }
            // Last id of this block, since 299 / 50 = 5. view_ticket_mamagement_group_selection at
            // 301 goes to internalGetViewDataBinding6.
            case 300: {
                if (!"layout/view_ticket_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_ticket_detail is invalid. Received: " + tag);
                }
                return new ViewTicketDetailBindingImpl(component, view);
            }
        }
        // Reached for any id outside 251 to 300. getDataBinder never routes such an id here, so
        // this return is only the switch's fallback.
        return null;
    }

    /**
     * Handles the last block, internal ids 301 to 326, chosen when (id - 1) / 50 equals 6. It has
     * fewer cases than the other blocks because the table ends at 326. The parameter is named
     * internalId here, but it is the same lookup value that the other methods call layoutId.
     */
    private final ViewDataBinding internalGetViewDataBinding6(DataBindingComponent component, View view, int internalId, Object tag) {
        // Trace: the layout at 301 gives 300 / 50 = 6 and lands in the first case below. Ids 327
        // to 350 would also reach this switch and currently fall to the default.
        switch (internalId) {
            // The tag literal here and the key in InnerLayoutIdLookup must match the layout file's
            // name character for character, including the spelling view_ticket_mamagement. The
            // entry in INTERNAL_LAYOUT_ID_LOOKUP must use the same R.layout constant.
            case 301:
                if ("layout/view_ticket_mamagement_group_selection_0".equals(tag)) {
                    return new ViewTicketMamagementGroupSelectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_ticket_mamagement_group_selection is invalid. Received: " + tag);
            case 302:
                if ("layout/view_ticket_management_action_menu_0".equals(tag)) {
                    return new ViewTicketManagementActionMenuBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_ticket_management_action_menu is invalid. Received: " + tag);
            case 303:
                if ("layout/view_ticket_quick_pick_0".equals(tag)) {
                    return new ViewTicketQuickPickBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_ticket_quick_pick is invalid. Received: " + tag);
            case 304:
                if ("layout/view_ticket_ready_0".equals(tag)) {
                    return new ViewTicketReadyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_ticket_ready is invalid. Received: " + tag);
            case 305:
                if ("layout/view_ticket_timer_0".equals(tag)) {
                    return new ViewTicketTimerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_ticket_timer is invalid. Received: " + tag);
            case 306:
                if ("layout/view_ticket_winner_0".equals(tag)) {
                    return new ViewTicketWinnerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_ticket_winner is invalid. Received: " + tag);
            case 307:
                if ("layout/view_ticket_winning_number_0".equals(tag)) {
                    return new ViewTicketWinningNumberBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_ticket_winning_number is invalid. Received: " + tag);
            case 308:
                if ("layout/view_time_incentive_0".equals(tag)) {
                    return new ViewTimeIncentiveBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_time_incentive is invalid. Received: " + tag);
            case 309:
                if ("layout/view_verify_age_empty_0".equals(tag)) {
                    return new ViewVerifyAgeEmptyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_verify_age_empty is invalid. Received: " + tag);
            case 310:
                if ("layout/view_verify_age_failure_0".equals(tag)) {
                    return new ViewVerifyAgeFailureBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_verify_age_failure is invalid. Received: " + tag);
            case 311:
                if ("layout/view_verify_age_header_0".equals(tag)) {
                    return new ViewVerifyAgeHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_verify_age_header is invalid. Received: " + tag);
            case 312:
                if ("layout/view_verify_age_introduce_0".equals(tag)) {
                    return new ViewVerifyAgeIntroduceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_verify_age_introduce is invalid. Received: " + tag);
            case 313:
                if ("layout/view_verify_age_scan_0".equals(tag)) {
                    return new ViewVerifyAgeScanBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_verify_age_scan is invalid. Received: " + tag);
            case 314:
                if ("layout/view_verify_age_step1_0".equals(tag)) {
                    return new ViewVerifyAgeStep1BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_verify_age_step1 is invalid. Received: " + tag);
            // view_verify_age_step2 (315), view_verify_age_step2_flow1 (316) and
            // view_verify_age_step2_flow2 (317) are three separate layouts. Each has its own tag
            // and binding class rather than being one case with variants.
            case 315:
                if ("layout/view_verify_age_step2_0".equals(tag)) {
                    return new ViewVerifyAgeStep2BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_verify_age_step2 is invalid. Received: " + tag);
            case 316:
                if ("layout/view_verify_age_step2_flow1_0".equals(tag)) {
                    return new ViewVerifyAgeStep2Flow1BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_verify_age_step2_flow1 is invalid. Received: " + tag);
            case 317:
                if ("layout/view_verify_age_step2_flow2_0".equals(tag)) {
                    return new ViewVerifyAgeStep2Flow2BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_verify_age_step2_flow2 is invalid. Received: " + tag);
            case 318:
                if ("layout/view_verify_age_submit_photo_success_0".equals(tag)) {
                    return new ViewVerifyAgeSubmitPhotoSuccessBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_verify_age_submit_photo_success is invalid. Received: " + tag);
            case 319:
                if ("layout/view_welcome_message_0".equals(tag)) {
                    return new ViewWelcomeMessageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_welcome_message is invalid. Received: " + tag);
            // Trace: R.layout.view_welcome_message_incentive reads 320, and 319 / 50 = 6.
            // view_welcome_message_incentive_notify at 321 is distinct, because the full tag is
            // compared.
            case 320:
                if ("layout/view_welcome_message_incentive_0".equals(tag)) {
                    return new ViewWelcomeMessageIncentiveBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_welcome_message_incentive is invalid. Received: " + tag);
            case 321:
                if ("layout/view_welcome_message_incentive_notify_0".equals(tag)) {
                    return new ViewWelcomeMessageIncentiveNotifyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_welcome_message_incentive_notify is invalid. Received: " + tag);
            case 322:
                if ("layout/view_winner_animation_0".equals(tag)) {
                    return new ViewWinnerAnimationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_winner_animation is invalid. Received: " + tag);
            case 323:
                if ("layout/view_winning_collected_0".equals(tag)) {
                    return new ViewWinningCollectedBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_winning_collected is invalid. Received: " + tag);
            case 324:
                if ("layout/view_winning_free_ticket_0".equals(tag)) {
                    return new ViewWinningFreeTicketBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_winning_free_ticket is invalid. Received: " + tag);
            case 325:
                if ("layout/view_winning_group_0".equals(tag)) {
                    return new ViewWinningGroupBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_winning_group is invalid. Received: " + tag);
            // view_winning_number at 326 is the final id, since (326 - 1) / 50 = 6. It is the
            // largest internal id the static table can return.
            case 326:
                if ("layout/view_winning_number_0".equals(tag)) {
                    return new ViewWinningNumberBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_winning_number is invalid. Received: " + tag);
            // Reached only for ids outside 301 to 326. getDataBinder can route ids up to 350 here,
            // but the table produces none above 326.
            default:
                return null;
        }
    }

    /**
     * Reports the other mappers that this mapper depends on, so that their layouts can also be
     * resolved.
     */
    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single mapper added below. Each call creates a new list and a new
        // mapper object, because this class caches neither.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        // The fully qualified name selects the androidx.databinding.library.baseAdapters class.
        // The simple name DataBinderMapperImpl would refer to this class itself, since it has the
        // same simple name.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Entry point for binding a single inflated root view. It converts the resource id to an
     * internal id, requires a tag on the view, and delegates to the switch method for that id's
     * block of 50.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // layoutId is an R.layout resource id; the lookup converts it to the internal numbering
        // from 1 to 326. For a resource id not in the table, SparseIntArray.get returns 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A miss returns 0, so the <= 0 test rejects layouts this mapper does not handle. The test
        // runs before view.getTag(), so a view of such a layout is never inspected here and does
        // not need a tag.
        if (localizedLayoutId <= 0) {
            // Null reports that this mapper has no binding for the layout and leaves the decision
            // to the caller, instead of raising an error for a resource id it does not know.
            return null;
        }
        // Only the root view's own tag is read here; child views are not examined. If view is
        // null, this call throws NullPointerException, but only for layouts that are in the table.
        Object tag = view.getTag();
        // A known layout whose root has no tag cannot be compared against the expected
        // "layout/<name>_0" string, so this fails with RuntimeException. The switch methods throw
        // IllegalArgumentException instead, for a tag that is present but wrong.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Internal ids are split into blocks of 50, one factory method per block
        switch ((localizedLayoutId - 1) / 50) {
            // Worked example: internal id 37 gives 36 / 50 = 0 and comes here. Id 50 gives 49 / 50
            // = 0 as well, while id 51 gives 50 / 50 = 1 and goes to the next branch.
            case 0:
                return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
            // Ids 51 to 100. For example, fragment_add_contact at 87 gives 86 / 50 = 1.
            case 1:
                return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
            // Ids 101 to 150, since 100 / 50 = 2 and 149 / 50 = 2.
            case 2:
                return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
            // Ids 151 to 200. For example, 200 gives 199 / 50 = 3.
            case 3:
                return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
            // Ids 201 to 250. For example, item_ticket at 228 gives 227 / 50 = 4.
            case 4:
                return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
            // Ids 251 to 300, including 292. That is the layout whose binding this path wraps in a
            // one-element View array.
            case 5:
                return internalGetViewDataBinding5(component, view, localizedLayoutId, tag);
            // Ids 301 to 326, since (326 - 1) / 50 = 6 is the largest block the current table can
            // produce.
            case 6:
                return internalGetViewDataBinding6(component, view, localizedLayoutId, tag);
            // Unreachable with the present table. The lookup result is at least 1 and at most 326,
            // so the block number lies between 0 and 6. Only an id above 350 would reach this
            // branch.
            default:
                return null;
        }
    }

    /**
     * Variant for a layout whose root is several views rather than one. Of the layouts in the
     * table, it builds a binding only for internal id 292, view_sub_add_to_cart. Every other id,
     * known or unknown, returns null.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array is rejected before any lookup, because views[0] is read below and
        // would otherwise throw.
        if (views == null || views.length == 0) {
            return null;
        }
        // Same resource-id-to-internal-id lookup as the single-view overload, with 0 meaning the
        // layout is not in the table.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is read. The other views in the array are passed to the
            // constructor without any tag check.
            Object tag = views[0].getTag();
            // As in the single-view overload, a known layout whose first view has no tag throws
            // RuntimeException. This happens even when the id is not 292, because the tag is read
            // before the id test.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // 292 is view_sub_add_to_cart's internal id in the static table. This literal must
            // change together with that entry and with case 292 in internalGetViewDataBinding5.
            if (localizedLayoutId == 292) {
                if ("layout/view_sub_add_to_cart_0".equals(tag)) {
                    // The whole array is passed on, so the binding receives every root view and
                    // not just the first.
                    return new ViewSubAddToCartBindingImpl(component, views);
                }
                // A wrong tag on views[0] throws, with the same message format as the switch
                // methods use.
                throw new IllegalArgumentException("The tag for view_sub_add_to_cart is invalid. Received: " + tag);
            }
        }
        // Reached for unknown layouts and for known layouts other than 292. A multi-view request
        // for any other layout therefore yields no binding and no error.
        return null;
    }

    /**
     * Reverse lookup from a tag string, such as "layout/activity_cart_0", to its R.layout resource
     * id. It goes through InnerLayoutIdLookup and does not use the internal numbering at all.
     */
    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer num;
        // The null test comes first and short-circuits. A tag missing from the map also yields
        // null from HashMap.get, so both cases reach the 0 return. The assignment inside the
        // condition keeps the found Integer for the return below.
        if (tag == null || (num = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            // 0 signals an unknown or null tag. Android resource ids are never 0, so a caller can
            // test the result against 0.
            return 0;
        }
        // Unboxes the stored value, which is the R.layout constant. A caller can pass that value
        // back into getDataBinder as its layoutId.
        return num.intValue();
    }

    /**
     * Returns the name of a BR variable id for the data binding library, using InnerBrLookup.
     */
    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for a key that was never put. Any BR id other than the two
        // registered in InnerBrLookup therefore yields null.
        return InnerBrLookup.sKeys.get(localId);
    }

    // BR ids to their variable names, for DataBindingUtil.convertBrIdToString.
    private static class InnerBrLookup {
        /**
         * Capacity 2 matches the two entries put in the static block. As a nested class, it is
         * initialised, and its block run, when sKeys is first read, which in this file happens
         * only in convertBrIdToString.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(2);

        static {
            // The strings repeat the BR field names exactly: "_all" for BR._all and "viewModel"
            // for BR.viewModel, the one named variable registered here.
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }

  /**
   * Maps data binding layout keys to layout resource ids.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 326 matches the number of tags put below. HashMap resizes at its load
     * factor and not at its capacity, so the number is a sizing hint, not a limit. Like
     * InnerBrLookup, the static block runs when getLayoutId first reads sKeys, not when the outer
     * class loads.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<>(326);

    static {
      // Keys are the full tag strings, the same literals the switch methods compare against, and
      // values are R.layout ids rather than internal ids. Entries follow the same layout order as
      // INTERNAL_LAYOUT_ID_LOOKUP, so adding a layout means adding a line to both tables and a
      // case to one switch method.
      sKeys.put("layout/activity_admin_offer_0", com.quaretix.R.layout.activity_admin_offer);
      sKeys.put("layout/activity_age_verify_issue_0", com.quaretix.R.layout.activity_age_verify_issue);
      sKeys.put("layout/activity_autoplay_0", com.quaretix.R.layout.activity_autoplay);
      sKeys.put("layout/activity_barcode_scan_0", com.quaretix.R.layout.activity_barcode_scan);
      // The tag for activity_barcode_scan2 is "layout/activity_barcode_scan2_0": the 2 is part of
      // the layout name, and _0 follows it directly. In activity_contact_detail_2, by contrast,
      // the name itself has an underscore before the 2.
      sKeys.put("layout/activity_barcode_scan2_0", com.quaretix.R.layout.activity_barcode_scan2);
      sKeys.put("layout/activity_barcode_scan_blink_0", com.quaretix.R.layout.activity_barcode_scan_blink);
      sKeys.put("layout/activity_barcode_scan_blink2_0", com.quaretix.R.layout.activity_barcode_scan_blink2);
      sKeys.put("layout/activity_cart_0", com.quaretix.R.layout.activity_cart);
      sKeys.put("layout/activity_choose_game_0", com.quaretix.R.layout.activity_choose_game);
      sKeys.put("layout/activity_contact_detail_0", com.quaretix.R.layout.activity_contact_detail);
      sKeys.put("layout/activity_contact_detail_2_0", com.quaretix.R.layout.activity_contact_detail_2);
      sKeys.put("layout/activity_contacts_0", com.quaretix.R.layout.activity_contacts);
      sKeys.put("layout/activity_contacts_2_0", com.quaretix.R.layout.activity_contacts_2);
      sKeys.put("layout/activity_create_group_0", com.quaretix.R.layout.activity_create_group);
      sKeys.put("layout/activity_express_pick_gift_0", com.quaretix.R.layout.activity_express_pick_gift);
      sKeys.put("layout/activity_faq_0", com.quaretix.R.layout.activity_faq);
      sKeys.put("layout/activity_feed_history_detail_0", com.quaretix.R.layout.activity_feed_history_detail);
      sKeys.put("layout/activity_game_info_0", com.quaretix.R.layout.activity_game_info);
      sKeys.put("layout/activity_group_detail_chat_0", com.quaretix.R.layout.activity_group_detail_chat);
      sKeys.put("layout/activity_group_details_0", com.quaretix.R.layout.activity_group_details);
      sKeys.put("layout/activity_group_setting_0", com.quaretix.R.layout.activity_group_setting);
      sKeys.put("layout/activity_help_0", com.quaretix.R.layout.activity_help);
      sKeys.put("layout/activity_help_contact_support_0", com.quaretix.R.layout.activity_help_contact_support);
      sKeys.put("layout/activity_home_0", com.quaretix.R.layout.activity_home);
      sKeys.put("layout/activity_order_cart_0", com.quaretix.R.layout.activity_order_cart);
      sKeys.put("layout/activity_order_tickets_0", com.quaretix.R.layout.activity_order_tickets);
      sKeys.put("layout/activity_signin_0", com.quaretix.R.layout.activity_signin);
      sKeys.put("layout/activity_signin_2_0", com.quaretix.R.layout.activity_signin_2);
      sKeys.put("layout/activity_start_0", com.quaretix.R.layout.activity_start);
      sKeys.put("layout/activity_subscription_0", com.quaretix.R.layout.activity_subscription);
      sKeys.put("layout/activity_terms_privacy_0", com.quaretix.R.layout.activity_terms_privacy);
      sKeys.put("layout/activity_verify_age_0", com.quaretix.R.layout.activity_verify_age);
      sKeys.put("layout/activity_verify_age3_0", com.quaretix.R.layout.activity_verify_age3);
      sKeys.put("layout/activity_web_wallet_0", com.quaretix.R.layout.activity_web_wallet);
      sKeys.put("layout/base_login_0", com.quaretix.R.layout.base_login);
      sKeys.put("layout/bottom_sheet_country_0", com.quaretix.R.layout.bottom_sheet_country);
      sKeys.put("layout/dialog_access_location_0", com.quaretix.R.layout.dialog_access_location);
      sKeys.put("layout/dialog_bulletin_0", com.quaretix.R.layout.dialog_bulletin);
      sKeys.put("layout/dialog_calendar_0", com.quaretix.R.layout.dialog_calendar);
      sKeys.put("layout/dialog_cancel_sub_0", com.quaretix.R.layout.dialog_cancel_sub);
      sKeys.put("layout/dialog_cart_walk_through_0", com.quaretix.R.layout.dialog_cart_walk_through);
      sKeys.put("layout/dialog_country_0", com.quaretix.R.layout.dialog_country);
      sKeys.put("layout/dialog_create_favorite_0", com.quaretix.R.layout.dialog_create_favorite);
      sKeys.put("layout/dialog_debug_custom_region_0", com.quaretix.R.layout.dialog_debug_custom_region);
      sKeys.put("layout/dialog_debug_drn_0", com.quaretix.R.layout.dialog_debug_drn);
      sKeys.put("layout/dialog_debug_wallet_load_0", com.quaretix.R.layout.dialog_debug_wallet_load);
      sKeys.put("layout/dialog_did_you_know_message_0", com.quaretix.R.layout.dialog_did_you_know_message);
      sKeys.put("layout/dialog_empty_favorite_0", com.quaretix.R.layout.dialog_empty_favorite);
      sKeys.put("layout/dialog_favorites_0", com.quaretix.R.layout.dialog_favorites);
      sKeys.put("layout/dialog_future_draw_info_0", com.quaretix.R.layout.dialog_future_draw_info);
      sKeys.put("layout/dialog_gift_thank_0", com.quaretix.R.layout.dialog_gift_thank);
      sKeys.put("layout/dialog_gift_ticket_0", com.quaretix.R.layout.dialog_gift_ticket);
      sKeys.put("layout/dialog_group_invitation_0", com.quaretix.R.layout.dialog_group_invitation);
      sKeys.put("layout/dialog_in_app_notification_0", com.quaretix.R.layout.dialog_in_app_notification);
      sKeys.put("layout/dialog_incentive_ticket_sharing_0", com.quaretix.R.layout.dialog_incentive_ticket_sharing);
      sKeys.put("layout/dialog_interruption_message_0", com.quaretix.R.layout.dialog_interruption_message);
      sKeys.put("layout/dialog_invite_gift_ticket_0", com.quaretix.R.layout.dialog_invite_gift_ticket);
      sKeys.put("layout/dialog_invite_gift_ticket_2_0", com.quaretix.R.layout.dialog_invite_gift_ticket_2);
      sKeys.put("layout/dialog_loading_0", com.quaretix.R.layout.dialog_loading);
      sKeys.put("layout/dialog_location_geofencing_0", com.quaretix.R.layout.dialog_location_geofencing);
      sKeys.put("layout/dialog_mega_power_info_0", com.quaretix.R.layout.dialog_mega_power_info);
      sKeys.put("layout/dialog_mido_info_location_0", com.quaretix.R.layout.dialog_mido_info_location);
      sKeys.put("layout/dialog_mido_template_0", com.quaretix.R.layout.dialog_mido_template);
      sKeys.put("layout/dialog_notification_popup_0", com.quaretix.R.layout.dialog_notification_popup);
      sKeys.put("layout/dialog_notification_toast_0", com.quaretix.R.layout.dialog_notification_toast);
      sKeys.put("layout/dialog_overlay_autoplay_0", com.quaretix.R.layout.dialog_overlay_autoplay);
      sKeys.put("layout/dialog_pick_number_0", com.quaretix.R.layout.dialog_pick_number);
      sKeys.put("layout/dialog_picture_0", com.quaretix.R.layout.dialog_picture);
      sKeys.put("layout/dialog_popup_message_blur_0", com.quaretix.R.layout.dialog_popup_message_blur);
      sKeys.put("layout/dialog_profile_change_field_0", com.quaretix.R.layout.dialog_profile_change_field);
      sKeys.put("layout/dialog_promotion_code_0", com.quaretix.R.layout.dialog_promotion_code);
      sKeys.put("layout/dialog_region_purchase_disable_0", com.quaretix.R.layout.dialog_region_purchase_disable);
      sKeys.put("layout/dialog_responsible_play_call_0", com.quaretix.R.layout.dialog_responsible_play_call);
      sKeys.put("layout/dialog_share_social_0", com.quaretix.R.layout.dialog_share_social);
      sKeys.put("layout/dialog_state_us_0", com.quaretix.R.layout.dialog_state_us);
      sKeys.put("layout/dialog_ticket_detail_0", com.quaretix.R.layout.dialog_ticket_detail);
      sKeys.put("layout/dialog_ticket_management_0", com.quaretix.R.layout.dialog_ticket_management);
      sKeys.put("layout/dialog_toggle_autoplay_0", com.quaretix.R.layout.dialog_toggle_autoplay);
      sKeys.put("layout/dialog_verify_age_fail_0", com.quaretix.R.layout.dialog_verify_age_fail);
      sKeys.put("layout/dialog_verify_age_scan_0", com.quaretix.R.layout.dialog_verify_age_scan);
      sKeys.put("layout/dialog_verify_age_step1_0", com.quaretix.R.layout.dialog_verify_age_step1);
      sKeys.put("layout/dialog_verify_age_step2_0", com.quaretix.R.layout.dialog_verify_age_step2);
      sKeys.put("layout/dialog_verify_location_maxmind_0", com.quaretix.R.layout.dialog_verify_location_maxmind);
      sKeys.put("layout/dialog_verify_success_0", com.quaretix.R.layout.dialog_verify_success);
      sKeys.put("layout/dialog_welcome_image_0", com.quaretix.R.layout.dialog_welcome_image);
      sKeys.put("layout/dialog_welcome_message_0", com.quaretix.R.layout.dialog_welcome_message);
      sKeys.put("layout/fragment_add_contact_0", com.quaretix.R.layout.fragment_add_contact);
      sKeys.put("layout/fragment_add_friend_0", com.quaretix.R.layout.fragment_add_friend);
      sKeys.put("layout/fragment_admin_offer_share_incentive_0", com.quaretix.R.layout.fragment_admin_offer_share_incentive);
      sKeys.put("layout/fragment_admin_offer_share_link_0", com.quaretix.R.layout.fragment_admin_offer_share_link);
      sKeys.put("layout/fragment_admin_offer_text_0", com.quaretix.R.layout.fragment_admin_offer_text);
      sKeys.put("layout/fragment_admin_offer_web_0", com.quaretix.R.layout.fragment_admin_offer_web);
      sKeys.put("layout/fragment_alert_preferences_0", com.quaretix.R.layout.fragment_alert_preferences);
      sKeys.put("layout/fragment_auto_pick_number_0", com.quaretix.R.layout.fragment_auto_pick_number);
      sKeys.put("layout/fragment_autoplay_edit_0", com.quaretix.R.layout.fragment_autoplay_edit);
      sKeys.put("layout/fragment_autoplay_manage_0", com.quaretix.R.layout.fragment_autoplay_manage);
      sKeys.put("layout/fragment_cart_0", com.quaretix.R.layout.fragment_cart);
      sKeys.put("layout/fragment_cart_detail_0", com.quaretix.R.layout.fragment_cart_detail);
      sKeys.put("layout/fragment_contact_0", com.quaretix.R.layout.fragment_contact);
      sKeys.put("layout/fragment_contact_2_0", com.quaretix.R.layout.fragment_contact_2);
      sKeys.put("layout/fragment_faq_article_0", com.quaretix.R.layout.fragment_faq_article);
      sKeys.put("layout/fragment_faq_article_detail_0", com.quaretix.R.layout.fragment_faq_article_detail);
      sKeys.put("layout/fragment_faq_folder_0", com.quaretix.R.layout.fragment_faq_folder);
      sKeys.put("layout/fragment_faq_search_0", com.quaretix.R.layout.fragment_faq_search);
      sKeys.put("layout/fragment_feed_0", com.quaretix.R.layout.fragment_feed);
      sKeys.put("layout/fragment_games_0", com.quaretix.R.layout.fragment_games);
      sKeys.put("layout/fragment_group_draw_v2_0", com.quaretix.R.layout.fragment_group_draw_v2);
      sKeys.put("layout/fragment_groups_0", com.quaretix.R.layout.fragment_groups);
      sKeys.put("layout/fragment_help_history_0", com.quaretix.R.layout.fragment_help_history);
      sKeys.put("layout/fragment_help_history_detail_0", com.quaretix.R.layout.fragment_help_history_detail);
      sKeys.put("layout/fragment_help_my_data_0", com.quaretix.R.layout.fragment_help_my_data);
      sKeys.put("layout/fragment_help_responsible_play_0", com.quaretix.R.layout.fragment_help_responsible_play);
      sKeys.put("layout/fragment_help_self_exclusion_0", com.quaretix.R.layout.fragment_help_self_exclusion);
      sKeys.put("layout/fragment_help_spending_limit_0", com.quaretix.R.layout.fragment_help_spending_limit);
      sKeys.put("layout/fragment_history_detail_0", com.quaretix.R.layout.fragment_history_detail);
      sKeys.put("layout/fragment_legal_about_0", com.quaretix.R.layout.fragment_legal_about);
      sKeys.put("layout/fragment_legal_web_0", com.quaretix.R.layout.fragment_legal_web);
      sKeys.put("layout/fragment_mega_power_0", com.quaretix.R.layout.fragment_mega_power);
      sKeys.put("layout/fragment_my_data_0", com.quaretix.R.layout.fragment_my_data);
      sKeys.put("layout/fragment_offers_0", com.quaretix.R.layout.fragment_offers);
      sKeys.put("layout/fragment_order_cart_0", com.quaretix.R.layout.fragment_order_cart);
      sKeys.put("layout/fragment_order_cart_detail_0", com.quaretix.R.layout.fragment_order_cart_detail);
      sKeys.put("layout/fragment_order_ticket_0", com.quaretix.R.layout.fragment_order_ticket);
      sKeys.put("layout/fragment_pick_numbers_0", com.quaretix.R.layout.fragment_pick_numbers);
      sKeys.put("layout/fragment_responsible_play_0", com.quaretix.R.layout.fragment_responsible_play);
      sKeys.put("layout/fragment_self_exclusion_0", com.quaretix.R.layout.fragment_self_exclusion);
      sKeys.put("layout/fragment_setting_game_0", com.quaretix.R.layout.fragment_setting_game);
      sKeys.put("layout/fragment_setting_help_0", com.quaretix.R.layout.fragment_setting_help);
      sKeys.put("layout/fragment_setting_legal_0", com.quaretix.R.layout.fragment_setting_legal);
      sKeys.put("layout/fragment_setting_main_0", com.quaretix.R.layout.fragment_setting_main);
      sKeys.put("layout/fragment_setting_notification_0", com.quaretix.R.layout.fragment_setting_notification);
      sKeys.put("layout/fragment_setting_profile_0", com.quaretix.R.layout.fragment_setting_profile);
      sKeys.put("layout/fragment_sign_in_normal_0", com.quaretix.R.layout.fragment_sign_in_normal);
      sKeys.put("layout/fragment_sign_in_with_gift_0", com.quaretix.R.layout.fragment_sign_in_with_gift);
      sKeys.put("layout/fragment_signin_0", com.quaretix.R.layout.fragment_signin);
      sKeys.put("layout/fragment_signin_gift_0", com.quaretix.R.layout.fragment_signin_gift);
      sKeys.put("layout/fragment_spending_limit_0", com.quaretix.R.layout.fragment_spending_limit);
      sKeys.put("layout/fragment_sub_auto_pick_0", com.quaretix.R.layout.fragment_sub_auto_pick);
      sKeys.put("layout/fragment_sub_choose_item_0", com.quaretix.R.layout.fragment_sub_choose_item);
      sKeys.put("layout/fragment_sub_edit_0", com.quaretix.R.layout.fragment_sub_edit);
      sKeys.put("layout/fragment_sub_introduce_0", com.quaretix.R.layout.fragment_sub_introduce);
      sKeys.put("layout/fragment_sub_manage_0", com.quaretix.R.layout.fragment_sub_manage);
      sKeys.put("layout/fragment_sub_manual_pick_0", com.quaretix.R.layout.fragment_sub_manual_pick);
      sKeys.put("layout/fragment_sub_pick_type_0", com.quaretix.R.layout.fragment_sub_pick_type);
      sKeys.put("layout/fragment_sub_recent_favorite_0", com.quaretix.R.layout.fragment_sub_recent_favorite);
      sKeys.put("layout/fragment_sub_summary_0", com.quaretix.R.layout.fragment_sub_summary);
      sKeys.put("layout/fragment_terms_and_conditions_0", com.quaretix.R.layout.fragment_terms_and_conditions);
      sKeys.put("layout/fragment_ticket_0", com.quaretix.R.layout.fragment_ticket);
      sKeys.put("layout/fragment_ticket_2_0", com.quaretix.R.layout.fragment_ticket_2);
      sKeys.put("layout/fragment_ve_enter_manually_0", com.quaretix.R.layout.fragment_ve_enter_manually);
      sKeys.put("layout/fragment_ve_failure_0", com.quaretix.R.layout.fragment_ve_failure);
      sKeys.put("layout/fragment_ve_introduce_0", com.quaretix.R.layout.fragment_ve_introduce);
      sKeys.put("layout/fragment_ve_photo_success_0", com.quaretix.R.layout.fragment_ve_photo_success);
      sKeys.put("layout/fragment_ve_scan_id_0", com.quaretix.R.layout.fragment_ve_scan_id);
      sKeys.put("layout/fragment_ve_splash_0", com.quaretix.R.layout.fragment_ve_splash);
      sKeys.put("layout/fragment_ve_success_0", com.quaretix.R.layout.fragment_ve_success);
      sKeys.put("layout/game_timer_view_0", com.quaretix.R.layout.game_timer_view);
      sKeys.put("layout/item_advance_play_expand_0", com.quaretix.R.layout.item_advance_play_expand);
      sKeys.put("layout/item_advance_play_slide_bar_0", com.quaretix.R.layout.item_advance_play_slide_bar);
      sKeys.put("layout/item_advance_play_title_0", com.quaretix.R.layout.item_advance_play_title);
      sKeys.put("layout/item_autoplay_create_0", com.quaretix.R.layout.item_autoplay_create);
      sKeys.put("layout/item_autoplay_edit_0", com.quaretix.R.layout.item_autoplay_edit);
      sKeys.put("layout/item_autoplay_edit_footer_0", com.quaretix.R.layout.item_autoplay_edit_footer);
      sKeys.put("layout/item_autoplay_header_0", com.quaretix.R.layout.item_autoplay_header);
      sKeys.put("layout/item_autoplay_manage_0", com.quaretix.R.layout.item_autoplay_manage);
      sKeys.put("layout/item_bulletin_0", com.quaretix.R.layout.item_bulletin);
      sKeys.put("layout/item_calendar_cell_0", com.quaretix.R.layout.item_calendar_cell);
      sKeys.put("layout/item_calendar_date_0", com.quaretix.R.layout.item_calendar_date);
      sKeys.put("layout/item_cart_0", com.quaretix.R.layout.item_cart);
      sKeys.put("layout/item_cart_bundle_0", com.quaretix.R.layout.item_cart_bundle);
      sKeys.put("layout/item_cart_detail_0", com.quaretix.R.layout.item_cart_detail);
      sKeys.put("layout/item_cart_detail_header_0", com.quaretix.R.layout.item_cart_detail_header);
      sKeys.put("layout/item_cart_walk_through_0", com.quaretix.R.layout.item_cart_walk_through);
      sKeys.put("layout/item_change_draw_0", com.quaretix.R.layout.item_change_draw);
      sKeys.put("layout/item_choose_game_0", com.quaretix.R.layout.item_choose_game);
      sKeys.put("layout/item_choose_group_number_0", com.quaretix.R.layout.item_choose_group_number);
      sKeys.put("layout/item_contact_0", com.quaretix.R.layout.item_contact);
      sKeys.put("layout/item_contact_detail_0", com.quaretix.R.layout.item_contact_detail);
      sKeys.put("layout/item_contact_detail_row_0", com.quaretix.R.layout.item_contact_detail_row);
      sKeys.put("layout/item_country_0", com.quaretix.R.layout.item_country);
      sKeys.put("layout/item_empty_0", com.quaretix.R.layout.item_empty);
      sKeys.put("layout/item_empty_2_0", com.quaretix.R.layout.item_empty_2);
      sKeys.put("layout/item_faq_0", com.quaretix.R.layout.item_faq);
      sKeys.put("layout/item_favorite_0", com.quaretix.R.layout.item_favorite);
      sKeys.put("layout/item_favorite_button_0", com.quaretix.R.layout.item_favorite_button);
      sKeys.put("layout/item_favorites_0", com.quaretix.R.layout.item_favorites);
      sKeys.put("layout/item_feed_0", com.quaretix.R.layout.item_feed);
      sKeys.put("layout/item_feed_expand_0", com.quaretix.R.layout.item_feed_expand);
      sKeys.put("layout/item_feed_load_more_0", com.quaretix.R.layout.item_feed_load_more);
      sKeys.put("layout/item_feed_send_thank_0", com.quaretix.R.layout.item_feed_send_thank);
      sKeys.put("layout/item_feed_sent_thank_0", com.quaretix.R.layout.item_feed_sent_thank);
      sKeys.put("layout/item_game_bundle_0", com.quaretix.R.layout.item_game_bundle);
      sKeys.put("layout/item_game_default_0", com.quaretix.R.layout.item_game_default);
      sKeys.put("layout/item_game_highlight_0", com.quaretix.R.layout.item_game_highlight);
      sKeys.put("layout/item_game_jackpot_0", com.quaretix.R.layout.item_game_jackpot);
      sKeys.put("layout/item_game_selection_dialog_0", com.quaretix.R.layout.item_game_selection_dialog);
      sKeys.put("layout/item_game_special_0", com.quaretix.R.layout.item_game_special);
      sKeys.put("layout/item_group_member_0", com.quaretix.R.layout.item_group_member);
      sKeys.put("layout/item_group_selection_management_0", com.quaretix.R.layout.item_group_selection_management);
      sKeys.put("layout/item_help_history_0", com.quaretix.R.layout.item_help_history);
      sKeys.put("layout/item_help_history_expand_0", com.quaretix.R.layout.item_help_history_expand);
      sKeys.put("layout/item_help_history_load_more_0", com.quaretix.R.layout.item_help_history_load_more);
      sKeys.put("layout/item_intro_rating_0", com.quaretix.R.layout.item_intro_rating);
      sKeys.put("layout/item_manage_sub_0", com.quaretix.R.layout.item_manage_sub);
      sKeys.put("layout/item_manage_sub_create_0", com.quaretix.R.layout.item_manage_sub_create);
      sKeys.put("layout/item_mido_toolbar_0", com.quaretix.R.layout.item_mido_toolbar);
      sKeys.put("layout/item_mido_toolbar_backbutton_0", com.quaretix.R.layout.item_mido_toolbar_backbutton);
      sKeys.put("layout/item_number_pick_0", com.quaretix.R.layout.item_number_pick);
      sKeys.put("layout/item_number_picked_0", com.quaretix.R.layout.item_number_picked);
      sKeys.put("layout/item_offer_0", com.quaretix.R.layout.item_offer);
      sKeys.put("layout/item_offer_load_more_0", com.quaretix.R.layout.item_offer_load_more);
      sKeys.put("layout/item_order_cart_add_sub_0", com.quaretix.R.layout.item_order_cart_add_sub);
      sKeys.put("layout/item_order_cart_advance_play_0", com.quaretix.R.layout.item_order_cart_advance_play);
      sKeys.put("layout/item_order_cart_ap_bundle_0", com.quaretix.R.layout.item_order_cart_ap_bundle);
      sKeys.put("layout/item_order_cart_detail_0", com.quaretix.R.layout.item_order_cart_detail);
      sKeys.put("layout/item_order_cart_sub_0", com.quaretix.R.layout.item_order_cart_sub);
      sKeys.put("layout/item_past_draws_0", com.quaretix.R.layout.item_past_draws);
      sKeys.put("layout/item_phone_type_0", com.quaretix.R.layout.item_phone_type);
      sKeys.put("layout/item_recent_0", com.quaretix.R.layout.item_recent);
      sKeys.put("layout/item_select_group_0", com.quaretix.R.layout.item_select_group);
      sKeys.put("layout/item_setting_main_0", com.quaretix.R.layout.item_setting_main);
      sKeys.put("layout/item_sign_in_code_0", com.quaretix.R.layout.item_sign_in_code);
      sKeys.put("layout/item_sign_in_name_email_0", com.quaretix.R.layout.item_sign_in_name_email);
      sKeys.put("layout/item_sign_in_phone_0", com.quaretix.R.layout.item_sign_in_phone);
      sKeys.put("layout/item_simple_0", com.quaretix.R.layout.item_simple);
      sKeys.put("layout/item_state_0", com.quaretix.R.layout.item_state);
      sKeys.put("layout/item_sub_choose_item_0", com.quaretix.R.layout.item_sub_choose_item);
      sKeys.put("layout/item_ticket_0", com.quaretix.R.layout.item_ticket);
      sKeys.put("layout/item_ticket_2_0", com.quaretix.R.layout.item_ticket_2);
      sKeys.put("layout/item_ticket_checked_2_0", com.quaretix.R.layout.item_ticket_checked_2);
      sKeys.put("layout/item_ticket_detail_choose_group_0", com.quaretix.R.layout.item_ticket_detail_choose_group);
      sKeys.put("layout/item_ticket_detail_footer_0", com.quaretix.R.layout.item_ticket_detail_footer);
      sKeys.put("layout/item_ticket_detail_header_0", com.quaretix.R.layout.item_ticket_detail_header);
      sKeys.put("layout/item_ticket_detail_number_0", com.quaretix.R.layout.item_ticket_detail_number);
      sKeys.put("layout/item_ticket_detail_number_2_0", com.quaretix.R.layout.item_ticket_detail_number_2);
      sKeys.put("layout/item_ticket_detail_number_check_0", com.quaretix.R.layout.item_ticket_detail_number_check);
      sKeys.put("layout/item_ticket_feed_history_detail_0", com.quaretix.R.layout.item_ticket_feed_history_detail);
      sKeys.put("layout/item_ticket_header_0", com.quaretix.R.layout.item_ticket_header);
      sKeys.put("layout/item_ticket_management_0", com.quaretix.R.layout.item_ticket_management);
      sKeys.put("layout/item_ticket_management_footer_0", com.quaretix.R.layout.item_ticket_management_footer);
      sKeys.put("layout/item_ticket_management_header_0", com.quaretix.R.layout.item_ticket_management_header);
      sKeys.put("layout/item_ticket_number_0", com.quaretix.R.layout.item_ticket_number);
      sKeys.put("layout/item_ticket_number_2_0", com.quaretix.R.layout.item_ticket_number_2);
      sKeys.put("layout/mido_indicator_recycler_view_0", com.quaretix.R.layout.mido_indicator_recycler_view);
      sKeys.put("layout/popup_change_draw_0", com.quaretix.R.layout.popup_change_draw);
      sKeys.put("layout/popup_mega_power_help_0", com.quaretix.R.layout.popup_mega_power_help);
      sKeys.put("layout/sign_in_normal_top_0", com.quaretix.R.layout.sign_in_normal_top);
      sKeys.put("layout/toast_item_0", com.quaretix.R.layout.toast_item);
      sKeys.put("layout/toolbar_wallet_0", com.quaretix.R.layout.toolbar_wallet);
      sKeys.put("layout/view_add_to_cart_0", com.quaretix.R.layout.view_add_to_cart);
      sKeys.put("layout/view_added_to_cart_0", com.quaretix.R.layout.view_added_to_cart);
      sKeys.put("layout/view_auto_pick_0", com.quaretix.R.layout.view_auto_pick);
      sKeys.put("layout/view_avatar_chat_0", com.quaretix.R.layout.view_avatar_chat);
      sKeys.put("layout/view_avatar_custom_0", com.quaretix.R.layout.view_avatar_custom);
      sKeys.put("layout/view_bottom_navigation_bar_0", com.quaretix.R.layout.view_bottom_navigation_bar);
      sKeys.put("layout/view_buy_more_0", com.quaretix.R.layout.view_buy_more);
      sKeys.put("layout/view_buying_for_0", com.quaretix.R.layout.view_buying_for);
      sKeys.put("layout/view_calendar_date_0", com.quaretix.R.layout.view_calendar_date);
      sKeys.put("layout/view_checkout_button_0", com.quaretix.R.layout.view_checkout_button);
      sKeys.put("layout/view_checkout_cart_bottom_0", com.quaretix.R.layout.view_checkout_cart_bottom);
      sKeys.put("layout/view_choose_group_0", com.quaretix.R.layout.view_choose_group);
      sKeys.put("layout/view_favorite_0", com.quaretix.R.layout.view_favorite);
      sKeys.put("layout/view_favorite_detail_0", com.quaretix.R.layout.view_favorite_detail);
      sKeys.put("layout/view_feed_header_0", com.quaretix.R.layout.view_feed_header);
      sKeys.put("layout/view_gift_incentive_0", com.quaretix.R.layout.view_gift_incentive);
      sKeys.put("layout/view_gift_ticket_0", com.quaretix.R.layout.view_gift_ticket);
      sKeys.put("layout/view_gift_ticket_small_0", com.quaretix.R.layout.view_gift_ticket_small);
      sKeys.put("layout/view_go_to_cart_0", com.quaretix.R.layout.view_go_to_cart);
      sKeys.put("layout/view_group_winning_header_0", com.quaretix.R.layout.view_group_winning_header);
      sKeys.put("layout/view_header_game_info_0", com.quaretix.R.layout.view_header_game_info);
      sKeys.put("layout/view_header_order_cart_detail_0", com.quaretix.R.layout.view_header_order_cart_detail);
      sKeys.put("layout/view_incentive_give_ticket_0", com.quaretix.R.layout.view_incentive_give_ticket);
      sKeys.put("layout/view_introduce_mido_lotto_0", com.quaretix.R.layout.view_introduce_mido_lotto);
      sKeys.put("layout/view_loading_0", com.quaretix.R.layout.view_loading);
      sKeys.put("layout/view_main_top_bar_title_0", com.quaretix.R.layout.view_main_top_bar_title);
      sKeys.put("layout/view_member_row_0", com.quaretix.R.layout.view_member_row);
      sKeys.put("layout/view_next_payment_0", com.quaretix.R.layout.view_next_payment);
      sKeys.put("layout/view_number_0", com.quaretix.R.layout.view_number);
      sKeys.put("layout/view_number_jackpot_0", com.quaretix.R.layout.view_number_jackpot);
      sKeys.put("layout/view_pick_again_notification_0", com.quaretix.R.layout.view_pick_again_notification);
      sKeys.put("layout/view_print_ticket_0", com.quaretix.R.layout.view_print_ticket);
      sKeys.put("layout/view_quick_pick_0", com.quaretix.R.layout.view_quick_pick);
      sKeys.put("layout/view_quick_pick_api_0", com.quaretix.R.layout.view_quick_pick_api);
      sKeys.put("layout/view_recent_0", com.quaretix.R.layout.view_recent);
      sKeys.put("layout/view_settings_0", com.quaretix.R.layout.view_settings);
      sKeys.put("layout/view_signin_with_gift_0", com.quaretix.R.layout.view_signin_with_gift);
      sKeys.put("layout/view_signin_with_gift_and_code_0", com.quaretix.R.layout.view_signin_with_gift_and_code);
      sKeys.put("layout/view_signin_with_phone_0", com.quaretix.R.layout.view_signin_with_phone);
      sKeys.put("layout/view_signin_with_phone_and_code_0", com.quaretix.R.layout.view_signin_with_phone_and_code);
      sKeys.put("layout/view_signup_0", com.quaretix.R.layout.view_signup);
      sKeys.put("layout/view_signup_with_gift_0", com.quaretix.R.layout.view_signup_with_gift);
      // This key is the same tag that the View[] overload of getDataBinder checks on views[0] for
      // internal id 292.
      sKeys.put("layout/view_sub_add_to_cart_0", com.quaretix.R.layout.view_sub_add_to_cart);
      sKeys.put("layout/view_sub_calendar_0", com.quaretix.R.layout.view_sub_calendar);
      sKeys.put("layout/view_sub_manage_active_order_0", com.quaretix.R.layout.view_sub_manage_active_order);
      sKeys.put("layout/view_sub_manage_add_order_0", com.quaretix.R.layout.view_sub_manage_add_order);
      sKeys.put("layout/view_sub_nav_bar_0", com.quaretix.R.layout.view_sub_nav_bar);
      sKeys.put("layout/view_sub_summary_0", com.quaretix.R.layout.view_sub_summary);
      sKeys.put("layout/view_tab_auto_pick_0", com.quaretix.R.layout.view_tab_auto_pick);
      sKeys.put("layout/view_ticket_check_controller_0", com.quaretix.R.layout.view_ticket_check_controller);
      sKeys.put("layout/view_ticket_detail_0", com.quaretix.R.layout.view_ticket_detail);
      // Must match the tag literal in case 301 of internalGetViewDataBinding6 character for
      // character, including the spelling mamagement.
      sKeys.put("layout/view_ticket_mamagement_group_selection_0", com.quaretix.R.layout.view_ticket_mamagement_group_selection);
      sKeys.put("layout/view_ticket_management_action_menu_0", com.quaretix.R.layout.view_ticket_management_action_menu);
      sKeys.put("layout/view_ticket_quick_pick_0", com.quaretix.R.layout.view_ticket_quick_pick);
      sKeys.put("layout/view_ticket_ready_0", com.quaretix.R.layout.view_ticket_ready);
      sKeys.put("layout/view_ticket_timer_0", com.quaretix.R.layout.view_ticket_timer);
      sKeys.put("layout/view_ticket_winner_0", com.quaretix.R.layout.view_ticket_winner);
      sKeys.put("layout/view_ticket_winning_number_0", com.quaretix.R.layout.view_ticket_winning_number);
      sKeys.put("layout/view_time_incentive_0", com.quaretix.R.layout.view_time_incentive);
      sKeys.put("layout/view_verify_age_empty_0", com.quaretix.R.layout.view_verify_age_empty);
      sKeys.put("layout/view_verify_age_failure_0", com.quaretix.R.layout.view_verify_age_failure);
      sKeys.put("layout/view_verify_age_header_0", com.quaretix.R.layout.view_verify_age_header);
      sKeys.put("layout/view_verify_age_introduce_0", com.quaretix.R.layout.view_verify_age_introduce);
      sKeys.put("layout/view_verify_age_scan_0", com.quaretix.R.layout.view_verify_age_scan);
      sKeys.put("layout/view_verify_age_step1_0", com.quaretix.R.layout.view_verify_age_step1);
      sKeys.put("layout/view_verify_age_step2_0", com.quaretix.R.layout.view_verify_age_step2);
      sKeys.put("layout/view_verify_age_step2_flow1_0", com.quaretix.R.layout.view_verify_age_step2_flow1);
      sKeys.put("layout/view_verify_age_step2_flow2_0", com.quaretix.R.layout.view_verify_age_step2_flow2);
      sKeys.put("layout/view_verify_age_submit_photo_success_0", com.quaretix.R.layout.view_verify_age_submit_photo_success);
      sKeys.put("layout/view_welcome_message_0", com.quaretix.R.layout.view_welcome_message);
      sKeys.put("layout/view_welcome_message_incentive_0", com.quaretix.R.layout.view_welcome_message_incentive);
      sKeys.put("layout/view_welcome_message_incentive_notify_0", com.quaretix.R.layout.view_welcome_message_incentive_notify);
      sKeys.put("layout/view_winner_animation_0", com.quaretix.R.layout.view_winner_animation);
      sKeys.put("layout/view_winning_collected_0", com.quaretix.R.layout.view_winning_collected);
      sKeys.put("layout/view_winning_free_ticket_0", com.quaretix.R.layout.view_winning_free_ticket);
      sKeys.put("layout/view_winning_group_0", com.quaretix.R.layout.view_winning_group);
      // Final entry. With it the map holds 326 keys, matching the 326 internal ids in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/view_winning_number_0", com.quaretix.R.layout.view_winning_number);
    }
  }
}
