package com.quaretix;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

/**
 * Picks the concrete ViewDataBinding class for an inflated layout from its integer layout id and
 * the tag on its root view. Each handled id is tied to exactly one expected tag and one binding
 * class. Adding or renaming a layout means changing all three together, or a valid view is
 * rejected at bind time.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Handles only ids 101 through 150 and returns null for any other id. A known id whose view
     * carries the wrong tag throws IllegalArgumentException instead. So null means "not an id this
     * method handles", while an exception means "handled id, but the view does not match it".
     */
    private final ViewDataBinding createBindingForLayout2(DataBindingComponent bindingComponent, View view, int layoutId, Object tag) {
        // The cases run from 101 to 150 in steps of one, in the same order as the tag names sort.
        // Keep each id next to its own tag when editing, because swapping two ids still compiles
        // but binds the wrong class.
        switch (layoutId) {
            case 101:
                // The literal is the receiver of equals, so a null tag gives false here rather
                // than a NullPointerException. A null tag then falls through to the throw below,
                // and the message shows "Received: null". The match is exact and case-sensitive,
                // with no prefix matching. The tag must include the "layout/" prefix and the
                // trailing "_0".
                if ("layout/fragment_faq_article_0".equals(tag)) {
                    // A new binding object is built on every call; nothing is cached or reused
                    // between views.
                    return new FragmentFaqArticleBindingImpl(bindingComponent, view);
                }
                // The message names the layout without the "layout/" prefix or the "_0" suffix, so
                // it differs from the tag actually compared above.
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
            // The "_v2" belongs to the layout name itself. The expected tag is
            // "layout/fragment_group_draw_v2_0", and a tag for any other group draw layout name
            // fails here.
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
                // fragment_sign_in_normal, fragment_sign_in_with_gift, fragment_signin and
                // fragment_signin_gift are four separate layouts. Their tags differ only by
                // underscores, so each id accepts only its own spelling.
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
                // For example, id 148 with tag "layout/fragment_ticket_0" returns a
                // FragmentTicketBindingImpl. Id 148 with "layout/fragment_ticket_2_0" throws,
                // because that tag belongs to 149.
                if ("layout/fragment_mega_power_0".equals(tag)) {
                    // For example, id 149 with tag "layout/fragment_ticket_2_0" returns a
                    // FragmentTicket2BindingImpl. Id 149 with "layout/fragment_ticket_0" throws,
                    // because that tag belongs to 148.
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
            case 150:
                if ("layout/fragment_ve_enter_manually_0".equals(tag)) {
                    return new FragmentVeEnterManuallyBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_ve_enter_manually is invalid. Received: " + tag);
            // Ids outside 101 to 150 return null without looking at the tag or the view. Callers
            // must check for null before using the result, since no exception signals that case.
            default:
                return null;
        }
    }
}
