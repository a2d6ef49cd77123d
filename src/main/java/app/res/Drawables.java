/*
 * Holds a second flat table of named int constants with the same layout as the dimension table:
 * literal initializers for some fields and blank finals that the static block fills in for the
 * other forty-five. Values rise with declaration order, and each blank final sits exactly where
 * its number falls in that order. The class has no methods of its own; readers just read the
 * fields, and any read of a blank final makes the class initialize first so that the static block
 * has run.
 */
package app.res;

/**
 * Final and made only of static fields, so nothing here depends on an instance.
 */
public final class Drawables {
  /**
   * Blank final set to 2131230729 in the static block, one below the inline 2131230730 on the next
   * field.
   */
  public static final int abc_ab_share_pack_mtrl_alpha;
  public static final int abc_action_bar_item_background_material = 2131230730;
  /**
   * These three blank finals receive 2131230731, 2131230732 and 2131230733, and the inline values
   * resume at 2131230734.
   */
  public static final int abc_btn_borderless_material;
  public static final int abc_btn_check_material;
  public static final int abc_btn_check_material_anim;
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230734;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230735;
  /**
   * Four blank finals in a row, given 2131230736 through 2131230739, before the inline 2131230740.
   */
  public static final int abc_btn_colored_material;
  public static final int abc_btn_default_mtrl_shape;
  public static final int abc_btn_radio_material;
  public static final int abc_btn_radio_material_anim;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230740;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230741;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230742;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230743;
  /**
   * Three blank finals given 2131230744, 2131230745 and 2131230746, between the inline 2131230743
   * and 2131230747.
   */
  public static final int abc_cab_background_internal_bg;
  public static final int abc_cab_background_top_material;
  public static final int abc_cab_background_top_mtrl_alpha;
  public static final int abc_control_background_material = 2131230747;
  public static final int abc_dialog_material_background;
  public static final int abc_edit_text_material;
  /**
   * Inline values resume at 2131230750 after the two blank finals above take 2131230748 and
   * 2131230749.
   */
  public static final int abc_ic_ab_back_material = 2131230750;
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230751;
  public static final int abc_ic_clear_material = 2131230752;
  public static final int abc_ic_commit_search_api_mtrl_alpha;
  public static final int abc_ic_go_search_api_material = 2131230754;
  public static final int abc_ic_menu_copy_mtrl_am_alpha;
  public static final int abc_ic_menu_cut_mtrl_alpha;
  public static final int abc_ic_menu_overflow_material = 2131230757;
  public static final int abc_ic_menu_paste_mtrl_am_alpha;
  public static final int abc_ic_menu_selectall_mtrl_alpha;
  public static final int abc_ic_menu_share_mtrl_alpha;
  public static final int abc_ic_search_api_material = 2131230761;
  public static final int abc_ic_star_black_16dp = 2131230762;
  public static final int abc_ic_star_black_36dp = 2131230763;
  public static final int abc_ic_star_black_48dp = 2131230764;
  public static final int abc_ic_star_half_black_16dp = 2131230765;
  public static final int abc_ic_star_half_black_36dp = 2131230766;
  public static final int abc_ic_star_half_black_48dp = 2131230767;
  public static final int abc_ic_voice_search_api_material = 2131230768;
  public static final int abc_item_background_holo_dark = 2131230769;
  public static final int abc_item_background_holo_light = 2131230770;
  public static final int abc_list_divider_material = 2131230771;
  /**
   * A single blank final, 2131230772, between the inline 2131230771 and 2131230773.
   */
  public static final int abc_list_divider_mtrl_alpha;
  public static final int abc_list_focused_holo = 2131230773;
  public static final int abc_list_longpressed_holo = 2131230774;
  public static final int abc_list_pressed_holo_dark = 2131230775;
  public static final int abc_list_pressed_holo_light = 2131230776;
  public static final int abc_list_selector_background_transition_holo_dark = 2131230777;
  public static final int abc_list_selector_background_transition_holo_light = 2131230778;
  public static final int abc_list_selector_disabled_holo_dark = 2131230779;
  public static final int abc_list_selector_disabled_holo_light = 2131230780;
  public static final int abc_list_selector_holo_dark = 2131230781;
  public static final int abc_list_selector_holo_light = 2131230782;
  /**
   * Five blank finals in a row, given 2131230783 through 2131230787, ahead of the inline
   * 2131230788.
   */
  public static final int abc_menu_hardkey_panel_mtrl_mult;
  public static final int abc_popup_background_mtrl_mult;
  public static final int abc_ratingbar_indicator_material;
  public static final int abc_ratingbar_material;
  public static final int abc_ratingbar_small_material;
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230788;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230789;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230790;
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230791;
  public static final int abc_scrubber_track_mtrl_alpha = 2131230792;
  /**
   * Eight blank finals, given 2131230793 through 2131230800, with the inline 2131230801 on the
   * field after them.
   */
  public static final int abc_seekbar_thumb_material;
  public static final int abc_seekbar_tick_mark_material;
  public static final int abc_seekbar_track_material;
  public static final int abc_spinner_mtrl_am_alpha;
  public static final int abc_spinner_textfield_background_material;
  public static final int abc_switch_thumb_material;
  public static final int abc_switch_track_mtrl_alpha;
  public static final int abc_tab_indicator_material;
  public static final int abc_tab_indicator_mtrl_alpha = 2131230801;
  /**
   * Twelve blank finals, given 2131230802 through 2131230813, lead up to the inline 2131230814
   * that closes the abc_ run.
   */
  public static final int abc_text_cursor_material;
  public static final int abc_text_select_handle_left_mtrl_dark;
  public static final int abc_text_select_handle_left_mtrl_light;
  public static final int abc_text_select_handle_middle_mtrl_dark;
  public static final int abc_text_select_handle_middle_mtrl_light;
  public static final int abc_text_select_handle_right_mtrl_dark;
  public static final int abc_text_select_handle_right_mtrl_light;
  public static final int abc_textfield_activated_mtrl_alpha;
  public static final int abc_textfield_default_mtrl_alpha;
  public static final int abc_textfield_search_activated_mtrl_alpha;
  public static final int abc_textfield_search_default_mtrl_alpha;
  public static final int abc_textfield_search_material;
  /**
   * Ends the abc_ run: 2131230729 through 2131230814 is 86 numbers, one per field, with none
   * skipped once the blank finals are counted.
   */
  public static final int abc_vector_test = 2131230814;
  /**
   * The numbers jump to 2131230826; the four checkbox fields take 2131230826 through 2131230829,
   * and the radio fields then start at 2131230833.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230826;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230827;
  public static final int btn_checkbox_unchecked_mtrl = 2131230828;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230829;
  public static final int btn_radio_off_mtrl = 2131230833;
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230834;
  public static final int btn_radio_on_mtrl = 2131230835;
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230836;
  /**
   * Twelve notification fields take 2131231221 through 2131231232 with no gap.
   */
  public static final int notification_action_background = 2131231221;
  public static final int notification_bg = 2131231222;
  public static final int notification_bg_low = 2131231223;
  public static final int notification_bg_low_normal = 2131231224;
  public static final int notification_bg_low_pressed = 2131231225;
  public static final int notification_bg_normal = 2131231226;
  public static final int notification_bg_normal_pressed = 2131231227;
  public static final int notification_icon_background = 2131231228;
  public static final int notification_template_icon_bg = 2131231229;
  public static final int notification_template_icon_low_bg = 2131231230;
  public static final int notification_tile_bg = 2131231231;
  public static final int notify_panel_notification_icon_bg = 2131231232;
  /**
   * The last two fields, 2131231300 and 2131231301, form a run of their own.
   */
  public static final int tooltip_frame_dark = 2131231300;
  public static final int tooltip_frame_light = 2131231301;

  static {
    // Assigns all forty-five blank finals in declaration order, once each, when the class is
    // initialized; leaving one out or assigning one twice stops compilation. Only the inline
    // fields can serve as switch case labels or be copied into other classes at compile time.
    abc_ab_share_pack_mtrl_alpha = 2131230729;
    abc_btn_borderless_material = 2131230731;
    abc_btn_check_material = 2131230732;
    abc_btn_check_material_anim = 2131230733;
    abc_btn_colored_material = 2131230736;
    abc_btn_default_mtrl_shape = 2131230737;
    abc_btn_radio_material = 2131230738;
    abc_btn_radio_material_anim = 2131230739;
    abc_cab_background_internal_bg = 2131230744;
    abc_cab_background_top_material = 2131230745;
    abc_cab_background_top_mtrl_alpha = 2131230746;
    abc_dialog_material_background = 2131230748;
    abc_edit_text_material = 2131230749;
    abc_ic_commit_search_api_mtrl_alpha = 2131230753;
    abc_ic_menu_copy_mtrl_am_alpha = 2131230755;
    abc_ic_menu_cut_mtrl_alpha = 2131230756;
    abc_ic_menu_paste_mtrl_am_alpha = 2131230758;
    abc_ic_menu_selectall_mtrl_alpha = 2131230759;
    abc_ic_menu_share_mtrl_alpha = 2131230760;
    abc_list_divider_mtrl_alpha = 2131230772;
    abc_menu_hardkey_panel_mtrl_mult = 2131230783;
    abc_popup_background_mtrl_mult = 2131230784;
    abc_ratingbar_indicator_material = 2131230785;
    abc_ratingbar_material = 2131230786;
    abc_ratingbar_small_material = 2131230787;
    abc_seekbar_thumb_material = 2131230793;
    abc_seekbar_tick_mark_material = 2131230794;
    abc_seekbar_track_material = 2131230795;
    abc_spinner_mtrl_am_alpha = 2131230796;
    abc_spinner_textfield_background_material = 2131230797;
    abc_switch_thumb_material = 2131230798;
    abc_switch_track_mtrl_alpha = 2131230799;
    abc_tab_indicator_material = 2131230800;
    abc_text_cursor_material = 2131230802;
    abc_text_select_handle_left_mtrl_dark = 2131230803;
    abc_text_select_handle_left_mtrl_light = 2131230804;
    abc_text_select_handle_middle_mtrl_dark = 2131230805;
    abc_text_select_handle_middle_mtrl_light = 2131230806;
    abc_text_select_handle_right_mtrl_dark = 2131230807;
    abc_text_select_handle_right_mtrl_light = 2131230808;
    abc_textfield_activated_mtrl_alpha = 2131230809;
    abc_textfield_default_mtrl_alpha = 2131230810;
    abc_textfield_search_activated_mtrl_alpha = 2131230811;
    abc_textfield_search_default_mtrl_alpha = 2131230812;
    abc_textfield_search_material = 2131230813;
  }
}
