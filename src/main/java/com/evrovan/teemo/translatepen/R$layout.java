/*
 * Maps each layout name to a fixed int value held as a public static final constant, with no
 * methods and no mutable state. The names run in alphabetical order and the values rise strictly
 * with them, so no two names share a value. Because every initializer is a constant expression,
 * javac copies these values into any class that reads them. A changed value here reaches those
 * callers only after they are recompiled. The same property lets the constants serve as switch
 * case labels.
 */
package com.evrovan.teemo.translatepen;

/**
 * Declared final so it cannot be subclassed. No constructor is written, so Java supplies an
 * implicit public no-argument one, though nothing here needs an instance because every member is
 * static.
 */
public final class R$layout {
   /**
    * The first run, from this field through abc_tooltip, holds 27 consecutive values: each is one
    * more than the field above, starting at 2131427328 and ending at 2131427354.
    */
   public static final int abc_action_bar_title_item = 2131427328;
   public static final int abc_action_bar_up_container = 2131427329;
   public static final int abc_action_menu_item_layout = 2131427330;
   public static final int abc_action_menu_layout = 2131427331;
   public static final int abc_action_mode_bar = 2131427332;
   public static final int abc_action_mode_close_item_material = 2131427333;
   public static final int abc_activity_chooser_view = 2131427334;
   public static final int abc_activity_chooser_view_list_item = 2131427335;
   public static final int abc_alert_dialog_button_bar_material = 2131427336;
   public static final int abc_alert_dialog_material = 2131427337;
   public static final int abc_alert_dialog_title_material = 2131427338;
   public static final int abc_dialog_title_material = 2131427339;
   public static final int abc_expanded_menu_layout = 2131427340;
   public static final int abc_list_menu_item_checkbox = 2131427341;
   public static final int abc_list_menu_item_icon = 2131427342;
   public static final int abc_list_menu_item_layout = 2131427343;
   public static final int abc_list_menu_item_radio = 2131427344;
   public static final int abc_popup_menu_header_item_layout = 2131427345;
   public static final int abc_popup_menu_item_layout = 2131427346;
   public static final int abc_screen_content_include = 2131427347;
   public static final int abc_screen_simple = 2131427348;
   public static final int abc_screen_simple_overlay_action_mode = 2131427349;
   public static final int abc_screen_toolbar = 2131427350;
   public static final int abc_search_dropdown_item_icons_2line = 2131427351;
   public static final int abc_search_view = 2131427352;
   public static final int abc_select_dialog_material = 2131427353;
   public static final int abc_tooltip = 2131427354;
   /**
    * The sequence jumps here from 2131427354 to 2131427357, so 2131427355 and 2131427356 belong to
    * no name in this class; jumps like this recur below and never break the increasing order.
    */
   public static final int activity_choose_duration_card = 2131427357;
   public static final int activity_choose_view = 2131427358;
   public static final int activity_common_browser = 2131427359;
   public static final int activity_dev = 2131427360;
   /**
    * Steps inside the activity_ names are uneven: activity_dev at 2131427360 is followed by
    * 2131427363, so code must not assume that neighbouring names differ by one.
    */
   public static final int activity_filereceiver = 2131427363;
   public static final int activity_home = 2131427365;
   public static final int activity_import_instruction = 2131427366;
   public static final int activity_long_recording = 2131427367;
   public static final int activity_my_interest = 2131427369;
   public static final int activity_order_confirm_new = 2131427370;
   public static final int activity_order_detail = 2131427371;
   public static final int activity_pay = 2131427372;
   public static final int activity_pay_result = 2131427373;
   /**
    * activity_pay_result at 2131427373 and this field are three apart, and activity_search sits
    * three further on at 2131427379.
    */
   public static final int activity_poisearch = 2131427376;
   public static final int activity_search = 2131427379;
   public static final int activity_shorthand_edit = 2131427381;
   public static final int activity_shorthand_top = 2131427382;
   public static final int activity_shorthand_with_drawer = 2131427383;
   public static final int activity_tag_edit = 2131427385;
   public static final int activity_trans_progress_detail = 2131427386;
   public static final int activity_web_view = 2131427388;
   /**
    * banner and center_dialog fall between the activity_ and design_ names only because value
    * order follows alphabetical name order, not any grouping by prefix.
    */
   public static final int banner = 2131427389;
   public static final int center_dialog = 2131427391;
   public static final int content_audio_importing = 2131427392;
   /**
    * The design_ names run consecutively from 2131427393 to 2131427406 with no jumps.
    */
   public static final int design_bottom_navigation_item = 2131427393;
   public static final int design_bottom_sheet_dialog = 2131427394;
   public static final int design_layout_snackbar = 2131427395;
   public static final int design_layout_snackbar_include = 2131427396;
   public static final int design_layout_tab_icon = 2131427397;
   public static final int design_layout_tab_text = 2131427398;
   public static final int design_menu_item_action_area = 2131427399;
   public static final int design_navigation_item = 2131427400;
   public static final int design_navigation_item_header = 2131427401;
   public static final int design_navigation_item_separator = 2131427402;
   public static final int design_navigation_item_subheader = 2131427403;
   public static final int design_navigation_menu = 2131427404;
   public static final int design_navigation_menu_item = 2131427405;
   public static final int design_text_input_password_icon = 2131427406;
   /**
    * design_text_input_password_icon ends at 2131427406 and this field starts at 2131427408,
    * skipping one value.
    */
   public static final int dialog_appdata_update = 2131427408;
   public static final int dialog_common = 2131427409;
   public static final int dialog_common_know = 2131427410;
   public static final int dialog_common_know_with_title = 2131427411;
   public static final int dialog_common_title_img = 2131427412;
   public static final int dialog_content_layout = 2131427413;
   public static final int dialog_edit_guide = 2131427414;
   public static final int dialog_export_text = 2131427415;
   public static final int dialog_file_receiver = 2131427416;
   public static final int dialog_home_title = 2131427417;
   public static final int dialog_home_title_select = 2131427418;
   public static final int dialog_import_fail = 2131427419;
   public static final int dialog_invite_share = 2131427420;
   public static final int dialog_saf_notification = 2131427421;
   public static final int dialog_select_hook = 2131427422;
   public static final int dialog_selecte_circle = 2131427423;
   public static final int dialog_shorthand_aimanager = 2131427424;
   public static final int dialog_shorthand_noisereduce = 2131427425;
   public static final int dialog_shorthand_smart_play = 2131427426;
   public static final int dialog_shorthand_smooth = 2131427427;
   public static final int dialog_shorthand_speaker = 2131427428;
   /**
    * This field and dialog_versionconflict each sit two above the field before them, at 2131427430
    * and 2131427432.
    */
   public static final int dialog_user_asset_notification = 2131427430;
   public static final int dialog_versionconflict = 2131427432;
   public static final int footer_recordlist = 2131427435;
   public static final int fragment_audio_importing = 2131427436;
   public static final int fragment_chat_simul_interest_dialog = 2131427437;
   public static final int fragment_fulltext = 2131427438;
   public static final int fragment_save_record_dialog = 2131427439;
   public static final int fragment_shorthand_slide = 2131427440;
   public static final int header_recordlist = 2131427441;
   public static final int item_content_choose_window = 2131427442;
   public static final int item_history_tag = 2131427444;
   public static final int item_import_tab_icon = 2131427445;
   public static final int item_poisearch = 2131427446;
   public static final int item_poisearch_top = 2131427447;
   public static final int item_select_circle = 2131427448;
   public static final int item_select_hook = 2131427449;
   public static final int item_select_hook_only_show = 2131427450;
   public static final int item_share_icon = 2131427451;
   public static final int item_slide_emphasis = 2131427452;
   public static final int item_tag_highlight = 2131427453;
   public static final int layout_ai_bubble = 2131427454;
   public static final int layout_dialog_edittitle = 2131427455;
   public static final int layout_edit_speaker = 2131427456;
   public static final int layout_fulltext_bottom = 2131427457;
   public static final int layout_fulltext_content = 2131427458;
   public static final int layout_fulltext_top = 2131427459;
   /**
    * Between layout_fulltext_top at 2131427459 and this field at 2131427462 the value steps by
    * three.
    */
   public static final int layout_header_new = 2131427462;
   public static final int layout_header_without_line = 2131427463;
   public static final int layout_help = 2131427464;
   /**
    * layout_help is 2131427464 and this field is 2131427468, a step of four.
    */
   public static final int layout_operate_windows = 2131427468;
   public static final int layout_outline_operate_windows = 2131427469;
   public static final int layout_play_speed_panel = 2131427471;
   public static final int layout_record_card = 2131427474;
   public static final int layout_record_item = 2131427475;
   public static final int layout_share_cloud_and_local = 2131427476;
   public static final int layout_smart_play_open_tips = 2131427477;
   public static final int layout_web_error = 2131427478;
   public static final int list_audio_in_media_store = 2131427479;
   public static final int list_import_fail_content = 2131427480;
   public static final int listitem_choose_duration_card = 2131427481;
   public static final int listitem_language_select_title = 2131427482;
   public static final int listitem_order_confirm = 2131427483;
   public static final int listitem_order_detail = 2131427484;
   public static final int listitem_paytool = 2131427485;
   public static final int navigation_bar = 2131427486;
   /**
    * navigation_bar at 2131427486 and this field at 2131427488 are two apart; the notification_
    * names after it are consecutive through 2131427502.
    */
   public static final int notification_action = 2131427488;
   public static final int notification_action_tombstone = 2131427489;
   public static final int notification_media_action = 2131427490;
   public static final int notification_media_cancel_action = 2131427491;
   public static final int notification_template_big_media = 2131427492;
   public static final int notification_template_big_media_custom = 2131427493;
   public static final int notification_template_big_media_narrow = 2131427494;
   public static final int notification_template_big_media_narrow_custom = 2131427495;
   public static final int notification_template_custom_big = 2131427496;
   public static final int notification_template_icon_group = 2131427497;
   public static final int notification_template_lines_media = 2131427498;
   public static final int notification_template_media = 2131427499;
   public static final int notification_template_media_custom = 2131427500;
   public static final int notification_template_part_chronometer = 2131427501;
   public static final int notification_template_part_time = 2131427502;
   /**
    * This is the largest jump in the class: notification_template_part_time is 2131427502 and this
    * field is 2131427570, so the 67 values in between belong to no name here.
    */
   public static final int permission_activity_permission_layout = 2131427570;
   public static final int select_dialog_item_material = 2131427571;
   public static final int select_dialog_multichoice_material = 2131427572;
   public static final int select_dialog_singlechoice_material = 2131427573;
   public static final int sogou_dialog = 2131427574;
   public static final int sogou_edit_dialog = 2131427575;
   /**
    * This field at 2131427577 follows sogou_edit_dialog at 2131427575, skipping one value, and
    * title_bar_tool_item skips one more to reach 2131427579.
    */
   public static final int support_simple_spinner_dropdown_item = 2131427577;
   public static final int title_bar_tool_item = 2131427579;
   public static final int title_bar_tool_panel = 2131427580;
   public static final int title_bar_tool_panel_item = 2131427581;
   public static final int toast_general = 2131427582;
   public static final int toolbar_search = 2131427583;
   /**
    * The last five fields, view_bezier through view_title_bar, run consecutively from 2131427584
    * to 2131427588, the highest value in the class.
    */
   public static final int view_bezier = 2131427584;
   public static final int view_sinaheader = 2131427585;
   public static final int view_super_easy_refresh_foot = 2131427586;
   public static final int view_super_easy_refresh_head = 2131427587;
   public static final int view_title_bar = 2131427588;
}
