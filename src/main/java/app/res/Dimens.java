/*
 * Holds a flat table of named int constants and nothing else: the class has no methods of its own
 * and no instance state. Most fields get their number in the declaration itself, while twelve are
 * blank finals that the static block at the end fills in, so those twelve are not compile-time
 * constants. Values climb with declaration order across the class, and where a stretch of inline
 * values skips a number, a blank final declared at that spot gets it from the static block.
 */
package app.res;

/**
 * Declared final so it cannot be subclassed, and it holds only static fields and a static
 * initializer, so every value belongs to the class and none to an instance.
 */
public final class Dimens {
  /**
   * A literal initializer makes this a constant variable, so the compiler copies 2131165946 into
   * every class that reads it, and a new number here reaches those classes only when they are
   * recompiled too.
   */
  public static final int abc_action_bar_content_inset_material = 2131165946;
  public static final int abc_action_bar_content_inset_with_nav = 2131165947;
  public static final int abc_action_bar_default_height_material = 2131165948;
  public static final int abc_action_bar_default_padding_end_material = 2131165949;
  public static final int abc_action_bar_default_padding_start_material = 2131165950;
  public static final int abc_action_bar_elevation_material = 2131165951;
  public static final int abc_action_bar_icon_vertical_padding_material = 2131165952;
  public static final int abc_action_bar_overflow_padding_end_material = 2131165953;
  public static final int abc_action_bar_overflow_padding_start_material = 2131165954;
  /**
   * A blank final with no value here: the static block sets 2131165955, the number between
   * 2131165954 above and 2131165957 below. Since it is not a constant expression, it cannot be a
   * switch case label, and each read goes through this class at run time.
   */
  public static final int abc_action_bar_stacked_max_height;
  public static final int abc_action_bar_stacked_tab_max_width;
  /**
   * Resumes at 2131165957, just after the 2131165955 and 2131165956 that the two blank finals
   * above take, so the run stays unbroken.
   */
  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165957;
  public static final int abc_action_bar_subtitle_top_margin_material = 2131165958;
  public static final int abc_action_button_min_height_material = 2131165959;
  public static final int abc_action_button_min_width_material = 2131165960;
  public static final int abc_action_button_min_width_overflow_material = 2131165961;
  public static final int abc_alert_dialog_button_bar_height = 2131165962;
  public static final int abc_alert_dialog_button_dimen = 2131165963;
  public static final int abc_button_inset_horizontal_material = 2131165964;
  public static final int abc_button_inset_vertical_material = 2131165965;
  public static final int abc_button_padding_horizontal_material = 2131165966;
  public static final int abc_button_padding_vertical_material = 2131165967;
  /**
   * Two more blank finals, given 2131165968 and 2131165969 in the static block, filling the gap
   * between 2131165967 and 2131165970.
   */
  public static final int abc_cascading_menus_min_smallest_width;
  public static final int abc_config_prefDialogWidth;
  public static final int abc_control_corner_material = 2131165970;
  public static final int abc_control_inset_material = 2131165971;
  public static final int abc_control_padding_material = 2131165972;
  public static final int abc_dialog_corner_radius_material = 2131165973;
  public static final int abc_dialog_fixed_height_major = 2131165974;
  public static final int abc_dialog_fixed_height_minor = 2131165975;
  public static final int abc_dialog_fixed_width_major = 2131165976;
  public static final int abc_dialog_fixed_width_minor = 2131165977;
  public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165978;
  public static final int abc_dialog_list_padding_top_no_title = 2131165979;
  public static final int abc_dialog_min_width_major = 2131165980;
  public static final int abc_dialog_min_width_minor = 2131165981;
  public static final int abc_dialog_padding_material = 2131165982;
  public static final int abc_dialog_padding_top_material = 2131165983;
  public static final int abc_dialog_title_divider_material = 2131165984;
  public static final int abc_disabled_alpha_material_dark = 2131165985;
  public static final int abc_disabled_alpha_material_light = 2131165986;
  /**
   * Blank finals set to 2131165987 and 2131165988 later, so the dropdown pair sits between
   * 2131165986 and 2131165989.
   */
  public static final int abc_dropdownitem_icon_width;
  public static final int abc_dropdownitem_text_padding_left;
  public static final int abc_dropdownitem_text_padding_right = 2131165989;
  public static final int abc_edit_text_inset_bottom_material = 2131165990;
  public static final int abc_edit_text_inset_horizontal_material = 2131165991;
  public static final int abc_edit_text_inset_top_material = 2131165992;
  public static final int abc_floating_window_z = 2131165993;
  public static final int abc_list_item_height_large_material = 2131165994;
  public static final int abc_list_item_height_material = 2131165995;
  public static final int abc_list_item_height_small_material = 2131165996;
  public static final int abc_list_item_padding_horizontal_material = 2131165997;
  public static final int abc_panel_menu_list_width = 2131165998;
  public static final int abc_progress_bar_height_material = 2131165999;
  /**
   * Blank finals given 2131166000 and 2131166001, closing the gap between 2131165999 and
   * 2131166002.
   */
  public static final int abc_search_view_preferred_height;
  public static final int abc_search_view_preferred_width;
  public static final int abc_seekbar_track_background_height_material = 2131166002;
  public static final int abc_seekbar_track_progress_height_material = 2131166003;
  public static final int abc_select_dialog_padding_start_material = 2131166004;
  public static final int abc_switch_padding = 2131166005;
  public static final int abc_text_size_body_1_material = 2131166006;
  public static final int abc_text_size_body_2_material = 2131166007;
  public static final int abc_text_size_button_material = 2131166008;
  public static final int abc_text_size_caption_material = 2131166009;
  public static final int abc_text_size_display_1_material = 2131166010;
  public static final int abc_text_size_display_2_material = 2131166011;
  public static final int abc_text_size_display_3_material = 2131166012;
  public static final int abc_text_size_display_4_material = 2131166013;
  public static final int abc_text_size_headline_material = 2131166014;
  public static final int abc_text_size_large_material = 2131166015;
  public static final int abc_text_size_medium_material = 2131166016;
  public static final int abc_text_size_menu_header_material = 2131166017;
  public static final int abc_text_size_menu_material = 2131166018;
  public static final int abc_text_size_small_material = 2131166019;
  public static final int abc_text_size_subhead_material = 2131166020;
  public static final int abc_text_size_subtitle_material_toolbar = 2131166021;
  public static final int abc_text_size_title_material = 2131166022;
  /**
   * Ends the abc_ run: from 2131165946 up to 2131166023 it covers 78 numbers, one per field, with
   * none repeated or skipped once the blank finals are counted.
   */
  public static final int abc_text_size_title_material_toolbar = 2131166023;
  /**
   * The numbers jump from 2131166023 to 2131166114; no field in this class takes a value in
   * between, and the compat_ fields run 2131166114 through 2131166120.
   */
  public static final int compat_button_inset_horizontal_material = 2131166114;
  public static final int compat_button_inset_vertical_material = 2131166115;
  public static final int compat_button_padding_horizontal_material = 2131166116;
  public static final int compat_button_padding_vertical_material = 2131166117;
  public static final int compat_control_corner_material = 2131166118;
  public static final int compat_notification_large_icon_max_height = 2131166119;
  public static final int compat_notification_large_icon_max_width = 2131166120;
  /**
   * Another jump, to 2131166229; this pair and the seven alpha fields after it each form a short
   * run of their own rather than extending the one above.
   */
  public static final int disabled_alpha_material_dark = 2131166229;
  public static final int disabled_alpha_material_light = 2131166230;
  public static final int highlight_alpha_material_colored = 2131166389;
  public static final int highlight_alpha_material_dark = 2131166390;
  public static final int highlight_alpha_material_light = 2131166391;
  public static final int hint_alpha_material_dark = 2131166392;
  public static final int hint_alpha_material_light = 2131166393;
  public static final int hint_pressed_alpha_material_dark = 2131166394;
  public static final int hint_pressed_alpha_material_light = 2131166395;
  /**
   * The notification_ fields run 2131166653 through 2131166667 with no gap, fifteen values for
   * fifteen fields.
   */
  public static final int notification_action_icon_size = 2131166653;
  public static final int notification_action_text_size = 2131166654;
  public static final int notification_big_circle_margin = 2131166655;
  public static final int notification_content_margin_start = 2131166656;
  public static final int notification_large_icon_height = 2131166657;
  public static final int notification_large_icon_width = 2131166658;
  public static final int notification_main_column_padding_top = 2131166659;
  public static final int notification_media_narrow_margin = 2131166660;
  public static final int notification_right_icon_size = 2131166661;
  public static final int notification_right_side_padding_top = 2131166662;
  public static final int notification_small_icon_background_padding = 2131166663;
  public static final int notification_small_icon_size_as_large = 2131166664;
  public static final int notification_subtext_size = 2131166665;
  public static final int notification_top_pad = 2131166666;
  public static final int notification_top_pad_large_text = 2131166667;
  public static final int tooltip_corner_radius = 2131167037;
  public static final int tooltip_horizontal_padding = 2131167038;
  public static final int tooltip_margin = 2131167039;
  /**
   * The tooltip blank finals take 2131167040, 2131167041, 2131167044 and 2131167045 in the static
   * block. Together with the initialized fields they cover 2131167037 through 2131167045, all but
   * 2131167042.
   */
  public static final int tooltip_precise_anchor_extra_offset;
  public static final int tooltip_precise_anchor_threshold;
  /**
   * Set inline while its neighbours are blank finals, so declaration order, not the way a value is
   * assigned, decides where each number falls.
   */
  public static final int tooltip_vertical_padding = 2131167043;
  /**
   * Assigned 2131167044 in the static block; with the field after it, these are the last two
   * declared and the last two assigned.
   */
  public static final int tooltip_y_offset_non_touch;
  public static final int tooltip_y_offset_touch;

  static {
    // Runs once, in textual order, when the class is initialized; the compiler requires every
    // blank final above to be assigned exactly once before the block ends, so a new blank final
    // without a line here, or one assigned twice, fails to compile. Reading an inline constant
    // from another class does not trigger this block, because the number is already copied there.
    abc_action_bar_stacked_max_height = 2131165955;
    abc_action_bar_stacked_tab_max_width = 2131165956;
    abc_cascading_menus_min_smallest_width = 2131165968;
    abc_config_prefDialogWidth = 2131165969;
    abc_dropdownitem_icon_width = 2131165987;
    abc_dropdownitem_text_padding_left = 2131165988;
    abc_search_view_preferred_height = 2131166000;
    abc_search_view_preferred_width = 2131166001;
    // Kept in declaration order, so the four tooltip values still climb from 2131167040 to
    // 2131167045.
    tooltip_precise_anchor_extra_offset = 2131167040;
    tooltip_precise_anchor_threshold = 2131167041;
    tooltip_y_offset_non_touch = 2131167044;
    tooltip_y_offset_touch = 2131167045;
  }
}
