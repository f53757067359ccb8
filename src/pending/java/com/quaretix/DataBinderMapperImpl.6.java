package com.quaretix;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

/**
 * Maps a layout id plus the tag found on the view to the binding class for that layout. Any other
 * combination of id and tag is either rejected or, for unknown ids, gives null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Creates the binding for layout ids 201 to 250 after checking the view's tag.
    private final ViewDataBinding createLayoutBinding(DataBindingComponent component, View view, int layoutId, Object obj) {
        // Each case ties one id to exactly one tag and one binding class. If a case number changes
        // without its tag check and constructor moving with it, every view of that layout either
        // gets the wrong binding type or is rejected.
        switch (layoutId) {
            // The ids in this method run without gaps from 201 to 250. A layout added to this
            // range needs both a case and a matching tag check here; otherwise its id reaches the
            // default and yields null.
            case 201:
                // The string literal is the receiver of equals. A null tag, or a tag that is not a
                // String, simply compares false and falls through to the throw below, so no
                // NullPointerException occurs.
                if ("layout/item_help_history_expand_0".equals(obj)) {
                    // A new binding is built on every successful call, and this method keeps no
                    // reference to it. Two calls with the same view therefore give two distinct
                    // binding objects.
                    return new ItemHelpHistoryExpandBindingImpl(component, view);
                }
                // Reaching this line means the id is known but the view carries some other tag.
                // The view is left unbound, and a missing tag shows up as "Received: null" because
                // obj is joined into the message by string concatenation.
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
            // item_manage_sub and item_manage_sub_create have separate ids and separate tags. A
            // view tagged for one of them is rejected under the other's id.
            case 205:
                if ("layout/item_manage_sub_create_0".equals(obj)) {
                    return new ItemManageSubCreateBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_manage_sub_create is invalid. Received: " + obj);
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
            case 228:
                if ("layout/item_ticket_0".equals(obj)) {
                    return new ItemTicketBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_ticket is invalid. Received: " + obj);
            // The tag must match in full, not by prefix. "layout/item_ticket_2_0" is rejected by
            // case 228 even though it starts with "layout/item_ticket", so each numbered variant
            // needs its own case.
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
            // Ids 234 to 236 share the item_ticket_detail_number prefix. Only the exact tag for
            // each id is accepted, so swapping two of these ids would make all three views throw.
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
            // Ids 242 and 243 differ only by the "_2" suffix in their tags. An id/tag mix-up
            // between them is caught here as an exception rather than giving the wrong binding.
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
            // From id 244 on, the tags are no longer item layouts but popups, toolbars and other
            // views. The check is still the same exact "layout/<name>_0" comparison.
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
            case 250:
                if ("layout/view_add_to_cart_0".equals(obj)) {
                    return new ViewAddToCartBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_add_to_cart is invalid. Received: " + obj);
            // The default branch is the only path that neither builds a binding nor throws.
            default:
                // Ids outside 201 to 250 end up here and return null instead of throwing. A caller
                // must therefore check for null: only a known id whose tag does not match raises
                // an exception.
                return null;
        }
    }
}
