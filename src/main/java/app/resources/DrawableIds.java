/*
 * Holds int identifiers for drawables as public static final constants, one per name, listed in
 * name order with values that rise by one within each run. Some fields take their value where they
 * are declared and so are constant expressions. The rest are blank finals that the static block
 * assigns once, when the class is initialized. Within the class every value appears exactly once,
 * and the two kinds of field interleave to fill each run without holes, for example 2131230736
 * from the static block followed by 2131230737 declared inline.
 */
package app.resources;

@SuppressWarnings("ALL")
public final class DrawableIds {

  /**
   * Blank final: it has no value until the static block runs, so it is not a constant expression
   * and cannot be used as a switch case label, and a read from another class triggers
   * initialization of this one.
   */
  public static final int abc_ab_share_pack_mtrl_alpha;
  
  /**
   * Declared with a constant initializer, so javac copies 2131230737 into every class that reads
   * this field; changing the number requires recompiling those readers, unlike the blank finals
   * assigned in the static block.
   */
  public static final int abc_action_bar_item_background_material = 2131230737;
  
  public static final int abc_btn_borderless_material;
  
  public static final int abc_btn_check_material;
  
  public static final int abc_btn_check_material_anim;
  
  /**
   * The numbered frame fields get adjacent values: 000 is 2131230741 and 015 is 2131230742, right
   * after the static block's 2131230740 for abc_btn_check_material_anim.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230741;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230742;
  
  public static final int abc_btn_colored_material;
  
  public static final int abc_btn_default_mtrl_shape;
  
  public static final int abc_btn_radio_material;
  
  public static final int abc_btn_radio_material_anim;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230747;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230748;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230749;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230750;
  
  public static final int abc_cab_background_internal_bg;
  
  public static final int abc_cab_background_top_material;
  
  public static final int abc_cab_background_top_mtrl_alpha;
  
  public static final int abc_control_background_material = 2131230754;
  
  public static final int abc_dialog_material_background;
  
  public static final int abc_edit_text_material;
  
  /**
   * Values 2131230757 through 2131230759 are all inline, and the run continues at 2131230760 from
   * the static block for abc_ic_commit_search_api_mtrl_alpha.
   */
  public static final int abc_ic_ab_back_material = 2131230757;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230758;
  
  public static final int abc_ic_clear_material = 2131230759;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha;
  
  public static final int abc_ic_go_search_api_material = 2131230761;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha;
  
  public static final int abc_ic_menu_cut_mtrl_alpha;
  
  public static final int abc_ic_menu_overflow_material = 2131230764;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha;
  
  public static final int abc_ic_menu_share_mtrl_alpha;
  
  public static final int abc_ic_search_api_material = 2131230768;
  
  public static final int abc_ic_star_black_16dp = 2131230769;
  
  public static final int abc_ic_star_black_36dp = 2131230770;
  
  public static final int abc_ic_star_black_48dp = 2131230771;
  
  public static final int abc_ic_star_half_black_16dp = 2131230772;
  
  public static final int abc_ic_star_half_black_36dp = 2131230773;
  
  public static final int abc_ic_star_half_black_48dp = 2131230774;
  
  public static final int abc_ic_voice_search_api_material = 2131230775;
  
  public static final int abc_item_background_holo_dark = 2131230776;
  
  public static final int abc_item_background_holo_light = 2131230777;
  
  public static final int abc_list_divider_material = 2131230778;
  
  /**
   * Gets 2131230779 from the static block, the single slot between the inline 2131230778 above and
   * 2131230780 below.
   */
  public static final int abc_list_divider_mtrl_alpha;
  
  public static final int abc_list_focused_holo = 2131230780;
  
  public static final int abc_list_longpressed_holo = 2131230781;
  
  public static final int abc_list_pressed_holo_dark = 2131230782;
  
  public static final int abc_list_pressed_holo_light = 2131230783;
  
  public static final int abc_list_selector_background_transition_holo_dark = 2131230784;
  
  public static final int abc_list_selector_background_transition_holo_light = 2131230785;
  
  public static final int abc_list_selector_disabled_holo_dark = 2131230786;
  
  public static final int abc_list_selector_disabled_holo_light = 2131230787;
  
  public static final int abc_list_selector_holo_dark = 2131230788;
  
  public static final int abc_list_selector_holo_light = 2131230789;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult;
  
  public static final int abc_popup_background_mtrl_mult;
  
  public static final int abc_ratingbar_indicator_material;
  
  public static final int abc_ratingbar_material;
  
  public static final int abc_ratingbar_small_material;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230795;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230796;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230797;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230798;
  
  public static final int abc_scrubber_track_mtrl_alpha = 2131230799;
  
  public static final int abc_seekbar_thumb_material;
  
  public static final int abc_seekbar_tick_mark_material;
  
  public static final int abc_seekbar_track_material;
  
  public static final int abc_spinner_mtrl_am_alpha;
  
  public static final int abc_spinner_textfield_background_material;
  
  public static final int abc_switch_thumb_material;
  
  public static final int abc_switch_track_mtrl_alpha;
  
  public static final int abc_tab_indicator_material;
  
  /**
   * At 2131230808 this inline value sits between the static block's 2131230807 for
   * abc_tab_indicator_material and 2131230809 for abc_text_cursor_material.
   */
  public static final int abc_tab_indicator_mtrl_alpha = 2131230808;
  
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
   * 2131230821 closes the first unbroken run, which began at 2131230736; the next field starts at
   * 2131230853, so the 31 values 2131230822 to 2131230852 are not used in this class.
   */
  public static final int abc_vector_test = 2131230821;
  
  public static final int btn_checkbox_checked_mtrl = 2131230853;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230854;
  
  public static final int btn_checkbox_unchecked_mtrl = 2131230855;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230856;
  
  public static final int btn_radio_off_mtrl = 2131230857;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230858;
  
  public static final int btn_radio_on_mtrl = 2131230859;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230860;
  
  /**
   * A new run begins at 2131230923, skipping the 62 values after 2131230860; from here to the end
   * every field is declared inline.
   */
  public static final int notification_action_background = 2131230923;
  
  public static final int notification_bg = 2131230924;
  
  public static final int notification_bg_low = 2131230925;
  
  public static final int notification_bg_low_normal = 2131230926;
  
  public static final int notification_bg_low_pressed = 2131230927;
  
  public static final int notification_bg_normal = 2131230928;
  
  public static final int notification_bg_normal_pressed = 2131230929;
  
  public static final int notification_icon_background = 2131230930;
  
  public static final int notification_template_icon_bg = 2131230931;
  
  public static final int notification_template_icon_low_bg = 2131230932;
  
  public static final int notification_tile_bg = 2131230933;
  
  public static final int notify_panel_notification_icon_bg = 2131230934;
  
  /**
   * After 2131230934 the values jump to 2131230944, leaving 2131230935 through 2131230943 unused
   * here.
   */
  public static final int tooltip_frame_dark = 2131230944;
  
  public static final int tooltip_frame_light = 2131230945;
  
  static {

    // Runs once, during class initialization, so any read of one of these blank finals first
    // forces it; each assignment must happen exactly once, because javac rejects a blank final
    // that is left unassigned or assigned twice.
    abc_ab_share_pack_mtrl_alpha = 2131230736;
    abc_btn_borderless_material = 2131230738;
    abc_btn_check_material = 2131230739;
    abc_btn_check_material_anim = 2131230740;
    abc_btn_colored_material = 2131230743;
    abc_btn_default_mtrl_shape = 2131230744;
    abc_btn_radio_material = 2131230745;
    abc_btn_radio_material_anim = 2131230746;
    abc_cab_background_internal_bg = 2131230751;
    abc_cab_background_top_material = 2131230752;
    abc_cab_background_top_mtrl_alpha = 2131230753;
    abc_dialog_material_background = 2131230755;
    abc_edit_text_material = 2131230756;
    abc_ic_commit_search_api_mtrl_alpha = 2131230760;
    abc_ic_menu_copy_mtrl_am_alpha = 2131230762;
    abc_ic_menu_cut_mtrl_alpha = 2131230763;
    abc_ic_menu_paste_mtrl_am_alpha = 2131230765;
    abc_ic_menu_selectall_mtrl_alpha = 2131230766;
    abc_ic_menu_share_mtrl_alpha = 2131230767;
    abc_list_divider_mtrl_alpha = 2131230779;
    abc_menu_hardkey_panel_mtrl_mult = 2131230790;
    abc_popup_background_mtrl_mult = 2131230791;
    abc_ratingbar_indicator_material = 2131230792;
    abc_ratingbar_material = 2131230793;
    abc_ratingbar_small_material = 2131230794;
    abc_seekbar_thumb_material = 2131230800;
    abc_seekbar_tick_mark_material = 2131230801;
    abc_seekbar_track_material = 2131230802;
    abc_spinner_mtrl_am_alpha = 2131230803;
    abc_spinner_textfield_background_material = 2131230804;
    abc_switch_thumb_material = 2131230805;
    abc_switch_track_mtrl_alpha = 2131230806;
    abc_tab_indicator_material = 2131230807;
    abc_text_cursor_material = 2131230809;
    // The six handle fields take six consecutive values, 2131230810 to 2131230815, in the same
    // order as their declarations.
    abc_text_select_handle_left_mtrl_dark = 2131230810;
    abc_text_select_handle_left_mtrl_light = 2131230811;
    abc_text_select_handle_middle_mtrl_dark = 2131230812;
    abc_text_select_handle_middle_mtrl_light = 2131230813;
    abc_text_select_handle_right_mtrl_dark = 2131230814;
    abc_text_select_handle_right_mtrl_light = 2131230815;
    abc_textfield_activated_mtrl_alpha = 2131230816;
    abc_textfield_default_mtrl_alpha = 2131230817;
    abc_textfield_search_activated_mtrl_alpha = 2131230818;
    abc_textfield_search_default_mtrl_alpha = 2131230819;
    // 2131230820 is the last value the block assigns; it sits just below abc_vector_test at
    // 2131230821, so the first run has no holes.
    abc_textfield_search_material = 2131230820;
  }
}
