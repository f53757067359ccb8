package com.quaretix;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

/**
 * Maps a layout id and its inflated root view to the binding class for that layout. Each id
 * accepts exactly one tag string, so an id and its tag must be changed together, or every
 * inflation of that layout throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Checks the view's layout tag and creates the binding for layout ids 251 to 300.
    private final ViewDataBinding createBindingByLayoutId(DataBindingComponent component,
            View view,
            int layoutId,
            Object tag) {
        // Ids outside 251 to 300 have no case here and fall through to the null return below.
        // Within this range the ids are consecutive and follow the alphabetical order of the
        // layout names.
        switch (layoutId) {
            // Every case has the same shape. It compares the view's tag with the expected literal,
            // throws if they differ, and only then builds the binding, so no binding object is
            // ever built for a mismatched view. Calling equals on the literal means a null tag
            // cannot raise a NullPointerException; it fails the check and appears as "Received:
            // null" in the message.
            case 251: {
                // The match is exact, not a prefix test, so both the "layout/" prefix and the "_0"
                // suffix must be present.
                if (!"layout/view_added_to_cart_0".equals(tag)) {
                    // The message names the expected layout and echoes the tag actually found, so
                    // a view whose tag disagrees with its id can be traced from the exception
                    // alone.
                    throw new IllegalArgumentException("The tag for view_added_to_cart is invalid. Received: " + tag);
                }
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
            // Several neighbouring layouts share a name prefix: view_quick_pick and
            // view_quick_pick_api, the two signin_with_gift tags, the two signin_with_phone tags,
            // and view_signup and view_signup_with_gift. The exact comparison keeps a tag from one
            // of these from being accepted under its neighbour's id.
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
            case 292: {
                if (!"layout/view_sub_add_to_cart_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_sub_add_to_cart is invalid. Received: " + tag);
                }
                // Unlike every other case, this binding's constructor takes an array of root
                // views. The single view is wrapped in a one-element array to fit that signature.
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
            case 300: {
                if (!"layout/view_ticket_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_ticket_detail is invalid. Received: " + tag);
                }
                return new ViewTicketDetailBindingImpl(component, view);
            }
        }
        // Reached for any id that has no case in this range. An unknown id returns null rather
        // than throwing, while a known id with the wrong tag throws, so the two failures surface
        // differently to the caller.
        return null;
    }
}
