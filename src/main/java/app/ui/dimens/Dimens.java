/*
 * Holds integer resource identifiers for dimension entries, grouped by the widget family each name
 * points to, for code that reads sizes, paddings, elevations and similar values through the
 * Android Resources API. Every member is a public static final int initialized with a literal, so
 * each one is a compile-time constant that javac copies into any class that reads it, and the
 * class keeps no state and declares no methods. A caller passes one of these ids to a Resources or
 * Context lookup, which returns the value stored under that id in the resource table for the
 * current configuration.
 */
package app.ui.dimens;

/**
 * Marked final so it cannot be subclassed. With no constructor declared, Java still supplies a
 * public no-argument one, but an instance would carry nothing because every member is static.
 * Members are reached as Dimens.name, for example Dimens.mtrl_btn_corner_radius, or through a
 * static import of app.ui.dimens.Dimens.*.
 */
public final class Dimens {
    /**
     * Listed first although its value, 2131166025, falls between
     * abc_text_size_title_material_toolbar (2131166023) and appcompat_dialog_background_inset
     * (2131166061). Declaration order in this class has no effect on any value, so moving a line
     * changes nothing at runtime.
     */
    public static final int action_bar_size = 2131166025;

    /* AppCompat Components Dimen */
    public static final int abc_action_bar_content_inset_material = 2131165946;
    /**
     * From the constant above through abc_text_size_title_material_toolbar the values rise by
     * exactly one per line, from 2131165946 to 2131166023, which gives 78 ids for 78 names.
     * Because each is a compile-time constant, editing a value here reaches only classes
     * recompiled afterwards, and a class built earlier keeps the old number inlined in its
     * bytecode.
     */
    public static final int abc_action_bar_content_inset_with_nav = 2131165947;
    /**
     * The int is an id, not a size. A layout call given this constant directly would receive
     * 2131165948 as if it were a pixel count. The height comes from a lookup such as
     * getResources().getDimensionPixelSize(Dimens.abc_action_bar_default_height_material), which
     * converts the stored value to pixels for the current display density.
     */
    public static final int abc_action_bar_default_height_material = 2131165948;
    public static final int abc_action_bar_default_padding_end_material = 2131165949;
    public static final int abc_action_bar_default_padding_start_material = 2131165950;
    public static final int abc_action_bar_elevation_material = 2131165951;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165952;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165953;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165954;
    public static final int abc_action_bar_stacked_max_height = 2131165955;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165956;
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
    public static final int abc_cascading_menus_min_smallest_width = 2131165968;
    public static final int abc_config_prefDialogWidth = 2131165969;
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
    /**
     * Every field has type int, whatever kind of entry the table stores under the id, so the
     * compiler cannot check that a caller's getter fits the entry. A mismatch, such as a dimension
     * getter used on an entry of another type, surfaces only at runtime as a
     * Resources.NotFoundException.
     */
    public static final int abc_disabled_alpha_material_dark = 2131165985;
    public static final int abc_disabled_alpha_material_light = 2131165986;
    public static final int abc_dropdownitem_icon_width = 2131165987;
    public static final int abc_dropdownitem_text_padding_left = 2131165988;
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
    public static final int abc_search_view_preferred_height = 2131166000;
    public static final int abc_search_view_preferred_width = 2131166001;
    public static final int abc_seekbar_track_background_height_material = 2131166002;
    public static final int abc_seekbar_track_progress_height_material = 2131166003;
    public static final int abc_select_dialog_padding_start_material = 2131166004;
    public static final int abc_switch_padding = 2131166005;
    /**
     * A text-size id read with getDimension yields pixels. That result belongs in
     * TextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value), because the one-argument
     * setTextSize treats its float as sp and would scale an already converted pixel value a second
     * time.
     */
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
    public static final int abc_text_size_title_material_toolbar = 2131166023;

    /* Compatibility Components Dimen */
    public static final int appcompat_dialog_background_inset = 2131166061;
    /**
     * Unlike the block above, ids in this group do not step by one. They run 2131166061, then
     * 2131166074 to 2131166076, then 2131166114 to 2131166120, so a constant added here takes its
     * exact value from the resource table and not the next integer in sequence.
     */
    public static final int cardview_compat_inset_shadow = 2131166074;
    public static final int cardview_default_elevation = 2131166075;
    public static final int cardview_default_radius = 2131166076;
    /**
     * These names mirror abc_button_* and abc_control_corner_material above but carry separate
     * ids, for example 2131166114 here against 2131165964 for the abc horizontal inset. Code that
     * moves from one set to the other therefore reads a different table entry, which can hold a
     * different value.
     */
    public static final int compat_button_inset_horizontal_material = 2131166114;
    public static final int compat_button_inset_vertical_material = 2131166115;
    public static final int compat_button_padding_horizontal_material = 2131166116;
    public static final int compat_button_padding_vertical_material = 2131166117;
    public static final int compat_control_corner_material = 2131166118;
    public static final int compat_notification_large_icon_max_height = 2131166119;
    public static final int compat_notification_large_icon_max_width = 2131166120;

    /**
     * Its value must match a real dimension in the resource table, or a lookup with it fails at
     * runtime with Resources.NotFoundException.
     */
    public static final int default_dimension = 2131166172;

    /* Material Design */
    public static final int design_appbar_elevation = 2131166183;
    /**
     * From design_appbar_elevation through disabled_alpha_material_light the values climb by one
     * per line, from 2131166183 to 2131166230. The disabled_alpha_material_* pair at the end
     * shares its suffixes with abc_disabled_alpha_material_* but uses other ids, for example
     * 2131166229 against 2131165985.
     */
    public static final int design_bottom_navigation_active_item_max_width = 2131166184;
    public static final int design_bottom_navigation_active_item_min_width = 2131166185;
    public static final int design_bottom_navigation_active_text_size = 2131166186;
    public static final int design_bottom_navigation_elevation = 2131166187;
    public static final int design_bottom_navigation_height = 2131166188;
    public static final int design_bottom_navigation_icon_size = 2131166189;
    public static final int design_bottom_navigation_item_max_width = 2131166190;
    public static final int design_bottom_navigation_item_min_width = 2131166191;
    public static final int design_bottom_navigation_margin = 2131166192;
    public static final int design_bottom_navigation_shadow_height = 2131166193;
    public static final int design_bottom_navigation_text_size = 2131166194;
    public static final int design_bottom_sheet_elevation = 2131166195;
    public static final int design_bottom_sheet_modal_elevation = 2131166196;
    public static final int design_bottom_sheet_peek_height_min = 2131166197;
    public static final int design_fab_border_width = 2131166198;
    public static final int design_fab_elevation = 2131166199;
    public static final int design_fab_image_size = 2131166200;
    /**
     * Separate ids for the mini and normal sizes let code pick a size by picking the id and then
     * doing a single lookup. The pick itself yields 2131166201 or 2131166202 and is never a pixel
     * value until Resources resolves it.
     */
    public static final int design_fab_size_mini = 2131166201;
    public static final int design_fab_size_normal = 2131166202;
    public static final int design_fab_translation_z_hovered_focused = 2131166203;
    public static final int design_fab_translation_z_pressed = 2131166204;
    public static final int design_navigation_elevation = 2131166205;
    public static final int design_navigation_icon_padding = 2131166206;
    public static final int design_navigation_icon_size = 2131166207;
    public static final int design_navigation_item_horizontal_padding = 2131166208;
    public static final int design_navigation_item_icon_padding = 2131166209;
    public static final int design_navigation_max_width = 2131166210;
    public static final int design_navigation_padding_bottom = 2131166211;
    public static final int design_navigation_separator_vertical_padding = 2131166212;
    public static final int design_snackbar_action_inline_max_width = 2131166213;
    public static final int design_snackbar_action_text_color_alpha = 2131166214;
    public static final int design_snackbar_background_corner_radius = 2131166215;
    public static final int design_snackbar_elevation = 2131166216;
    public static final int design_snackbar_extra_spacing_horizontal = 2131166217;
    public static final int design_snackbar_max_width = 2131166218;
    public static final int design_snackbar_min_width = 2131166219;
    public static final int design_snackbar_padding_horizontal = 2131166220;
    public static final int design_snackbar_padding_vertical = 2131166221;
    public static final int design_snackbar_padding_vertical_2lines = 2131166222;
    public static final int design_snackbar_text_size = 2131166223;
    public static final int design_tab_max_width = 2131166224;
    public static final int design_tab_scrollable_min_width = 2131166225;
    public static final int design_tab_text_size = 2131166226;
    public static final int design_tab_text_size_2line = 2131166227;
    public static final int design_textinput_caption_translate_y = 2131166228;
    public static final int disabled_alpha_material_dark = 2131166229;
    public static final int disabled_alpha_material_light = 2131166230;

    /* Fastscroll Components Dimen */
    public static final int fastscroll_default_thickness = 2131166282;
    /**
     * The three ids here run consecutively, 2131166282 to 2131166284. Because they are
     * compile-time constants they may serve as case labels, so a switch over a dimension id can
     * branch on Dimens.fastscroll_margin directly. Two constants sharing one value could not both
     * label cases in the same switch.
     */
    public static final int fastscroll_margin = 2131166283;
    public static final int fastscroll_minimum_range = 2131166284;

    /* Material Dimens */
    public static final int highlight_alpha_material_colored = 2131166389;
    /**
     * The values step by one from 2131166389 to 2131166395, and item_touch_helper_* below starts
     * at 2131166397. A constant inserted inside this run cannot take the next integer without
     * clashing with a value already in use.
     */
    public static final int highlight_alpha_material_dark = 2131166390;
    public static final int highlight_alpha_material_light = 2131166391;
    public static final int hint_alpha_material_dark = 2131166392;
    public static final int hint_alpha_material_light = 2131166393;
    public static final int hint_pressed_alpha_material_dark = 2131166394;
    public static final int hint_pressed_alpha_material_light = 2131166395;
    /* Touch Helper Components Dimen */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166397;
    /**
     * Dimension getters such as getDimension convert dp and sp entries with the display metrics. A
     * velocity or distance read that way therefore scales with screen density rather than staying
     * a fixed number across devices.
     */
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131166398;
    public static final int item_touch_helper_swipe_escape_velocity = 2131166399;

    /* Material Emphasis and Text View Dimens */
    public static final int material_emphasis_disabled = 2131166458;
    public static final int material_emphasis_high_type = 2131166459;
    public static final int material_emphasis_medium = 2131166460;
    /**
     * The ids 2131166461 and 2131166462 follow the emphasis entries in order. The override variant
     * is its own table entry and is looked up on its own, so reading the plain line height never
     * returns the override's value.
     */
    public static final int material_text_view_test_line_height = 2131166461;
    public static final int material_text_view_test_line_height_override = 2131166462;

    /* Material Components Dimen */
    public static final int mtrl_alert_dialog_background_inset_bottom = 2131166478;
    /**
     * This block has four ids, one per edge, from 2131166478 to 2131166481, so building an inset
     * takes four separate lookups. In the platform, start and end are relative edges that swap
     * sides under a right-to-left layout direction, while top and bottom do not.
     */
    public static final int mtrl_alert_dialog_background_inset_end = 2131166479;
    public static final int mtrl_alert_dialog_background_inset_start = 2131166480;
    public static final int mtrl_alert_dialog_background_inset_top = 2131166481;
    public static final int mtrl_alert_dialog_picker_background_inset = 2131166482;
    public static final int mtrl_badge_horizontal_edge_offset = 2131166483;
    public static final int mtrl_badge_long_text_horizontal_padding = 2131166484;
    public static final int mtrl_badge_radius = 2131166485;
    public static final int mtrl_badge_text_horizontal_edge_offset = 2131166486;
    public static final int mtrl_badge_text_size = 2131166487;
    public static final int mtrl_badge_with_text_radius = 2131166488;
    /**
     * This name uses camel case, unlike most names here. Java identifiers are case-sensitive, so a
     * reference must spell fabOffsetEndMode exactly, and a name-based lookup through
     * Resources.getIdentifier would need the same spelling.
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131166489;
    public static final int mtrl_bottomappbar_fab_bottom_margin = 2131166490;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131166491;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131166492;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131166493;
    public static final int mtrl_bottomappbar_height = 2131166494;
    public static final int mtrl_btn_corner_radius = 2131166495;
    public static final int mtrl_btn_dialog_btn_min_width = 2131166496;
    public static final int mtrl_btn_disabled_elevation = 2131166497;
    public static final int mtrl_btn_disabled_z = 2131166498;
    public static final int mtrl_btn_elevation = 2131166499;
    public static final int mtrl_btn_focused_z = 2131166500;
    public static final int mtrl_btn_hovered_z = 2131166501;
    public static final int mtrl_btn_icon_btn_padding_left = 2131166502;
    public static final int mtrl_btn_icon_padding = 2131166503;
    public static final int mtrl_btn_inset = 2131166504;
    public static final int mtrl_btn_letter_spacing = 2131166505;
    public static final int mtrl_btn_padding_bottom = 2131166506;
    public static final int mtrl_btn_padding_left = 2131166507;
    public static final int mtrl_btn_padding_right = 2131166508;
    public static final int mtrl_btn_padding_top = 2131166509;
    public static final int mtrl_btn_pressed_z = 2131166510;
    public static final int mtrl_btn_stroke_size = 2131166511;
    public static final int mtrl_btn_text_btn_icon_padding = 2131166512;
    public static final int mtrl_btn_text_btn_padding_left = 2131166513;
    public static final int mtrl_btn_text_btn_padding_right = 2131166514;
    public static final int mtrl_btn_text_size = 2131166515;
    public static final int mtrl_btn_z = 2131166516;
    /**
     * The mtrl_calendar_* block holds 41 consecutive ids, 2131166517 through 2131166557, and the
     * card entries continue the run at 2131166558. The fullscreen variants are separate entries,
     * so code switching layouts must choose the id before the lookup.
     */
    public static final int mtrl_calendar_action_height = 2131166517;
    public static final int mtrl_calendar_action_padding = 2131166518;
    public static final int mtrl_calendar_bottom_padding = 2131166519;
    public static final int mtrl_calendar_content_padding = 2131166520;
    public static final int mtrl_calendar_day_corner = 2131166521;
    public static final int mtrl_calendar_day_height = 2131166522;
    public static final int mtrl_calendar_day_horizontal_padding = 2131166523;
    public static final int mtrl_calendar_day_today_stroke = 2131166524;
    public static final int mtrl_calendar_day_vertical_padding = 2131166525;
    public static final int mtrl_calendar_day_width = 2131166526;
    public static final int mtrl_calendar_days_of_week_height = 2131166527;
    public static final int mtrl_calendar_dialog_background_inset = 2131166528;
    public static final int mtrl_calendar_header_content_padding = 2131166529;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 2131166530;
    public static final int mtrl_calendar_header_divider_thickness = 2131166531;
    public static final int mtrl_calendar_header_height = 2131166532;
    public static final int mtrl_calendar_header_height_fullscreen = 2131166533;
    public static final int mtrl_calendar_header_selection_line_height = 2131166534;
    public static final int mtrl_calendar_header_text_padding = 2131166535;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 2131166536;
    public static final int mtrl_calendar_header_toggle_margin_top = 2131166537;
    public static final int mtrl_calendar_landscape_header_width = 2131166538;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131166539;
    public static final int mtrl_calendar_month_horizontal_padding = 2131166540;
    public static final int mtrl_calendar_month_vertical_padding = 2131166541;
    public static final int mtrl_calendar_navigation_bottom_padding = 2131166542;
    public static final int mtrl_calendar_navigation_height = 2131166543;
    public static final int mtrl_calendar_navigation_top_padding = 2131166544;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 2131166545;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131166546;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131166547;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131166548;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 2131166549;
    public static final int mtrl_calendar_text_input_padding_top = 2131166550;
    public static final int mtrl_calendar_title_baseline_to_top = 2131166551;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131166552;
    public static final int mtrl_calendar_year_corner = 2131166553;
    public static final int mtrl_calendar_year_height = 2131166554;
    public static final int mtrl_calendar_year_horizontal_padding = 2131166555;
    public static final int mtrl_calendar_year_vertical_padding = 2131166556;
    public static final int mtrl_calendar_year_width = 2131166557;
    public static final int mtrl_card_checked_icon_margin = 2131166558;
    public static final int mtrl_card_checked_icon_size = 2131166559;
    public static final int mtrl_card_corner_radius = 2131166560;
    public static final int mtrl_card_dragged_z = 2131166561;
    public static final int mtrl_card_elevation = 2131166562;
    public static final int mtrl_card_spacing = 2131166563;
    public static final int mtrl_chip_pressed_translation_z = 2131166564;
    public static final int mtrl_chip_text_size = 2131166565;
    public static final int mtrl_edittext_rectangle_top_offset = 2131166566;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131166567;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131166568;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131166569;
    public static final int mtrl_extended_fab_bottom_padding = 2131166570;
    public static final int mtrl_extended_fab_corner_radius = 2131166571;
    public static final int mtrl_extended_fab_disabled_elevation = 2131166572;
    public static final int mtrl_extended_fab_disabled_translation_z = 2131166573;
    public static final int mtrl_extended_fab_elevation = 2131166574;
    public static final int mtrl_extended_fab_end_padding = 2131166575;
    public static final int mtrl_extended_fab_end_padding_icon = 2131166576;
    public static final int mtrl_extended_fab_icon_size = 2131166577;
    public static final int mtrl_extended_fab_icon_text_spacing = 2131166578;
    public static final int mtrl_extended_fab_min_height = 2131166579;
    public static final int mtrl_extended_fab_min_width = 2131166580;
    public static final int mtrl_extended_fab_start_padding = 2131166581;
    public static final int mtrl_extended_fab_start_padding_icon = 2131166582;
    public static final int mtrl_extended_fab_top_padding = 2131166583;
    public static final int mtrl_extended_fab_translation_z_base = 2131166584;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131166585;
    public static final int mtrl_extended_fab_translation_z_pressed = 2131166586;
    public static final int mtrl_fab_elevation = 2131166587;
    public static final int mtrl_fab_min_touch_target = 2131166588;
    public static final int mtrl_fab_translation_z_hovered_focused = 2131166589;
    public static final int mtrl_fab_translation_z_pressed = 2131166590;

    /* Opacity Alpha Values */
    public static final int mtrl_high_ripple_default_alpha = 2131166591;
    /**
     * The high and low ripple sets each hold four ids, for default, focused, hovered and pressed:
     * 2131166591 to 2131166594 and 2131166596 to 2131166599. mtrl_large_touch_target sits between
     * them at 2131166595, so choosing by state means choosing one of four ids first.
     */
    public static final int mtrl_high_ripple_focused_alpha = 2131166592;
    public static final int mtrl_high_ripple_hovered_alpha = 2131166593;
    public static final int mtrl_high_ripple_pressed_alpha = 2131166594;
    /**
     * The class holds three touch-target ids: 2131166588 for mtrl_fab_min_touch_target, 2131166595
     * here and 2131166600 for mtrl_min_touch_target_size. Each is its own table entry, so changing
     * the value behind one leaves the other two unchanged.
     */
    public static final int mtrl_large_touch_target = 2131166595;
    /* Opacity Alpha Values */
    public static final int mtrl_low_ripple_default_alpha = 2131166596;
    public static final int mtrl_low_ripple_focused_alpha = 2131166597;
    public static final int mtrl_low_ripple_hovered_alpha = 2131166598;
    public static final int mtrl_low_ripple_pressed_alpha = 2131166599;
    public static final int mtrl_min_touch_target_size = 2131166600;
    public static final int mtrl_navigation_elevation = 2131166601;
    public static final int mtrl_navigation_item_horizontal_padding = 2131166602;
    public static final int mtrl_navigation_item_icon_padding = 2131166603;
    public static final int mtrl_navigation_item_icon_size = 2131166604;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 2131166605;
    public static final int mtrl_navigation_item_shape_vertical_margin = 2131166606;
    public static final int mtrl_shape_corner_size_large_component = 2131166607;
    public static final int mtrl_shape_corner_size_medium_component = 2131166608;
    public static final int mtrl_shape_corner_size_small_component = 2131166609;
    public static final int mtrl_slider_halo_radius = 2131166610;
    public static final int mtrl_slider_label_padding = 2131166611;
    public static final int mtrl_slider_label_radius = 2131166612;
    public static final int mtrl_slider_label_square_side = 2131166613;
    public static final int mtrl_slider_thumb_elevation = 2131166614;
    public static final int mtrl_slider_thumb_radius = 2131166615;
    public static final int mtrl_slider_track_height = 2131166616;
    public static final int mtrl_slider_track_side_padding = 2131166617;
    public static final int mtrl_slider_track_top = 2131166618;
    public static final int mtrl_slider_widget_height = 2131166619;
    /* Opacity Alpha Values */
    public static final int mtrl_snackbar_action_text_color_alpha = 2131166620;
    public static final int mtrl_snackbar_background_corner_radius = 2131166621;
    /* Opacity Alpha Values */ public static final int mtrl_snackbar_background_overlay_color_alpha = 2131166622;
    public static final int mtrl_snackbar_margin = 2131166623;
    public static final int mtrl_switch_thumb_elevation = 2131166624;
    public static final int mtrl_textinput_box_corner_radius_medium = 2131166625;
    public static final int mtrl_textinput_box_corner_radius_small = 2131166626;
    public static final int mtrl_textinput_box_label_cutout_padding = 2131166627;
    public static final int mtrl_textinput_box_stroke_width_default = 2131166628;
    public static final int mtrl_textinput_box_stroke_width_focused = 2131166629;
    public static final int mtrl_textinput_counter_margin_start = 2131166630;
    public static final int mtrl_textinput_end_icon_margin_start = 2131166631;
    public static final int mtrl_textinput_outline_box_expanded_padding = 2131166632;
    public static final int mtrl_textinput_start_icon_margin_end = 2131166633;
    public static final int mtrl_toolbar_default_height = 2131166634;
    /**
     * Names in mtrl_tooltip_* use camel case after the prefix, while tooltip_* below uses
     * underscores. The two families hold different ids, for example 2131166636 for
     * mtrl_tooltip_cornerSize against 2131167037 for tooltip_corner_radius.
     */
    public static final int mtrl_tooltip_arrowSize = 2131166635;
    public static final int mtrl_tooltip_cornerSize = 2131166636;
    public static final int mtrl_tooltip_minHeight = 2131166637;
    public static final int mtrl_tooltip_minWidth = 2131166638;
    public static final int mtrl_tooltip_padding = 2131166639;
    public static final int mtrl_transition_shared_axis_slide_distance = 2131166640;

    /* Notification Components Dimen */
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

    /* Test and Tooltip Dimen */
    public static final int test_mtrl_calendar_day_cornerSize = 2131167033;
    /**
     * Its value, 2131167037, is larger than that of test_mtrl_calendar_day_cornerSize above
     * (2131167033). Values in this last group do not run strictly by one: tooltip_vertical_padding
     * is 2131167043, after tooltip_precise_anchor_threshold at 2131167041.
     */
    public static final int tooltip_corner_radius = 2131167037;
    public static final int tooltip_horizontal_padding = 2131167038;
    public static final int tooltip_margin = 2131167039;
    public static final int tooltip_precise_anchor_extra_offset = 2131167040;
    public static final int tooltip_precise_anchor_threshold = 2131167041;
    public static final int tooltip_vertical_padding = 2131167043;
    public static final int tooltip_y_offset_non_touch = 2131167044;
    /**
     * This constant pairs with tooltip_y_offset_non_touch above, at 2131167045 against 2131167044.
     * Code choosing between them selects one id by input kind and then performs a single lookup on
     * that id.
     */
    public static final int tooltip_y_offset_touch = 2131167045;
}
