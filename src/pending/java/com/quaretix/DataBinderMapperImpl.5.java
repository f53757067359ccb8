package com.quaretix;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

/**
 * Maps layout ids and root view tags to their generated binding classes. Each binding class is
 * constructed with the same component and view that were passed in.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Builds the binding for one layout view from its numeric layout id and the tag found on its
     * root view. This method covers only ids 151 to 200. Any other id falls through to the final
     * null, so a caller must treat null as "not handled here" rather than as a failed inflation.
     * For an id in range, the method either returns a new binding or throws; it never returns
     * null.
     */
    private final ViewDataBinding createBindingForLayout3(DataBindingComponent component, View view, int layoutId, Object tag) {
        // The ids are contiguous, and their order follows the layout names alphabetically: 151 is
        // fragment_ve_failure and 200 is item_help_history, so this method covers fifty layouts.
        // If an id is renumbered, the case, the tag string, the binding class and the layout name
        // in the error message must move together. A mismatch would hand a view to the wrong
        // binding or throw on a valid view.
        switch (layoutId) {
            // Every case has the same shape: check the tag, return a new binding, otherwise throw.
            // Because each branch ends in a return or a throw, no case can fall through into the
            // next one, so reordering cases does not change behaviour.
            case 151: {
                // The tag must equal the whole string exactly, including the "layout/" prefix and
                // the "_0" suffix. A prefix or similar name does not count. The literal is the
                // receiver of equals, so a null tag compares false and goes to the throw below
                // instead of causing a NullPointerException.
                if ("layout/fragment_ve_failure_0".equals(tag)) {
                    return new FragmentVeFailureBindingImpl(component, view);
                }
                // A matching id with a wrong or missing tag is treated as a programming error, not
                // skipped. Appending the received tag shows what was found; a null tag prints as
                // "null".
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
            // This is the one layout in the range whose name starts with neither fragment_ nor
            // item_. Its place between 156 and 158 comes only from alphabetical order.
            case 157: {
                if ("layout/game_timer_view_0".equals(tag)) {
                    return new GameTimerViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for game_timer_view is invalid. Received: " + tag);
            }
            // The next three ids are sibling layouts that share the item_advance_play prefix. Each
            // has its own tag and binding class, so they cannot be merged.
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
            // Ids 162 and 163 are separate layouts even though one name extends the other. The tag
            // check is exact, so "item_autoplay_edit_footer_0" never matches 162.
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
            // item_empty_2 sorts after item_empty because of the extra suffix, which gives it id
            // 182 after 181. Its binding class is named ItemEmpty2, with no underscore, while its
            // tag keeps the underscore.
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
            // Ids 184, 185 and 186 differ only by a suffix or a trailing "s". The exact tag
            // comparison keeps each one apart, so a view tagged for item_favorites is rejected
            // under 184.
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
            // The feed layouts take five consecutive ids, 187 to 191. item_feed_send_thank and
            // item_feed_sent_thank differ by one letter, so check the tag string and the class
            // name carefully when editing either one.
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
            case 200: {
                if ("layout/item_help_history_0".equals(tag)) {
                    return new ItemHelpHistoryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_help_history is invalid. Received: " + tag);
            }
        }
        // This is reached only when the id is below 151 or above 200. No tag is checked on this
        // path.
        return null;
    }

}
