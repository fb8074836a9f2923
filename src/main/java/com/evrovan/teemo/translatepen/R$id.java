/*
 * Maps 766 names to fixed int values through public static final fields on one final class that
 * has no methods and no instance state. Each field has a constant initializer, so Java treats it
 * as a constant variable: any class that names a field gets the number written into its own
 * compiled code instead of reading this class at run time. Every value is positive and distinct,
 * and the values rise from the top of the list to the bottom, with gaps where numbers are skipped.
 * Nothing here can change after compilation, so no call order, locking or shared mutable state is
 * involved.
 */
package com.evrovan.teemo.translatepen;

/**
 * Final, so no subclass can add or shadow fields. No constructor is declared, so Java supplies a
 * public no-argument one, but an instance would carry nothing because every field is static. The
 * dollar sign is a legal identifier character, so R$id is the full simple name of this top-level
 * class, and code must spell it that way to reach these fields. Reading any of these constants
 * does not trigger initialization of this class, because the value is already inlined at the use
 * site.
 */
public final class R$id {
    /**
     * First and smallest value in the list. The last field, wrap_reverse, holds 2131297617, so the
     * span is 2131297617 - 2131296262 = 1355. That range covers 1356 integers, and 766 of them are
     * used here. If a value here changes, classes compiled earlier keep the old number until they
     * are rebuilt, because constants are copied at compile time.
     */
    public static final int action0 = 2131296262;
    public static final int action_bar = 2131296263;
    public static final int action_bar_activity_content = 2131296264;
    public static final int action_bar_container = 2131296265;
    public static final int action_bar_root = 2131296266;
    public static final int action_bar_spinner = 2131296267;
    public static final int action_bar_subtitle = 2131296268;
    public static final int action_bar_title = 2131296269;
    public static final int action_container = 2131296270;
    public static final int action_context_bar = 2131296271;
    public static final int action_divider = 2131296272;
    public static final int action_icon = 2131296273;
    public static final int action_image = 2131296274;
    public static final int action_menu_divider = 2131296275;
    public static final int action_menu_presenter = 2131296276;
    public static final int action_mode_bar = 2131296277;
    public static final int action_mode_bar_stub = 2131296278;
    public static final int action_mode_close_button = 2131296279;
    public static final int action_region = 2131296280;
    public static final int action_text = 2131296281;
    /**
     * The names are sorted alphabetically and the values also ascend, so both orders agree in this
     * list. A new name placed alphabetically would need a value between its neighbours to keep
     * that pattern, and the gaps leave room for that only in places.
     */
    public static final int actions = 2131296282;
    public static final int activity_chooser_view_content = 2131296283;
    public static final int add = 2131296284;
    public static final int alertTitle = 2131296285;
    /**
     * Example of a gap: all is 2131296286 and animation_is_running is 2131296288, so 2131296287 is
     * not held by any field. A lookup that scans this class for that number finds nothing.
     */
    public static final int all = 2131296286;
    public static final int animation_is_running = 2131296288;
    public static final int appdate_progress_bar = 2131296289;
    public static final int appdate_progress_text = 2131296290;
    public static final int async = 2131296291;
    public static final int audio_action = 2131296292;
    public static final int audio_importing_perform_importing_action = 2131296293;
    public static final int audio_importing_recycler_view = 2131296294;
    public static final int audio_importing_root = 2131296295;
    public static final int audio_title = 2131296296;
    /**
     * auto is 2131296297 and bannerContainer is 2131296300, so 2131296298 and 2131296299 are
     * unused here. Gaps vary in size and sit between arbitrary names.
     */
    public static final int auto = 2131296297;
    public static final int bannerContainer = 2131296300;
    public static final int bannerDefaultImage = 2131296301;
    public static final int bannerTitle = 2131296302;
    public static final int bannerViewPager = 2131296303;
    public static final int bar_group_data = 2131296304;
    public static final int bar_group_holder = 2131296305;
    /**
     * baseline is 2131296307 and bg is 2131296309; names that look like layout keywords and names
     * that look like widgets share one number sequence, and nothing in this file tells them apart.
     */
    public static final int baseline = 2131296307;
    public static final int bg = 2131296309;
    public static final int bg_content_wrap = 2131296310;
    public static final int bg_empty_content_wrap = 2131296311;
    public static final int blocking = 2131296315;
    public static final int bottom = 2131296316;
    /**
     * Because each field is a compile-time constant, these names can serve as case labels in a
     * switch. Two labels in one switch that resolved to the same number would fail to compile, and
     * the distinct values here avoid that for any pair of fields.
     */
    public static final int bt_cancel = 2131296317;
    public static final int btn_action = 2131296318;
    public static final int btn_add_mark = 2131296319;
    public static final int btn_ai_bubble_close = 2131296320;
    public static final int btn_asset_request_retry = 2131296321;
    public static final int btn_authorize = 2131296322;
    public static final int btn_back = 2131296323;
    public static final int btn_check_ai = 2131296324;
    public static final int btn_close = 2131296326;
    public static final int btn_delete_record = 2131296327;
    public static final int btn_home_record = 2131296330;
    public static final int btn_import_local = 2131296331;
    public static final int btn_import_third = 2131296332;
    public static final int btn_item_del = 2131296333;
    public static final int btn_item_edit_title = 2131296334;
    /**
     * btn_jump_record_detail is 2131296335 and btn_jump_record_detail_2 is 2131296336, one apart.
     * The _2 suffix is only part of the name; nothing in the class ties the two values together.
     */
    public static final int btn_jump_record_detail = 2131296335;
    public static final int btn_jump_record_detail_2 = 2131296336;
    /**
     * btn_jump_record_list is 2131296337 and its _2 partner is 2131296338, so the two jump pairs
     * occupy four consecutive numbers from 2131296335 to 2131296338.
     */
    public static final int btn_jump_record_list = 2131296337;
    public static final int btn_jump_record_list_2 = 2131296338;
    public static final int btn_left = 2131296339;
    public static final int btn_locate_arrow = 2131296340;
    public static final int btn_player_fold = 2131296343;
    public static final int btn_player_sepline = 2131296344;
    public static final int btn_player_unfold = 2131296345;
    public static final int btn_record = 2131296347;
    public static final int btn_refresh = 2131296348;
    public static final int btn_right = 2131296349;
    public static final int btn_save_record = 2131296350;
    public static final int btn_search_cancel = 2131296351;
    public static final int btn_search_home_title = 2131296352;
    public static final int btn_smooth = 2131296353;
    public static final int btn_speaker_confirm = 2131296354;
    public static final int btn_start_trans = 2131296355;
    public static final int btn_stop_record = 2131296356;
    public static final int btn_trans_progress_share = 2131296357;
    public static final int btn_upload_retry = 2131296360;
    public static final int buttonPanel = 2131296361;
    public static final int button_dialog_know = 2131296362;
    public static final int button_moments = 2131296363;
    public static final int button_qq = 2131296364;
    public static final int button_wechat = 2131296365;
    /**
     * bv_close_dialog is 2131296366 and bv_dialog_close is 2131296367. The names use the same
     * words in a different order, but the values differ, so a comparison against one never matches
     * the other.
     */
    public static final int bv_close_dialog = 2131296366;
    public static final int bv_dialog_close = 2131296367;
    public static final int bv_edit_title = 2131296368;
    public static final int bv_header_left = 2131296369;
    public static final int cancel_action = 2131296370;
    public static final int card_desc_text = 2131296371;
    public static final int card_list = 2131296372;
    public static final int card_product_info_region = 2131296373;
    /**
     * center is 2131296374, center_crop is 2131296375 and center_inside is 2131296377, with
     * 2131296376 skipped. Names sharing a prefix need not hold consecutive values.
     */
    public static final int center = 2131296374;
    public static final int center_crop = 2131296375;
    public static final int center_inside = 2131296377;
    public static final int check_btn = 2131296380;
    public static final int checkable_icon = 2131296381;
    public static final int checkbox = 2131296382;
    public static final int chosen_info = 2131296384;
    public static final int chronometer = 2131296385;
    public static final int circleIndicator = 2131296386;
    public static final int cl_ai_bubble = 2131296390;
    public static final int cl_authorize_wrapper = 2131296391;
    public static final int cl_bottom = 2131296392;
    public static final int cl_content = 2131296397;
    public static final int cl_detail_parent = 2131296398;
    public static final int cl_dialog_area = 2131296399;
    public static final int cl_dialog_bottom = 2131296400;
    public static final int cl_dialog_content_layout = 2131296401;
    public static final int cl_dialog_select = 2131296402;
    /**
     * cl_export_srt, cl_export_txt and cl_export_word hold 2131296405, 2131296406 and 2131296407,
     * three consecutive numbers in alphabetical order.
     */
    public static final int cl_export_srt = 2131296405;
    public static final int cl_export_txt = 2131296406;
    public static final int cl_export_word = 2131296407;
    /**
     * cl_fulltext_fragment is 2131296413, eight above cl_export_word at 2131296407, so the six
     * numbers 2131296408 through 2131296412 are unused here.
     */
    public static final int cl_fulltext_fragment = 2131296413;
    public static final int cl_home_delete_cancle = 2131296416;
    public static final int cl_home_delete_title = 2131296417;
    public static final int cl_home_parent = 2131296418;
    public static final int cl_home_title_item = 2131296419;
    public static final int cl_import_fragment_root = 2131296420;
    public static final int cl_item_fulltext_top = 2131296422;
    public static final int cl_item_root = 2131296423;
    /**
     * cl_parent is 2131296436 and cl_play_speed_background is 2131296443, a gap of seven, one of
     * the wider ones in this stretch.
     */
    public static final int cl_parent = 2131296436;
    public static final int cl_play_speed_background = 2131296443;
    public static final int cl_play_toolbar = 2131296444;
    public static final int cl_poisearch_entry = 2131296445;
    public static final int cl_poisearch_entryheader = 2131296446;
    public static final int cl_poisearch_item = 2131296447;
    public static final int cl_poisearch_searchheader = 2131296448;
    public static final int cl_poisearch_top = 2131296449;
    public static final int cl_pop_smart_play_tips = 2131296451;
    public static final int cl_realtime_transfer_bottom = 2131296452;
    public static final int cl_realtime_transfer_ing_bottom = 2131296453;
    public static final int cl_record_bottom_top = 2131296454;
    public static final int cl_record_duration = 2131296455;
    public static final int cl_record_field = 2131296456;
    public static final int cl_record_language = 2131296457;
    public static final int cl_record_remit = 2131296458;
    public static final int cl_record_remit_detail = 2131296459;
    public static final int cl_record_top = 2131296460;
    public static final int cl_recording_poi = 2131296461;
    public static final int cl_root = 2131296462;
    public static final int cl_root_view = 2131296463;
    public static final int cl_root_viewer = 2131296464;
    public static final int cl_shorthand_bottom = 2131296465;
    public static final int cl_shorthand_content_empty = 2131296466;
    public static final int cl_shorthand_download = 2131296467;
    public static final int cl_title = 2131296468;
    public static final int cl_top = 2131296469;
    public static final int cl_trans_state = 2131296471;
    public static final int cl_transfer_bottom = 2131296472;
    public static final int cl_transfer_fail_bottom = 2131296473;
    public static final int cl_transfer_ing_bottom = 2131296474;
    public static final int cl_upload_state = 2131296482;
    public static final int cl_version_conflict_select = 2131296483;
    public static final int cl_versionconflict_bg = 2131296484;
    /**
     * close_btn is 2131296487 while bt_cancel, cancel_action and btn_close hold other values.
     * Fields whose names look related are separate constants, and code must name the exact field
     * it means.
     */
    public static final int close_btn = 2131296487;
    public static final int color = 2131296489;
    public static final int column = 2131296490;
    public static final int column_reverse = 2131296491;
    public static final int confirm_btn = 2131296492;
    public static final int consume_duration_text = 2131296493;
    public static final int container = 2131296494;
    public static final int content = 2131296495;
    public static final int contentPanel = 2131296496;
    public static final int coordinator = 2131296497;
    public static final int cost_bottom = 2131296498;
    public static final int cost_info = 2131296499;
    public static final int cs_error_page = 2131296500;
    public static final int cst_permission = 2131296502;
    public static final int custom = 2131296503;
    public static final int customPanel = 2131296504;
    public static final int decor_content_parent = 2131296505;
    public static final int deduction_label = 2131296506;
    public static final int default_activity_button = 2131296507;
    public static final int design_bottom_sheet = 2131296508;
    public static final int design_menu_item_action_area = 2131296509;
    public static final int design_menu_item_action_area_stub = 2131296510;
    public static final int design_menu_item_text = 2131296511;
    public static final int design_navigation_view = 2131296512;
    public static final int dialog_file_receiver_btn = 2131296513;
    public static final int dialog_file_receiver_msg = 2131296514;
    public static final int dialog_home_title_list = 2131296515;
    public static final int dialog_home_title_parent = 2131296516;
    public static final int dialog_toknow = 2131296517;
    public static final int dialog_version_conflict_line = 2131296518;
    public static final int divider = 2131296523;
    public static final int divider_1 = 2131296524;
    public static final int divider_2 = 2131296525;
    public static final int divider_duration_usage = 2131296526;
    public static final int divider_my_record = 2131296527;
    public static final int divider_my_record_center = 2131296528;
    public static final int divider_other = 2131296529;
    public static final int divider_other_1 = 2131296530;
    public static final int divider_purchase_center = 2131296531;
    public static final int divider_purchase_center_1 = 2131296532;
    public static final int draweeView = 2131296533;
    public static final int drawer_layout = 2131296534;
    public static final int duration_text = 2131296535;
    public static final int edit_query = 2131296536;
    public static final int editor_container = 2131296537;
    public static final int end = 2131296538;
    public static final int end_padder = 2131296539;
    public static final int et_content = 2131296543;
    public static final int et_dialog_input = 2131296544;
    public static final int et_edit_speaker = 2131296545;
    public static final int et_poisearch = 2131296549;
    public static final int et_recordinfo_title_input = 2131296550;
    public static final int et_title_input = 2131296551;
    public static final int ex_header = 2131296552;
    public static final int exist_tags = 2131296553;
    public static final int expand_activities_button = 2131296555;
    public static final int expanded_menu = 2131296556;
    public static final int failure_text = 2131296557;
    public static final int fill = 2131296558;
    public static final int fit_center = 2131296561;
    public static final int fit_end = 2131296562;
    public static final int fit_start = 2131296563;
    public static final int fit_xy = 2131296564;
    public static final int fixed = 2131296565;
    public static final int fl_content = 2131296567;
    public static final int fl_empty_wrapper = 2131296569;
    public static final int fl_import_btn_wrapper = 2131296570;
    public static final int fl_select_language = 2131296571;
    public static final int fl_speaker = 2131296572;
    public static final int flex_end = 2131296573;
    public static final int flex_start = 2131296574;
    public static final int forever = 2131296575;
    public static final int fulltext_adapter_bottom = 2131296576;
    public static final int ghost_view = 2131296577;
    public static final int gif_home_sync = 2131296578;
    /**
     * gone is 2131296579; together with invisible at 2131296611 and visible at 2131297604 these
     * are three unrelated numbers. Their names alone say nothing about any value they might be
     * compared with.
     */
    public static final int gone = 2131296579;
    public static final int guide_image = 2131296583;
    public static final int guideline1 = 2131296584;
    public static final int guideline2 = 2131296585;
    public static final int header = 2131296586;
    public static final int header_shorthand = 2131296588;
    public static final int header_tv_spacemanager = 2131296589;
    public static final int header_tv_title = 2131296590;
    public static final int help_and_feedback_btn = 2131296591;
    public static final int highLight = 2131296592;
    public static final int home = 2131296595;
    public static final int icon = 2131296599;
    public static final int icon_group = 2131296600;
    public static final int image = 2131296603;
    public static final int img_error = 2131296604;
    public static final int img_logo = 2131296605;
    public static final int indicator = 2131296607;
    public static final int indicatorInside = 2131296608;
    public static final int info = 2131296609;
    public static final int info_region = 2131296610;
    public static final int invisible = 2131296611;
    public static final int isPressed = 2131296612;
    public static final int italic = 2131296613;
    public static final int item_choose_content = 2131296614;
    /**
     * The longest names and the shortest names share one range; name length has no bearing on
     * value.
     */
    public static final int item_touch_helper_previous_elevation = 2131296615;
    public static final int iv_action = 2131296616;
    public static final int iv_appdata_update = 2131296617;
    public static final int iv_arrow = 2131296618;
    public static final int iv_card_bg = 2131296620;
    public static final int iv_detail_bottom_markpoint = 2131296622;
    /**
     * iv_export_srt, iv_export_txt and iv_export_word are 2131296623, 2131296624 and 2131296625,
     * following the same three-way split as the cl_export_ group but with different numbers.
     */
    public static final int iv_export_srt = 2131296623;
    public static final int iv_export_txt = 2131296624;
    public static final int iv_export_word = 2131296625;
    public static final int iv_fail_icon = 2131296626;
    public static final int iv_fast_forward = 2131296627;
    public static final int iv_field_arrow_right = 2131296628;
    public static final int iv_go_to_highlight = 2131296629;
    public static final int iv_hardware_interest_tip = 2131296631;
    public static final int iv_header_left = 2131296633;
    public static final int iv_header_right = 2131296634;
    public static final int iv_help_and_feedback = 2131296635;
    public static final int iv_home_title_arrow = 2131296637;
    public static final int iv_home_title_select = 2131296638;
    public static final int iv_label = 2131296639;
    public static final int iv_language_arrow_right = 2131296641;
    public static final int iv_loading = 2131296642;
    /**
     * iv_noise_reduce_img is 2131296646 and iv_particle is 2131296662, a gap of sixteen.
     */
    public static final int iv_noise_reduce_img = 2131296646;
    public static final int iv_particle = 2131296662;
    public static final int iv_poisearch_clear = 2131296666;
    public static final int iv_poisearch_null = 2131296667;
    public static final int iv_poisearch_select = 2131296668;
    public static final int iv_purchase_record = 2131296669;
    public static final int iv_purchase_trans_cards = 2131296670;
    public static final int iv_record = 2131296671;
    public static final int iv_record_new = 2131296672;
    public static final int iv_record_trans_fail = 2131296673;
    public static final int iv_record_trans_loading = 2131296674;
    public static final int iv_recording_language_arrow = 2131296675;
    public static final int iv_refresh = 2131296676;
    public static final int iv_remit_arrow_right = 2131296677;
    public static final int iv_retreat_quickly = 2131296678;
    public static final int iv_saf_desc = 2131296679;
    public static final int iv_select_state = 2131296680;
    public static final int iv_selected = 2131296681;
    public static final int iv_smart_play_close = 2131296685;
    public static final int iv_smart_play_img = 2131296686;
    public static final int iv_smooth_img = 2131296687;
    public static final int iv_speaker_img = 2131296688;
    public static final int iv_sync = 2131296689;
    public static final int iv_title_img = 2131296690;
    public static final int iv_toast_icon = 2131296691;
    public static final int iv_top_icon = 2131296693;
    public static final int iv_trans_order_btn = 2131296694;
    public static final int iv_upload = 2131296702;
    public static final int label_audio_list = 2131296703;
    public static final int label_cost_bottom = 2131296704;
    public static final int label_editor = 2131296706;
    public static final int label_membership_duration = 2131296707;
    public static final int label_membership_type = 2131296708;
    public static final int label_order_audio_count = 2131296709;
    public static final int label_order_date = 2131296710;
    public static final int label_order_duration = 2131296711;
    public static final int label_order_num = 2131296712;
    public static final int label_paid_duration_card = 2131296713;
    public static final int label_pay_tool_list = 2131296714;
    public static final int label_product_type = 2131296715;
    public static final int label_valid_date = 2131296716;
    public static final int language_choose_btn = 2131296717;
    public static final int language_choose_text = 2131296718;
    public static final int largeLabel = 2131296719;
    public static final int lay_down = 2131296721;
    public static final int layout_buttons = 2131296722;
    public static final int layout_emphasis = 2131296724;
    public static final int layout_head = 2131296725;
    public static final int layout_loading = 2131296726;
    public static final int layout_no_network = 2131296727;
    public static final int layout_play_speed_view = 2131296728;
    public static final int layout_pull_refresh = 2131296729;
    public static final int layout_recording_panel = 2131296731;
    public static final int layout_saved_tag = 2131296732;
    public static final int layout_search = 2131296733;
    public static final int layout_smart_play_open_tips = 2131296734;
    public static final int layout_smooth = 2131296735;
    public static final int layout_speaker = 2131296736;
    public static final int left = 2131296737;
    public static final int left_duration = 2131296738;
    public static final int left_view = 2131296739;
    /**
     * line1 is 2131296740 and line3 is 2131296741. No line2 field exists, yet the two values are
     * adjacent, so a numeric suffix in a name does not predict the value.
     */
    public static final int line1 = 2131296740;
    public static final int line3 = 2131296741;
    public static final int line_bottom = 2131296742;
    public static final int listMode = 2131296743;
    public static final int list_choose_content = 2131296744;
    public static final int list_emphasis = 2131296745;
    public static final int list_import_fail = 2131296747;
    public static final int list_item = 2131296748;
    public static final int list_item_audio_media_store_check_state = 2131296749;
    public static final int list_item_audio_media_store_duration = 2131296750;
    public static final int list_item_audio_media_store_size = 2131296751;
    public static final int list_item_audio_media_store_time = 2131296752;
    public static final int list_item_audio_media_store_title = 2131296753;
    /**
     * ll is 2131296754 and llBody is 2131296755. In the sort order used here, capitals follow the
     * shorter prefix, so llBody and llDefault come straight after ll.
     */
    public static final int ll = 2131296754;
    public static final int llBody = 2131296755;
    public static final int llDefault = 2131296756;
    public static final int ll_asset_request = 2131296758;
    public static final int ll_audio_count = 2131296759;
    public static final int ll_bottom_button = 2131296760;
    public static final int ll_empty = 2131296768;
    public static final int ll_field = 2131296771;
    public static final int ll_home_item_edit = 2131296772;
    public static final int ll_language = 2131296773;
    public static final int ll_remit_detail_value = 2131296784;
    public static final int ll_right_item_container = 2131296785;
    public static final int ll_select_content = 2131296786;
    public static final int ll_upload_fail = 2131296792;
    public static final int ll_upload_state = 2131296793;
    public static final int loading_text = 2131296794;
    public static final int lottie_center_icon = 2131296795;
    public static final int lottie_layer_name = 2131296796;
    public static final int lottie_loading = 2131296797;
    public static final int lottie_particle_animation = 2131296798;
    public static final int lottie_realtime_transfer_ing_icon = 2131296799;
    public static final int lottie_realtime_transfer_ing_txt = 2131296800;
    public static final int lottie_shorthand_detail_download = 2131296801;
    public static final int lottie_success = 2131296802;
    public static final int lottie_transfer_complete = 2131296803;
    public static final int lottie_transfer_ing_icon = 2131296804;
    public static final int lottie_upload_success = 2131296805;
    public static final int main_positive_btn = 2131296806;
    public static final int main_text = 2131296807;
    public static final int masked = 2131296808;
    public static final int matrix = 2131296809;
    public static final int media_actions = 2131296810;
    public static final int membership_duration = 2131296811;
    public static final int membership_product_info_region = 2131296812;
    public static final int membership_type = 2131296813;
    public static final int membership_type_divider = 2131296814;
    public static final int message = 2131296815;
    public static final int midLight = 2131296816;
    public static final int mini = 2131296818;
    public static final int multiply = 2131296820;
    public static final int my_record_label = 2131296821;
    public static final int navigation_header_container = 2131296822;
    public static final int negative_btn = 2131296823;
    public static final int none = 2131296826;
    public static final int normal = 2131296827;
    public static final int notification_background = 2131296828;
    public static final int notification_main_column = 2131296829;
    public static final int notification_main_column_container = 2131296830;
    public static final int nowrap = 2131296831;
    public static final int numIndicator = 2131296832;
    public static final int numIndicatorInside = 2131296833;
    /**
     * orderInfoRegion at 2131296839 sits far from order_state_region at 2131296850 and
     * product_info_region at 2131297112; similar names land wherever the alphabetical order places
     * them.
     */
    public static final int orderInfoRegion = 2131296839;
    public static final int order_audio_count = 2131296840;
    public static final int order_audio_count_divider = 2131296841;
    public static final int order_date = 2131296842;
    public static final int order_date_divider = 2131296843;
    public static final int order_duration = 2131296844;
    public static final int order_duration_divider = 2131296845;
    public static final int order_num = 2131296846;
    public static final int order_num_divider = 2131296847;
    public static final int order_state = 2131296848;
    public static final int order_state_icon = 2131296849;
    public static final int order_state_region = 2131296850;
    public static final int order_state_tip = 2131296851;
    public static final int other_label = 2131296852;
    public static final int packed = 2131296853;
    public static final int paid_duration_card = 2131296854;
    public static final int parallax = 2131296855;
    public static final int parent = 2131296856;
    public static final int parentPanel = 2131296857;
    /**
     * parent_matrix is 2131296858 and the next field, pay_tool_icon, is 2131297104, a jump of 246.
     * This is the widest gap in the list, and no number in between is held here.
     */
    public static final int parent_matrix = 2131296858;
    public static final int pay_tool_icon = 2131297104;
    public static final int pay_tool_list = 2131297105;
    public static final int pay_tool_name = 2131297106;
    public static final int pb_loading = 2131297107;
    public static final int percent = 2131297108;
    public static final int pin = 2131297110;
    public static final int positive_btn = 2131297111;
    public static final int product_info_region = 2131297112;
    public static final int product_type = 2131297113;
    public static final int product_type_divider = 2131297114;
    public static final int progress = 2131297115;
    public static final int progress_bar = 2131297116;
    public static final int progress_bar_indeterminate = 2131297117;
    public static final int progress_circular = 2131297118;
    public static final int progress_duration_used = 2131297119;
    public static final int progress_horizontal = 2131297120;
    public static final int progress_storage_used = 2131297121;
    public static final int progress_text = 2131297122;
    public static final int ps_speed = 2131297123;
    public static final int pull_out = 2131297124;
    public static final int purchase_center_label = 2131297125;
    public static final int purchase_record_btn = 2131297126;
    public static final int purchase_trans_cards_btn = 2131297127;
    public static final int radio = 2131297128;
    /**
     * The rb_ fields from rb_dev to rb_replace_only run from 2131297129 to 2131297136 with no
     * gaps, eight names on eight consecutive numbers.
     */
    public static final int rb_dev = 2131297129;
    public static final int rb_dev_airec = 2131297130;
    public static final int rb_log_debug = 2131297131;
    public static final int rb_log_info = 2131297132;
    public static final int rb_log_logcat = 2131297133;
    public static final int rb_log_verbose = 2131297134;
    public static final int rb_replace_all = 2131297135;
    public static final int rb_replace_only = 2131297136;
    public static final int record_list = 2131297137;
    public static final int rel_dialog = 2131297138;
    public static final int restart = 2131297139;
    public static final int result_icon = 2131297140;
    public static final int reverse = 2131297141;
    public static final int rg_edit_speaker = 2131297142;
    public static final int right = 2131297143;
    public static final int right_icon = 2131297144;
    public static final int right_side = 2131297145;
    public static final int right_view = 2131297146;
    public static final int ripple = 2131297147;
    public static final int rl_center_dialog = 2131297148;
    public static final int rl_dialog_position = 2131297149;
    public static final int rl_fulltext_top_info = 2131297150;
    public static final int root_import = 2131297157;
    public static final int root_layout = 2131297158;
    public static final int round1 = 2131297159;
    public static final int round2 = 2131297160;
    public static final int row = 2131297161;
    public static final int row_reverse = 2131297162;
    /**
     * rv_home_sessions is 2131297165; the three other rv_ fields run 2131297166 to 2131297167,
     * then 2131297169 and 2131297170, skipping 2131297168.
     */
    public static final int rv_home_sessions = 2131297165;
    public static final int rv_icon_list = 2131297166;
    public static final int rv_poisearch = 2131297167;
    public static final int rv_shorthand_fulltext = 2131297169;
    public static final int rv_tab = 2131297170;
    public static final int save_image_matrix = 2131297172;
    public static final int save_non_transition_alpha = 2131297173;
    public static final int save_scale_type = 2131297174;
    public static final int scale = 2131297175;
    public static final int screen = 2131297176;
    public static final int scrollIndicatorDown = 2131297178;
    public static final int scrollIndicatorUp = 2131297179;
    public static final int scrollView = 2131297180;
    public static final int scrollable = 2131297182;
    public static final int scrollview_edit_speaker = 2131297183;
    public static final int search_badge = 2131297184;
    public static final int search_bar = 2131297185;
    public static final int search_button = 2131297186;
    public static final int search_cancel = 2131297187;
    public static final int search_close_btn = 2131297188;
    public static final int search_edit_frame = 2131297189;
    public static final int search_edit_text = 2131297190;
    public static final int search_empty = 2131297191;
    public static final int search_empty_img = 2131297192;
    public static final int search_empty_text = 2131297193;
    public static final int search_go_btn = 2131297194;
    public static final int search_mag_icon = 2131297195;
    public static final int search_plate = 2131297196;
    public static final int search_recycler_view = 2131297197;
    public static final int search_root = 2131297198;
    public static final int search_src_text = 2131297199;
    public static final int search_voice_btn = 2131297200;
    public static final int seek_bar_audio_play = 2131297201;
    public static final int seekbar_play_record = 2131297203;
    public static final int select_dialog_listview = 2131297204;
    public static final int shortcut = 2131297206;
    /**
     * simple_confirm_btn at 2131297210 differs from confirm_btn at 2131296492, positive_btn at
     * 2131297111, main_positive_btn at 2131296806 and small_positive_btn at 2131297217.
     */
    public static final int simple_confirm_btn = 2131297210;
    public static final int sl_center_dialog = 2131297212;
    public static final int sl_home_item = 2131297213;
    public static final int slide = 2131297214;
    public static final int slide_holder = 2131297215;
    public static final int smallLabel = 2131297216;
    public static final int small_positive_btn = 2131297217;
    public static final int snackbar_action = 2131297218;
    public static final int snackbar_text = 2131297219;
    public static final int space_around = 2131297221;
    public static final int space_between = 2131297222;
    public static final int space_evenly = 2131297223;
    public static final int spacer = 2131297224;
    /**
     * speaker_texitview1 to speaker_texitview5 hold the five consecutive values 2131297225 to
     * 2131297229. In this list speaker_texitview1 + 2 is 2131297227, the value of
     * speaker_texitview3. That arithmetic holds only while the five stay consecutive and in this
     * order.
     */
    public static final int speaker_texitview1 = 2131297225;
    public static final int speaker_texitview2 = 2131297226;
    public static final int speaker_texitview3 = 2131297227;
    public static final int speaker_texitview4 = 2131297228;
    public static final int speaker_texitview5 = 2131297229;
    public static final int split_action_bar = 2131297230;
    public static final int spread = 2131297231;
    public static final int spread_inside = 2131297232;
    public static final int src_atop = 2131297233;
    public static final int src_in = 2131297234;
    public static final int src_over = 2131297235;
    public static final int srl_poi = 2131297236;
    public static final int start = 2131297238;
    public static final int state_text = 2131297239;
    public static final int status_bar_latest_event_content = 2131297240;
    public static final int storage_usage = 2131297241;
    public static final int stretch = 2131297242;
    public static final int sub_text = 2131297243;
    public static final int submenuarrow = 2131297244;
    public static final int submit_area = 2131297245;
    public static final int super_easy_load_text_view = 2131297246;
    public static final int super_easy_refresh_head_progress_bar = 2131297247;
    public static final int super_easy_refresh_text_view = 2131297248;
    /**
     * switch_noise_reduce, switch_smart_play and switch_speak are 2131297249, 2131297250 and
     * 2131297251. sync_btn follows at 2131297252, so the run continues across a change of prefix.
     */
    public static final int switch_noise_reduce = 2131297249;
    public static final int switch_smart_play = 2131297250;
    public static final int switch_speak = 2131297251;
    public static final int sync_btn = 2131297252;
    public static final int tabMode = 2131297253;
    public static final int tag_is_gray = 2131297254;
    public static final int tag_transition_group = 2131297255;
    public static final int tb_header = 2131297256;
    public static final int tb_poisearch_header1 = 2131297257;
    public static final int tb_title = 2131297258;
    public static final int tb_top_title = 2131297259;
    public static final int tc_dialog_line = 2131297260;
    public static final int text = 2131297261;
    public static final int text2 = 2131297262;
    public static final int textSpacerNoButtons = 2131297263;
    public static final int textSpacerNoTitle = 2131297264;
    public static final int text_fail_title = 2131297265;
    /**
     * text_import_title1 to text_import_title3 are consecutive at 2131297266 to 2131297268. Unlike
     * line1 and line3, each suffix here matches one step in value.
     */
    public static final int text_import_title1 = 2131297266;
    public static final int text_import_title2 = 2131297267;
    public static final int text_import_title3 = 2131297268;
    public static final int text_input_password_toggle = 2131297269;
    public static final int text_title = 2131297270;
    public static final int textinput_counter = 2131297271;
    public static final int textinput_error = 2131297272;
    public static final int time = 2131297273;
    public static final int title = 2131297274;
    public static final int titleDividerNoCustom = 2131297275;
    public static final int titleView = 2131297276;
    public static final int title_bar = 2131297277;
    public static final int title_container = 2131297278;
    public static final int title_template = 2131297279;
    public static final int title_text = 2131297280;
    public static final int titlelayout = 2131297281;
    public static final int toast_text = 2131297282;
    public static final int top = 2131297283;
    public static final int topPanel = 2131297284;
    public static final int touch_outside = 2131297286;
    public static final int trans_duration_usage = 2131297287;
    public static final int trans_order_btn = 2131297288;
    public static final int transition_current_scene = 2131297289;
    public static final int transition_layout_save = 2131297290;
    public static final int transition_position = 2131297291;
    public static final int transition_scene_layoutid_cache = 2131297292;
    public static final int transition_transform = 2131297293;
    /**
     * tv is 2131297295 and tv_add_tag is 2131297301, leaving 2131297296 to 2131297300 unused. Gaps
     * grow more frequent from here through the tv_ group.
     */
    public static final int tv = 2131297295;
    public static final int tv_add_tag = 2131297301;
    public static final int tv_ai_bubble_content = 2131297303;
    public static final int tv_aimanager_cancle = 2131297304;
    public static final int tv_app_version = 2131297306;
    public static final int tv_appdata_update = 2131297307;
    public static final int tv_audio_count = 2131297312;
    public static final int tv_cancel = 2131297320;
    public static final int tv_change_encryption_wall = 2131297321;
    public static final int tv_cloud_version = 2131297324;
    public static final int tv_content = 2131297325;
    public static final int tv_content_bold = 2131297326;
    public static final int tv_content_name = 2131297329;
    public static final int tv_copy = 2131297330;
    public static final int tv_copy_all = 2131297331;
    public static final int tv_curr_time = 2131297332;
    public static final int tv_del_emphasis = 2131297334;
    public static final int tv_delete_outline = 2131297335;
    public static final int tv_delete_outline_tag = 2131297336;
    public static final int tv_dialog_cancel = 2131297343;
    public static final int tv_dialog_confirm = 2131297344;
    public static final int tv_dialog_content = 2131297345;
    public static final int tv_dialog_hint = 2131297346;
    public static final int tv_dialog_know = 2131297347;
    public static final int tv_dialog_ok = 2131297348;
    public static final int tv_dialog_position_input = 2131297349;
    public static final int tv_dialog_recordinfo_title2 = 2131297350;
    public static final int tv_dialog_select = 2131297351;
    public static final int tv_dialog_title = 2131297352;
    public static final int tv_duration = 2131297355;
    public static final int tv_duration_label = 2131297358;
    public static final int tv_edit = 2131297359;
    public static final int tv_edit_cancel = 2131297360;
    public static final int tv_edit_confirm = 2131297361;
    public static final int tv_edit_emphasis = 2131297362;
    public static final int tv_emphasis_info = 2131297363;
    public static final int tv_emphasis_num = 2131297364;
    public static final int tv_emphasis_title = 2131297365;
    public static final int tv_error_msg = 2131297366;
    public static final int tv_export_cancle = 2131297367;
    public static final int tv_export_db = 2131297368;
    public static final int tv_export_srt = 2131297369;
    /**
     * tv_export_text is 2131297370 and tv_export_txt is 2131297371. The names differ by two
     * letters, and the values differ by one, so a typo between them compiles cleanly but points at
     * the other constant.
     */
    public static final int tv_export_text = 2131297370;
    public static final int tv_export_txt = 2131297371;
    public static final int tv_export_word = 2131297372;
    public static final int tv_field = 2131297378;
    public static final int tv_field_label = 2131297379;
    public static final int tv_fulltext_date = 2131297380;
    public static final int tv_fulltext_local = 2131297381;
    public static final int tv_fulltext_word_count = 2131297382;
    public static final int tv_get_all_transfer_content = 2131297383;
    public static final int tv_get_all_transfer_content_title = 2131297384;
    public static final int tv_hardware_interest_tip = 2131297387;
    public static final int tv_hint = 2131297389;
    public static final int tv_history_tag = 2131297390;
    public static final int tv_home_title_select = 2131297396;
    public static final int tv_icon = 2131297397;
    public static final int tv_icon_text = 2131297398;
    public static final int tv_import_authorize = 2131297400;
    public static final int tv_item = 2131297403;
    public static final int tv_language = 2131297404;
    public static final int tv_language_label = 2131297405;
    public static final int tv_left_duration = 2131297406;
    public static final int tv_left_duration_label = 2131297407;
    public static final int tv_left_storage = 2131297408;
    public static final int tv_left_storage_label = 2131297409;
    public static final int tv_loading_status = 2131297410;
    public static final int tv_local_version = 2131297411;
    public static final int tv_mark_time = 2131297412;
    public static final int tv_navigation_title = 2131297413;
    public static final int tv_no_emphasise = 2131297414;
    public static final int tv_noise_reduce_title = 2131297415;
    public static final int tv_ns_status = 2131297416;
    /**
     * tv_order_create_time jumps to 2131297433 from tv_ns_status at 2131297416, a gap of
     * seventeen.
     */
    public static final int tv_order_create_time = 2131297433;
    public static final int tv_order_create_time_label = 2131297434;
    public static final int tv_order_num_label = 2131297437;
    public static final int tv_order_number = 2131297438;
    public static final int tv_permission_des = 2131297440;
    public static final int tv_permission_title = 2131297442;
    public static final int tv_play_end_time = 2131297449;
    public static final int tv_play_speed = 2131297450;
    public static final int tv_play_start_time = 2131297451;
    public static final int tv_poisearch_cancle = 2131297452;
    public static final int tv_poisearch_entry = 2131297453;
    public static final int tv_poisearch_null = 2131297454;
    public static final int tv_poisearch_poi = 2131297455;
    public static final int tv_poisearch_poi_detail = 2131297456;
    public static final int tv_record_datetime = 2131297462;
    public static final int tv_record_duration = 2131297463;
    public static final int tv_record_duration_label = 2131297464;
    public static final int tv_record_location = 2131297465;
    public static final int tv_record_name = 2131297466;
    public static final int tv_record_name_label = 2131297467;
    public static final int tv_record_status_text = 2131297468;
    public static final int tv_record_summary = 2131297469;
    public static final int tv_record_title = 2131297470;
    public static final int tv_record_trans_state = 2131297471;
    public static final int tv_recordinfo_cancel = 2131297472;
    public static final int tv_recordinfo_confirm = 2131297473;
    public static final int tv_remit = 2131297474;
    public static final int tv_remit_detail = 2131297475;
    public static final int tv_remit_detail_label = 2131297476;
    public static final int tv_remit_label = 2131297477;
    public static final int tv_remit_result = 2131297478;
    public static final int tv_saf_authorize = 2131297479;
    public static final int tv_select_title = 2131297481;
    public static final int tv_share_hint = 2131297490;
    public static final int tv_shorthand_content_empty_btn = 2131297491;
    public static final int tv_shorthand_content_empty_tips = 2131297492;
    public static final int tv_shorthand_detail_download = 2131297493;
    public static final int tv_shorthand_detail_download_tips = 2131297494;
    public static final int tv_shorthand_detail_transfer_free = 2131297495;
    public static final int tv_shorthand_empty_transfer_free = 2131297496;
    public static final int tv_shorthand_language = 2131297497;
    public static final int tv_shorthand_title = 2131297498;
    public static final int tv_smart_play_open = 2131297499;
    public static final int tv_smart_play_title = 2131297500;
    public static final int tv_smooth_title = 2131297501;
    public static final int tv_speaker_title = 2131297502;
    public static final int tv_start_time = 2131297503;
    public static final int tv_subtitle = 2131297504;
    public static final int tv_tab_item = 2131297506;
    public static final int tv_tag = 2131297507;
    public static final int tv_tips = 2131297508;
    public static final int tv_title = 2131297509;
    public static final int tv_total_label = 2131297511;
    public static final int tv_total_time = 2131297512;
    public static final int tv_total_value = 2131297513;
    /**
     * tv_trans_progress_state is 2131297517 and the tv_transfer_ fields follow at 2131297518 to
     * 2131297521. After them, tv_upload_fail jumps to 2131297541, a gap of twenty.
     */
    public static final int tv_trans_progress_state = 2131297517;
    public static final int tv_transfer_fail_close = 2131297518;
    public static final int tv_transfer_fail_icon = 2131297519;
    public static final int tv_transfer_fail_txt = 2131297520;
    public static final int tv_transfer_ing_txt = 2131297521;
    public static final int tv_upload_fail = 2131297541;
    public static final int tv_upload_state = 2131297542;
    public static final int tv_version_select = 2131297544;
    public static final int tv_versionconflict_title = 2131297545;
    public static final int tvb_edit_title = 2131297547;
    /**
     * txt_intro1 to txt_intro3 are consecutive at 2131297548 to 2131297550, so txt_intro1 + 1
     * equals txt_intro2 while this order holds.
     */
    public static final int txt_intro1 = 2131297548;
    public static final int txt_intro2 = 2131297549;
    public static final int txt_intro3 = 2131297550;
    public static final int uniform = 2131297551;
    public static final int up = 2131297552;
    public static final int v_bottom_placeholder = 2131297554;
    public static final int v_bubble_arrow = 2131297555;
    public static final int v_bubble_bg = 2131297556;
    public static final int v_divid = 2131297558;
    public static final int v_dot = 2131297559;
    public static final int v_import_authorize = 2131297561;
    public static final int v_line = 2131297562;
    /**
     * v_sepline is 2131297569 and v_shadow is 2131297588, a gap of nineteen. Unlike many short
     * names, v_ and view_ fields show no consecutive runs beyond pairs.
     */
    public static final int v_sepline = 2131297569;
    public static final int v_shadow = 2131297588;
    public static final int valid_date = 2131297591;
    public static final int valid_date_text = 2131297592;
    public static final int view_dialog_line = 2131297593;
    public static final int view_div = 2131297594;
    public static final int view_div_1 = 2131297595;
    public static final int view_offset_helper = 2131297598;
    public static final int view_upload_fail_bg = 2131297602;
    public static final int view_upload_progress = 2131297603;
    public static final int visible = 2131297604;
    public static final int vp_shorthand_content = 2131297605;
    public static final int waiting_icon = 2131297606;
    public static final int warning_text = 2131297607;
    public static final int wave_recording = 2131297608;
    public static final int weakLight = 2131297609;
    /**
     * webView is 2131297610, webViewRoot is 2131297611 and web_content is 2131297612. The
     * camel-case names sort before the underscore name, matching the value order.
     */
    public static final int webView = 2131297610;
    public static final int webViewRoot = 2131297611;
    public static final int web_content = 2131297612;
    public static final int worm = 2131297614;
    public static final int wrap = 2131297615;
    public static final int wrap_content = 2131297616;
    /**
     * Last and largest value, 2131297617. Integer.MAX_VALUE is 2147483647, so adding more than
     * 16186030 to this value in int arithmetic wraps to a negative number. Since every field is
     * positive, a value of zero or below never equals any constant here.
     */
    public static final int wrap_reverse = 2131297617;
}
