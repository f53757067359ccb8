package com.quaretix;

import android.util.SparseIntArray;
import androidx.databinding.DataBinderMapper;

// Static lookup table that maps layout resource IDs to internal binding IDs, filled once when the class loads.
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Layout resource IDs are large, scattered ints, so a plain array indexed by them is
     * impractical. A SparseIntArray keeps its keys sorted and finds them by binary search. The
     * initial capacity of 326 equals the number of put calls below, so filling the table never has
     * to grow the backing arrays. If a layout is added or removed, keep this number in step with
     * the entry count. A mismatch still works, but costs array copies during class initialization.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(326);

    static {
        // Internal IDs start at 1 because SparseIntArray.get returns 0 for a key it does not hold.
        // Keeping 0 unused lets a lookup tell "layout has no binding" apart from a real entry. The
        // numbers run densely from 1 to 326 in alphabetical order of layout name. The order of
        // these put calls does not affect lookups, since the array re-sorts by resource ID as
        // entries go in. The numbering, though, must stay stable for anything that branches on it.
        // Inserting a layout mid-list shifts every later number by one.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_admin_offer, 1);
        // Each key must be a distinct layout. A second put with the same resource ID replaces the
        // earlier value instead of adding a row, which would leave one internal number with no
        // layout.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_age_verify_issue, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_autoplay, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_barcode_scan, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_barcode_scan2, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_barcode_scan_blink, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_barcode_scan_blink2, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cart, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_game, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_detail, 10);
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
        // Lone prefix groups like base_ and bottom_sheet_ fall between activity_ (1 to 34) and
        // dialog_ purely by alphabetical position. They have no special meaning.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_login, 35);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_country, 36);
        // The dialog_ layouts take 37 through 86, which is 50 entries.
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
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_future_draw_info, 50);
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
        // The fragment_ layouts take 87 through 156, which is 70 entries. Names with a _2 suffix
        // or a v2 tag are separate layouts with their own numbers, not aliases of the unsuffixed
        // one.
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
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ve_enter_manually, 150);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ve_failure, 151);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ve_introduce, 152);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ve_photo_success, 153);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ve_scan_id, 154);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ve_splash, 155);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ve_success, 156);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_timer_view, 157);
        // The item_ layouts take 158 through 243, which is 86 entries.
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
        // The few single layouts from mido_indicator_ through toolbar_ (244 to 249) sit between
        // the item_ and view_ groups only because of where their names sort.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mido_indicator_recycler_view, 244);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_change_draw, 245);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_mega_power_help, 246);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sign_in_normal_top, 247);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toast_item, 248);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_wallet, 249);
        // The view_ layouts take 250 through 326, which is 77 entries and the largest group.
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
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sub_add_to_cart, 292);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sub_calendar, 293);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sub_manage_active_order, 294);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sub_manage_add_order, 295);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sub_nav_bar, 296);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sub_summary, 297);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tab_auto_pick, 298);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ticket_check_controller, 299);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ticket_detail, 300);
        // The name is used exactly as the layout file spells it. Renaming the file changes the
        // R.layout field, and this reference must change with it.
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
        // This last entry, 326, is both the highest internal ID and the total count. It should
        // match the capacity given when the array is created.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_winning_number, 326);
    }
}
