/*
 * Maps each layout resource name to the integer id that Android layout APIs such as
 * LayoutInflater.inflate or Activity.setContentView take, so code can name a layout instead of
 * writing a raw number. Every member is a public static final int with a literal initializer,
 * which makes it a compile-time constant. javac copies the value into each class that reads it, so
 * a changed number reaches those classes only when they are recompiled. The values must agree with
 * the resource table packaged with the app; otherwise a lookup loads a different layout or fails
 * with Resources.NotFoundException.
 */
package com.evrovan.ocr;

/**
 * Holds only constants, with no methods or mutable state; the fields are static, so reading them
 * needs no instance, and final prevents subclassing.
 */
public final class R$layout {
    /**
     * The ids in this opening run rise by exactly one per name, from 2131427328 here to 2131427354
     * at abc_tooltip, which gives 27 consecutive values for 27 names. Treat them as opaque keys
     * rather than doing arithmetic on them.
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
     * From here the values keep rising but no longer step by one: 2131427354 for abc_tooltip, then
     * 2131427360 here, then 2131427388 for activity_web_view. The id of a new name therefore
     * cannot be worked out from its neighbours.
     */
    public static final int activity_dev = 2131427360;
    public static final int activity_web_view = 2131427388;
    public static final int banner = 2131427389;
    public static final int dialog_common_know = 2131427410;
    public static final int dialog_common_know_with_title = 2131427411;
    public static final int dialog_content_layout = 2131427413;
    public static final int dialog_invite_share = 2131427420;
    public static final int dialog_user_asset_notification = 2131427430;
    public static final int layout_dialog_edittitle = 2131427455;
    public static final int layout_web_error = 2131427478;
    public static final int news_list_header = 2131427487;
    /**
     * The notification entries form an unbroken run, 2131427488 through 2131427502 across 15
     * names, so their numeric order matches their declaration order.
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
     * The ocr_ entries likewise run without a gap, 2131427503 through 2131427523 for 21 names. A
     * hand edit to one of these numbers makes that name resolve to another layout, or to none, in
     * the packaged resource table.
     */
    public static final int ocr_activity_camera_identify = 2131427503;
    public static final int ocr_activity_camera_part_camera = 2131427504;
    public static final int ocr_activity_camera_part_result = 2131427505;
    public static final int ocr_activity_image_viewer = 2131427506;
    public static final int ocr_activity_photo_identify_result = 2131427507;
    public static final int ocr_activity_translate_result = 2131427508;
    public static final int ocr_dialog_applay_camera_permission = 2131427509;
    public static final int ocr_dialog_translate_language_select = 2131427510;
    public static final int ocr_dialog_translate_result_share = 2131427511;
    public static final int ocr_fragment_eidt_crop = 2131427512;
    public static final int ocr_fragment_eidt_intelligent = 2131427513;
    public static final int ocr_include_camera_result_smear = 2131427514;
    public static final int ocr_layout_camera_surfaceview = 2131427515;
    public static final int ocr_layout_translate_result_share_both = 2131427516;
    public static final int ocr_layout_translate_result_share_bottom_part = 2131427517;
    public static final int ocr_layout_translate_result_share_target = 2131427518;
    public static final int ocr_layout_translate_select_language = 2131427519;
    public static final int ocr_layout_translate_select_language_dialog = 2131427520;
    public static final int ocr_layout_translate_select_language_item = 2131427521;
    public static final int ocr_layout_translate_smear_result = 2131427522;
    public static final int ocr_layout_translate_smear_result_item = 2131427523;
    public static final int permission_activity_permission_layout = 2131427570;
    public static final int select_dialog_item_material = 2131427571;
    public static final int select_dialog_multichoice_material = 2131427572;
    public static final int select_dialog_singlechoice_material = 2131427573;
    public static final int sogou_dialog = 2131427574;
    public static final int sogou_edit_dialog = 2131427575;
    public static final int sogou_setting_checkbox_item = 2131427576;
    public static final int support_simple_spinner_dropdown_item = 2131427577;
    public static final int title_bar_tool_item = 2131427579;
    public static final int title_bar_tool_panel = 2131427580;
    public static final int title_bar_tool_panel_item = 2131427581;
    public static final int toast_general = 2131427582;
    /**
     * Names and values ascend together through the whole class, ending at 2131427588, so a name
     * that sorts later here always has the larger id. That pairing is a property of these
     * particular numbers, not something Java enforces.
     */
    public static final int view_title_bar = 2131427588;
}
