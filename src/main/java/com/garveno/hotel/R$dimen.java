/*
 * Maps each of the app's named dimension resources to the integer ID that the Android resource
 * system uses to find it, with one public static final int per name. Every field is a compile-time
 * constant that javac copies into each class that reads it, so callers built against other values
 * keep them until recompiled. A value here is an ID, not a size. To get a size, pass it to
 * Resources.getDimension for a float in pixels, getDimensionPixelSize for a rounded int that is at
 * least 1 when the dimension is not zero, or getDimensionPixelOffset for a truncated int. Using
 * the raw ID as a length gives a meaningless size.
 */
package com.garveno.hotel;

/**
 * The 151 fields take low halves 0x0000 through 0x0096 with no gap and no repeat. All share the
 * 0x7f0a high half, which differs from the 0x7f0d used by R$color, so a dimen ID never equals a
 * color ID. The order of fields in this file is not ID order, so take an ID from its field rather
 * than from its place.
 */
public final class R$dimen {
	/**
	 * The first 26 IDs, 0x0000 to 0x0019, are not alphabetical by name.
	 * abc_alert_dialog_button_bar_height takes 0x0000, ahead of
	 * abc_action_bar_default_height_material at 0x0001, and activity_horizontal_margin ends that
	 * block at 0x0019.
	 */
	public static final int design_snackbar_text_size = 0x7f0a0064;
	public static final int design_tab_max_width = 0x7f0a0065;
	public static final int abc_action_bar_default_height_material = 0x7f0a0001;
	public static final int abc_action_bar_progress_bar_size = 0x7f0a0002;
	public static final int abc_alert_dialog_button_bar_height = 0x7f0a0000;
	public static final int abc_config_prefDialogWidth = 0x7f0a0005;
	public static final int abc_text_size_title_material_toolbar = 0x7f0a0004;
	public static final int abc_action_bar_overflow_padding_start_material = 0x7f0a001c;
	public static final int abc_action_bar_overflow_padding_end_material = 0x7f0a001b;
	public static final int abc_dialog_fixed_height_major = 0x7f0a0006;
	public static final int abc_dialog_fixed_height_minor = 0x7f0a0007;
	public static final int abc_dialog_fixed_width_major = 0x7f0a0008;
	public static final int abc_dialog_fixed_width_minor = 0x7f0a0009;
	public static final int abc_dialog_min_width_major = 0x7f0a000a;
	public static final int abc_dialog_min_width_minor = 0x7f0a000b;
	/**
	 * activity_horizontal_margin (0x19) and activity_vertical_margin (0x4c) are far apart: the
	 * first lies in the unsorted block and the second in the alphabetical run.
	 */
	public static final int activity_horizontal_margin = 0x7f0a0019;
	public static final int activity_vertical_margin = 0x7f0a004c;
	public static final int abc_action_bar_content_inset_material = 0x7f0a000d;
	public static final int abc_action_bar_default_padding_end_material = 0x7f0a000e;
	public static final int abc_action_bar_default_padding_start_material = 0x7f0a000f;
	public static final int abc_search_view_text_min_width = 0x7f0a000c;
	/**
	 * From this field at 0x001a up to 0x0096, IDs rise with the alphabetical order of names. For
	 * example, abc_action_bar_overflow_padding_end_material (0x1b) precedes its _start_material
	 * partner (0x1c) because "end" sorts before "start".
	 */
	public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0a001a;
	public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0a0020;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f0a001f;
	public static final int abc_action_bar_stacked_max_height = 0x7f0a001d;
	public static final int abc_action_bar_stacked_tab_max_width = 0x7f0a001e;
	public static final int abc_action_button_min_height_material = 0x7f0a0021;
	public static final int abc_action_button_min_width_material = 0x7f0a0022;
	public static final int abc_action_button_min_width_overflow_material = 0x7f0a0023;
	public static final int design_navigation_padding_top_default = 0x7f0a0018;
	public static final int design_tab_scrollable_min_width = 0x7f0a0016;
	public static final int abc_switch_padding = 0x7f0a0017;
	public static final int design_snackbar_extra_spacing_horizontal = 0x7f0a0012;
	public static final int design_snackbar_background_corner_radius = 0x7f0a0011;
	public static final int design_snackbar_max_width = 0x7f0a0013;
	public static final int design_snackbar_min_width = 0x7f0a0014;
	public static final int design_snackbar_action_inline_max_width = 0x7f0a0010;
	public static final int abc_button_padding_vertical_material = 0x7f0a0027;
	public static final int abc_button_padding_horizontal_material = 0x7f0a0026;
	public static final int abc_button_inset_vertical_material = 0x7f0a0025;
	public static final int abc_button_inset_horizontal_material = 0x7f0a0024;
	public static final int abc_control_corner_material = 0x7f0a0028;
	public static final int abc_control_inset_material = 0x7f0a0029;
	public static final int abc_control_padding_material = 0x7f0a002a;
	public static final int abc_dialog_list_padding_vertical_material = 0x7f0a002b;
	public static final int abc_dialog_padding_top_material = 0x7f0a002d;
	public static final int abc_dialog_padding_material = 0x7f0a002c;
	public static final int abc_select_dialog_padding_start_material = 0x7f0a003c;
	/**
	 * The alpha-named entries are spread across the table. abc_disabled_alpha_* are at 0x2e and
	 * 0x2f, disabled_alpha_* at 0x68 and 0x69, and highlight_alpha_* at 0x7f to 0x81, all in this
	 * dimen table.
	 */
	public static final int abc_disabled_alpha_material_light = 0x7f0a002f;
	public static final int highlight_alpha_material_colored = 0x7f0a007f;
	public static final int highlight_alpha_material_light = 0x7f0a0081;
	public static final int abc_disabled_alpha_material_dark = 0x7f0a002e;
	public static final int disabled_alpha_material_dark = 0x7f0a0068;
	public static final int disabled_alpha_material_light = 0x7f0a0069;
	public static final int abc_dropdownitem_icon_width = 0x7f0a0030;
	public static final int abc_dropdownitem_text_padding_left = 0x7f0a0031;
	public static final int abc_dropdownitem_text_padding_right = 0x7f0a0032;
	public static final int abc_edit_text_inset_horizontal_material = 0x7f0a0034;
	public static final int abc_edit_text_inset_top_material = 0x7f0a0035;
	public static final int abc_edit_text_inset_bottom_material = 0x7f0a0033;
	public static final int abc_floating_window_z = 0x7f0a0036;
	public static final int abc_list_item_padding_horizontal_material = 0x7f0a0037;
	public static final int abc_panel_menu_list_width = 0x7f0a0038;
	public static final int design_fab_translation_z_pressed = 0x7f0a005a;
	public static final int notification_large_icon_width = 0x7f0a008a;
	public static final int notification_subtext_size = 0x7f0a008b;
	public static final int notification_large_icon_height = 0x7f0a0089;
	public static final int abc_search_view_preferred_width = 0x7f0a0039;
	public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0a0083;
	public static final int design_navigation_icon_size = 0x7f0a005d;
	public static final int fab_margin = 0x7f0a006b;
	public static final int abc_seekbar_track_background_height_material = 0x7f0a003a;
	public static final int abc_seekbar_track_progress_height_material = 0x7f0a003b;
	/**
	 * The fifteen abc_text_size_*_material entries without a toolbar suffix fill 0x3d to 0x4b in
	 * name order. The display sizes are declared here from 4 down to 1, but display_1 has 0x41 and
	 * display_4 has 0x44.
	 */
	public static final int abc_text_size_large_material = 0x7f0a0046;
	public static final int abc_text_size_small_material = 0x7f0a0049;
	public static final int abc_text_size_subhead_material = 0x7f0a004a;
	public static final int abc_text_size_title_material = 0x7f0a004b;
	public static final int abc_text_size_headline_material = 0x7f0a0045;
	public static final int abc_text_size_display_4_material = 0x7f0a0044;
	public static final int abc_text_size_display_3_material = 0x7f0a0043;
	public static final int abc_text_size_display_2_material = 0x7f0a0042;
	public static final int abc_text_size_display_1_material = 0x7f0a0041;
	public static final int abc_text_size_menu_material = 0x7f0a0048;
	public static final int abc_text_size_caption_material = 0x7f0a0040;
	public static final int abc_text_size_button_material = 0x7f0a003f;
	public static final int abc_text_size_body_1_material = 0x7f0a003d;
	public static final int abc_text_size_body_2_material = 0x7f0a003e;
	public static final int abc_text_size_medium_material = 0x7f0a0047;
	public static final int design_tab_text_size = 0x7f0a0066;
	public static final int design_tab_text_size_2line = 0x7f0a0067;
	public static final int highlight_alpha_material_dark = 0x7f0a0080;
	public static final int empty_margin_bottom = 0x7f0a006a;
	public static final int design_navigation_separator_vertical_padding = 0x7f0a0060;
	public static final int design_fab_border_width = 0x7f0a0055;
	public static final int design_appbar_elevation = 0x7f0a0054;
	public static final int design_fab_size_normal = 0x7f0a0059;
	public static final int design_snackbar_elevation = 0x7f0a0061;
	public static final int design_snackbar_padding_vertical = 0x7f0a0063;
	public static final int design_fab_content_size = 0x7f0a0056;
	public static final int design_navigation_elevation = 0x7f0a005b;
	public static final int design_navigation_padding_bottom = 0x7f0a005f;
	public static final int design_snackbar_padding_horizontal = 0x7f0a0062;
	public static final int design_navigation_icon_padding = 0x7f0a005c;
	public static final int design_fab_size_mini = 0x7f0a0058;
	public static final int design_fab_elevation = 0x7f0a0057;
	public static final int design_navigation_max_width = 0x7f0a005e;
	/**
	 * This field has 0x15, in the unsorted block, while design_snackbar_padding_vertical has 0x63,
	 * so the two related paddings are not neighbours by ID.
	 */
	public static final int design_snackbar_padding_vertical_2lines = 0x7f0a0015;
	public static final int ffloat_card_height = 0x7f0a006c;
	public static final int common_list_layout_padding_leftright = 0x7f0a0050;
	public static final int common_list_layout_padding_topbottom = 0x7f0a0051;
	/**
	 * The eight usercenter_ fields hold the highest IDs, 0x8f to 0x96, in name order. For example,
	 * big_avatar_diameter is 0x8f and small_circle_padding is 0x96.
	 */
	public static final int usercenter_big_avatar_diameter = 0x7f0a008f;
	public static final int usercenter_small_circle_diameter = 0x7f0a0093;
	public static final int usercenter_small_circle_marginleftright = 0x7f0a0095;
	public static final int usercenter_small_circle_marginbottom = 0x7f0a0094;
	public static final int usercenter_layout_above_height = 0x7f0a0091;
	public static final int usercenter_small_circle_padding = 0x7f0a0096;
	public static final int usercenter_layout_above_paddingtop = 0x7f0a0092;
	public static final int usercenter_big_circle_padding = 0x7f0a0090;
	public static final int common_item_left_drawable_padding = 0x7f0a004e;
	public static final int common_item_right_drawable_padding = 0x7f0a004f;
	public static final int abc_text_size_subtitle_material_toolbar = 0x7f0a0003;
	/**
	 * orderdetail_verifycode_height (0x8c) and hotel_list_log_diameter (0x82) land in the
	 * alphabetical run by name alone: "hotel" sorts after "highlight" (0x7f to 0x81) and
	 * "orderdetail" after "notification" (0x89 to 0x8b).
	 */
	public static final int orderdetail_verifycode_height = 0x7f0a008c;
	public static final int hotel_list_log_diameter = 0x7f0a0082;
	/**
	 * The eighteen font_ fields take 0x6d to 0x7e in string order, not by the number in their
	 * names. That is why font_100 (0x6d) comes before font_20 (0x6e), and font_88 ends the block
	 * at 0x7e.
	 */
	public static final int font_100 = 0x7f0a006d;
	public static final int font_20 = 0x7f0a006e;
	public static final int font_22 = 0x7f0a006f;
	public static final int font_24 = 0x7f0a0070;
	public static final int font_26 = 0x7f0a0071;
	public static final int font_28 = 0x7f0a0072;
	public static final int font_30 = 0x7f0a0073;
	public static final int font_32 = 0x7f0a0074;
	public static final int font_34 = 0x7f0a0075;
	public static final int font_36 = 0x7f0a0076;
	public static final int font_40 = 0x7f0a0077;
	public static final int font_42 = 0x7f0a0078;
	public static final int font_44 = 0x7f0a0079;
	public static final int font_46 = 0x7f0a007a;
	public static final int font_50 = 0x7f0a007b;
	public static final int font_76 = 0x7f0a007c;
	public static final int font_80 = 0x7f0a007d;
	public static final int font_88 = 0x7f0a007e;
	/**
	 * The common_ fields form one block, 0x4e to 0x53: common_item_* at 0x4e and 0x4f,
	 * common_list_* at 0x50 and 0x51, then these two. alphabet_size at 0x4d sits just before the
	 * block.
	 */
	public static final int common_navigation_imagebutton_diameter = 0x7f0a0052;
	public static final int common_top_navigation_height = 0x7f0a0053;
	/**
	 * The four login_ fields take 0x85 to 0x88 in name order, after jump_size at 0x84.
	 */
	public static final int login_close_margin_left = 0x7f0a0085;
	public static final int login_layout_margin_top = 0x7f0a0086;
	public static final int login_logo_big_margin_top = 0x7f0a0087;
	public static final int login_logo_dfb_margin_top = 0x7f0a0088;
	public static final int alphabet_size = 0x7f0a004d;
	public static final int jump_size = 0x7f0a0084;
	/**
	 * umeng_socialize_pad_window_height (0x8d) precedes _width (0x8e) because "height" sorts
	 * first, and both lie just before the usercenter_ block.
	 */
	public static final int umeng_socialize_pad_window_height = 0x7f0a008d;
	public static final int umeng_socialize_pad_window_width = 0x7f0a008e;
}
