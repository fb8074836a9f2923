/*
 * Defines a flat table of named int constants, each tying one string name to one fixed number,
 * with no behaviour beyond holding those values. The fields are listed in case-sensitive character
 * order of their names, and the numbers rise in that same order, from 2131558400 at the top to
 * 2131560631 at the bottom. Every field is static, final and set from an int literal, so each is a
 * compile-time constant that the Java compiler copies into any class that reads it. Some runs of
 * the numbering are contiguous and others skip values, which matters when a number has to be
 * matched back to a name.
 */
package com.evrovan.teemo.translatepen;

/**
 * The class is final, so it cannot be subclassed, and every field is static, so the constants are
 * read without creating an instance. The '$' is an ordinary Java identifier character here, so the
 * whole of R$string is the class name and callers must write it that way.
 */
public final class R$string {
    /**
     * The upper-case ERROR_ names come first because 'E' (code 69) sorts before '_' (95) and
     * before every lower-case letter (97 and up). The 17 fields on this and the next sixteen lines
     * take 2131558400 through 2131558416 with no value skipped. Because each is a compile-time
     * constant, a caller compiled against the old value keeps that old value after this file
     * changes, until the caller is recompiled too.
     */
    public static final int ERROR_NOT_ENOUGH_TIME = 2131558400;
    /**
     * Inside the ERROR_ run the names sort letter by letter after the shared prefix, so
     * ERROR_NOT_ENOUGH_TIME (2131558400) precedes ERROR_RECORD_NOT_EXIST (2131558401) because 'N'
     * sorts before 'R', and both precede every ERROR_TORDER_ name because 'T' comes later still.
     */
    public static final int ERROR_RECORD_NOT_EXIST = 2131558401;
    /**
     * From here to the last ERROR_ line every name shares the ERROR_TORDER_ prefix, and they stay
     * ordered by the character that follows it, with the value rising by exactly one per line, so
     * ERROR_TORDER_ALREADY_EXIST is 2131558402 and ERROR_TORDER_BUSY is 2131558403.
     */
    public static final int ERROR_TORDER_ALREADY_EXIST = 2131558402;
    public static final int ERROR_TORDER_BUSY = 2131558403;
    /**
     * The digit in C1 does not change the order here: ERROR_TORDER_C1_MORE_THAN_24_HOURS sorts
     * after ERROR_TORDER_BUSY because 'C' follows 'B', and before ERROR_TORDER_CAN_NOT_CLOSE
     * because '1' (code 49) sorts before 'A' (65).
     */
    public static final int ERROR_TORDER_C1_MORE_THAN_24_HOURS = 2131558404;
    public static final int ERROR_TORDER_CAN_NOT_CLOSE = 2131558405;
    public static final int ERROR_TORDER_CAN_NOT_DELETE = 2131558406;
    /**
     * ERROR_TORDER_HAS_RECORD_NOT_DECODE (2131558407) precedes ERROR_TORDER_HAS_TRANSFERRED_RECORD
     * (2131558408) because the names first differ at 'R' versus 'T'; a new name sorting between
     * them would find no free number, since the two values differ by one.
     */
    public static final int ERROR_TORDER_HAS_RECORD_NOT_DECODE = 2131558407;
    public static final int ERROR_TORDER_HAS_TRANSFERRED_RECORD = 2131558408;
    public static final int ERROR_TORDER_NOT_EXIST = 2131558409;
    public static final int ERROR_TORDER_NOT_UNCONFIRM = 2131558410;
    public static final int ERROR_TORDER_RECORD_ALREADY_IN_OTHER_ORDER = 2131558411;
    public static final int ERROR_TORDER_TIME_CARD_INVALID = 2131558412;
    /**
     * The TOO_MANY names show that the comparison runs to the first differing character:
     * TOO_MANY_NOT_CONFIRM, TOO_MANY_NOT_PAY_ORDERS and TOO_MANY_NOT_PAY_RECORDS all precede
     * TOO_MANY_RECORDS (2131558416) because 'N' sorts before 'R' right after TOO_MANY_.
     */
    public static final int ERROR_TORDER_TOO_MANY_NOT_CONFIRM = 2131558413;
    public static final int ERROR_TORDER_TOO_MANY_NOT_PAY_ORDERS = 2131558414;
    public static final int ERROR_TORDER_TOO_MANY_NOT_PAY_RECORDS = 2131558415;
    public static final int ERROR_TORDER_TOO_MANY_RECORDS = 2131558416;
    /**
     * The names that begin with '_' sit between the upper-case and lower-case names and continue
     * the count without a break: ERROR_TORDER_TOO_MANY_RECORDS is 2131558416 and _0m is
     * 2131558417. _0m leads this small run because the digit '0' (code 48) sorts before any
     * letter.
     */
    public static final int _0m = 2131558417;
    /**
     * _hour, _minute, _on_ and _record take 2131558418 through 2131558421 in letter order, one
     * value apart, so the underscore-led names fill 2131558417 to 2131558421 with nothing skipped.
     */
    public static final int _hour = 2131558418;
    public static final int _minute = 2131558419;
    public static final int _on_ = 2131558420;
    public static final int _record = 2131558421;
    /**
     * a_second (2131558422) precedes abandon_connection (2131558423) because the names first
     * differ at their second character, and '_' (95) sorts before 'b' (98).
     */
    public static final int a_second = 2131558422;
    public static final int abandon_connection = 2131558423;
    public static final int abandon_transfer = 2131558424;
    /**
     * The 29 abc_ names run from 2131558425 on this line to 2131558453 on
     * abc_toolbar_collapse_description, with each line one above the previous and no value
     * skipped.
     */
    public static final int abc_action_bar_home_description = 2131558425;
    public static final int abc_action_bar_up_description = 2131558426;
    public static final int abc_action_menu_overflow_description = 2131558427;
    public static final int abc_action_mode_done = 2131558428;
    public static final int abc_activity_chooser_view_see_all = 2131558429;
    public static final int abc_activitychooserview_choose_application = 2131558430;
    public static final int abc_capital_off = 2131558431;
    public static final int abc_capital_on = 2131558432;
    /**
     * The abc_font_family_ names order by the word after the prefix, with digits sorting before
     * letters at the same position, so body_1 (2131558433) precedes body_2 (2131558434), and
     * button (2131558435) comes after both because 'u' follows 'o'.
     */
    public static final int abc_font_family_body_1_material = 2131558433;
    public static final int abc_font_family_body_2_material = 2131558434;
    public static final int abc_font_family_button_material = 2131558435;
    public static final int abc_font_family_caption_material = 2131558436;
    /**
     * display_1 through display_4 take 2131558437 to 2131558440, ordered by their single digit,
     * and headline (2131558441) follows them because 'h' sorts after 'd'.
     */
    public static final int abc_font_family_display_1_material = 2131558437;
    public static final int abc_font_family_display_2_material = 2131558438;
    public static final int abc_font_family_display_3_material = 2131558439;
    public static final int abc_font_family_display_4_material = 2131558440;
    public static final int abc_font_family_headline_material = 2131558441;
    public static final int abc_font_family_menu_material = 2131558442;
    public static final int abc_font_family_subhead_material = 2131558443;
    public static final int abc_font_family_title_material = 2131558444;
    /**
     * abc_search_hint (2131558445) precedes the abc_searchview_ names because '_' (95) sorts
     * before 'v' (118) at the first point where the names differ.
     */
    public static final int abc_search_hint = 2131558445;
    public static final int abc_searchview_description_clear = 2131558446;
    public static final int abc_searchview_description_query = 2131558447;
    public static final int abc_searchview_description_search = 2131558448;
    public static final int abc_searchview_description_submit = 2131558449;
    public static final int abc_searchview_description_voice = 2131558450;
    public static final int abc_shareactionprovider_share_with = 2131558451;
    public static final int abc_shareactionprovider_share_with_application = 2131558452;
    public static final int abc_toolbar_collapse_description = 2131558453;
    /**
     * The numbering jumps here from 2131558453 on the line above to 2131558461, so no field in
     * this class holds 2131558454 through 2131558460; matching one of those numbers to a name in
     * this class finds nothing.
     */
    public static final int about_weibo = 2131558461;
    public static final int accept = 2131558462;
    /**
     * The value jumps from 2131558462 on the line above to 2131558466, so no field here holds
     * 2131558463, 2131558464 or 2131558465.
     */
    public static final int action_settings = 2131558466;
    public static final int action_sign_in = 2131558467;
    public static final int action_sign_in_short = 2131558468;
    public static final int activate_card = 2131558469;
    public static final int actually_pay = 2131558470;
    public static final int add_outline_tag = 2131558471;
    public static final int add_tag_only_10 = 2131558472;
    public static final int advance_free_trail_member = 2131558473;
    public static final int agreement_pre = 2131558474;
    /**
     * ai_mark_duration_duplicate (2131558475) precedes ai_smooth (2131558476) because 'm' sorts
     * before 's' right after ai_.
     */
    public static final int ai_mark_duration_duplicate = 2131558475;
    public static final int ai_smooth = 2131558476;
    public static final int album = 2131558477;
    public static final int all_record = 2131558478;
    public static final int all_selection = 2131558479;
    /**
     * The value skips one here, from 2131558479 on the line above to 2131558481, so 2131558480 is
     * held by no field in this class.
     */
    public static final int and = 2131558481;
    /**
     * app_name is 2131558483 while and on the line above is 2131558481, so 2131558482 is held by
     * no field here.
     */
    public static final int app_name = 2131558483;
    /**
     * app_upgrade (2131558484) comes before app_upgrade_desc and app_upgrade_title because a name
     * that is a prefix of another sorts first.
     */
    public static final int app_upgrade = 2131558484;
    public static final int app_upgrade_desc = 2131558485;
    public static final int app_upgrade_title = 2131558486;
    public static final int appbar_scrolling_view_behavior = 2131558487;
    /**
     * The value jumps from 2131558487 to 2131558491, leaving 2131558488 through 2131558490 held by
     * no field in this class.
     */
    public static final int apply_permission_dialog_cancel = 2131558491;
    /**
     * Inside the apply_permission_dialog_ run the names sort by the word after the prefix, so
     * cancel (2131558491) precedes cmera_content (2131558492) because 'a' sorts before 'm' at the
     * second letter.
     */
    public static final int apply_permission_dialog_cmera_content = 2131558492;
    public static final int apply_permission_dialog_cmera_title = 2131558493;
    public static final int apply_permission_dialog_import_content = 2131558494;
    public static final int apply_permission_dialog_logo = 2131558495;
    public static final int apply_permission_dialog_ocr_content = 2131558496;
    public static final int apply_permission_dialog_start = 2131558497;
    public static final int apply_permission_dialog_storage_title = 2131558498;
    /**
     * ar_eg (2131558499) precedes the audio_ names because 'r' sorts before 'u' at the second
     * character; the lower-case suffix sorts like any other letters.
     */
    public static final int ar_eg = 2131558499;
    public static final int audio_downing_please_wait = 2131558500;
    /**
     * audio_importing_instruction (2131558501) precedes instruction1 to instruction3 (2131558502
     * to 2131558504) because a name that is a prefix of another sorts first.
     */
    public static final int audio_importing_instruction = 2131558501;
    public static final int audio_importing_instruction1 = 2131558502;
    public static final int audio_importing_instruction2 = 2131558503;
    public static final int audio_importing_instruction3 = 2131558504;
    public static final int audio_importing_local = 2131558505;
    public static final int audio_importing_third = 2131558506;
    public static final int audio_importing_title1 = 2131558507;
    public static final int audio_importing_title2 = 2131558508;
    public static final int audio_importing_title3 = 2131558509;
    public static final int audio_list = 2131558510;
    public static final int audio_total_length = 2131558511;
    public static final int audio_trans_duration_title = 2131558512;
    public static final int authorization_confirmation = 2131558513;
    /**
     * The value skips from 2131558513 to 2131558515, so 2131558514 is held by no field in this
     * class.
     */
    public static final int avatar_upload_fail = 2131558515;
    public static final int basoc_version_error = 2131558516;
    public static final int bat_trans_count_title = 2131558517;
    public static final int batch_del = 2131558518;
    public static final int batch_down = 2131558519;
    public static final int batch_manage = 2131558520;
    public static final int batch_synch = 2131558521;
    public static final int batch_trans = 2131558522;
    /**
     * bg_BG (2131558523) falls between batch_trans (2131558522) and bind_code_send_sms_fail
     * (2131558524) because its second character 'g' sorts after 'a' and before 'i'; its upper-case
     * suffix plays no part in that placement.
     */
    public static final int bg_BG = 2131558523;
    /**
     * The six bind_code_send_sms_ names run from 2131558524 to 2131558529, with the bare
     * bind_code_send_sms_fail first because it is a prefix of the five longer names that follow.
     */
    public static final int bind_code_send_sms_fail = 2131558524;
    public static final int bind_code_send_sms_fail_checkcode = 2131558525;
    public static final int bind_code_send_sms_fail_frequently = 2131558526;
    public static final int bind_code_send_sms_fail_limit = 2131558527;
    public static final int bind_code_send_sms_fail_phone = 2131558528;
    public static final int bind_code_send_sms_sucess = 2131558529;
    public static final int bind_phone = 2131558530;
    public static final int bind_phone_fail = 2131558531;
    public static final int bind_phone_fail_code = 2131558532;
    public static final int bind_phone_fail_limit = 2131558533;
    public static final int bind_phone_fail_phone = 2131558534;
    public static final int bind_phone_fail_repeat = 2131558535;
    public static final int bind_phone_reason = 2131558536;
    public static final int bind_phone_sucess = 2131558537;
    /**
     * The ble_and_qr_code_ names order by what follows the prefix, so every fail_ name (2131558538
     * to 2131558543) comes before the select_ names (2131558544 to 2131558546), because 'f' sorts
     * before 's'.
     */
    public static final int ble_and_qr_code_fail_content_avail = 2131558538;
    public static final int ble_and_qr_code_fail_content_expire = 2131558539;
    public static final int ble_and_qr_code_fail_content_not_found = 2131558540;
    public static final int ble_and_qr_code_fail_title_avail = 2131558541;
    public static final int ble_and_qr_code_fail_title_expire = 2131558542;
    public static final int ble_and_qr_code_fail_title_not_found = 2131558543;
    public static final int ble_and_qr_code_select_ble_btn = 2131558544;
    public static final int ble_and_qr_code_select_qr_btn = 2131558545;
    public static final int ble_and_qr_code_select_title = 2131558546;
    /**
     * ble_reconnect_tip (2131558547) follows the ble_and_qr_code_ names because 'r' sorts after
     * 'a' right after ble_.
     */
    public static final int ble_reconnect_tip = 2131558547;
    public static final int ble_trans_disconnect = 2131558548;
    public static final int ble_trans_disconnect_when_recording = 2131558549;
    public static final int bluetooth = 2131558550;
    public static final int bottom_share_network_not_available_retry = 2131558551;
    public static final int bottom_sheet_behavior = 2131558552;
    public static final int bracket_string = 2131558553;
    public static final int brackets_string = 2131558554;
    /**
     * The value skips from 2131558554 to 2131558556, so 2131558555 is held by no field in this
     * class.
     */
    public static final int button_cancel_auth = 2131558556;
    public static final int button_confirm_authorization = 2131558557;
    /**
     * button_know is 2131558559 while the line above is 2131558557, so 2131558558 is held by no
     * field here.
     */
    public static final int button_know = 2131558559;
    public static final int button_not_authorized = 2131558560;
    public static final int button_not_cancel_auth = 2131558561;
    public static final int buy_card_agreement = 2131558562;
    public static final int buy_card_agreement_no_punc = 2131558563;
    public static final int buy_cards = 2131558564;
    public static final int buy_duration_card = 2131558565;
    public static final int buy_membership = 2131558566;
    public static final int buy_membership_agreement = 2131558567;
    public static final int buy_membership_agreement_no_punc = 2131558568;
    /**
     * c1_connect_sucess (2131558569) and c1_verificate_failed_msg (2131558570) precede
     * c1max_connection_confirm (2131558571) because '_' (95) sorts before 'm' (109) right after
     * c1.
     */
    public static final int c1_connect_sucess = 2131558569;
    public static final int c1_verificate_failed_msg = 2131558570;
    public static final int c1max_connection_confirm = 2131558571;
    public static final int c1max_wifi_connect_fail_content_1 = 2131558572;
    public static final int c1max_wifi_first_connect_tips = 2131558573;
    public static final int c2_connection_confirm = 2131558574;
    /**
     * ca_ES (2131558575) and ca_es (2131558576) are separate fields with separate values because
     * Java names are case-sensitive; the upper-case one sorts first since 'E' (69) precedes 'e'
     * (101), and the two are not interchangeable.
     */
    public static final int ca_ES = 2131558575;
    public static final int ca_es = 2131558576;
    public static final int camera = 2131558577;
    public static final int can_not_chat_on_wifi_c1max = 2131558578;
    public static final int can_not_record_on_wifi = 2131558579;
    public static final int can_not_record_on_wifi_c1max = 2131558580;
    public static final int can_not_simulate_on_wifi_c1max = 2131558581;
    public static final int can_not_update_on_wifi = 2131558582;
    /**
     * cancel (2131558583) follows can_not_update_on_wifi (2131558582) because at the fourth
     * character '_' (95) sorts before 'c' (99).
     */
    public static final int cancel = 2131558583;
    public static final int cancel_all_selection = 2131558584;
    public static final int cancel_cancel = 2131558585;
    public static final int cancel_pair = 2131558586;
    public static final int cancel_trans_or_not = 2131558587;
    public static final int cancel_trans_or_not_content = 2131558588;
    public static final int cancel_trans_or_not_negative = 2131558589;
    public static final int cancel_trans_or_not_positive = 2131558590;
    /**
     * cannot_choose_both (2131558591) follows cancel_trans_or_not_positive (2131558590) because
     * 'n' sorts after 'c' at the fourth character, and cant_select_speaker_warn (2131558592)
     * follows it because 't' sorts after 'n'.
     */
    public static final int cannot_choose_both = 2131558591;
    public static final int cant_select_speaker_warn = 2131558592;
    public static final int cant_select_speaker_warn1 = 2131558593;
    public static final int cant_select_speaker_warn2 = 2131558594;
    /**
     * card_is_expired (2131558595) and cards_not_enough_tip (2131558596) differ from the fifth
     * character on, where '_' sorts before 's'.
     */
    public static final int card_is_expired = 2131558595;
    public static final int cards_not_enough_tip = 2131558596;
    public static final int career = 2131558597;
    public static final int character_counter_pattern = 2131558598;
    public static final int chat_en = 2131558599;
    public static final int chat_guide_desc_tr2 = 2131558600;
    public static final int chat_press_talk = 2131558601;
    public static final int chat_title = 2131558602;
    public static final int chatting_cannot_simultaneous = 2131558603;
    public static final int chatting_please_stop = 2131558604;
    public static final int chatting_tip = 2131558605;
    public static final int check_order_detail = 2131558606;
    public static final int check_pay_result = 2131558607;
    public static final int check_result = 2131558608;
    public static final int check_stick_record_after_phone_stopped = 2131558609;
    public static final int check_upgrades = 2131558610;
    /**
     * chinese (2131558611) precedes choose_enough (2131558612) and the later cho names because 'i'
     * sorts before 'o' at the third character.
     */
    public static final int chinese = 2131558611;
    public static final int choose_enough = 2131558612;
    public static final int choose_mail_client = 2131558613;
    public static final int choose_result_enough = 2131558614;
    public static final int choose_result_not_enough = 2131558615;
    public static final int choose_vip_audio_trans_duration = 2131558616;
    public static final int choose_vip_bat_trans_count = 2131558617;
    public static final int choose_vip_cloud_space = 2131558618;
    public static final int chosen_format = 2131558619;
    /**
     * clean_cache_tip (2131558620) precedes clear_chache_sucessfully (2131558621) because the
     * names first differ at the fifth character, where 'n' sorts before 'r'.
     */
    public static final int clean_cache_tip = 2131558620;
    public static final int clear_chache_sucessfully = 2131558621;
    public static final int click_to_start_record_hint = 2131558622;
    public static final int click_to_view = 2131558623;
    public static final int close_order = 2131558624;
    public static final int close_order_fail = 2131558625;
    public static final int close_order_success = 2131558626;
    /**
     * The cloud_ names take 2131558627 to 2131558637 in an unbroken run ordered by the word after
     * cloud_, with cloud_space (2131558632) before cloud_space_title (2131558633) because a prefix
     * sorts first.
     */
    public static final int cloud_download = 2131558627;
    public static final int cloud_expired_desc = 2131558628;
    public static final int cloud_expired_title = 2131558629;
    public static final int cloud_limit_desc = 2131558630;
    public static final int cloud_limit_title = 2131558631;
    public static final int cloud_space = 2131558632;
    public static final int cloud_space_title = 2131558633;
    public static final int cloud_storage = 2131558634;
    public static final int cloud_used_info = 2131558635;
    public static final int cloud_used_limited = 2131558636;
    public static final int cloud_version = 2131558637;
    public static final int commit_network_error = 2131558638;
    public static final int common_close = 2131558639;
    public static final int configure_https_signature = 2131558640;
    /**
     * confirm (2131558641) is followed by every name that extends it, confirm_choose through
     * confirm_success_title (2131558642 to 2131558650), since a name that is a prefix of another
     * sorts first.
     */
    public static final int confirm = 2131558641;
    public static final int confirm_choose = 2131558642;
    public static final int confirm_choose_for_duration_card = 2131558643;
    public static final int confirm_consume = 2131558644;
    public static final int confirm_free = 2131558645;
    public static final int confirm_pay = 2131558646;
    public static final int confirm_pay_4_hardware_user = 2131558647;
    public static final int confirm_share = 2131558648;
    public static final int confirm_success_content = 2131558649;
    public static final int confirm_success_title = 2131558650;
    public static final int connect_sucess = 2131558651;
    public static final int connected = 2131558652;
    public static final int connecting = 2131558653;
    public static final int connection_error = 2131558654;
    public static final int consume_duration_format = 2131558655;
    public static final int consume_zero = 2131558656;
    /**
     * The value jumps from 2131558656 on the line above to 2131558659, so 2131558657 and
     * 2131558658 are held by no field in this class.
     */
    public static final int continue_trans_dialog_content = 2131558659;
    public static final int controller_connect_fail = 2131558660;
    public static final int controller_disconnect_tips = 2131558661;
    public static final int controller_interview = 2131558662;
    public static final int controller_interview_desc = 2131558663;
    public static final int controller_meeting = 2131558664;
    public static final int controller_meeting_desc = 2131558665;
    public static final int controller_music = 2131558666;
    public static final int controller_music_desc = 2131558667;
    /**
     * The controller_noise_ names keep each base name right before its _desc partner, as in
     * controller_noise_1 (2131558668) and controller_noise_1_desc (2131558669), because the
     * shorter name is a prefix of the longer one.
     */
    public static final int controller_noise_1 = 2131558668;
    public static final int controller_noise_1_desc = 2131558669;
    public static final int controller_noise_2 = 2131558670;
    public static final int controller_noise_2_desc = 2131558671;
    public static final int controller_noise_3 = 2131558672;
    public static final int controller_noise_3_desc = 2131558673;
    public static final int controller_sure_connect = 2131558674;
    public static final int controller_training = 2131558675;
    public static final int controller_training_desc = 2131558676;
    public static final int copy = 2131558677;
    public static final int copy_all = 2131558678;
    /**
     * copy_failed (2131558679) sorts before copy_full_text (2131558680) because 'a' precedes 'u'
     * at the second letter after copy_.
     */
    public static final int copy_failed = 2131558679;
    public static final int copy_full_text = 2131558680;
    public static final int copy_part_text = 2131558681;
    /**
     * copy_success (2131558682) and copy_sucess (2131558683) are two separate fields with
     * different values; the first sorts first because at the seventh character 'c' (99) precedes
     * 'e' (101), so code referring to one does not reach the other.
     */
    public static final int copy_success = 2131558682;
    public static final int copy_sucess = 2131558683;
    public static final int correcting_ = 2131558684;
    /**
     * count_down_format_detail_page (2131558686) precedes count_down_format_detail_page_no_min
     * (2131558687) because a name that is a prefix of another sorts first.
     */
    public static final int count_down_clock_format = 2131558685;
    public static final int count_down_format_detail_page = 2131558686;
    public static final int count_down_format_detail_page_no_min = 2131558687;
    public static final int create_order_fail = 2131558688;
    public static final int creating_order = 2131558689;
    /**
     * cs_CZ (2131558690) follows creating_order (2131558689) because 's' sorts after 'r' at the
     * second character.
     */
    public static final int cs_CZ = 2131558690;
    public static final int current_version = 2131558691;
    public static final int currently_latest_version = 2131558692;
    public static final int currently_recording = 2131558693;
    public static final int da_dk = 2131558694;
    public static final int data_loading_fail = 2131558695;
    public static final int data_need_udpate_app = 2131558696;
    public static final int day = 2131558697;
    /**
     * de_de (2131558698) precedes decoding (2131558699) because '_' (95) sorts before 'c' (99) at
     * the third character.
     */
    public static final int de_de = 2131558698;
    public static final int decoding = 2131558699;
    public static final int deduction_label = 2131558700;
    public static final int default_field_name = 2131558701;
    public static final int del = 2131558702;
    public static final int del_record_title = 2131558703;
    public static final int del_transfer_record_title = 2131558704;
    public static final int delete = 2131558705;
    public static final int delete_image = 2131558706;
    public static final int delete_ocr_session_content = 2131558707;
    public static final int delete_order = 2131558708;
    public static final int delete_order_fail = 2131558709;
    public static final int delete_order_success = 2131558710;
    public static final int delete_outline = 2131558711;
    public static final int delete_outline_tag = 2131558712;
    public static final int delete_pen_data = 2131558713;
    /**
     * delete_record (2131558714) precedes delete_record_session_content (2131558715) as the
     * shorter prefix, and delete_session (2131558716) follows both because 's' sorts after 'r'.
     */
    public static final int delete_record = 2131558714;
    public static final int delete_record_session_content = 2131558715;
    public static final int delete_session = 2131558716;
    public static final int delete_withnums = 2131558717;
    public static final int denoise_doing_tips = 2131558718;
    public static final int denoise_fail_tips = 2131558719;
    public static final int denoise_flow_tip = 2131558720;
    public static final int denoise_flow_tip_content = 2131558721;
    public static final int denoise_flow_tip_not = 2131558722;
    public static final int denoise_progress = 2131558723;
    public static final int deny = 2131558724;
    public static final int deposit_immediately = 2131558725;
    public static final int deposit_record = 2131558726;
    public static final int desc_trans_notice = 2131558727;
    public static final int device_app_version = 2131558728;
    public static final int device_autodel = 2131558729;
    public static final int device_autodel_desc = 2131558730;
    public static final int device_battery = 2131558731;
    public static final int device_ble = 2131558732;
    public static final int device_c1_clear_tip = 2131558733;
    public static final int device_c1_disconnect_tip = 2131558734;
    public static final int device_c1_manage = 2131558735;
    public static final int device_c1_restore_settings = 2131558736;
    public static final int device_clean_cache = 2131558737;
    public static final int device_has_disconnect = 2131558738;
    public static final int device_mute_desc = 2131558739;
    public static final int device_noise_reduction = 2131558740;
    public static final int device_privacy_policy = 2131558741;
    public static final int device_record_desc = 2131558742;
    public static final int device_record_nolight = 2131558743;
    public static final int device_record_type = 2131558744;
    public static final int device_recordtype_desc = 2131558745;
    public static final int device_recordtype_desc_detail = 2131558746;
    public static final int device_remaining = 2131558747;
    public static final int device_restore_settings = 2131558748;
    public static final int device_space = 2131558749;
    public static final int device_tr1_manage = 2131558750;
    public static final int device_tr2_disconnect_tip = 2131558751;
    public static final int device_tr2_restore_settings = 2131558752;
    public static final int device_user_protocol = 2131558753;
    public static final int device_version = 2131558754;
    public static final int device_version_new = 2131558755;
    public static final int device_version_not_get = 2131558756;
    /**
     * The deviceselect_ names run from 2131558757 here to 2131558806 on deviceselect_tr2_welcome,
     * rising by one per line except for the single skip just before deviceselect_c2_text_1.
     */
    public static final int deviceselect_active = 2131558757;
    public static final int deviceselect_aigo_sr20 = 2131558758;
    public static final int deviceselect_aigo_text_1 = 2131558759;
    public static final int deviceselect_aigo_text_2 = 2131558760;
    public static final int deviceselect_aigo_text_3 = 2131558761;
    public static final int deviceselect_blopen = 2131558762;
    public static final int deviceselect_blt_title = 2131558763;
    /**
     * deviceselect_c1 (2131558764) leads every longer c1 name, then the c1_ names follow, then
     * deviceselect_c1max (2131558772) and deviceselect_c1pro_costdown (2131558773), because '_'
     * (95) sorts before 'm' (109) and 'p' (112).
     */
    public static final int deviceselect_c1 = 2131558764;
    public static final int deviceselect_c1_costdown = 2131558765;
    public static final int deviceselect_c1_new = 2131558766;
    public static final int deviceselect_c1_pro_new = 2131558767;
    public static final int deviceselect_c1_text_1 = 2131558768;
    public static final int deviceselect_c1_text_2 = 2131558769;
    public static final int deviceselect_c1_text_3 = 2131558770;
    public static final int deviceselect_c1_welcome = 2131558771;
    public static final int deviceselect_c1max = 2131558772;
    public static final int deviceselect_c1pro_costdown = 2131558773;
    public static final int deviceselect_c2 = 2131558774;
    /**
     * The value skips from 2131558774 on deviceselect_c2 to 2131558776, so 2131558775 is held by
     * no field in this class.
     */
    public static final int deviceselect_c2_text_1 = 2131558776;
    public static final int deviceselect_c2_text_2 = 2131558777;
    public static final int deviceselect_c2_text_3 = 2131558778;
    public static final int deviceselect_c2_welcome = 2131558779;
    /**
     * deviceselect_device_welcome (2131558780) follows all the deviceselect_c names because 'd'
     * sorts after 'c' right after the prefix.
     */
    public static final int deviceselect_device_welcome = 2131558780;
    public static final int deviceselect_e1_new = 2131558781;
    public static final int deviceselect_e2_new = 2131558782;
    public static final int deviceselect_fail = 2131558783;
    public static final int deviceselect_findpen = 2131558784;
    public static final int deviceselect_howopen = 2131558785;
    public static final int deviceselect_jnn_a2 = 2131558786;
    public static final int deviceselect_knowpen = 2131558787;
    public static final int deviceselect_nofind = 2131558788;
    public static final int deviceselect_nopen = 2131558789;
    public static final int deviceselect_notopen = 2131558790;
    public static final int deviceselect_openpen = 2131558791;
    public static final int deviceselect_pen = 2131558792;
    public static final int deviceselect_reopen = 2131558793;
    public static final int deviceselect_retry = 2131558794;
    public static final int deviceselect_s1_new = 2131558795;
    public static final int deviceselect_s2_new = 2131558796;
    public static final int deviceselect_sn_prompt = 2131558797;
    public static final int deviceselect_sr10 = 2131558798;
    public static final int deviceselect_sr20 = 2131558799;
    public static final int deviceselect_startuse = 2131558800;
    public static final int deviceselect_title = 2131558801;
    public static final int deviceselect_tr2 = 2131558802;
    public static final int deviceselect_tr2_text_1 = 2131558803;
    public static final int deviceselect_tr2_text_2 = 2131558804;
    public static final int deviceselect_tr2_text_3 = 2131558805;
    public static final int deviceselect_tr2_welcome = 2131558806;
    /**
     * The value jumps from 2131558806 to 2131558810, so 2131558807 through 2131558809 are held by
     * no field in this class.
     */
    public static final int dialog_delete_app_cloud = 2131558810;
    public static final int dialog_delete_app_cloud_pen = 2131558811;
    public static final int dialog_delete_audio_pen = 2131558812;
    public static final int dialog_delete_cloud = 2131558813;
    public static final int dialog_delete_cloud_pen = 2131558814;
    public static final int dialog_delete_only_audio = 2131558815;
    public static final int dialog_delete_this_session = 2131558816;
    public static final int dialog_duration_notification = 2131558817;
    public static final int dialog_edit_title = 2131558818;
    public static final int dialog_hint_rec_format = 2131558819;
    public static final int dialog_home_delete_title = 2131558820;
    /**
     * The value jumps from 2131558820 to 2131558825, so 2131558821 through 2131558824 are held by
     * no field in this class.
     */
    public static final int dialog_recordinfo_location = 2131558825;
    public static final int dialog_recordinfo_name = 2131558826;
    public static final int dialog_recordinfo_title = 2131558827;
    public static final int dialog_recordlist_edit_title = 2131558828;
    public static final int dialog_select_rec_format_channel = 2131558829;
    public static final int dialog_shorthand_ai_close_ing = 2131558830;
    public static final int dialog_shorthand_smooth_fail = 2131558831;
    public static final int dialog_shorthand_smooth_finish = 2131558832;
    public static final int dialog_shorthand_smooth_open_finish = 2131558833;
    public static final int dialog_shorthand_smooth_open_ing = 2131558834;
    public static final int dialog_shorthand_speaker_finish = 2131558835;
    public static final int dialog_shorthand_speaker_loading = 2131558836;
    public static final int dialog_trans_free_notification = 2131558837;
    /**
     * The value jumps from 2131558837 to 2131558842, leaving 2131558838 through 2131558841 held by
     * no field here; dialogue_translation also follows the dialog_ names because '_' (95) sorts
     * before 'u' (117).
     */
    public static final int dialogue_translation = 2131558842;
    public static final int disconnected = 2131558843;
    public static final int disguish_not_support_eng = 2131558844;
    public static final int distinguish_speaker_warn = 2131558845;
    /**
     * dowload (2131558846) sits between distinguish_speaker_warn and down_and_update because at
     * the fourth character 'l' sorts before 'n'; the name is used exactly as spelled.
     */
    public static final int dowload = 2131558846;
    public static final int down_and_update = 2131558847;
    public static final int download_error_repeat = 2131558848;
    public static final int download_fail_tip = 2131558849;
    public static final int download_from_cloud = 2131558850;
    public static final int download_upgrade = 2131558851;
    public static final int download_withnums = 2131558852;
    public static final int downloading_not_repeat = 2131558853;
    public static final int edit = 2131558854;
    public static final int edit_cancle_update_warn = 2131558855;
    public static final int edit_content = 2131558856;
    public static final int edit_need_transfer = 2131558857;
    public static final int edit_no_content = 2131558858;
    public static final int edit_not_find_mark = 2131558859;
    public static final int edit_speaker_replace_all = 2131558860;
    public static final int edit_speaker_replace_only = 2131558861;
    public static final int edit_speaker_title = 2131558862;
    public static final int edit_tag = 2131558863;
    public static final int edit_title = 2131558864;
    /**
     * el_GR (2131558865) follows edit_title (2131558864) because 'l' sorts after 'd', and empty
     * (2131558866) follows it because 'm' sorts after 'l'.
     */
    public static final int el_GR = 2131558865;
    public static final int empty = 2131558866;
    /**
     * en (2131558867) leads en_au, en_ca, en_gb and en_us (2131558868 to 2131558871) as their
     * shared prefix, and end (2131558872) follows them because '_' (95) sorts before 'd' (100) at
     * the third character.
     */
    public static final int en = 2131558867;
    public static final int en_au = 2131558868;
    public static final int en_ca = 2131558869;
    public static final int en_gb = 2131558870;
    public static final int en_us = 2131558871;
    public static final int end = 2131558872;
    public static final int end_record = 2131558873;
    public static final int end_transfer = 2131558874;
    public static final int english = 2131558875;
    public static final int enter_search_keyword = 2131558876;
    public static final int error_field_required = 2131558877;
    public static final int error_incorrect_password = 2131558878;
    public static final int error_invalid_email = 2131558879;
    public static final int error_invalid_password = 2131558880;
    /**
     * es_es (2131558881) and es_mx (2131558882) precede exit_app (2131558883) because 's' sorts
     * before 'x' at the second character.
     */
    public static final int es_es = 2131558881;
    public static final int es_mx = 2131558882;
    public static final int exit_app = 2131558883;
    public static final int exit_confirm_dialog_content = 2131558884;
    public static final int exit_confirm_dialog_negative = 2131558885;
    public static final int exit_confirm_dialog_positive = 2131558886;
    public static final int exit_confirm_dialog_title = 2131558887;
    public static final int exit_controller_sure = 2131558888;
    public static final int exit_controller_title = 2131558889;
    public static final int exit_now = 2131558890;
    public static final int expected = 2131558891;
    public static final int expected_record_time = 2131558892;
    public static final int expire_info = 2131558893;
    public static final int export_failed = 2131558894;
    public static final int export_file_format = 2131558895;
    public static final int export_file_to = 2131558896;
    public static final int export_non_download_fail_hint = 2131558897;
    public static final int export_non_transfer_fail_hint = 2131558898;
    public static final int export_text = 2131558899;
    public static final int export_text_file_name = 2131558900;
    public static final int fake_interest_detail = 2131558901;
    /**
     * The value jumps from 2131558901 to 2131558909, so 2131558902 through 2131558908 are held by
     * no field in this class; feedback_ques_1 through feedback_ques_9 then take 2131558909 through
     * 2131558917 in digit order.
     */
    public static final int feedback_ques_1 = 2131558909;
    public static final int feedback_ques_2 = 2131558910;
    public static final int feedback_ques_3 = 2131558911;
    public static final int feedback_ques_4 = 2131558912;
    public static final int feedback_ques_5 = 2131558913;
    public static final int feedback_ques_6 = 2131558914;
    public static final int feedback_ques_7 = 2131558915;
    public static final int feedback_ques_8 = 2131558916;
    public static final int feedback_ques_9 = 2131558917;
    /**
     * The value jumps from 2131558917 to 2131558923, so 2131558918 through 2131558922 are held by
     * no field in this class.
     */
    public static final int female = 2131558923;
    public static final int fi_fi = 2131558924;
    public static final int field_choose_title = 2131558925;
    public static final int field_label = 2131558926;
    public static final int field_label_desc = 2131558927;
    public static final int file_error = 2131558928;
    public static final int file_not_exist = 2131558929;
    public static final int find_sysnc_tip1 = 2131558930;
    public static final int find_sysnc_tip2 = 2131558931;
    public static final int finish = 2131558932;
    public static final int finish_input = 2131558933;
    public static final int finish_update = 2131558934;
    public static final int finished = 2131558935;
    public static final int firmware_update_net_error = 2131558936;
    /**
     * The value jumps from 2131558936 to 2131558951, so 2131558937 through 2131558950 are held by
     * no field in this class.
     */
    public static final int force_firmware_update = 2131558951;
    public static final int force_firmware_update_back = 2131558952;
    /**
     * format_date (2131558953) leads format_date_all, format_date_no_year and format_date_week as
     * their prefix, and format_month_day_hour (2131558957) follows because 'm' sorts after 'd'.
     */
    public static final int format_date = 2131558953;
    public static final int format_date_all = 2131558954;
    public static final int format_date_no_year = 2131558955;
    public static final int format_date_week = 2131558956;
    public static final int format_month_day_hour = 2131558957;
    public static final int found_is_chatting = 2131558958;
    public static final int found_new_version = 2131558959;
    /**
     * fr_ca (2131558960) and fr_fr (2131558961) precede fragment_my (2131558962) because '_' (95)
     * sorts before 'a' (97) at the third character.
     */
    public static final int fr_ca = 2131558960;
    public static final int fr_fr = 2131558961;
    public static final int fragment_my = 2131558962;
    public static final int free_experience = 2131558963;
    public static final int free_trans = 2131558964;
    public static final int free_trial = 2131558965;
    public static final int free_trial_end = 2131558966;
    public static final int free_trial_tip_pre_format = 2131558967;
    public static final int free_trial_tip_tail = 2131558968;
    public static final int free_user_price_format = 2131558969;
    /**
     * friday (2131558970) follows free_user_price_format (2131558969) because 'i' sorts after 'e'
     * at the third character.
     */
    public static final int friday = 2131558970;
    public static final int from_sogou_pen = 2131558971;
    public static final int full_space_tip = 2131558972;
    public static final int full_text_copied = 2131558973;
    public static final int full_text_copied_sn = 2131558974;
    public static final int gender = 2131558975;
    public static final int general_set_title = 2131558976;
    public static final int get_membership = 2131558977;
    public static final int get_membership_again = 2131558978;
    public static final int get_verification_code = 2131558979;
    public static final int go_on = 2131558980;
    public static final int go_to_experience = 2131558981;
    public static final int go_to_kown = 2131558982;
    public static final int greater_than_1_day = 2131558983;
    public static final int guide_chat_content = 2131558984;
    /**
     * guide_content_c1max_1 through guide_content_c1max_5 take 2131558985 to 2131558989, followed
     * by guide_record_content and guide_simultaneous_content, and then the guide_title_c1max_
     * names from 2131558992, since 'c' < 'r' < 's' < 't' after guide_.
     */
    public static final int guide_content_c1max_1 = 2131558985;
    public static final int guide_content_c1max_2 = 2131558986;
    public static final int guide_content_c1max_3 = 2131558987;
    public static final int guide_content_c1max_4 = 2131558988;
    public static final int guide_content_c1max_5 = 2131558989;
    public static final int guide_record_content = 2131558990;
    public static final int guide_simultaneous_content = 2131558991;
    public static final int guide_title_c1max_1 = 2131558992;
    public static final int guide_title_c1max_2 = 2131558993;
    public static final int guide_title_c1max_3 = 2131558994;
    public static final int guide_title_c1max_4 = 2131558995;
    public static final int guide_title_c1max_5 = 2131558996;
    public static final int guide_wifi_content = 2131558997;
    public static final int handshake_fail = 2131558998;
    public static final int hardware_interest_tip = 2131558999;
    public static final int has_copied = 2131559000;
    public static final int has_finished_not_speedup = 2131559001;
    public static final int have_downed = 2131559002;
    public static final int haveto_sig = 2131559003;
    /**
     * hd (2131559004) precedes he_IL (2131559005) because 'd' sorts before 'e' at the second
     * character, so a two-letter name can fall in the middle of longer ones.
     */
    public static final int hd = 2131559004;
    public static final int he_IL = 2131559005;
    /**
     * heap_and_feedback (2131559006) and help_and_feedback (2131559007) are separate fields with
     * different values; the first sorts first because 'a' precedes 'l' at the third character.
     */
    public static final int heap_and_feedback = 2131559006;
    public static final int help_and_feedback = 2131559007;
    public static final int help_feedback = 2131559008;
    public static final int help_guide = 2131559009;
    public static final int help_label = 2131559010;
    public static final int help_repair = 2131559011;
    public static final int hi_in = 2131559012;
    public static final int hide_empty_audio = 2131559013;
    public static final int high_speed_trans = 2131559014;
    public static final int high_wifi_transfer = 2131559015;
    public static final int high_wifi_transfer_intro = 2131559016;
    public static final int home_all_record = 2131559017;
    public static final int home_batch_edit = 2131559018;
    public static final int home_bottom_left_record = 2131559019;
    public static final int home_classify = 2131559020;
    public static final int home_delete_failed = 2131559021;
    public static final int home_delete_sucess = 2131559022;
    public static final int home_dialog_firmware_newversion = 2131559023;
    public static final int home_dialog_hold = 2131559024;
    public static final int home_dialog_newversion = 2131559025;
    public static final int home_dialog_non_transport_content = 2131559026;
    public static final int home_dialog_non_transport_hint_passed = 2131559027;
    public static final int home_dialog_non_transport_hint_untransmitted = 2131559028;
    public static final int home_dialog_non_transport_title = 2131559029;
    public static final int home_download_not_enough_space = 2131559030;
    public static final int home_guide_desc_chat = 2131559031;
    public static final int home_guide_desc_record = 2131559032;
    public static final int home_guide_desc_simu = 2131559033;
    public static final int home_guide_page1 = 2131559034;
    public static final int home_guide_page2 = 2131559035;
    public static final int home_guide_page3 = 2131559036;
    public static final int home_import_not_enough_space = 2131559037;
    public static final int home_item_syncing = 2131559038;
    public static final int home_modify_all = 2131559039;
    public static final int home_my = 2131559040;
    public static final int home_noconnect = 2131559041;
    public static final int home_nosynched_record = 2131559042;
    public static final int home_not_enough_space = 2131559043;
    public static final int home_notransed_record = 2131559044;
    public static final int home_opera = 2131559045;
    public static final int home_order_createtime = 2131559046;
    public static final int home_order_modifytime = 2131559047;
    public static final int home_order_way = 2131559048;
    public static final int home_pen_disconnect_toast = 2131559049;
    public static final int home_pop_audio_memo = 2131559050;
    public static final int home_pop_import_file = 2131559051;
    public static final int home_pop_sort_create_time = 2131559052;
    public static final int home_pop_sort_edit_time = 2131559053;
    public static final int home_pop_trans_right = 2131559054;
    public static final int home_record = 2131559055;
    public static final int home_recphone_entrance_noise = 2131559056;
    public static final int home_recphone_entrance_noise_desc = 2131559057;
    public static final int home_recphone_entrance_normal = 2131559058;
    public static final int home_recphone_entrance_normal_desc = 2131559059;
    public static final int home_recphone_entrance_title = 2131559060;
    public static final int home_session_state = 2131559061;
    public static final int home_start_record = 2131559062;
    public static final int home_synched_record = 2131559063;
    public static final int home_tag = 2131559064;
    public static final int home_title = 2131559065;
    public static final int home_title_count = 2131559066;
    public static final int home_title_transwrited = 2131559067;
    public static final int home_title_untranswrited = 2131559068;
    public static final int home_trans_percents = 2131559069;
    public static final int home_trans_retain = 2131559070;
    public static final int home_trans_state_not_have_remain_time = 2131559071;
    public static final int home_transed_record = 2131559072;
    public static final int home_transfer_no_result_record = 2131559073;
    public static final int hour = 2131559074;
    public static final int how_to_close = 2131559075;
    /**
     * how_to_open is 2131559077 while how_to_close on the line above is 2131559075, so 2131559076
     * is held by no field in this class.
     */
    public static final int how_to_open = 2131559077;
    /**
     * The value steps by two again, from 2131559077 to 2131559079, so 2131559078 is also held by
     * no field here.
     */
    public static final int how_to_open_content1 = 2131559079;
    public static final int hr_HR = 2131559080;
    public static final int hu_HU = 2131559081;
    public static final int i_know = 2131559082;
    public static final int id_ID = 2131559083;
    public static final int identificate_error = 2131559084;
    public static final int identify_error = 2131559085;
    public static final int identify_voice_distinguish = 2131559086;
    public static final int if_save_chat_record = 2131559087;
    public static final int imgdes = 2131559088;
    public static final int import_authorize = 2131559089;
    public static final int import_authorize_desc = 2131559090;
    public static final int import_authorize_fail = 2131559091;
    public static final int import_cancel = 2131559092;
    public static final int import_cancel_count = 2131559093;
    public static final int import_confirm = 2131559094;
    public static final int import_confirm_with_num = 2131559095;
    public static final int import_empty = 2131559096;
    public static final int import_error_count_limited = 2131559097;
    public static final int import_error_duration_too_long = 2131559098;
    public static final int import_error_empty_audio = 2131559099;
    public static final int import_error_file_size_too_large = 2131559100;
    public static final int import_fail_hint = 2131559101;
    public static final int import_failed_filename = 2131559102;
    public static final int import_filename_with_ext = 2131559103;
    public static final int import_instruction_title = 2131559104;
    public static final int import_insufficient_storage = 2131559105;
    public static final int import_other = 2131559106;
    public static final int import_retry = 2131559107;
    public static final int import_saf_authorize = 2131559108;
    public static final int import_saf_desc = 2131559109;
    public static final int import_stop = 2131559110;
    public static final int import_success = 2131559111;
    public static final int import_tab_media = 2131559112;
    public static final int import_tab_qq = 2131559113;
    public static final int import_tab_record = 2131559114;
    public static final int import_tab_sogo = 2131559115;
    public static final int import_tab_wechat = 2131559116;
    public static final int import_title = 2131559117;
    public static final int import_uri_null = 2131559118;
    public static final int importing = 2131559119;
    public static final int importing_count = 2131559120;
    public static final int input_length_limit = 2131559121;
    public static final int input_product_sn = 2131559122;
    public static final int install = 2131559123;
    public static final int install_failed_please_retry = 2131559124;
    public static final int installing_and_restart = 2131559125;
    public static final int interests_detail = 2131559126;
    public static final int interview = 2131559127;
    public static final int is_cancel_auth = 2131559128;
    /**
     * isee is 2131559130 while is_cancel_auth on the line above is 2131559128, so 2131559129 is
     * held by no field in this class.
     */
    public static final int isee = 2131559130;
    /**
     * it_it (2131559131) precedes item_delete (2131559132) because '_' (95) sorts before 'e' (101)
     * at the third character.
     */
    public static final int it_it = 2131559131;
    public static final int item_delete = 2131559132;
    public static final int item_download = 2131559133;
    public static final int item_edit_title = 2131559134;
    public static final int item_save_cloud = 2131559135;
    public static final int ja_jp = 2131559136;
    public static final int know = 2131559137;
    public static final int ko_kr = 2131559138;
    public static final int label_assets_get_failed = 2131559139;
    public static final int label_back_to_record_detail = 2131559140;
    public static final int label_back_to_recordlist = 2131559141;
    public static final int label_card_today = 2131559142;
    public static final int label_care_free_trans_card = 2131559143;
    public static final int label_cost = 2131559144;
    public static final int label_cost_2 = 2131559145;
    /**
     * The value skips from 2131559145 to 2131559147, so 2131559146 is held by no field in this
     * class.
     */
    public static final int label_dialect = 2131559147;
    public static final int label_free_trans = 2131559148;
    /**
     * label_membership_duration is 2131559150 while label_free_trans above is 2131559148, so
     * 2131559149 is held by no field here.
     */
    public static final int label_membership_duration = 2131559150;
    public static final int label_membership_type = 2131559151;
    public static final int label_minority = 2131559152;
    public static final int label_not_enough_time = 2131559153;
    public static final int label_pay_tool_list = 2131559154;
    public static final int label_product_type = 2131559155;
    public static final int label_quick_selected = 2131559156;
    /**
     * The value skips from 2131559156 to 2131559158, so 2131559157 is held by no field in this
     * class.
     */
    public static final int label_record_duration = 2131559158;
    public static final int label_record_name = 2131559159;
    public static final int label_remit = 2131559160;
    public static final int label_remit_from_duration_card = 2131559161;
    public static final int label_retry_commit_order = 2131559162;
    public static final int label_share = 2131559163;
    public static final int label_share_accelerate = 2131559164;
    public static final int label_start_trans = 2131559165;
    public static final int label_trans_remit_detail = 2131559166;
    public static final int label_trans_remit_type = 2131559167;
    public static final int label_upload_success = 2131559168;
    public static final int label_valid_date = 2131559169;
    public static final int language_ch = 2131559170;
    public static final int language_choose_title = 2131559171;
    public static final int language_desc_chinese_cn = 2131559172;
    public static final int language_desc_chinese_cn_short = 2131559173;
    public static final int language_desc_english_us = 2131559174;
    public static final int language_desc_japanese = 2131559175;
    public static final int language_desc_korean = 2131559176;
    public static final int language_en = 2131559177;
    public static final int language_label = 2131559178;
    public static final int language_label_desc = 2131559179;
    public static final int language_mandarin = 2131559180;
    public static final int language_select_tip_field_support = 2131559181;
    public static final int language_select_tip_last_use = 2131559182;
    public static final int language_setting = 2131559183;
    public static final int language_simple_ch = 2131559184;
    public static final int last = 2131559185;
    public static final int lecture = 2131559186;
    public static final int left_format = 2131559187;
    public static final int left_format_nums = 2131559188;
    public static final int limit_try_speedup_today = 2131559189;
    public static final int limited_free_buy_membership_tip_pre = 2131559190;
    public static final int limited_free_buy_membership_tip_tail_format = 2131559191;
    public static final int limited_free_msg = 2131559192;
    public static final int lines_limit = 2131559193;
    /**
     * loading (2131559194) and loading_ (2131559195) are distinct names, the bare one sorting
     * first as a prefix of the other, and the next line, loading_completed, is 2131559197, so
     * 2131559196 is held by no field here.
     */
    public static final int loading = 2131559194;
    public static final int loading_ = 2131559195;
    public static final int loading_completed = 2131559197;
    public static final int loading_denoise = 2131559198;
    public static final int loading_msg_check_rights = 2131559199;
    public static final int loading_msg_get_rights = 2131559200;
    public static final int loading_toast = 2131559201;
    public static final int loading_trans_order = 2131559202;
    public static final int loading_trans_order_fail = 2131559203;
    public static final int local_version = 2131559204;
    public static final int location = 2131559205;
    public static final int location_no_permission = 2131559206;
    public static final int location_permission_advice = 2131559207;
    public static final int log_has_uploaded = 2131559208;
    public static final int logged_in_another = 2131559209;
    public static final int logging_in = 2131559210;
    public static final int login_btn = 2131559211;
    public static final int login_fail = 2131559212;
    public static final int login_forget_tip = 2131559213;
    public static final int login_hint_checkcode = 2131559214;
    public static final int login_other_title = 2131559215;
    public static final int login_password_input = 2131559216;
    public static final int login_password_title = 2131559217;
    public static final int login_phone_desc = 2131559218;
    public static final int login_phone_error = 2131559219;
    public static final int login_phone_input = 2131559220;
    public static final int login_phone_title = 2131559221;
    public static final int login_phone_way = 2131559222;
    public static final int login_qq_way = 2131559223;
    public static final int login_registered_tip = 2131559224;
    public static final int login_sms_resend = 2131559225;
    public static final int login_smscode_desc = 2131559226;
    public static final int login_smscode_desc1 = 2131559227;
    public static final int login_smscode_title = 2131559228;
    public static final int login_sucess = 2131559229;
    public static final int login_title = 2131559230;
    public static final int login_userinfo_career = 2131559231;
    public static final int login_userinfo_gender = 2131559232;
    public static final int login_userinfo_hint_career = 2131559233;
    public static final int login_userinfo_hint_gender = 2131559234;
    public static final int login_userinfo_hint_nickname = 2131559235;
    public static final int login_userinfo_nickname = 2131559236;
    public static final int login_userinfo_save = 2131559237;
    public static final int login_userinfo_title = 2131559238;
    public static final int login_wechat_way = 2131559239;
    public static final int login_weibo_way = 2131559240;
    public static final int logout_fail = 2131559241;
    public static final int logout_recording_warning = 2131559242;
    public static final int logout_tip_title = 2131559243;
    public static final int makesure_bluetooth_open = 2131559244;
    public static final int male = 2131559245;
    public static final int manage = 2131559246;
    public static final int mandarin = 2131559247;
    public static final int manifest_need_fileprovider = 2131559248;
    public static final int mark_emphasis = 2131559249;
    public static final int meeting = 2131559250;
    public static final int membership_end = 2131559251;
    public static final int memo = 2131559252;
    public static final int memo_audio = 2131559253;
    public static final int memo_delete_hint = 2131559254;
    public static final int memo_empty_hint = 2131559255;
    public static final int memo_total = 2131559256;
    public static final int memo_wait_transcode = 2131559257;
    public static final int menu_attend_class_title1 = 2131559258;
    public static final int menu_chat_title1 = 2131559259;
    public static final int menu_chat_title2 = 2131559260;
    public static final int menu_dialogtranslate = 2131559261;
    public static final int menu_hd_music_title1 = 2131559262;
    public static final int menu_hd_music_title2 = 2131559263;
    public static final int menu_import = 2131559264;
    public static final int menu_import_title2 = 2131559265;
    public static final int menu_import_title2_c1max = 2131559266;
    public static final int menu_memo = 2131559267;
    public static final int menu_memo_title1 = 2131559268;
    public static final int menu_memo_title2 = 2131559269;
    public static final int menu_news = 2131559270;
    public static final int menu_news_title1 = 2131559271;
    public static final int menu_news_title2 = 2131559272;
    public static final int menu_news_title2_c1max = 2131559273;
    public static final int menu_phone_record_title1 = 2131559274;
    public static final int menu_phone_record_title2 = 2131559275;
    public static final int menu_record = 2131559276;
    public static final int menu_record_title1 = 2131559277;
    public static final int menu_record_title2 = 2131559278;
    public static final int menu_record_title2_c1max = 2131559279;
    public static final int menu_record_title_c1max = 2131559280;
    public static final int menu_simu_title1 = 2131559281;
    public static final int menu_simu_title2 = 2131559282;
    public static final int menu_simultaneous = 2131559283;
    public static final int menu_speech = 2131559284;
    public static final int menu_speech_title1 = 2131559285;
    public static final int menu_speech_title2 = 2131559286;
    public static final int menu_speech_title2_c1max = 2131559287;
    public static final int mine_tag = 2131559288;
    public static final int minor_language_not_support = 2131559289;
    public static final int minute = 2131559290;
    public static final int mobilenet_download = 2131559291;
    public static final int mobilenet_download_title = 2131559292;
    public static final int mobilenet_upload = 2131559293;
    public static final int mobilenet_upload_title = 2131559294;
    public static final int monday = 2131559295;
    public static final int month = 2131559296;
    public static final int ms_MY = 2131559297;
    public static final int multi_cards_choosen = 2131559298;
    public static final int multi_cards_format = 2131559299;
    public static final int music = 2131559300;
    public static final int my_about = 2131559301;
    public static final int my_clear = 2131559302;
    public static final int my_general_auto_save = 2131559303;
    public static final int my_general_auto_save_hint = 2131559304;
    public static final int my_general_personalized_thesaurus = 2131559305;
    public static final int my_general_personalized_thesaurus_hint = 2131559306;
    public static final int my_general_set = 2131559307;
    public static final int my_general_switch_fbc = 2131559308;
    public static final int my_general_switch_memo = 2131559309;
    public static final int my_general_switch_memo_hint = 2131559310;
    public static final int my_general_wifi = 2131559311;
    public static final int my_help = 2131559312;
    public static final int my_language = 2131559313;
    public static final int my_order = 2131559314;
    public static final int my_otg_checking = 2131559315;
    public static final int my_otg_desc = 2131559316;
    public static final int my_otg_nosupport = 2131559317;
    public static final int my_otg_support = 2131559318;
    public static final int my_otg_support_desc = 2131559319;
    public static final int my_otg_support_model = 2131559320;
    /**
     * The value skips from 2131559320 to 2131559322, so 2131559321 is held by no field in this
     * class.
     */
    public static final int my_phone_mic_params = 2131559322;
    public static final int my_rec_channel = 2131559323;
    public static final int my_rec_format = 2131559324;
    public static final int my_rec_noise_reduce_msg = 2131559325;
    public static final int my_rec_sound_detect = 2131559326;
    public static final int my_record = 2131559327;
    public static final int my_rights_and_interests = 2131559328;
    public static final int my_userinfo_duration = 2131559329;
    public static final int n_days = 2131559330;
    public static final int name = 2131559331;
    public static final int name_minor_language_limit_free_right = 2131559332;
    public static final int navigation_drawer_close = 2131559333;
    public static final int navigation_drawer_open = 2131559334;
    public static final int nb_NO = 2131559335;
    public static final int need_pay = 2131559336;
    public static final int net_disconnect_delete_fail = 2131559337;
    public static final int net_error = 2131559338;
    public static final int net_error_when_get_address = 2131559339;
    public static final int neterror_cannot_simultaneous = 2131559340;
    public static final int network_error = 2131559341;
    public static final int network_error1 = 2131559342;
    public static final int network_error2 = 2131559343;
    public static final int network_error_repeat = 2131559344;
    public static final int network_error_repeat_export = 2131559345;
    public static final int network_error_save_cloud = 2131559346;
    public static final int network_not_available_retry = 2131559347;
    public static final int network_switch_dialog_content_download = 2131559348;
    public static final int network_switch_dialog_content_upload = 2131559349;
    public static final int newbie_guide_center_ai_msg = 2131559350;
    public static final int newbie_guide_center_edit_msg = 2131559351;
    public static final int newbie_guide_center_know = 2131559352;
    /**
     * The value jumps from 2131559352 to 2131559355, so 2131559353 and 2131559354 are held by no
     * field in this class.
     */
    public static final int next = 2131559355;
    public static final int next_one = 2131559356;
    public static final int nl_nl = 2131559357;
    public static final int no = 2131559358;
    public static final int no_device = 2131559359;
    public static final int no_download_address = 2131559360;
    public static final int no_duration_card = 2131559361;
    public static final int no_identify_anthing = 2131559362;
    public static final int no_log_msg = 2131559363;
    public static final int no_network = 2131559364;
    public static final int no_record_data = 2131559365;
    public static final int noisereduce_type_better = 2131559366;
    public static final int noisereduce_type_better_desc = 2131559367;
    public static final int noisereduce_type_better_detail = 2131559368;
    public static final int noisereduce_type_normal = 2131559369;
    public static final int noisereduce_type_normal_desc = 2131559370;
    public static final int noisereduce_type_normal_detail = 2131559371;
    public static final int normal = 2131559372;
    public static final int not_choose_card = 2131559373;
    public static final int not_display_location = 2131559374;
    public static final int not_display_need_update = 2131559375;
    public static final int not_found_audio = 2131559376;
    public static final int not_found_thesaurus = 2131559377;
    public static final int not_found_thesaurus_hint = 2131559378;
    public static final int not_have_record = 2131559379;
    public static final int not_more = 2131559380;
    public static final int not_now = 2131559381;
    public static final int not_pen_found = 2131559382;
    public static final int not_save = 2131559383;
    public static final int not_vip_info = 2131559384;
    /**
     * The value jumps from 2131559384 to 2131559391, so 2131559385 through 2131559390 are held by
     * no field in this class.
     */
    public static final int novip_trans_count_limit = 2131559391;
    public static final int now_clean = 2131559392;
    public static final int now_re_transcribe = 2131559393;
    public static final int now_re_waring = 2131559394;
    public static final int now_transcribe = 2131559395;
    /**
     * The value jumps from 2131559395 on now_transcribe to 2131559454, so the 58 values 2131559396
     * through 2131559453 are held by no field in this class.
     */
    public static final int of = 2131559454;
    public static final int of_chatting = 2131559455;
    public static final int of_simul = 2131559456;
    public static final int official_wabsite = 2131559457;
    public static final int on = 2131559458;
    public static final int open_pen_c2_tip = 2131559459;
    public static final int open_pen_tip = 2131559460;
    public static final int open_permission_advice = 2131559461;
    public static final int open_pick = 2131559462;
    public static final int open_smart_play_tips = 2131559463;
    public static final int open_vip_content_format = 2131559464;
    /**
     * The value jumps from 2131559464 to 2131559467, so 2131559465 and 2131559466 are held by no
     * field in this class.
     */
    public static final int order_audio_count = 2131559467;
    public static final int order_close_confirm_dialog_content = 2131559468;
    public static final int order_close_confirm_dialog_negative = 2131559469;
    public static final int order_close_confirm_dialog_positive = 2131559470;
    public static final int order_close_confirm_dialog_title = 2131559471;
    public static final int order_confirm_title = 2131559472;
    public static final int order_creating = 2131559473;
    public static final int order_date = 2131559474;
    public static final int order_delete_confirm_dialog_content = 2131559475;
    public static final int order_delete_confirm_dialog_negative = 2131559476;
    public static final int order_delete_confirm_dialog_positive = 2131559477;
    public static final int order_delete_confirm_dialog_title = 2131559478;
    public static final int order_detail = 2131559479;
    public static final int order_duration = 2131559480;
    public static final int order_duration_4_hardware_user = 2131559481;
    public static final int order_duration_card = 2131559482;
    public static final int order_no = 2131559483;
    public static final int order_pay = 2131559484;
    public static final int order_pay_4_hardware_user = 2131559485;
    public static final int order_state_order_close = 2131559486;
    public static final int order_state_to_pay = 2131559487;
    public static final int order_state_transfer_complete = 2131559488;
    public static final int order_state_transfer_complete_tip = 2131559489;
    public static final int order_state_transferring = 2131559490;
    public static final int order_tip = 2131559491;
    public static final int order_tip2 = 2131559492;
    public static final int order_trans_accelerate_retain = 2131559493;
    public static final int order_trans_retain = 2131559494;
    public static final int otg = 2131559495;
    public static final int otg_has_connected = 2131559496;
    public static final int otg_has_disconnected = 2131559497;
    public static final int other = 2131559498;
    public static final int other_app_is_recording = 2131559499;
    public static final int other_label = 2131559500;
    public static final int page_resource_loading = 2131559501;
    public static final int paid_total_length = 2131559502;
    /**
     * The value jumps from 2131559502 on paid_total_length to 2131559733, so the 230 values
     * 2131559503 through 2131559732 are held by no field in this class; this is the widest skip in
     * the table.
     */
    public static final int password_toggle_content_description = 2131559733;
    /**
     * The path_password_ names run from 2131559734 to 2131559737, with path_password_eye first as
     * the prefix of the two eye_mask names that follow it.
     */
    public static final int path_password_eye = 2131559734;
    public static final int path_password_eye_mask_strike_through = 2131559735;
    public static final int path_password_eye_mask_visible = 2131559736;
    public static final int path_password_strike_through = 2131559737;
    public static final int pay_cancelled = 2131559738;
    public static final int pay_error = 2131559739;
    public static final int pay_fail = 2131559740;
    public static final int pay_fail_1 = 2131559741;
    public static final int pay_fail_withdraw_later = 2131559742;
    public static final int pay_immediately = 2131559743;
    public static final int pay_now = 2131559744;
    public static final int pay_success = 2131559745;
    public static final int pay_success_start_transfer = 2131559746;
    public static final int pay_title = 2131559747;
    public static final int pay_tool_name_wechat = 2131559748;
    public static final int pay_trans_card = 2131559749;
    public static final int pay_way = 2131559750;
    public static final int paying = 2131559751;
    public static final int pc = 2131559752;
    public static final int pc_version = 2131559753;
    public static final int pcs = 2131559754;
    public static final int pen_space_manage = 2131559755;
    public static final int pen_verificate_failed_title = 2131559756;
    public static final int people = 2131559757;
    public static final int perform_firmware_update = 2131559758;
    public static final int permission_activity_audio_desc = 2131559759;
    public static final int permission_activity_audio_title = 2131559760;
    public static final int permission_activity_camera_desc = 2131559761;
    public static final int permission_activity_camera_title = 2131559762;
    public static final int permission_activity_storage_desc = 2131559763;
    public static final int permission_activity_storage_title = 2131559764;
    public static final int permission_rationale = 2131559765;
    public static final int permission_record_dialog_text = 2131559766;
    public static final int permission_record_dialog_title = 2131559767;
    public static final int permission_tip_camera = 2131559768;
    public static final int permission_tip_default = 2131559769;
    public static final int permission_tip_dialog_next = 2131559770;
    public static final int permission_tip_import = 2131559771;
    public static final int permission_tip_ocr = 2131559772;
    public static final int permission_tip_record_audio = 2131559773;
    public static final int permission_tip_storage = 2131559774;
    public static final int phone = 2131559775;
    public static final int phone_not_support_otg = 2131559776;
    public static final int phone_num_input_hint = 2131559777;
    public static final int phone_record_chat_hint = 2131559778;
    public static final int phone_record_permission_advice = 2131559779;
    public static final int phone_record_permission_camera = 2131559780;
    public static final int phone_record_pre = 2131559781;
    public static final int phone_record_shorthand_hint = 2131559782;
    public static final int phone_record_simultaneous = 2131559783;
    public static final int phone_record_title = 2131559784;
    public static final int phone_recording_cannot_simultaneous = 2131559785;
    public static final int phone_recording_cannot_translate = 2131559786;
    public static final int phone_recording_cannot_use_stick = 2131559787;
    public static final int phone_recording_simu_hint = 2131559788;
    public static final int phone_setting = 2131559789;
    public static final int phone_supports_otg = 2131559790;
    public static final int phone_time_error_title = 2131559791;
    public static final int pic_text = 2131559792;
    public static final int pl_pl = 2131559793;
    public static final int player_error = 2131559794;
    public static final int please_check_order_detail = 2131559795;
    public static final int please_decode_share_again = 2131559796;
    public static final int please_re_buy = 2131559797;
    public static final int please_retry_in_order_detail_page = 2131559798;
    public static final int please_tomorrow_retry = 2131559799;
    public static final int please_uncheck_selected = 2131559800;
    public static final int pre_one = 2131559801;
    public static final int press_agagin_exit = 2131559802;
    public static final int press_back_when_force_firmware_update = 2131559803;
    public static final int press_blue_button = 2131559804;
    public static final int press_red_button = 2131559805;
    public static final int press_speak = 2131559806;
    public static final int preview = 2131559807;
    public static final int preview_picture = 2131559808;
    public static final int preview_save_imag = 2131559809;
    public static final int preview_saveimg_fail = 2131559810;
    public static final int preview_saveimg_sucess = 2131559811;
    public static final int processing = 2131559812;
    public static final int product_repair_report = 2131559813;
    public static final int progress_format = 2131559814;
    public static final int prompt = 2131559815;
    public static final int prompt_email = 2131559816;
    public static final int prompt_password = 2131559817;
    public static final int pt_br = 2131559818;
    public static final int pt_pt = 2131559819;
    public static final int pull_down_sync = 2131559820;
    public static final int purchase_center = 2131559821;
    /**
     * The value jumps from 2131559821 to 2131559826, so 2131559822 through 2131559825 are held by
     * no field in this class.
     */
    public static final int purchase_immediately = 2131559826;
    public static final int purchase_membership = 2131559827;
    /**
     * The value jumps from 2131559827 to 2131559830, so 2131559828 and 2131559829 are held by no
     * field here; purchase_trans_card then precedes purchase_trans_card_title and
     * purchase_trans_cards because a prefix sorts first and '_' precedes 's'.
     */
    public static final int purchase_record = 2131559830;
    public static final int purchase_trans_card = 2131559831;
    public static final int purchase_trans_card_title = 2131559832;
    public static final int purchase_trans_cards = 2131559833;
    public static final int qr_code_connect_fail = 2131559834;
    public static final int qr_code_scan_no_ability = 2131559835;
    public static final int qr_save_failure = 2131559836;
    public static final int qr_save_success = 2131559837;
    public static final int qrcode_bind_trans_pen = 2131559838;
    public static final int qrcode_connecting = 2131559839;
    public static final int qrcode_current_device_support_connect = 2131559840;
    public static final int qrcode_not_fint_my_device = 2131559841;
    public static final int qrcode_scan_guide = 2131559842;
    public static final int re_down = 2131559843;
    public static final int re_install = 2131559844;
    public static final int rec_channel_mono = 2131559845;
    public static final int rec_channel_two_channel = 2131559846;
    public static final int rec_denoise_tip_desc = 2131559847;
    public static final int rec_format_m4a = 2131559848;
    public static final int rec_format_mp3 = 2131559849;
    public static final int rec_format_wav = 2131559850;
    public static final int rec_noise_reduce = 2131559851;
    public static final int rec_params_set_title = 2131559852;
    public static final int record = 2131559853;
    public static final int record_create_time = 2131559854;
    public static final int record_delete_error_disk_state = 2131559855;
    public static final int record_delete_error_recording = 2131559856;
    public static final int record_denoise_trial_expired_tips = 2131559857;
    public static final int record_denoise_trial_tips = 2131559858;
    public static final int record_entrance = 2131559859;
    public static final int record_error_please_retry = 2131559860;
    public static final int record_file_size = 2131559861;
    public static final int record_init_time = 2131559862;
    public static final int record_laughter_desc = 2131559863;
    public static final int record_laughter_title = 2131559864;
    public static final int record_modify_time = 2131559865;
    public static final int record_network_not_available = 2131559866;
    public static final int record_nodisconnect_tip = 2131559867;
    public static final int record_noise_reduce_desc = 2131559868;
    public static final int record_noise_reduce_title = 2131559869;
    public static final int record_noise_reduced_dialog_content = 2131559870;
    public static final int record_noise_reduced_dialog_continue = 2131559871;
    public static final int record_noise_reduced_dialog_title = 2131559872;
    public static final int record_not_found = 2131559873;
    public static final int record_outline_model_desc = 2131559874;
    public static final int record_outline_model_title = 2131559875;
    /**
     * The record_pause_error_ names run from 2131559876 to 2131559878 and the record_start_error_
     * names from 2131559891 to 2131559896, each ordered by the word after its prefix.
     */
    public static final int record_pause_error_already_paused = 2131559876;
    public static final int record_pause_error_session_not_match = 2131559877;
    public static final int record_pause_error_unknown = 2131559878;
    public static final int record_pen = 2131559879;
    public static final int record_permission_advice = 2131559880;
    public static final int record_positition = 2131559881;
    public static final int record_select_speakernum = 2131559882;
    public static final int record_smart_play = 2131559883;
    public static final int record_smart_play_hint = 2131559884;
    public static final int record_smart_play_open = 2131559885;
    public static final int record_smooth_desc = 2131559886;
    public static final int record_smooth_title = 2131559887;
    public static final int record_smooth_warning = 2131559888;
    public static final int record_speaker_desc = 2131559889;
    public static final int record_speaker_title = 2131559890;
    public static final int record_start_error_busy = 2131559891;
    public static final int record_start_error_disk_state = 2131559892;
    public static final int record_start_error_fail = 2131559893;
    public static final int record_start_error_hardware = 2131559894;
    public static final int record_start_error_storage_full = 2131559895;
    public static final int record_start_error_unknown = 2131559896;
    public static final int record_text_num = 2131559897;
    public static final int record_text_num_detail = 2131559898;
    public static final int record_time_length = 2131559899;
    public static final int record_timeout_please_retry = 2131559900;
    public static final int record_translate_pen = 2131559901;
    public static final int record_type_interview = 2131559902;
    public static final int record_type_interview_desc = 2131559903;
    public static final int record_type_interview_detail = 2131559904;
    public static final int record_type_normal = 2131559905;
    public static final int record_type_normal_desc = 2131559906;
    public static final int record_type_normal_detail = 2131559907;
    public static final int record_type_speech = 2131559908;
    public static final int record_type_speech_desc = 2131559909;
    public static final int record_type_speech_detail = 2131559910;
    public static final int record_volume_tip = 2131559911;
    public static final int record_wifi_open_error_disk_state = 2131559912;
    public static final int record_wifi_open_error_recording = 2131559913;
    public static final int recording = 2131559914;
    public static final int recording_cannot_simultaneous = 2131559915;
    public static final int recording_cannot_translate = 2131559916;
    public static final int recording_continue_preview = 2131559917;
    public static final int recording_finished = 2131559918;
    public static final int recording_home_space_low_content = 2131559919;
    public static final int recording_in_process = 2131559920;
    public static final int recording_memory_low_connected_not_start = 2131559921;
    public static final int recording_memory_low_connected_recording = 2131559922;
    public static final int recording_memory_low_not_start = 2131559923;
    public static final int recording_memory_low_recording = 2131559924;
    public static final int recording_not_enough_space_title = 2131559925;
    public static final int recording_on_date = 2131559926;
    public static final int recording_only_preview = 2131559927;
    public static final int recording_paused = 2131559928;
    public static final int recording_please_stop = 2131559929;
    public static final int recording_stick_space_low_content = 2131559930;
    public static final int recording_stopped = 2131559931;
    public static final int recording_toast = 2131559932;
    public static final int recording_voice_abnormal_high = 2131559933;
    public static final int recording_voice_abnormal_low = 2131559934;
    public static final int recording_write_file_error = 2131559935;
    public static final int refresh_network = 2131559936;
    /**
     * register_immediately is 2131559938 while refresh_network above is 2131559936, so 2131559937
     * is held by no field in this class.
     */
    public static final int register_immediately = 2131559938;
    public static final int register_vip = 2131559939;
    public static final int register_vip_audio_trans_duration_title = 2131559940;
    public static final int release_for_sync = 2131559941;
    public static final int release_to_sync = 2131559942;
    public static final int remaining = 2131559943;
    public static final int remote_controller_stop_save = 2131559944;
    public static final int remoter_bind_other_dialog_content = 2131559945;
    public static final int remoter_error_mark_fail = 2131559946;
    public static final int remoter_error_mark_fail_in_music_mode = 2131559947;
    public static final int remoter_error_mark_fail_not_in_record = 2131559948;
    public static final int remoter_error_setting = 2131559949;
    public static final int remoter_error_start_record_fail_in_memo = 2131559950;
    public static final int remoter_error_start_record_fail_in_simul = 2131559951;
    public static final int remoter_exit = 2131559952;
    public static final int remoter_fail_dialog_title = 2131559953;
    public static final int remoter_refuse_toast_content = 2131559954;
    public static final int remoter_wait_confirm_dialog_content = 2131559955;
    public static final int remoter_wait_confirm_dialog_title = 2131559956;
    public static final int repair_desc = 2131559957;
    public static final int request_position_tip = 2131559958;
    public static final int resend = 2131559959;
    public static final int resume_error_u_disk = 2131559960;
    public static final int retry = 2131559961;
    public static final int retry_buy = 2131559962;
    public static final int retry_upload = 2131559963;
    public static final int right_name_chat = 2131559964;
    public static final int right_name_simul = 2131559965;
    public static final int rights_and_interests_center = 2131559966;
    public static final int rights_detail = 2131559967;
    public static final int ro_RO = 2131559968;
    public static final int ru_ru = 2131559969;
    public static final int saturday = 2131559970;
    public static final int save = 2131559971;
    public static final int save_and_finish_record = 2131559972;
    public static final int save_cloud_success = 2131559973;
    public static final int save_edit = 2131559974;
    public static final int save_failure = 2131559975;
    public static final int save_record = 2131559976;
    public static final int save_success = 2131559977;
    public static final int saving = 2131559978;
    public static final int scan_need_position_tip = 2131559979;
    public static final int scan_wifi_need_position_tip = 2131559980;
    public static final int sdk_trans_info = 2131559981;
    public static final int sdk_transed_uoload_info = 2131559982;
    public static final int search = 2131559983;
    public static final int search_menu_title = 2131559984;
    public static final int search_nearby_location = 2131559985;
    public static final int search_result_empty = 2131559986;
    public static final int second = 2131559987;
    public static final int select_item = 2131559988;
    public static final int select_language = 2131559989;
    public static final int select_speaker_warn = 2131559990;
    public static final int server_error = 2131559991;
    public static final int server_error_when_get_address = 2131559992;
    public static final int set_only_wifi_sync = 2131559993;
    /**
     * The value jumps from 2131559993 to 2131560008, so 2131559994 through 2131560007 are held by
     * no field in this class; the setting_ names that follow skip further values between most
     * neighbours.
     */
    public static final int setting_failed = 2131560008;
    /**
     * Within the setting_ names the steps are 4, 3, 5 and 3 from setting_failed (2131560008) to
     * setting_own (2131560023), so several values in 2131560009 through 2131560022 are held by no
     * field here.
     */
    public static final int setting_import = 2131560012;
    public static final int setting_logout = 2131560015;
    public static final int setting_noise_reduce = 2131560020;
    public static final int setting_own = 2131560023;
    /**
     * setting_record_type is 2131560047 while setting_own above is 2131560023, so 2131560024
     * through 2131560046 are held by no field in this class.
     */
    public static final int setting_record_type = 2131560047;
    public static final int setting_repair = 2131560048;
    /**
     * The value jumps from 2131560048 to 2131560055, then steps by 3 to setting_title (2131560058)
     * and by 3 again to setting_user_asset_title (2131560061).
     */
    public static final int setting_successfully = 2131560055;
    public static final int setting_title = 2131560058;
    public static final int setting_user_asset_title = 2131560061;
    public static final int setting_userguide = 2131560062;
    public static final int setting_userinfo = 2131560063;
    /**
     * The value jumps from 2131560063 to 2131560066, so 2131560064 and 2131560065 are held by no
     * field in this class.
     */
    public static final int seven_days_free = 2131560066;
    public static final int seven_days_free_content_format = 2131560067;
    public static final int seven_days_free_end_content_format = 2131560068;
    public static final int sg_hardware_free_user_tip = 2131560069;
    public static final int share_audio = 2131560070;
    public static final int share_audio_to = 2131560071;
    public static final int share_cloud_not_supported = 2131560072;
    public static final int share_denoise_audio = 2131560073;
    public static final int share_denoise_doing = 2131560074;
    public static final int share_denoise_fail = 2131560075;
    public static final int share_download_hint = 2131560076;
    public static final int share_downloading = 2131560077;
    public static final int share_duration_exceed = 2131560078;
    public static final int share_failed = 2131560079;
    public static final int share_failed_check_network = 2131560080;
    public static final int share_failed_qq_not_installed = 2131560081;
    public static final int share_failed_wechat_not_installed = 2131560082;
    public static final int share_file_title = 2131560083;
    /**
     * The value skips from 2131560083 to 2131560085, so 2131560084 is held by no field in this
     * class.
     */
    public static final int share_from_ai_text = 2131560085;
    public static final int share_from_sogou = 2131560086;
    public static final int share_invite_title = 2131560087;
    public static final int share_local_audio = 2131560088;
    public static final int share_local_not_supported = 2131560089;
    public static final int share_not_transfer_hint = 2131560090;
    public static final int share_not_transferred_onlineurl_title_text = 2131560091;
    public static final int share_not_upload = 2131560092;
    public static final int share_not_upload_hint = 2131560093;
    public static final int share_prompt_content1 = 2131560094;
    public static final int share_prompt_content2 = 2131560095;
    public static final int share_record_not_exist = 2131560096;
    public static final int share_save_album = 2131560097;
    /**
     * The value skips from 2131560097 to 2131560099, so 2131560098 is held by no field in this
     * class.
     */
    public static final int share_times_exceed_error = 2131560099;
    public static final int share_title = 2131560100;
    public static final int share_to_moments = 2131560101;
    public static final int share_to_qq = 2131560102;
    public static final int share_to_wechat = 2131560103;
    public static final int share_upload_hint = 2131560104;
    public static final int share_uploading = 2131560105;
    public static final int share_wechat_friend = 2131560106;
    public static final int share_weekly_title = 2131560107;
    public static final int share_wxnum = 2131560108;
    public static final int sharing = 2131560109;
    public static final int shorthand = 2131560110;
    public static final int shorthand_ai_trial = 2131560111;
    public static final int shorthand_all_transwrite = 2131560112;
    public static final int shorthand_audio_not_transcribed = 2131560113;
    public static final int shorthand_c1_default_1 = 2131560114;
    public static final int shorthand_c1_default_2 = 2131560115;
    public static final int shorthand_c1_default_3 = 2131560116;
    public static final int shorthand_c1_default_4 = 2131560117;
    public static final int shorthand_c1_default_5 = 2131560118;
    public static final int shorthand_c1_default_6 = 2131560119;
    public static final int shorthand_c1_default_7 = 2131560120;
    public static final int shorthand_c1_default_summary = 2131560121;
    public static final int shorthand_c1_pause = 2131560122;
    /**
     * The trailing numbers sort as text, not as numbers: shorthand_c1max_default_1 is 2131560123,
     * then _10 through _14 take 2131560124 to 2131560128, and _2 only comes next at 2131560129,
     * because '0' to '4' sort before the end of the name is reached on _2.
     */
    public static final int shorthand_c1max_default_1 = 2131560123;
    public static final int shorthand_c1max_default_10 = 2131560124;
    public static final int shorthand_c1max_default_11 = 2131560125;
    public static final int shorthand_c1max_default_12 = 2131560126;
    public static final int shorthand_c1max_default_13 = 2131560127;
    public static final int shorthand_c1max_default_14 = 2131560128;
    public static final int shorthand_c1max_default_2 = 2131560129;
    public static final int shorthand_c1max_default_3 = 2131560130;
    public static final int shorthand_c1max_default_4 = 2131560131;
    public static final int shorthand_c1max_default_5 = 2131560132;
    public static final int shorthand_c1max_default_6 = 2131560133;
    public static final int shorthand_c1max_default_7 = 2131560134;
    public static final int shorthand_c1max_default_8 = 2131560135;
    public static final int shorthand_c1max_default_9 = 2131560136;
    /**
     * shorthand_c1max_default_summary (2131560137) follows shorthand_c1max_default_9 because every
     * digit sorts before 's'.
     */
    public static final int shorthand_c1max_default_summary = 2131560137;
    public static final int shorthand_decoding = 2131560138;
    public static final int shorthand_default_title = 2131560139;
    public static final int shorthand_default_title_c1 = 2131560140;
    public static final int shorthand_default_title_c1max = 2131560141;
    public static final int shorthand_delete_record_title = 2131560142;
    public static final int shorthand_denoise_not_enough_space = 2131560143;
    public static final int shorthand_detail_ai_bubble = 2131560144;
    public static final int shorthand_detail_ai_manager_dialog_expire = 2131560145;
    public static final int shorthand_detail_ai_manger_not_supported = 2131560146;
    public static final int shorthand_detail_ai_manger_not_transfer = 2131560147;
    public static final int shorthand_detail_ai_mark_storage_expire = 2131560148;
    public static final int shorthand_detail_ai_not_local = 2131560149;
    public static final int shorthand_detail_ai_unavailable = 2131560150;
    public static final int shorthand_detail_click_empty = 2131560151;
    public static final int shorthand_detail_click_expire = 2131560152;
    public static final int shorthand_detail_cloud_not_available_txt = 2131560153;
    public static final int shorthand_detail_decode_broken_txt = 2131560154;
    public static final int shorthand_detail_decode_fail_txt = 2131560155;
    public static final int shorthand_detail_decoding_txt = 2131560156;
    public static final int shorthand_detail_disfluency_dialog_content = 2131560157;
    public static final int shorthand_detail_disfluency_dialog_no_found_title = 2131560158;
    public static final int shorthand_detail_disfluency_dialog_title = 2131560159;
    public static final int shorthand_detail_download_fail_txt = 2131560160;
    public static final int shorthand_detail_download_txt = 2131560161;
    public static final int shorthand_detail_downloading_txt = 2131560162;
    public static final int shorthand_detail_get_all_transfer_content = 2131560163;
    public static final int shorthand_detail_get_all_transfer_content_title = 2131560164;
    public static final int shorthand_detail_ime_toast = 2131560165;
    public static final int shorthand_detail_need_transfer_txt = 2131560166;
    public static final int shorthand_detail_not_decode_txt = 2131560167;
    public static final int shorthand_detail_notes_point_not_transfer = 2131560168;
    public static final int shorthand_detail_play_not_download = 2131560169;
    public static final int shorthand_detail_realtime_transfer_ing_loading_tips = 2131560170;
    public static final int shorthand_detail_realtime_transfer_ing_retry_tips = 2131560171;
    public static final int shorthand_detail_transfer_create_tips = 2131560172;
    public static final int shorthand_detail_transfer_empty_btn_create = 2131560173;
    public static final int shorthand_detail_transfer_fail_tips_content = 2131560174;
    public static final int shorthand_detail_transfer_free = 2131560175;
    public static final int shorthand_detail_transfer_realtime_empty_fail = 2131560176;
    public static final int shorthand_detail_transfer_realtime_retry = 2131560177;
    public static final int shorthand_detail_transfer_realtime_retry_tips = 2131560178;
    public static final int shorthand_detail_transfer_remaining_time = 2131560179;
    public static final int shorthand_disconnect_tip = 2131560180;
    /**
     * The speed names also sort as text: 05X (2131560181), 075X, 125X, 15X, then 1X (2131560185)
     * and 20X, since at the second character '5' (53) sorts before 'X' (88), which puts 15X ahead
     * of 1X.
     */
    public static final int shorthand_double_speed_05X = 2131560181;
    public static final int shorthand_double_speed_075X = 2131560182;
    public static final int shorthand_double_speed_125X = 2131560183;
    public static final int shorthand_double_speed_15X = 2131560184;
    public static final int shorthand_double_speed_1X = 2131560185;
    public static final int shorthand_double_speed_20X = 2131560186;
    public static final int shorthand_double_speed_title = 2131560187;
    public static final int shorthand_download_wifi_warn_content = 2131560188;
    public static final int shorthand_download_wifi_warn_continue = 2131560189;
    public static final int shorthand_download_wifi_warn_later = 2131560190;
    public static final int shorthand_download_wifi_warn_title = 2131560191;
    public static final int shorthand_downloading = 2131560192;
    public static final int shorthand_edit_activity_back_dialog_content = 2131560193;
    public static final int shorthand_edit_activity_back_dialog_title = 2131560194;
    public static final int shorthand_edit_guide_title = 2131560195;
    public static final int shorthand_error_tips_expired = 2131560196;
    public static final int shorthand_export_and_share = 2131560197;
    public static final int shorthand_file_damaged_content = 2131560198;
    public static final int shorthand_file_damaged_title = 2131560199;
    public static final int shorthand_font_big = 2131560200;
    public static final int shorthand_font_middle = 2131560201;
    public static final int shorthand_font_small = 2131560202;
    public static final int shorthand_fulltext = 2131560203;
    public static final int shorthand_get_complete_transcode = 2131560204;
    public static final int shorthand_guide_transfer_hint = 2131560205;
    public static final int shorthand_has_copied = 2131560206;
    public static final int shorthand_init = 2131560207;
    public static final int shorthand_language_select = 2131560208;
    public static final int shorthand_limit_free = 2131560209;
    public static final int shorthand_local_storage = 2131560210;
    public static final int shorthand_local_storage_hint = 2131560211;
    public static final int shorthand_local_storage_hint_bold = 2131560212;
    public static final int shorthand_mark_language_not_support = 2131560213;
    public static final int shorthand_more_address = 2131560214;
    public static final int shorthand_more_del = 2131560215;
    public static final int shorthand_more_font = 2131560216;
    public static final int shorthand_more_recordinfo = 2131560217;
    public static final int shorthand_net_break_transfer = 2131560218;
    public static final int shorthand_net_error = 2131560219;
    public static final int shorthand_network_error = 2131560220;
    public static final int shorthand_not_record_permission = 2131560221;
    public static final int shorthand_ns_complete = 2131560222;
    public static final int shorthand_ns_ing = 2131560223;
    public static final int shorthand_only_share = 2131560224;
    public static final int shorthand_other_record_info = 2131560225;
    public static final int shorthand_outline = 2131560226;
    public static final int shorthand_pause = 2131560227;
    public static final int shorthand_pause_back_prompt = 2131560228;
    public static final int shorthand_play_speed = 2131560229;
    public static final int shorthand_recording_continue_preview = 2131560230;
    public static final int shorthand_recording_continue_trans = 2131560231;
    public static final int shorthand_rewriting = 2131560232;
    public static final int shorthand_saving = 2131560233;
    public static final int shorthand_speed_transfering = 2131560234;
    public static final int shorthand_standard_transferring = 2131560235;
    public static final int shorthand_storage_save_cloud = 2131560236;
    public static final int shorthand_storage_tips_local = 2131560237;
    public static final int shorthand_storage_tips_member = 2131560238;
    public static final int shorthand_storage_tips_save_ing = 2131560239;
    public static final int shorthand_storage_tips_saved = 2131560240;
    public static final int shorthand_storage_tips_temp = 2131560241;
    public static final int shorthand_storage_tips_temp_24 = 2131560242;
    public static final int shorthand_sync_downloading = 2131560243;
    public static final int shorthand_sync_wait = 2131560244;
    public static final int shorthand_sync_wait_nothing = 2131560245;
    public static final int shorthand_text_num = 2131560246;
    public static final int shorthand_tr2_default_1 = 2131560247;
    public static final int shorthand_tr2_default_2 = 2131560248;
    public static final int shorthand_tr2_default_3 = 2131560249;
    public static final int shorthand_tr2_default_4 = 2131560250;
    public static final int shorthand_tr2_default_summary = 2131560251;
    public static final int shorthand_tr2_pause = 2131560252;
    public static final int shorthand_transcoding = 2131560253;
    public static final int shorthand_transcoding1 = 2131560254;
    public static final int shorthand_transfer_complete = 2131560255;
    public static final int shorthand_transfer_finish = 2131560256;
    public static final int shorthand_transferring = 2131560257;
    public static final int shorthand_transing = 2131560258;
    public static final int shorthand_try_speed_transfer = 2131560259;
    public static final int shorthand_type_empty = 2131560260;
    public static final int shorthand_upload_net_error = 2131560261;
    /**
     * The value skips from 2131560261 to 2131560263, so 2131560262 is held by no field in this
     * class.
     */
    public static final int shorthand_wait_stop_phone_record = 2131560263;
    public static final int shorthand_wait_stop_record = 2131560264;
    public static final int shorthand_wait_trans = 2131560265;
    public static final int shorthand_wait_transcode = 2131560266;
    public static final int shorthand_whether_rewrite = 2131560267;
    public static final int shorthand_wifi_decode = 2131560268;
    public static final int shorthand_wifi_decode_btn = 2131560269;
    public static final int shorthand_wifi_decode_btn_retry = 2131560270;
    public static final int shorthand_wifi_decode_fail = 2131560271;
    public static final int shorthand_wifi_decode_onwifi = 2131560272;
    public static final int shorthand_wifi_decode_wait = 2131560273;
    public static final int shorthand_wifi_download_decoding = 2131560274;
    public static final int shorthand_wifi_warn_content = 2131560275;
    public static final int shorthand_wifi_warn_continue = 2131560276;
    public static final int shorthand_wifi_warn_not = 2131560277;
    public static final int shorthand_wifi_warn_title = 2131560278;
    /**
     * shorthandedit_blank_tip (2131560279) follows every shorthand_ name because '_' (95) sorts
     * before 'e' (101) at the tenth character.
     */
    public static final int shorthandedit_blank_tip = 2131560279;
    public static final int simu_guide_btn = 2131560280;
    public static final int simu_guide_desc = 2131560281;
    public static final int simu_init_failed = 2131560282;
    public static final int simu_meeting_desc = 2131560283;
    public static final int simu_meeting_method_one = 2131560284;
    public static final int simu_meeting_method_one_hint = 2131560285;
    public static final int simu_meeting_method_two = 2131560286;
    public static final int simu_meeting_method_two_hint = 2131560287;
    public static final int simu_meeting_number = 2131560288;
    public static final int simu_meeting_number_defalt = 2131560289;
    public static final int simu_meeting_number_hint = 2131560290;
    public static final int simu_meeting_qrcode = 2131560291;
    public static final int simu_meeting_qrcode_desc = 2131560292;
    public static final int simu_meeting_qrcode_desc1 = 2131560293;
    public static final int simu_meeting_reload_qrcode = 2131560294;
    public static final int simu_meeting_share_hint = 2131560295;
    public static final int simu_meeting_share_title = 2131560296;
    public static final int simu_meeting_start = 2131560297;
    public static final int simu_meeting_title = 2131560298;
    public static final int simu_permission_advice = 2131560299;
    public static final int simultaneous = 2131560300;
    /**
     * The simultaneous names step by two: simultaneous is 2131560300,
     * simultaneous_nodisconnect_tip 2131560302, simultaneous_start 2131560304 and
     * simultaneousmeeting 2131560306, so 2131560301, 2131560303 and 2131560305 are held by no
     * field here.
     */
    public static final int simultaneous_nodisconnect_tip = 2131560302;
    public static final int simultaneous_start = 2131560304;
    /**
     * simultaneousmeeting sorts after both simultaneous_ names because '_' (95) sorts before 'm'
     * (109) at the thirteenth character.
     */
    public static final int simultaneousmeeting = 2131560306;
    public static final int simultaning_please_stop = 2131560307;
    public static final int sk_SK = 2131560308;
    public static final int sl_SI = 2131560309;
    public static final int slide_del_emphasis = 2131560310;
    public static final int slide_emphasis = 2131560311;
    public static final int slide_emphasis_info = 2131560312;
    public static final int slide_no_emphasis = 2131560313;
    public static final int small_tips = 2131560314;
    public static final int smart_play_anim_scan_hint = 2131560315;
    public static final int smart_play_anim_skip_hint = 2131560316;
    public static final int smooth_not_support_eng = 2131560317;
    public static final int sms_code_input_hint = 2131560318;
    public static final int sms_error = 2131560319;
    public static final int sms_error_code1 = 2131560320;
    public static final int sms_error_code2 = 2131560321;
    public static final int sms_error_code3 = 2131560322;
    public static final int sms_error_code4 = 2131560323;
    public static final int sms_error_code5 = 2131560324;
    public static final int sms_ver_error_code1 = 2131560325;
    public static final int sms_ver_error_code2 = 2131560326;
    public static final int sms_ver_error_code3 = 2131560327;
    public static final int sms_ver_error_code4 = 2131560328;
    public static final int sms_ver_error_code5 = 2131560329;
    public static final int sms_ver_error_code6 = 2131560330;
    public static final int sogou_copyright = 2131560331;
    public static final int speaker_name_not_allow_all_space = 2131560332;
    public static final int speaker_onlyone_warning = 2131560333;
    public static final int speech = 2131560334;
    public static final int speed_desc_content = 2131560335;
    public static final int speed_desc_known = 2131560336;
    public static final int speed_desc_title = 2131560337;
    public static final int speedup_times = 2131560338;
    public static final int speedup_times_timesave = 2131560339;
    public static final int speedup_timesave = 2131560340;
    public static final int speeduping = 2131560341;
    public static final int sr10_connection_confirm = 2131560342;
    public static final int srt_text = 2131560343;
    public static final int standard_speed_trans = 2131560344;
    public static final int start_download_penwarn1 = 2131560345;
    public static final int start_download_penwarn2 = 2131560346;
    public static final int start_download_warn = 2131560347;
    public static final int start_transfer = 2131560348;
    public static final int state_trans_order_commit = 2131560349;
    public static final int status_bar_notification_info_overflow = 2131560350;
    public static final int stick_recording_memo_hint = 2131560351;
    public static final int storage_permission_advice = 2131560352;
    public static final int submit_transfer_fail = 2131560353;
    public static final int sunday = 2131560354;
    public static final int sure = 2131560355;
    public static final int sure_delete_outline = 2131560356;
    public static final int sure_delete_outline_tag = 2131560357;
    public static final int sv_se = 2131560358;
    public static final int svip_expire_info = 2131560359;
    public static final int sync = 2131560360;
    public static final int sync_curr_pause = 2131560361;
    public static final int sync_curr_title = 2131560362;
    public static final int sync_predict = 2131560363;
    public static final int sync_predict_day = 2131560364;
    public static final int sync_switch_ble_title = 2131560365;
    public static final int sync_switch_wifi_title = 2131560366;
    public static final int synchronize_to_cloud = 2131560367;
    public static final int synchronize_withnums = 2131560368;
    public static final int syncing_ = 2131560369;
    public static final int syncing_completed = 2131560370;
    public static final int syncing_to_pen = 2131560371;
    public static final int ta_IN = 2131560372;
    public static final int tag_edit_exists = 2131560373;
    public static final int tag_edit_fail = 2131560374;
    public static final int tag_edit_input = 2131560375;
    public static final int tag_edit_max_count = 2131560376;
    public static final int tag_edit_success = 2131560377;
    public static final int tag_edit_title = 2131560378;
    public static final int task_is_revoked = 2131560379;
    public static final int task_timeout = 2131560380;
    public static final int text_default_remit = 2131560381;
    public static final int text_default_remit_duration = 2131560382;
    public static final int text_free_transfer_card = 2131560383;
    public static final int text_home_empty = 2131560384;
    /**
     * The value skips from 2131560384 to 2131560386, so 2131560385 is held by no field in this
     * class.
     */
    public static final int text_order_total_label = 2131560386;
    public static final int text_remit_duration = 2131560387;
    /**
     * Steps of two continue here: text_remit_duration is 2131560387, text_share 2131560389, th_th
     * 2131560391 and this_is_speedup_now 2131560393, so 2131560388, 2131560390 and 2131560392 are
     * held by no field here.
     */
    public static final int text_share = 2131560389;
    public static final int th_th = 2131560391;
    public static final int this_is_speedup_now = 2131560393;
    public static final int thumbnail = 2131560394;
    public static final int thursday = 2131560395;
    /**
     * The value skips from 2131560395 to 2131560397, so 2131560396 is held by no field in this
     * class.
     */
    public static final int tip_can_not_del_first_speaker = 2131560397;
    public static final int tip_card_conflict = 2131560398;
    public static final int tip_check_order_status = 2131560399;
    public static final int tip_create_order_fail = 2131560400;
    public static final int tip_download = 2131560401;
    public static final int tip_low_battery = 2131560402;
    public static final int tip_mark = 2131560403;
    public static final int tip_migrate_undone = 2131560404;
    public static final int tip_not_allow_all_space = 2131560405;
    public static final int tip_not_allow_multiple_transfer = 2131560406;
    public static final int tip_ocr_deleted = 2131560407;
    public static final int tip_order_close = 2131560408;
    public static final int tip_order_get_fail = 2131560409;
    /**
     * The value skips from 2131560409 to 2131560411, so 2131560410 is held by no field in this
     * class.
     */
    public static final int tip_realtime_get_less = 2131560411;
    public static final int tip_record_deleted = 2131560412;
    public static final int tip_server_error = 2131560413;
    public static final int tip_trans_preparing = 2131560414;
    public static final int tip_transcribe_ing = 2131560415;
    public static final int tip_transfer_finished = 2131560416;
    public static final int tip_volume_low = 2131560417;
    public static final int tipview_c1_power_low = 2131560418;
    public static final int tipview_charge_intime = 2131560419;
    public static final int tipview_net_error = 2131560420;
    public static final int tipview_new_version = 2131560421;
    public static final int tipview_power_low = 2131560422;
    public static final int tipview_to_upgrade = 2131560423;
    public static final int tipview_tr1_power_low = 2131560424;
    public static final int tipview_wifi = 2131560425;
    public static final int title = 2131560426;
    public static final int title_activity_home2 = 2131560427;
    public static final int title_activity_login2 = 2131560428;
    public static final int title_activity_main = 2131560429;
    public static final int title_audio_permission_request = 2131560430;
    public static final int title_camera_permission_request = 2131560431;
    public static final int title_choose_duration_card = 2131560432;
    public static final int title_delete_record = 2131560433;
    /**
     * The value jumps from 2131560433 to 2131560436, then steps by two to title_my_interest
     * (2131560439), title_pay_result (2131560441) and title_storage_permission_request
     * (2131560443).
     */
    public static final int title_limit_num = 2131560436;
    public static final int title_location_permission_request = 2131560437;
    public static final int title_my_interest = 2131560439;
    public static final int title_pay_result = 2131560441;
    public static final int title_storage_permission_request = 2131560443;
    public static final int title_tip = 2131560444;
    public static final int title_transfer_field = 2131560445;
    public static final int title_transfer_language = 2131560446;
    public static final int title_upload_audio = 2131560447;
    public static final int to_audio_position = 2131560448;
    public static final int to_be_member = 2131560449;
    public static final int to_be_member_desc = 2131560450;
    public static final int to_be_member_title = 2131560451;
    public static final int to_clean = 2131560452;
    public static final int to_connect_pen = 2131560453;
    public static final int to_do_later = 2131560454;
    public static final int to_know = 2131560455;
    public static final int to_know_pen = 2131560456;
    public static final int to_open = 2131560457;
    public static final int to_open_pen = 2131560458;
    public static final int to_pay = 2131560459;
    public static final int to_set_time = 2131560460;
    public static final int to_setting = 2131560461;
    public static final int toast_card_not_enough = 2131560462;
    public static final int toast_confirm_success = 2131560463;
    public static final int toast_create_order_fail_re_upload = 2131560464;
    public static final int toast_ime_cancel = 2131560465;
    public static final int toast_ime_cancel_network_error = 2131560466;
    public static final int toast_ime_fail = 2131560467;
    public static final int toast_ime_network_error = 2131560468;
    public static final int toast_ime_success = 2131560469;
    public static final int toast_network_disconnected_affect_asr = 2131560470;
    public static final int toast_pay_fail = 2131560471;
    public static final int toast_record_saved = 2131560472;
    public static final int toast_refresh_duration_card_error = 2131560473;
    public static final int toast_share_after_grant_write_file_permission_granted = 2131560474;
    public static final int toast_trans_cancelled = 2131560475;
    public static final int today_left = 2131560476;
    public static final int today_left_format = 2131560477;
    public static final int total = 2131560478;
    public static final int total_length = 2131560479;
    public static final int tr2_connect_fail = 2131560480;
    public static final int tr2_connect_sucess = 2131560481;
    public static final int training = 2131560482;
    public static final int trans_card_discount = 2131560483;
    public static final int trans_card_origin_price = 2131560484;
    public static final int trans_card_title = 2131560485;
    public static final int trans_duration = 2131560486;
    public static final int trans_fail = 2131560487;
    public static final int trans_failed_msg = 2131560488;
    public static final int trans_now = 2131560489;
    public static final int trans_order_tips = 2131560490;
    public static final int trans_progress_share_app = 2131560491;
    public static final int trans_record = 2131560492;
    public static final int trans_rights_progress_format = 2131560493;
    public static final int trans_service = 2131560494;
    public static final int trans_share_content = 2131560495;
    public static final int trans_share_title = 2131560496;
    public static final int trans_speed = 2131560497;
    public static final int transcard_unit_price = 2131560498;
    public static final int transcribed_edit = 2131560499;
    public static final int transfer_failed_back_to_record_detail = 2131560500;
    public static final int transfer_failed_back_to_recordlist = 2131560501;
    public static final int transfer_no_result_record = 2131560502;
    public static final int transfer_order_too_many = 2131560503;
    public static final int transferring = 2131560504;
    public static final int transferwrite = 2131560505;
    public static final int transferwrite_withnums = 2131560506;
    public static final int translate_pen = 2131560507;
    /**
     * The value jumps from 2131560507 to 2131560512, so 2131560508 through 2131560511 are held by
     * no field here; trasnwrite sorts after translate_pen because 's' follows 'n' at the fourth
     * character.
     */
    public static final int trasnwrite = 2131560512;
    public static final int try_ble_upgrade = 2131560513;
    public static final int tuesday = 2131560514;
    public static final int turnon_storage_permission = 2131560515;
    public static final int txt_text = 2131560516;
    public static final int unknown_error = 2131560517;
    public static final int unrecoverable_dialog_positive = 2131560518;
    /**
     * The value jumps from 2131560518 to 2131560535, so the 16 values 2131560519 through
     * 2131560534 are held by no field in this class.
     */
    public static final int update_button = 2131560535;
    public static final int update_c1max_tip = 2131560536;
    /**
     * The update_ names step by two in places: update_clear_space is 2131560538,
     * update_disconnect_otg 2131560541 and update_fail 2131560544, each two above the line before
     * it.
     */
    public static final int update_clear_space = 2131560538;
    public static final int update_content_title = 2131560539;
    public static final int update_disconnect_otg = 2131560541;
    public static final int update_disconnect_usb = 2131560542;
    public static final int update_fail = 2131560544;
    public static final int update_failed_please_retry = 2131560545;
    public static final int update_low_power = 2131560546;
    public static final int update_tip = 2131560547;
    /**
     * The value jumps from 2131560547 to 2131560551, so 2131560548 through 2131560550 are held by
     * no field in this class.
     */
    public static final int update_wifi_disconnected = 2131560551;
    public static final int update_wifi_fail = 2131560552;
    public static final int upgrade_install_fail = 2131560553;
    public static final int upgrade_mobile_net_tip = 2131560554;
    public static final int upgrade_no_down_history = 2131560555;
    public static final int upgrade_nofound_file = 2131560556;
    public static final int upgrade_start_down = 2131560557;
    public static final int upgrade_whether_install = 2131560558;
    public static final int upload = 2131560559;
    public static final int upload_disconnect_warm = 2131560560;
    public static final int upload_fail = 2131560561;
    public static final int uploading = 2131560562;
    public static final int uploading_1 = 2131560563;
    /**
     * The value skips from 2131560563 to 2131560565, so 2131560564 is held by no field in this
     * class.
     */
    public static final int userinfo_basic_information = 2131560565;
    public static final int userinfo_desc = 2131560566;
    public static final int userinfo_input_nickname = 2131560567;
    public static final int usual_problem = 2131560568;
    public static final int verifycode_has_sended = 2131560569;
    public static final int version_conflict_title = 2131560570;
    public static final int version_size = 2131560571;
    public static final int vi_VN = 2131560572;
    public static final int view_later = 2131560573;
    public static final int view_now = 2131560574;
    public static final int vip_audio_trans_duration = 2131560575;
    public static final int vip_bat_trans_count = 2131560576;
    public static final int vip_cloud_space = 2131560577;
    public static final int vip_expire_info = 2131560578;
    public static final int vip_name = 2131560579;
    public static final int vip_per_month = 2131560580;
    public static final int vip_per_year = 2131560581;
    public static final int vip_trans_count_limit = 2131560582;
    public static final int voic_recogniting = 2131560583;
    public static final int voice_abnormal_2 = 2131560584;
    public static final int voice_abnormal_3 = 2131560585;
    public static final int voice_abnormal_4 = 2131560586;
    public static final int wait_a_moment = 2131560587;
    public static final int wait_a_moment_music = 2131560588;
    public static final int wait_to_upload_log = 2131560589;
    public static final int wait_transfer = 2131560590;
    public static final int web_activity_title_hardware_interest = 2131560591;
    public static final int web_activity_title_interests_detail = 2131560592;
    public static final int web_activity_title_membership = 2131560593;
    public static final int web_activity_title_order_list = 2131560594;
    public static final int web_activity_title_purchase_cards = 2131560595;
    public static final int web_activity_title_purchase_history = 2131560596;
    public static final int webview_network_fail = 2131560597;
    public static final int webview_refresh = 2131560598;
    public static final int wechat_not_installed = 2131560599;
    public static final int wednesday = 2131560600;
    /**
     * The value jumps from 2131560600 to 2131560604, so 2131560601 through 2131560603 are held by
     * no field in this class.
     */
    public static final int whether_delete_record = 2131560604;
    public static final int whether_save_edit = 2131560605;
    public static final int whether_to_logout = 2131560606;
    public static final int whether_to_upgrade = 2131560607;
    public static final int wifi_connect_fail = 2131560608;
    public static final int wifi_connect_fail_content_1 = 2131560609;
    public static final int wifi_connect_fail_content_2 = 2131560610;
    public static final int wifi_connect_fail_content_3 = 2131560611;
    public static final int wifi_connect_fail_title = 2131560612;
    public static final int wifi_connect_success = 2131560613;
    public static final int wifi_connected = 2131560614;
    public static final int wifi_connecting = 2131560615;
    public static final int wifi_disconnected = 2131560616;
    public static final int wifi_first_connect_tips = 2131560617;
    public static final int wifi_not_connected = 2131560618;
    public static final int wifi_opening = 2131560619;
    public static final int wifi_setting_guide = 2131560620;
    public static final int wifi_sync_finish = 2131560621;
    public static final int wifi_transfer = 2131560622;
    public static final int wifi_warining = 2131560623;
    public static final int word = 2131560624;
    public static final int word_text = 2131560625;
    public static final int year = 2131560626;
    public static final int yes = 2131560627;
    public static final int yesterday = 2131560628;
    public static final int zero_card_left = 2131560629;
    /**
     * zh_cn (2131560630) and zh_tw (2131560631) close the table; the highest value sits 15923016
     * below Integer.MAX_VALUE (2147483647), so every value here is positive and fits in an int.
     */
    public static final int zh_cn = 2131560630;
    public static final int zh_tw = 2131560631;

    /**
     * The public no-argument constructor does nothing beyond the implicit Object constructor, and
     * an instance carries no state, since every field is static.
     */
    public R$string() {
    }
}
