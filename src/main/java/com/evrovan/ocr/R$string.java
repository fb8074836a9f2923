/*
 * Maps each string resource name to the integer id that Android text lookups such as
 * Resources.getString or TextView.setText take. The id stays fixed, while the text it resolves to
 * is chosen at run time from the packaged resources for the device locale and configuration. Each
 * id is a compile-time constant copied into the classes that read it, so those classes see a new
 * number only after recompiling. Declaration order carries no meaning: the first run of entries is
 * sorted by name, and the closing run follows it regardless of value.
 */
package com.evrovan.ocr;

/**
 * Holds no methods or state; static reads of its fields need no instance, and final prevents
 * subclassing.
 */
public final class R$string {
    /**
     * From here to abc_toolbar_collapse_description the ids rise by exactly one per name,
     * 2131558425 through 2131558453 for 29 names. The font-family entries in that run occupy
     * 2131558433 through 2131558444.
     */
    public static final int abc_action_bar_home_description = 2131558425;
    public static final int abc_action_bar_up_description = 2131558426;
    public static final int abc_action_menu_overflow_description = 2131558427;
    public static final int abc_action_mode_done = 2131558428;
    public static final int abc_activity_chooser_view_see_all = 2131558429;
    public static final int abc_activitychooserview_choose_application = 2131558430;
    public static final int abc_capital_off = 2131558431;
    public static final int abc_capital_on = 2131558432;
    public static final int abc_font_family_body_1_material = 2131558433;
    public static final int abc_font_family_body_2_material = 2131558434;
    public static final int abc_font_family_button_material = 2131558435;
    public static final int abc_font_family_caption_material = 2131558436;
    public static final int abc_font_family_display_1_material = 2131558437;
    public static final int abc_font_family_display_2_material = 2131558438;
    public static final int abc_font_family_display_3_material = 2131558439;
    public static final int abc_font_family_display_4_material = 2131558440;
    public static final int abc_font_family_headline_material = 2131558441;
    public static final int abc_font_family_menu_material = 2131558442;
    public static final int abc_font_family_subhead_material = 2131558443;
    public static final int abc_font_family_title_material = 2131558444;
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
     * After that run the step varies, from 2131558453 to 2131558483 here and 2131558488 on the
     * next member, so a neighbour's id says nothing about the id of a new name. Any number edited
     * by hand must match the packaged resource table, or the name loads other text or throws
     * Resources.NotFoundException.
     */
    public static final int app_name = 2131558483;
    /**
     * Despite the textcolor ending in its name, this is a string id like every member of this
     * class, so it belongs with string lookups such as getString.
     */
    public static final int apply_camera_permission_sure_textcolor = 2131558488;
    public static final int apply_for_camera_permission = 2131558489;
    public static final int apply_for_camera_permission_content = 2131558490;
    public static final int apply_permission_dialog_cancel = 2131558491;
    public static final int apply_permission_dialog_cmera_content = 2131558492;
    public static final int apply_permission_dialog_cmera_title = 2131558493;
    public static final int apply_permission_dialog_import_content = 2131558494;
    public static final int apply_permission_dialog_logo = 2131558495;
    public static final int apply_permission_dialog_ocr_content = 2131558496;
    public static final int apply_permission_dialog_start = 2131558497;
    public static final int apply_permission_dialog_storage_title = 2131558498;
    public static final int bottom_share_network_not_available_retry = 2131558551;
    public static final int common_close = 2131558639;
    public static final int dialog_duration_notification = 2131558817;
    public static final int dialog_trans_free_notification = 2131558837;
    public static final int hd = 2131559004;
    public static final int interview = 2131559127;
    public static final int know = 2131559137;
    public static final int label_share = 2131559163;
    public static final int lecture = 2131559186;
    public static final int meeting = 2131559250;
    public static final int memo = 2131559252;
    public static final int music = 2131559300;
    public static final int network_not_available_retry = 2131559347;
    public static final int newbie_guide_center_ai_msg = 2131559350;
    public static final int newbie_guide_center_edit_msg = 2131559351;
    public static final int newbie_guide_center_know = 2131559352;
    public static final int news_refresh_down = 2131559353;
    public static final int news_refresh_release = 2131559354;
    public static final int normal = 2131559372;
    /**
     * The ocr_btn_camera_result ids here are 2131559396, 2131559399, 2131559400 and then
     * 2131559402 for takepicture. The values between them, 2131559397, 2131559398 and 2131559401,
     * belong to identify_retry, identify_text and translate_text, which are declared in the
     * closing run.
     */
    public static final int ocr_btn_camera_result_crop_text = 2131559396;
    public static final int ocr_btn_camera_result_intelligent_text = 2131559399;
    public static final int ocr_btn_camera_result_smear_text = 2131559400;
    public static final int ocr_btn_takepicture = 2131559402;
    public static final int ocr_camera_take_photo_tip_text = 2131559403;
    public static final int ocr_edit_title = 2131559405;
    public static final int ocr_intelligent_use_toast = 2131559411;
    public static final int ocr_ocr_history = 2131559412;
    public static final int ocr_photo_album = 2131559413;
    public static final int ocr_photo_flash = 2131559414;
    public static final int ocr_result_ocr_scan_title = 2131559418;
    public static final int ocr_result_ocr_scan_viewer = 2131559419;
    public static final int ocr_save_image_fail = 2131559422;
    public static final int ocr_save_image_success = 2131559423;
    public static final int ocr_share_save_image = 2131559425;
    public static final int ocr_share_to_copy = 2131559426;
    public static final int ocr_share_to_copy_text = 2131559427;
    public static final int ocr_share_to_input = 2131559428;
    public static final int ocr_smear_pen_tip = 2131559429;
    public static final int ocr_smear_use_toast = 2131559430;
    public static final int ocr_text_cancel = 2131559431;
    public static final int ocr_text_save = 2131559432;
    /**
     * This id, 2131559445, falls numerically between ocr_translate_language_russian (2131559444)
     * and ocr_translate_language_spanish (2131559446), both declared at the end. Sorting all
     * members by value therefore interleaves this entry into the language list.
     */
    public static final int ocr_translate_language_self_test = 2131559445;
    public static final int ocr_translate_net_language_error = 2131559448;
    public static final int ocr_translate_net_text_error = 2131559449;
    public static final int ocr_translate_result_app_desc = 2131559450;
    public static final int ocr_translate_result_app_name = 2131559451;
    public static final int ocr_translate_result_export = 2131559452;
    public static final int page_resource_loading = 2131559501;
    public static final int permission_activity_audio_desc = 2131559759;
    public static final int permission_activity_audio_title = 2131559760;
    public static final int permission_activity_camera_desc = 2131559761;
    public static final int permission_activity_camera_title = 2131559762;
    public static final int permission_activity_storage_desc = 2131559763;
    public static final int permission_activity_storage_title = 2131559764;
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
    public static final int record = 2131559853;
    public static final int record_type_interview = 2131559902;
    public static final int record_type_speech = 2131559908;
    public static final int search_menu_title = 2131559984;
    public static final int setting_user_asset_title = 2131560061;
    public static final int share_failed = 2131560079;
    public static final int share_invite_title = 2131560087;
    public static final int share_to_moments = 2131560101;
    public static final int share_to_qq = 2131560102;
    public static final int share_to_wechat = 2131560103;
    public static final int share_weekly_title = 2131560107;
    public static final int shorthand = 2131560110;
    public static final int shorthand_local_storage = 2131560210;
    public static final int shorthand_local_storage_hint = 2131560211;
    public static final int shorthand_local_storage_hint_bold = 2131560212;
    public static final int speaker_name_not_allow_all_space = 2131560332;
    public static final int speech = 2131560334;
    public static final int status_bar_notification_info_overflow = 2131560350;
    public static final int tip_not_allow_all_space = 2131560405;
    public static final int title_limit_num = 2131560436;
    public static final int title_tip = 2131560444;
    public static final int training = 2131560482;
    public static final int translate_result_share_both_text = 2131560508;
    public static final int translate_result_share_source = 2131560509;
    public static final int translate_result_share_target = 2131560510;
    public static final int translate_result_share_target_text = 2131560511;
    public static final int webview_network_fail = 2131560597;
    public static final int webview_refresh = 2131560598;
    /**
     * The entries from here to the end keep neither the name order nor the value order of the
     * block above. This first one, 2131559397, falls between ocr_btn_camera_result_crop_text
     * (2131559396) and ocr_btn_camera_result_intelligent_text (2131559399). Java resolves each
     * field by its name, so this placement changes no behaviour.
     */
    public static final int ocr_btn_camera_result_identify_retry = 2131559397;
    public static final int ocr_btn_camera_result_identify_text = 2131559398;
    public static final int ocr_btn_camera_result_translate_text = 2131559401;
    public static final int ocr_edit_text_over_max_length = 2131559404;
    public static final int ocr_identify_fail_no_network_text = 2131559406;
    public static final int ocr_identify_fail_retry_take_photo = 2131559407;
    public static final int ocr_identify_fail_service_exceptions = 2131559408;
    public static final int ocr_identify_type_textscan = 2131559409;
    public static final int ocr_identify_type_translate = 2131559410;
    public static final int ocr_record_title = 2131559415;
    public static final int ocr_result_ocr_result_save = 2131559416;
    public static final int ocr_result_ocr_scan_retake = 2131559417;
    public static final int ocr_result_ocr_scaning_text = 2131559420;
    public static final int ocr_result_ocr_translating_text = 2131559421;
    public static final int ocr_share_copy_toast = 2131559424;
    /**
     * The language names take consecutive values from auto at 2131559433 to russian at 2131559444.
     * They skip 2131559445, which is held by ocr_translate_language_self_test, and continue with
     * spanish at 2131559446 and vietnamese at 2131559447.
     */
    public static final int ocr_translate_language_auto = 2131559433;
    public static final int ocr_translate_language_chinese = 2131559434;
    public static final int ocr_translate_language_english = 2131559435;
    public static final int ocr_translate_language_french = 2131559436;
    public static final int ocr_translate_language_german = 2131559437;
    public static final int ocr_translate_language_indonesian = 2131559438;
    public static final int ocr_translate_language_italian = 2131559439;
    public static final int ocr_translate_language_japanese = 2131559440;
    public static final int ocr_translate_language_korean = 2131559441;
    public static final int ocr_translate_language_malay = 2131559442;
    public static final int ocr_translate_language_portuguese = 2131559443;
    public static final int ocr_translate_language_russian = 2131559444;
    public static final int ocr_translate_language_spanish = 2131559446;
    public static final int ocr_translate_language_vietnamese = 2131559447;
    /**
     * This id, 2131559453, directly follows ocr_translate_result_export at 2131559452, although
     * the two are declared far apart.
     */
    public static final int ocr_translate_result_export_fail = 2131559453;
    public static final int operation_error_net_transport = 2131559466;
    public static final int refreshing = 2131559937;
    /**
     * The last declared member, 2131560392, is smaller than earlier values such as webview_refresh
     * at 2131560598. Neither position in the class nor the final field gives an upper bound for
     * the ids.
     */
    public static final int theme_has_new_theme = 2131560392;
}
