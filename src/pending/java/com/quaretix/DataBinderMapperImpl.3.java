package com.quaretix;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

/**
 * Maps a layout id, together with the tag on the view inflated from that layout, to its binding
 * class. This part covers ids 51 to 100: dialog layouts at 51 to 86 and fragment layouts at 87 to
 * 100.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Creates the binding for layout ids 51 to 100 after checking the view's layout tag.
    private final ViewDataBinding createBinding51To100(DataBindingComponent dataBindingComponent, View view, int layoutId, Object obj) {
        // Each case ties one id to one tag string and one binding class, and the three have to
        // change together. If only the tag or only the id changes, that case throws for every real
        // view or builds the wrong class. For example, id 97 accepts only a view tagged
        // "layout/fragment_cart_0" and returns a FragmentCartBindingImpl.
        switch (layoutId) {
            case 51:
                // The constant sits on the left of equals, so a view with no tag (null) fails the
                // match and reaches the throw below instead of raising a NullPointerException. The
                // match is exact. A tag that is not a String, or a String that differs in any
                // character, is also rejected.
                if ("layout/dialog_gift_thank_0".equals(obj)) {
                    // Every successful match builds a new binding from the given component and
                    // view. Nothing is cached here, so two calls with the same view return two
                    // separate instances.
                    return new DialogGiftThankBindingImpl(dataBindingComponent, view);
                }
                // A known id paired with a view whose tag names another layout is a hard error
                // here, not "no binding". The message repeats the received tag (printed as "null"
                // when there was none), which shows which layout was actually inflated.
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
            // Id 58 is the "_2" variant of id 57. The two tags differ only by "_2", and equals
            // compares the whole string, so neither case accepts a view tagged for the other.
            case 58:
                // Exact matching keeps this case apart from id 100. "layout/fragment_contact_2_0"
                // is not equal to "layout/fragment_contact_0", so each tag reaches only its own
                // binding class even though one name is a prefix of the other.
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
            // Step 1 (id 81) and step 2 (id 82) share a prefix and differ only in the last digit
            // before "_0". Each case accepts only its own tag and builds its own class, so a step
            // 1 view passed with id 82 throws rather than binding as step 2.
            case 82:
                if ("layout/dialog_verify_age_step2_0".equals(obj)) {
                    return new DialogVerifyAgeStep2BindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_verify_age_step2 is invalid. Received: " + obj);
            case 83:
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
            // From here on the ids belong to fragment layouts. The tag check and the throw on a
            // mismatch work the same way as for the dialog layouts above.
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
            case 100:
                if ("layout/fragment_contact_2_0".equals(obj)) {
                    return new FragmentContact2BindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_contact_2 is invalid. Received: " + obj);
            // Only ids outside 51 to 100 end up here. It returns null instead of throwing, so this
            // method never fails on an unknown id. A caller must handle null as "no binding from
            // this range" rather than assume a binding came back.
            default:
                return null;
        }
    }
}
