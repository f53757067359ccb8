package com.quaretix;
import android.view.View;

import androidx.databinding.DataBinderMapper;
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

/**
 * Maps a layout id and its inflated root view to the matching binding class. Each id stands for
 * exactly one layout, and a view is accepted only if its root tag names that same layout, so a
 * view from one layout is never wrapped by another layout's binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Creates the binding for internal layout ids 1 to 50 after checking the view's tag.
    private final ViewDataBinding createBindingForLayouts1To50(DataBindingComponent bindingComponent, View view, int layoutId, Object tag) {
        // The ids run in alphabetical order of the layout names, not of the class names:
        // activity_barcode_scan is 4 and activity_barcode_scan2 is 5. Inserting a layout in the
        // middle would shift every later id, so anything that relies on these numbers has to move
        // with it. Ids must stay unique for the switch to compile.
        switch (layoutId) {
            case 1:
                // The expected tag is "layout/" plus the layout file name plus "_0", for example
                // "layout/activity_admin_offer_0". The literal is on the left, so a view with no
                // tag gives false here instead of a NullPointerException, and the call below then
                // throws with "Received: null". Only the plain "layout/" folder prefix is
                // accepted. A tag naming any other folder or layout also ends in the exception.
                if ("layout/activity_admin_offer_0".equals(tag)) {
                    // A new binding object is created on every call; nothing is cached here.
                    return new ActivityAdminOfferBindingImpl(bindingComponent, view);
                }
                // Reaching this line means the id is known but the view does not belong to it.
                // Throwing here, rather than returning null, keeps this case apart from an unknown
                // id. The received tag goes into the message so the layout that was actually
                // inflated can be identified.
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
                // Unlike activity_contact_detail_2 and activity_contacts_2, this layout name has
                // no underscore before the digit, giving "layout/activity_barcode_scan2_0". Class
                // names such as ActivityBarcodeScan2 and ActivityContacts2 look alike, so the tag
                // cannot be rebuilt from the class name.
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
                // The tag follows the layout file name, not the class name. This layout is
                // activity_contact_detail_2, so its tag is "layout/activity_contact_detail_2_0",
                // while id 10 expects "layout/activity_contact_detail_0". The two tags share a
                // prefix, but equals compares the whole string, so neither matches the other.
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
                // Same pattern as id 5: activity_verify_age3 has no underscore before the digit,
                // so the tag is "layout/activity_verify_age3_0".
                if ("layout/activity_verify_age3_0".equals(tag)) {
                    return new ActivityVerifyAge3BindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_verify_age3 is invalid. Received: " + tag);
            case 34:
                if ("layout/activity_web_wallet_0".equals(tag)) {
                    return new ActivityWebWalletBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_web_wallet is invalid. Received: " + tag);
            case 35:
                // This layout starts with neither activity_ nor dialog_, yet it keeps its
                // alphabetical place: base_login (35) sorts after activity_web_wallet (34) and
                // before bottom_sheet_country (36).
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
                // The debug dialogs, 44 to 46, sit in the same numbering as every other layout.
                // Removing one would renumber everything after it.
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
            case 50:
                // 50 is the last id handled here. A layout sorting after dialog_future_draw_info
                // gets a higher id and returns null from this method.
                if ("layout/dialog_future_draw_info_0".equals(tag)) {
                    return new DialogFutureDrawInfoBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_future_draw_info is invalid. Received: " + tag);
            // Returning null, not throwing, means this method has no binding for the id. Every id
            // from 1 to 50 either returns a binding or throws, so null only ever comes from ids
            // outside that range.
            default:
                return null;
        }
    }
}
