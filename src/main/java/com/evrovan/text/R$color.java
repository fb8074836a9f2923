/*
 * Holds the integer ids for every color resource this Android app can look up, one public static
 * final int per resource name, in a single flat class that code in package com.evrovan.text reads
 * by simple name. Nothing here computes or stores state at run time: each field is a compile-time
 * constant, so a caller such as ContextCompat.getColor(context, R$color.white) gets the number
 * copied straight into its own bytecode. The ids run from 0x7f060000 up by exactly one per field
 * to 0x7f0601ae, giving 431 distinct values with no gaps or repeats. Fields are listed in ASCII
 * order of their names, and the ids follow that same order.
 */
package com.evrovan.text;

/**
 * Declared final so it cannot be subclassed; it has no instance fields or methods, and no
 * constructor is declared, so the compiler supplies a public no-argument one. Callers use only the
 * static constants and never need an instance. Every field shares the upper half 0x7f06 and
 * differs only in the low half, so the set of values is a contiguous block; a new entry needs a
 * value no other field already holds, or two names would resolve to the same resource.
 */
public final class R$color {
        /**
         * First entry and lowest value, 0x7f060000. Because the ids are handed out in name order,
         * an entry's value is this base plus its position in the list: C3 is second, so 0x7f060000
         * + 1 = 0x7f060001, and Gray_20 is sixth, so 0x7f060000 + 5 = 0x7f060004.
         */
        public static final int Blue=0x7f060000;
        public static final int C3=0x7f060001;
        public static final int C32=0x7f060002;
        public static final int C8=0x7f060003;
        public static final int Gray_20=0x7f060004;
        public static final int Gray_38=0x7f060005;
        public static final int Gray_47=0x7f060006;
        public static final int Gray_87=0x7f060007;
        public static final int Gray_C1=0x7f060008;
        public static final int Gray_C1C7=0x7f060009;
        public static final int Gray_CA=0x7f06000a;
        public static final int Gray_D6=0x7f06000b;
        /**
         * Names that start with an uppercase letter come first because uppercase letters sort
         * below underscore (0x5F) and lowercase letters in ASCII, so Green (starting with 'G',
         * 0x47) precedes every underscore-prefixed entry and every lowercase one.
         */
        public static final int Green=0x7f06000c;
        public static final int Grey_1AA8=0x7f06000d;
        public static final int Grey_71=0x7f06000e;
        public static final int Grey_75=0x7f06000f;
        public static final int Grey_78=0x7f060010;
        public static final int Grey_8A=0x7f060011;
        public static final int Grey_A8=0x7f060012;
        public static final int Grey_AE=0x7f060013;
        public static final int Grey_D8=0x7f060014;
        public static final int Grey_E8=0x7f060015;
        public static final int Grey_F1=0x7f060016;
        public static final int Grey_F6=0x7f060017;
        public static final int Grey_F8=0x7f060018;
        public static final int Grey_b7=0x7f060019;
        /**
         * Orange, Orange_F3, Orange_TR, Orange_dark, Orange_disable and Orange_press are separate
         * constants with ids 0x7f06001a through 0x7f06001f; sharing a prefix gives them no link in
         * code, and each must be looked up on its own.
         */
        public static final int Orange=0x7f06001a;
        public static final int Orange_F3=0x7f06001b;
        public static final int Orange_TR=0x7f06001c;
        public static final int Orange_dark=0x7f06001d;
        public static final int Orange_disable=0x7f06001e;
        public static final int Orange_press=0x7f06001f;
        /**
         * Red_EC and Yellow close the uppercase block; after Yellow at 0x7f060021 the list
         * switches to underscore-prefixed names, continuing the same count without a jump.
         */
        public static final int Red_EC=0x7f060020;
        public static final int Yellow=0x7f060021;
        /**
         * From here the names begin with an underscore. A Java identifier cannot start with a
         * digit, so a name such as _00c98d is only valid because of that leading underscore; the
         * underscore is part of the field name and callers must write it.
         */
        public static final int _00c98d=0x7f060022;
        public static final int _020202=0x7f060023;
        /**
         * Names in this block mix lengths of six and eight characters after the underscore; length
         * has no effect on the id, which still just follows the previous entry, here 0x7f060023 +
         * 1 = 0x7f060024.
         */
        public static final int _12000000=0x7f060024;
        public static final int _156aff=0x7f060025;
        public static final int _1A908F9D=0x7f060026;
        public static final int _1a8E8E93=0x7f060027;
        public static final int _222222=0x7f060028;
        public static final int _28A2F5=0x7f060029;
        public static final int _2a2afe=0x7f06002a;
        public static final int _30ff7b11=0x7f06002b;
        public static final int _333333=0x7f06002c;
        public static final int _335454ff=0x7f06002d;
        public static final int _3e4fb6=0x7f06002e;
        public static final int _4E3AA1=0x7f06002f;
        public static final int _4FEF87=0x7f060030;
        public static final int _4dff8932=0x7f060031;
        public static final int _5454ff=0x7f060032;
        public static final int _555555=0x7f060033;
        public static final int _5958FF=0x7f060034;
        public static final int _5F5D76=0x7f060035;
        public static final int _5b80ff=0x7f060036;
        public static final int _6099E7=0x7f060037;
        public static final int _61AA5E=0x7f060038;
        public static final int _64C5FF=0x7f060039;
        public static final int _666666=0x7f06003a;
        public static final int _66908F9D=0x7f06003b;
        public static final int _66FF0500=0x7f06003c;
        public static final int _66FF8200=0x7f06003d;
        public static final int _66ff7b11=0x7f06003e;
        public static final int _686774=0x7f06003f;
        public static final int _6CA0FF=0x7f060040;
        public static final int _6E6E6E=0x7f060041;
        public static final int _6c6cff=0x7f060042;
        public static final int _725cff=0x7f060043;
        public static final int _747474=0x7f060044;
        public static final int _777777=0x7f060045;
        public static final int _787a8f=0x7f060046;
        public static final int _7F7F7F=0x7f060047;
        public static final int _7c5dff=0x7f060048;
        public static final int _7f5454ff=0x7f060049;
        public static final int _7f725cff=0x7f06004a;
        /**
         * Ordering inside the underscore block compares character by character, digits before
         * uppercase before lowercase, so _80000000 sorts after _7f725cff because '8' (0x38) is
         * above '7' (0x37), which is why its id 0x7f06004b is one above that entry's 0x7f06004a.
         */
        public static final int _80000000=0x7f06004b;
        public static final int _807ea2=0x7f06004c;
        public static final int _80807F8E=0x7f06004d;
        public static final int _80908F9D=0x7f06004e;
        public static final int _80CFD1DD=0x7f06004f;
        public static final int _83552B=0x7f060050;
        public static final int _853913=0x7f060051;
        public static final int _8B5637=0x7f060052;
        public static final int _8B5655=0x7f060053;
        public static final int _8B81FF=0x7f060054;
        public static final int _8E8E93=0x7f060055;
        public static final int _8FD6FF=0x7f060056;
        public static final int _90899D=0x7f060057;
        public static final int _908F9D=0x7f060058;
        public static final int _908F9E=0x7f060059;
        public static final int _909090=0x7f06005a;
        public static final int _918faa=0x7f06005b;
        public static final int _99000000=0x7f06005c;
        public static final int _999999=0x7f06005d;
        public static final int _99CFD1DD=0x7f06005e;
        public static final int _99baff=0x7f06005f;
        /**
         * _A4A4A8 is the first underscore name whose next character is an uppercase letter, placed
         * right after the last digit-led name _99baff; its id 0x7f060060 is that entry's
         * 0x7f06005f plus one.
         */
        public static final int _A4A4A8=0x7f060060;
        public static final int _AACFD1DD=0x7f060061;
        public static final int _ABAABB=0x7f060062;
        public static final int _AC5022=0x7f060063;
        public static final int _ADADAD=0x7f060064;
        public static final int _B2B2B2=0x7f060065;
        public static final int _BC7306=0x7f060066;
        public static final int _C1C1C7=0x7f060067;
        public static final int _C24500=0x7f060068;
        public static final int _C7C7CE=0x7f060069;
        public static final int _CCCCCC=0x7f06006a;
        public static final int _CDCDCE=0x7f06006b;
        public static final int _CFD1D3=0x7f06006c;
        /**
         * _CFD1DD here and _cfd1dd further down are two different fields, because Java names are
         * case-sensitive; they carry different ids (0x7f06006d and 0x7f060099) and name separate
         * resources, so swapping one for the other in a caller changes which resource is loaded.
         */
        public static final int _CFD1DD=0x7f06006d;
        public static final int _D96508=0x7f06006e;
        public static final int _D9690F=0x7f06006f;
        public static final int _DDDDDD=0x7f060070;
        public static final int _DDDDE1=0x7f060071;
        public static final int _E8E9EF=0x7f060072;
        public static final int _E9E9E9=0x7f060073;
        /**
         * _EEEEEE is unrelated in code to passport_color_EEEEEE further down; the two names end
         * the same but are separate fields with ids 0x7f060074 and 0x7f06014f.
         */
        public static final int _EEEEEE=0x7f060074;
        public static final int _EFF0F4=0x7f060075;
        public static final int _F0EFF4=0x7f060076;
        public static final int _F2F3F6=0x7f060077;
        public static final int _F2F3F7=0x7f060078;
        public static final int _F3F6F9=0x7f060079;
        public static final int _F4B8B8=0x7f06007a;
        public static final int _F5F6F8=0x7f06007b;
        /**
         * _F76363 at 0x7f06007c and _f76363 at 0x7f0600aa differ only in letter case and are
         * distinct constants; the gap between them, 0xaa − 0x7c = 46 entries, is every name that
         * sorts between an uppercase-led and a lowercase-led underscore name.
         */
        public static final int _F76363=0x7f06007c;
        public static final int _F7F8FA=0x7f06007d;
        public static final int _FAD2B2=0x7f06007e;
        public static final int _FAFBFD=0x7f06007f;
        public static final int _FBFBFF=0x7f060080;
        public static final int _FE6025=0x7f060081;
        public static final int _FF3B30=0x7f060082;
        public static final int _FF6311=0x7f060083;
        public static final int _FF6713=0x7f060084;
        public static final int _FF7101=0x7f060085;
        /**
         * _FF7B11 here (0x7f060086) and _ff7b11 below (0x7f0600bc) are yet another pair split only
         * by case, and selector_text_ff7b11 is a third, unrelated field; each maps to its own
         * resource.
         */
        public static final int _FF7B11=0x7f060086;
        public static final int _FF8501=0x7f060087;
        public static final int _FF9090=0x7f060088;
        public static final int _FF9744=0x7f060089;
        public static final int _FFAF70=0x7f06008a;
        public static final int _FFD7B7=0x7f06008b;
        public static final int _FFE2AF=0x7f06008c;
        public static final int _FFEDED=0x7f06008d;
        public static final int _FFF0C7=0x7f06008e;
        public static final int _FFF4F4=0x7f06008f;
        /**
         * _a4150f starts the underscore names whose next character is lowercase; it follows
         * _FFF4F4 because 'a' (0x61) sorts above 'F' (0x46), so its id 0x7f060090 is _FFF4F4's
         * 0x7f06008f plus one.
         */
        public static final int _a4150f=0x7f060090;
        public static final int _ad000000=0x7f060091;
        public static final int _b0afc7=0x7f060092;
        public static final int _bf000000=0x7f060093;
        public static final int _bf853913=0x7f060094;
        public static final int _bfbfbf=0x7f060095;
        public static final int _c3c3d5=0x7f060096;
        public static final int _cb38ff=0x7f060097;
        public static final int _cc6d36=0x7f060098;
        public static final int _cfd1dd=0x7f060099;
        public static final int _d1c7e5=0x7f06009a;
        public static final int _d46aff=0x7f06009b;
        public static final int _d5d5ff=0x7f06009c;
        public static final int _d8d8d8=0x7f06009d;
        public static final int _d9d9d9=0x7f06009e;
        public static final int _dedede=0x7f06009f;
        public static final int _e4eaff=0x7f0600a0;
        public static final int _e5e5e5=0x7f0600a1;
        public static final int _ededed=0x7f0600a2;
        public static final int _ededf5=0x7f0600a3;
        public static final int _efefff=0x7f0600a4;
        public static final int _f1f3f6=0x7f0600a5;
        public static final int _f4f5fa=0x7f0600a6;
        public static final int _f4f8ff=0x7f0600a7;
        public static final int _f6f5fb=0x7f0600a8;
        public static final int _f6f6f6=0x7f0600a9;
        /**
         * Lowercase twin of _F76363; see that entry. Renaming either one would still leave two
         * fields, but the ids would no longer match the resources the rest of the program expects.
         */
        public static final int _f76363=0x7f0600aa;
        public static final int _f7f6ff=0x7f0600ab;
        public static final int _f7f7ff=0x7f0600ac;
        public static final int _f9f9ff=0x7f0600ad;
        public static final int _fa6400=0x7f0600ae;
        public static final int _fafafa=0x7f0600af;
        public static final int _fbfaff=0x7f0600b0;
        public static final int _fbfbff=0x7f0600b1;
        public static final int _fe7213=0x7f0600b2;
        public static final int _fee2d0=0x7f0600b3;
        public static final int _ff2a1c=0x7f0600b4;
        public static final int _ff3333=0x7f0600b5;
        public static final int _ff4333=0x7f0600b6;
        public static final int _ff5545=0x7f0600b7;
        public static final int _ff5757=0x7f0600b8;
        public static final int _ff5b11=0x7f0600b9;
        public static final int _ff6525=0x7f0600ba;
        public static final int _ff6933=0x7f0600bb;
        public static final int _ff7b11=0x7f0600bc;
        public static final int _ff807f8e=0x7f0600bd;
        public static final int _ff8c30=0x7f0600be;
        public static final int _ffa991=0x7f0600bf;
        public static final int _ffdad5=0x7f0600c0;
        public static final int _ffeee3=0x7f0600c1;
        public static final int _ffefe8=0x7f0600c2;
        public static final int _fff2ea=0x7f0600c3;
        public static final int _fff2ed=0x7f0600c4;
        public static final int _fff4f4=0x7f0600c5;
        public static final int _fff5f8=0x7f0600c6;
        /**
         * _fff7d7 is the last underscore-prefixed name, at 0x7f0600c7; the next entry starts the
         * lowercase-led names, which sort after underscore in ASCII.
         */
        public static final int _fff7d7=0x7f0600c7;
        /**
         * Names beginning with abc_ open the lowercase block at 0x7f0600c8; they are plain
         * constants like every other field here, and whether one of these ids resolves to a single
         * color or to a state list is decided by the resource it names, not by anything in this
         * class.
         */
        public static final int abc_background_cache_hint_selector_material_dark=0x7f0600c8;
        public static final int abc_background_cache_hint_selector_material_light=0x7f0600c9;
        public static final int abc_btn_colored_borderless_text_material=0x7f0600ca;
        public static final int abc_btn_colored_text_material=0x7f0600cb;
        public static final int abc_color_highlight_material=0x7f0600cc;
        public static final int abc_hint_foreground_material_dark=0x7f0600cd;
        public static final int abc_hint_foreground_material_light=0x7f0600ce;
        public static final int abc_input_method_navigation_guard=0x7f0600cf;
        public static final int abc_primary_text_disable_only_material_dark=0x7f0600d0;
        public static final int abc_primary_text_disable_only_material_light=0x7f0600d1;
        public static final int abc_primary_text_material_dark=0x7f0600d2;
        public static final int abc_primary_text_material_light=0x7f0600d3;
        public static final int abc_search_url_text=0x7f0600d4;
        public static final int abc_search_url_text_normal=0x7f0600d5;
        public static final int abc_search_url_text_pressed=0x7f0600d6;
        public static final int abc_search_url_text_selected=0x7f0600d7;
        public static final int abc_secondary_text_material_dark=0x7f0600d8;
        public static final int abc_secondary_text_material_light=0x7f0600d9;
        public static final int abc_tint_btn_checkable=0x7f0600da;
        public static final int abc_tint_default=0x7f0600db;
        public static final int abc_tint_edittext=0x7f0600dc;
        public static final int abc_tint_seek_thumb=0x7f0600dd;
        public static final int abc_tint_spinner=0x7f0600de;
        public static final int abc_tint_switch_track=0x7f0600df;
        /**
         * about_link_color sorts after all abc_ names because after the shared "ab", 'o' (0x6f) is
         * above 'c' (0x63); its id is 0x7f0600e0, one past abc_tint_switch_track at 0x7f0600df.
         */
        public static final int about_link_color=0x7f0600e0;
        public static final int accent_material_dark=0x7f0600e1;
        public static final int accent_material_light=0x7f0600e2;
        public static final int apply_camera_permission_cancel_textcolor=0x7f0600e3;
        public static final int background_floating_material_dark=0x7f0600e4;
        public static final int background_floating_material_light=0x7f0600e5;
        public static final int background_material_dark=0x7f0600e6;
        public static final int background_material_light=0x7f0600e7;
        public static final int bg_ocr_smear_color=0x7f0600e8;
        public static final int bg_translate_result_divider_color=0x7f0600e9;
        public static final int bg_translate_result_image_color=0x7f0600ea;
        /**
         * black, black_50, black_90 and black_c7 take four consecutive ids 0x7f0600eb to
         * 0x7f0600ee; the suffixes are just part of each name and carry no value the code reads.
         */
        public static final int black=0x7f0600eb;
        public static final int black_50=0x7f0600ec;
        public static final int black_90=0x7f0600ed;
        public static final int black_c7=0x7f0600ee;
        public static final int bright_foreground_disabled_material_dark=0x7f0600ef;
        public static final int bright_foreground_disabled_material_light=0x7f0600f0;
        public static final int bright_foreground_inverse_material_dark=0x7f0600f1;
        public static final int bright_foreground_inverse_material_light=0x7f0600f2;
        public static final int bright_foreground_material_dark=0x7f0600f3;
        public static final int bright_foreground_material_light=0x7f0600f4;
        public static final int btn_apply_camera_permission_sure_endcolor=0x7f0600f5;
        public static final int btn_apply_camera_permission_sure_startcolor=0x7f0600f6;
        public static final int button_material_dark=0x7f0600f7;
        public static final int button_material_light=0x7f0600f8;
        public static final int cardview_dark_background=0x7f0600f9;
        public static final int cardview_light_background=0x7f0600fa;
        public static final int cardview_shadow_end_color=0x7f0600fb;
        public static final int cardview_shadow_start_color=0x7f0600fc;
        /**
         * colorAccent, colorPrimary and colorPrimaryDark come before color_21 because uppercase
         * 'A' (0x41) and 'P' (0x50) both sort below underscore (0x5F); so these four ids run
         * 0x7f0600fd, 0x7f0600fe, 0x7f0600ff, 0x7f060100 in that order.
         */
        public static final int colorAccent=0x7f0600fd;
        public static final int colorPrimary=0x7f0600fe;
        public static final int colorPrimaryDark=0x7f0600ff;
        public static final int color_21=0x7f060100;
        public static final int color_d2=0x7f060101;
        public static final int color_highlight=0x7f060102;
        /**
         * color_white and white near the end are separate fields with ids 0x7f060103 and
         * 0x7f0601a9; a caller using one gets only the resource that id names.
         */
        public static final int color_white=0x7f060103;
        public static final int common_black_bg_color=0x7f060104;
        public static final int cursor_handle_color=0x7f060105;
        public static final int dark_title=0x7f060106;
        public static final int default_shadow_color=0x7f060107;
        public static final int design_bottom_navigation_shadow_color=0x7f060108;
        public static final int design_error=0x7f060109;
        public static final int design_fab_shadow_end_color=0x7f06010a;
        public static final int design_fab_shadow_mid_color=0x7f06010b;
        public static final int design_fab_shadow_start_color=0x7f06010c;
        public static final int design_fab_stroke_end_inner_color=0x7f06010d;
        public static final int design_fab_stroke_end_outer_color=0x7f06010e;
        public static final int design_fab_stroke_top_inner_color=0x7f06010f;
        public static final int design_fab_stroke_top_outer_color=0x7f060110;
        public static final int design_snackbar_background_color=0x7f060111;
        public static final int design_tint_password_toggle=0x7f060112;
        public static final int dim_foreground_disabled_material_dark=0x7f060113;
        public static final int dim_foreground_disabled_material_light=0x7f060114;
        public static final int dim_foreground_material_dark=0x7f060115;
        public static final int dim_foreground_material_light=0x7f060116;
        public static final int divider_line_color=0x7f060117;
        /**
         * e4eaff_50 and ffdad5_50 begin with a letter, so they need no leading underscore and sort
         * among the lowercase names, not with _e4eaff and _ffdad5 in the underscore block.
         */
        public static final int e4eaff_50=0x7f060118;
        public static final int error_color_material=0x7f060119;
        public static final int ffdad5_50=0x7f06011a;
        public static final int font_switch_bg_color=0x7f06011b;
        public static final int font_switch_bg_text_color=0x7f06011c;
        public static final int font_switch_toggle_color=0x7f06011d;
        public static final int font_switch_toggle_text_color=0x7f06011e;
        public static final int foreground_material_dark=0x7f06011f;
        public static final int foreground_material_light=0x7f060120;
        public static final int gray_3b=0x7f060121;
        public static final int highlighted_text_material_dark=0x7f060122;
        public static final int highlighted_text_material_light=0x7f060123;
        public static final int ic_launcher_background=0x7f060124;
        /**
         * language1 and language2 differ only in the final digit and take neighbouring ids
         * 0x7f060125 and 0x7f060126, '1' sorting before '2'.
         */
        public static final int language1=0x7f060125;
        public static final int language2=0x7f060126;
        public static final int material_blue_grey_800=0x7f060127;
        public static final int material_blue_grey_900=0x7f060128;
        public static final int material_blue_grey_950=0x7f060129;
        public static final int material_deep_teal_200=0x7f06012a;
        public static final int material_deep_teal_500=0x7f06012b;
        public static final int material_grey_100=0x7f06012c;
        public static final int material_grey_300=0x7f06012d;
        public static final int material_grey_50=0x7f06012e;
        public static final int material_grey_600=0x7f06012f;
        public static final int material_grey_800=0x7f060130;
        public static final int material_grey_850=0x7f060131;
        public static final int material_grey_900=0x7f060132;
        public static final int notification_action_color_filter=0x7f060133;
        public static final int notification_icon_bg_color=0x7f060134;
        public static final int notification_material_background_media_default_color=0x7f060135;
        /**
         * The ocr_ names run in one unbroken stretch from 0x7f060136 to 0x7f06014b because they
         * share a prefix and sort together; pressed variants such as
         * ocr_btn_camera_result_select_textColor_pressed sit right after their base name, since
         * the longer name sorts after its own prefix.
         */
        public static final int ocr_bg_translate_result_share=0x7f060136;
        public static final int ocr_btn_camera_result_select_textColor=0x7f060137;
        public static final int ocr_btn_camera_result_select_textColor_pressed=0x7f060138;
        public static final int ocr_btn_camera_result_translate_endcolor=0x7f060139;
        public static final int ocr_btn_camera_result_translate_endcolor_pressed=0x7f06013a;
        public static final int ocr_btn_camera_result_translate_startcolor=0x7f06013b;
        public static final int ocr_btn_camera_result_translate_startcolor_pressed=0x7f06013c;
        public static final int ocr_camera_tabTextColor=0x7f06013d;
        public static final int ocr_camera_takephoto_tipview_textcolor=0x7f06013e;
        public static final int ocr_crop_difference_color=0x7f06013f;
        public static final int ocr_result_ocr_scan_title_color=0x7f060140;
        public static final int ocr_translate_language_select_color=0x7f060141;
        public static final int ocr_translate_language_select_item_text_color=0x7f060142;
        public static final int ocr_translate_language_unselect_color=0x7f060143;
        public static final int ocr_translate_result_app_desc_color=0x7f060144;
        public static final int ocr_translate_result_app_name_color=0x7f060145;
        public static final int ocr_translate_select_dialog_text_color_gray=0x7f060146;
        public static final int ocr_translate_select_dialog_text_color_orange=0x7f060147;
        public static final int ocr_translate_smear_result_item_divider=0x7f060148;
        public static final int ocr_white_color=0x7f060149;
        /**
         * ocr_white_color_press and ocr_white_color_pressed are two distinct fields with ids
         * 0x7f06014a and 0x7f06014b; dropping the "ed" in a caller silently selects the other
         * resource rather than failing to compile.
         */
        public static final int ocr_white_color_press=0x7f06014a;
        public static final int ocr_white_color_pressed=0x7f06014b;
        /**
         * The passport_ names fill 0x7f06014c through 0x7f060171 as one sorted run; within it,
         * passport_activity_ names precede passport_color_ names because 'a' sorts before 'c'.
         */
        public static final int passport_activity_login_v2_blue_btn_text_color=0x7f06014c;
        public static final int passport_activity_v2_btn_color=0x7f06014d;
        public static final int passport_activity_v2_btn_light_color=0x7f06014e;
        public static final int passport_color_EEEEEE=0x7f06014f;
        public static final int passport_color_activity_regist_page_psw_retrieve_btn_disable=0x7f060150;
        public static final int passport_color_activity_regist_page_psw_retrieve_btn_enable=0x7f060151;
        public static final int passport_color_common_black=0x7f060152;
        public static final int passport_color_common_gray=0x7f060153;
        public static final int passport_color_gray2=0x7f060154;
        public static final int passport_color_gray_B6=0x7f060155;
        public static final int passport_color_input_line_color=0x7f060156;
        public static final int passport_color_list_bg=0x7f060157;
        public static final int passport_color_no_pre_phone_num=0x7f060158;
        public static final int passport_color_policy_gray=0x7f060159;
        public static final int passport_color_policy_light=0x7f06015a;
        public static final int passport_color_view_cleantextview_text=0x7f06015b;
        public static final int passport_color_view_linkedbtn_btn_disable=0x7f06015c;
        public static final int passport_color_view_linkedbtn_btn_enable=0x7f06015d;
        public static final int passport_txt_color_btn_light_normal=0x7f06015e;
        public static final int passport_txt_color_btn_light_press=0x7f06015f;
        public static final int passport_txt_color_btn_normal=0x7f060160;
        public static final int passport_txt_color_btn_press=0x7f060161;
        public static final int passport_v2_color_broder=0x7f060162;
        public static final int passport_v2_color_checkbox_bg=0x7f060163;
        public static final int passport_v2_color_checkbox_select=0x7f060164;
        public static final int passport_v2_color_error=0x7f060165;
        public static final int passport_v2_color_last_login_txt=0x7f060166;
        public static final int passport_v2_color_light_able=0x7f060167;
        public static final int passport_v2_color_light_pressed=0x7f060168;
        public static final int passport_v2_color_light_unable=0x7f060169;
        public static final int passport_v2_color_main=0x7f06016a;
        public static final int passport_v2_color_main_bg=0x7f06016b;
        public static final int passport_v2_color_main_btn_press=0x7f06016c;
        public static final int passport_v2_color_main_light=0x7f06016d;
        public static final int passport_v2_color_main_txt=0x7f06016e;
        public static final int passport_v2_color_main_unable=0x7f06016f;
        public static final int passport_v2_color_note=0x7f060170;
        public static final int passport_v2_txt_color_light=0x7f060171;
        /**
         * permission_sogou_dialog_content_color and sogou_dialog_content_color further down are
         * separate fields; sharing a suffix creates no relation between their ids.
         */
        public static final int permission_sogou_dialog_content_color=0x7f060172;
        public static final int permission_sogou_dialog_title_color_light=0x7f060173;
        public static final int primary_dark_material_dark=0x7f060174;
        public static final int primary_dark_material_light=0x7f060175;
        public static final int primary_material_dark=0x7f060176;
        public static final int primary_material_light=0x7f060177;
        public static final int primary_text_default_material_dark=0x7f060178;
        public static final int primary_text_default_material_light=0x7f060179;
        public static final int primary_text_disabled_material_dark=0x7f06017a;
        public static final int primary_text_disabled_material_light=0x7f06017b;
        public static final int ripple_material_dark=0x7f06017c;
        public static final int ripple_material_light=0x7f06017d;
        public static final int secondary_text_default_material_dark=0x7f06017e;
        public static final int secondary_text_default_material_light=0x7f06017f;
        public static final int secondary_text_disabled_material_dark=0x7f060180;
        public static final int secondary_text_disabled_material_light=0x7f060181;
        /**
         * The selector_ names run from 0x7f060182 to 0x7f060195; as with every field here, only
         * the resource behind the id decides what a lookup returns, and passing an id to the
         * platform call meant for the other kind of color resource can fail at run time instead of
         * at compile time.
         */
        public static final int selector_asset_retain_textcolor=0x7f060182;
        public static final int selector_btn_search_cancle=0x7f060183;
        public static final int selector_color_ocr_btn_camera_result_operation=0x7f060184;
        public static final int selector_color_ocr_btn_white=0x7f060185;
        public static final int selector_color_orange_btn_text=0x7f060186;
        public static final int selector_color_text_privacy=0x7f060187;
        public static final int selector_feedback_button_text=0x7f060188;
        public static final int selector_gray_text_color=0x7f060189;
        public static final int selector_home_noconnect=0x7f06018a;
        public static final int selector_ocr_translate_language_dialog_text_color=0x7f06018b;
        public static final int selector_orange_text=0x7f06018c;
        public static final int selector_orange_text_color=0x7f06018d;
        public static final int selector_orange_text_color_with_selected=0x7f06018e;
        public static final int selector_share_text_color=0x7f06018f;
        /**
         * selector_text_ff7b11 ends in the same characters as _ff7b11 but is an independent
         * constant with its own id, 0x7f060190.
         */
        public static final int selector_text_ff7b11=0x7f060190;
        public static final int selector_text_resend=0x7f060191;
        public static final int selector_textcolor_item_feedback_type=0x7f060192;
        public static final int selector_textcolor_item_language_choose=0x7f060193;
        public static final int selector_transfer_button_color=0x7f060194;
        public static final int selector_transfer_detail_title_text_color=0x7f060195;
        public static final int semi_black=0x7f060196;
        public static final int sogou_dialog_content_color=0x7f060197;
        public static final int sogou_dialog_title_color_light=0x7f060198;
        public static final int switch_thumb_disabled_material_dark=0x7f060199;
        public static final int switch_thumb_disabled_material_light=0x7f06019a;
        public static final int switch_thumb_material_dark=0x7f06019b;
        public static final int switch_thumb_material_light=0x7f06019c;
        public static final int switch_thumb_normal_material_dark=0x7f06019d;
        public static final int switch_thumb_normal_material_light=0x7f06019e;
        public static final int title_bar_background=0x7f06019f;
        public static final int tooltip_background_dark=0x7f0601a0;
        public static final int tooltip_background_light=0x7f0601a1;
        /**
         * trans, translucent, translucent_99, translucent_alpha_99 and transparent are five
         * separate constants with ids 0x7f0601a2 to 0x7f0601a6; "trans" sorts first because a name
         * that is a prefix of another sorts before it.
         */
        public static final int trans=0x7f0601a2;
        public static final int translucent=0x7f0601a3;
        public static final int translucent_99=0x7f0601a4;
        public static final int translucent_alpha_99=0x7f0601a5;
        public static final int transparent=0x7f0601a6;
        public static final int tv_translate_result_source_color=0x7f0601a7;
        public static final int tv_translate_result_target_color=0x7f0601a8;
        /**
         * white, white_40, white_80, white_alpha_70, white_alpha_87 and white_four take the last
         * six ids, 0x7f0601a9 to 0x7f0601ae, in name order, digits before letters after the
         * underscore.
         */
        public static final int white=0x7f0601a9;
        public static final int white_40=0x7f0601aa;
        public static final int white_80=0x7f0601ab;
        public static final int white_alpha_70=0x7f0601ac;
        public static final int white_alpha_87=0x7f0601ad;
        /**
         * Last entry and highest value, 0x7f0601ae; 0x1ae is 430, so counting from Blue at
         * 0x7f060000 the class holds 430 + 1 = 431 constants. Because these are compile-time
         * constants copied into callers, changing this or any other value only reaches a caller
         * once that caller is compiled again.
         */
        public static final int white_four=0x7f0601ae;
    }
