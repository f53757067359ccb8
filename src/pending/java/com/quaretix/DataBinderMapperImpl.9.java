package com.quaretix;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

/**
 * Binding mapper for this module. The layout-key table is held in a nested class, so the JVM
 * builds it only when that class is first used, not when DataBinderMapperImpl itself is loaded.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps data binding layout keys to layout resource ids.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 326 matches the number of put calls below. HashMap rounds it up to a table
     * of 512 buckets, and with the default load factor of 0.75 it resizes only past 384 entries
     * (512 × 0.75). All 326 entries therefore fit without a rehash during static initialization.
     * If more than 58 layouts are added (384 − 326), the map will resize once while it is being
     * filled. Lookups still work, but this number should be raised along with the entry count. The
     * reference is final, but the map itself is an ordinary mutable HashMap with no
     * synchronization of its own.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<>(326);

    static {
      // The JVM runs this static block exactly once, the first time InnerLayoutIdLookup is
      // touched. Other threads that touch the class meanwhile wait until it finishes. Every put
      // made here is visible to any thread that later reads sKeys through the class. Each key is
      // "layout/" plus the layout resource name plus "_0". For example, activity_admin_offer
      // becomes "layout/activity_admin_offer_0". A lookup must use that exact string. HashMap.get
      // returns null for any string not put here, so the result cannot be unboxed to an int
      // without a null check first. The order of the puts does not matter for lookup, since
      // HashMap keeps no insertion order. Each value is the int id from R.layout, autoboxed to
      // Integer as it is stored.
      sKeys.put("layout/activity_admin_offer_0", com.quaretix.R.layout.activity_admin_offer);
      sKeys.put("layout/activity_age_verify_issue_0", com.quaretix.R.layout.activity_age_verify_issue);
      sKeys.put("layout/activity_autoplay_0", com.quaretix.R.layout.activity_autoplay);
      sKeys.put("layout/activity_barcode_scan_0", com.quaretix.R.layout.activity_barcode_scan);
      // The "_0" suffix is appended even when the layout name already ends in a digit. For
      // example, activity_barcode_scan2 becomes "layout/activity_barcode_scan2_0". This key is
      // distinct from "layout/activity_barcode_scan_0" above. Only the final "_0" belongs to the
      // key format. The rest, digits included, is the resource name unchanged.
      sKeys.put("layout/activity_barcode_scan2_0", com.quaretix.R.layout.activity_barcode_scan2);
      sKeys.put("layout/activity_barcode_scan_blink_0", com.quaretix.R.layout.activity_barcode_scan_blink);
      sKeys.put("layout/activity_barcode_scan_blink2_0", com.quaretix.R.layout.activity_barcode_scan_blink2);
      sKeys.put("layout/activity_cart_0", com.quaretix.R.layout.activity_cart);
      sKeys.put("layout/activity_choose_game_0", com.quaretix.R.layout.activity_choose_game);
      sKeys.put("layout/activity_contact_detail_0", com.quaretix.R.layout.activity_contact_detail);
      // This is the same digit rule with an underscore before the digit. activity_contact_detail_2
      // becomes "layout/activity_contact_detail_2_0", which sits next to
      // "layout/activity_contact_detail_0". Splitting the key on the first underscore after the
      // name, or dropping any trailing "_N", would confuse the two. Only the trailing "_0" may be
      // stripped.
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
      // The key text and the R.layout field name must agree letter for letter. If a layout file is
      // renamed, the R reference stops compiling, but the string key does not. The string must be
      // updated by hand in the same change, or lookups under the new name will return null.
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
      // fragment_ticket_2 and fragment_ticket above are separate layouts with separate ids. Their
      // keys differ only by "_2" before the "_0" suffix. If a put were repeated with an existing
      // key, HashMap would silently replace the earlier id, and the map would hold fewer than 326
      // entries.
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
      // Here the digit appears in several places. item_ticket_2 gives "layout/item_ticket_2_0",
      // and item_ticket_checked_2 gives "layout/item_ticket_checked_2_0". Each key still ends with
      // exactly one "_0" added after the full resource name.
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
      sKeys.put("layout/view_sub_add_to_cart_0", com.quaretix.R.layout.view_sub_add_to_cart);
      sKeys.put("layout/view_sub_calendar_0", com.quaretix.R.layout.view_sub_calendar);
      sKeys.put("layout/view_sub_manage_active_order_0", com.quaretix.R.layout.view_sub_manage_active_order);
      sKeys.put("layout/view_sub_manage_add_order_0", com.quaretix.R.layout.view_sub_manage_add_order);
      sKeys.put("layout/view_sub_nav_bar_0", com.quaretix.R.layout.view_sub_nav_bar);
      sKeys.put("layout/view_sub_summary_0", com.quaretix.R.layout.view_sub_summary);
      sKeys.put("layout/view_tab_auto_pick_0", com.quaretix.R.layout.view_tab_auto_pick);
      sKeys.put("layout/view_ticket_check_controller_0", com.quaretix.R.layout.view_ticket_check_controller);
      sKeys.put("layout/view_ticket_detail_0", com.quaretix.R.layout.view_ticket_detail);
      // This key repeats the resource name view_ticket_mamagement_group_selection exactly as it is
      // spelled in R.layout. The string has to match that spelling, not a similar-looking name
      // such as the one on the next line. Otherwise the lookup will not find this entry.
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
      // This is the last of the 326 entries. Entries added after this one count against the
      // 384-entry threshold worked out at the map's declaration.
      sKeys.put("layout/view_winning_number_0", com.quaretix.R.layout.view_winning_number);
    }
  }
}
