/*
 * Maps each of the app's named color resources to the integer ID that the Android resource system
 * uses to find it, with one public static final int per name. Nothing here is computed or changed
 * at run time. Each field is a compile-time constant, so javac copies its value into every class
 * that reads it, and a caller compiled against other values keeps them until it is recompiled. The
 * ints are IDs, not ARGB colors: callers pass them to lookups such as Resources.getColor or
 * getColorStateList, and using one directly as a paint color gives a wrong color.
 */
package com.garveno.hotel;

/**
 * The 125 fields take low halves 0x0000 through 0x007c under the shared 0x7f0d high half, with no
 * gap and no repeat, so no two fields name the same resource. The order of fields in this file is
 * not ID order. The IDs follow the names alphabetically in two runs, 0x00 to 0x69 and 0x6a to
 * 0x7c, so take an ID from its field and never infer it from a neighbouring line.
 */
public final class R$color {
	/**
	 * colorPrimary, colorPrimaryDark and colorAccent sort after color1 through color11 and before
	 * the color_ fields, because uppercase letters order between digits and the underscore. That
	 * is why colorAccent gets 0x21, right after color9 at 0x20.
	 */
	public static final int colorPrimary = 0x7f0d0022;
	public static final int colorPrimaryDark = 0x7f0d0023;
	public static final int colorAccent = 0x7f0d0021;
	/**
	 * The hex digits in these names belong to the name only. The field still holds a resource ID,
	 * so Resources.getColor(R$color.color_ffe999) is needed to get the color the resource defines.
	 */
	public static final int color_ffe999 = 0x7f0d002b;
	public static final int color_ffd333 = 0x7f0d002a;
	public static final int color_29b765 = 0x7f0d0025;
	public static final int color_3598dc = 0x7f0d0026;
	public static final int color_999999 = 0x7f0d0028;
	public static final int color_1a1a1a = 0x7f0d0024;
	public static final int color_bfbfbf = 0x7f0d0029;
	public static final int color_66666666 = 0x7f0d0027;
	/**
	 * color1 to color11 are numbered by name order, not numeric order. color10 (0x17) and color11
	 * (0x18) fall between color1 (0x16) and color2 (0x19).
	 */
	public static final int color1 = 0x7f0d0016;
	public static final int color2 = 0x7f0d0019;
	public static final int color3 = 0x7f0d001a;
	public static final int color4 = 0x7f0d001b;
	public static final int color5 = 0x7f0d001c;
	public static final int color6 = 0x7f0d001d;
	public static final int color7 = 0x7f0d001e;
	public static final int color8 = 0x7f0d001f;
	public static final int color9 = 0x7f0d0020;
	public static final int color10 = 0x7f0d0017;
	public static final int color11 = 0x7f0d0018;
	/**
	 * These are declared from black70 down to black40, but their IDs rise the other way, from
	 * black40 at 0x0a to black70 at 0x0d.
	 */
	public static final int black70 = 0x7f0d000d;
	public static final int black60 = 0x7f0d000c;
	public static final int black50 = 0x7f0d000b;
	public static final int black40 = 0x7f0d000a;
	public static final int abc_input_method_navigation_guard = 0x7f0d0000;
	public static final int abc_search_url_text_normal = 0x7f0d0001;
	public static final int abc_search_url_text_pressed = 0x7f0d0002;
	public static final int abc_search_url_text_selected = 0x7f0d0003;
	public static final int material_blue_grey_800 = 0x7f0d003f;
	public static final int material_blue_grey_900 = 0x7f0d0040;
	public static final int material_blue_grey_950 = 0x7f0d0041;
	public static final int material_grey_50 = 0x7f0d0046;
	public static final int material_grey_100 = 0x7f0d0044;
	public static final int material_grey_300 = 0x7f0d0045;
	public static final int material_grey_600 = 0x7f0d0047;
	public static final int material_grey_800 = 0x7f0d0048;
	public static final int material_grey_850 = 0x7f0d0049;
	public static final int material_grey_900 = 0x7f0d004a;
	public static final int button_material_light = 0x7f0d0015;
	public static final int button_material_dark = 0x7f0d0014;
	public static final int primary_material_light = 0x7f0d004e;
	public static final int primary_material_dark = 0x7f0d004d;
	public static final int primary_dark_material_light = 0x7f0d004c;
	public static final int primary_dark_material_dark = 0x7f0d004b;
	public static final int accent_material_light = 0x7f0d0005;
	public static final int accent_material_dark = 0x7f0d0004;
	public static final int switch_thumb_normal_material_light = 0x7f0d005c;
	public static final int switch_thumb_normal_material_dark = 0x7f0d005b;
	public static final int switch_thumb_disabled_material_light = 0x7f0d005a;
	public static final int switch_thumb_disabled_material_dark = 0x7f0d0059;
	public static final int primary_text_default_material_light = 0x7f0d0050;
	public static final int primary_text_default_material_dark = 0x7f0d004f;
	public static final int secondary_text_default_material_light = 0x7f0d0056;
	public static final int secondary_text_default_material_dark = 0x7f0d0055;
	public static final int hint_foreground_material_light = 0x7f0d003e;
	public static final int hint_foreground_material_dark = 0x7f0d003d;
	public static final int material_deep_teal_200 = 0x7f0d0042;
	public static final int material_deep_teal_500 = 0x7f0d0043;
	/**
	 * The second alphabetical run starts here. It begins at 0x6a with
	 * abc_background_cache_hint_selector_material_dark, after the first run ends at 0x69 with
	 * umeng_socialize_ucenter_bg, so abc_search_url_text (0x71) sits far from
	 * abc_search_url_text_normal (0x01).
	 */
	public static final int abc_search_url_text = 0x7f0d0071;
	public static final int abc_color_highlight_material = 0x7f0d006c;
	public static final int abc_primary_text_material_light = 0x7f0d0070;
	public static final int abc_primary_text_material_dark = 0x7f0d006f;
	public static final int abc_primary_text_disable_only_material_light = 0x7f0d006e;
	public static final int abc_primary_text_disable_only_material_dark = 0x7f0d006d;
	public static final int abc_background_cache_hint_selector_material_light = 0x7f0d006b;
	public static final int abc_background_cache_hint_selector_material_dark = 0x7f0d006a;
	public static final int abc_secondary_text_material_light = 0x7f0d0073;
	public static final int abc_secondary_text_material_dark = 0x7f0d0072;
	public static final int foreground_material_light = 0x7f0d003a;
	public static final int foreground_material_dark = 0x7f0d0039;
	public static final int bright_foreground_material_light = 0x7f0d0013;
	public static final int bright_foreground_material_dark = 0x7f0d0012;
	public static final int bright_foreground_inverse_material_light = 0x7f0d0011;
	public static final int bright_foreground_inverse_material_dark = 0x7f0d0010;
	public static final int background_floating_material_light = 0x7f0d0007;
	public static final int background_floating_material_dark = 0x7f0d0006;
	public static final int background_material_light = 0x7f0d0009;
	public static final int background_material_dark = 0x7f0d0008;
	public static final int ripple_material_light = 0x7f0d0054;
	public static final int ripple_material_dark = 0x7f0d0053;
	public static final int switch_thumb_material_light = 0x7f0d007c;
	public static final int switch_thumb_material_dark = 0x7f0d007b;
	public static final int secondary_text_disabled_material_light = 0x7f0d0058;
	public static final int secondary_text_disabled_material_dark = 0x7f0d0057;
	public static final int primary_text_disabled_material_light = 0x7f0d0052;
	public static final int primary_text_disabled_material_dark = 0x7f0d0051;
	public static final int dim_foreground_material_dark = 0x7f0d0037;
	public static final int dim_foreground_disabled_material_dark = 0x7f0d0035;
	public static final int dim_foreground_material_light = 0x7f0d0038;
	public static final int dim_foreground_disabled_material_light = 0x7f0d0036;
	public static final int highlighted_text_material_dark = 0x7f0d003b;
	public static final int highlighted_text_material_light = 0x7f0d003c;
	public static final int design_snackbar_background_color = 0x7f0d0033;
	public static final int design_fab_shadow_end_color = 0x7f0d002c;
	public static final int design_fab_shadow_mid_color = 0x7f0d002d;
	public static final int design_fab_shadow_start_color = 0x7f0d002e;
	public static final int design_fab_stroke_end_inner_color = 0x7f0d002f;
	public static final int design_fab_stroke_end_outer_color = 0x7f0d0030;
	public static final int design_fab_stroke_top_inner_color = 0x7f0d0031;
	public static final int design_fab_stroke_top_outer_color = 0x7f0d0032;
	public static final int design_textinput_error_color = 0x7f0d0034;
	/**
	 * The thirteen umeng_socialize_ fields form one block, 0x5d through 0x69, ending the first
	 * run.
	 */
	public static final int umeng_socialize_color_group = 0x7f0d005d;
	public static final int umeng_socialize_comments_bg = 0x7f0d005e;
	public static final int umeng_socialize_divider = 0x7f0d005f;
	public static final int umeng_socialize_edit_bg = 0x7f0d0060;
	public static final int umeng_socialize_grid_divider_line = 0x7f0d0061;
	public static final int umeng_socialize_list_item_bgcolor = 0x7f0d0062;
	public static final int umeng_socialize_list_item_textcolor = 0x7f0d0063;
	public static final int umeng_socialize_text_friends_list = 0x7f0d0064;
	public static final int umeng_socialize_text_share_content = 0x7f0d0065;
	public static final int umeng_socialize_text_time = 0x7f0d0066;
	public static final int umeng_socialize_text_title = 0x7f0d0067;
	public static final int umeng_socialize_text_ucenter = 0x7f0d0068;
	public static final int umeng_socialize_ucenter_bg = 0x7f0d0069;
	public static final int bright_foreground_disabled_material_dark = 0x7f0d000e;
	public static final int bright_foreground_disabled_material_light = 0x7f0d000f;
	/**
	 * These seven fields fill 0x74 through 0x7a in name order, and switch_thumb_material_dark and
	 * _light close the file's range at 0x7b and 0x7c.
	 */
	public static final int color_splash_button = 0x7f0d0075;
	public static final int color_make_order_text_status = 0x7f0d0074;
	public static final int color_tab_text_selector = 0x7f0d0076;
	public static final int color_text_login_yellow_selector = 0x7f0d0078;
	public static final int color_text_login_yellow_selector2 = 0x7f0d0079;
	public static final int filter_list_item_selector = 0x7f0d007a;
	public static final int color_text_filter_view_selector = 0x7f0d0077;
}
