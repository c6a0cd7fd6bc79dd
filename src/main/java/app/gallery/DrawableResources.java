/*
 * Holds drawable resource ids as named int constants, with no methods and no state that can
 * change. Each field is a public static final int set from a literal, so it is a compile-time
 * constant: the compiler copies the number into every class that reads it, and a changed value
 * only reaches those classes once they are recompiled too. Because the fields are constants, they
 * can also serve as case labels in a switch over a drawable id. The private constructor means no
 * instance is ever made, and every field is read through the class name.
 */
package app.gallery;

/**
 * Drawable resource ids.
 */
public final class DrawableResources {


    /**
     * Fields from here to abc_vector_test share the abc_ prefix. Across the whole class, fields
     * are listed by name and their values rise strictly with that order, for example 0x7f080006
     * here, 0x7f080007 on the next line, and so on up to 0x7f08016c at the end. Since each value
     * is larger than the one before it, no two names in this class share an id, so a lookup by one
     * of these values can only match one of these names.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;
    public static final int abc_action_bar_item_background_material = 0x7f080007;
    public static final int abc_btn_borderless_material = 0x7f080008;
    public static final int abc_btn_check_material = 0x7f080009;
    /**
     * The numbered names, such as _000 and _015 here or _00001 and _00012 below, are separate ids.
     * 0x7f08000a and 0x7f08000b refer to different drawables and are not steps of one value.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;
    public static final int abc_btn_colored_material = 0x7f08000c;
    public static final int abc_btn_default_mtrl_shape = 0x7f08000d;
    public static final int abc_btn_radio_material = 0x7f08000e;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;
    public static final int abc_cab_background_internal_bg = 0x7f080013;
    public static final int abc_cab_background_top_material = 0x7f080014;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080015;
    public static final int abc_control_background_material = 0x7f080016;
    public static final int abc_dialog_material_background = 0x7f080017;
    public static final int abc_edit_text_material = 0x7f080018;
    public static final int abc_ic_ab_back_material = 0x7f080019;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001a;
    public static final int abc_ic_clear_material = 0x7f08001b;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c;
    public static final int abc_ic_go_search_api_material = 0x7f08001d;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001f;
    public static final int abc_ic_menu_overflow_material = 0x7f080020;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080021;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080022;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080023;
    public static final int abc_ic_search_api_material = 0x7f080024;
    public static final int abc_ic_star_black_16dp = 0x7f080025;
    public static final int abc_ic_star_black_36dp = 0x7f080026;
    public static final int abc_ic_star_black_48dp = 0x7f080027;
    public static final int abc_ic_star_half_black_16dp = 0x7f080028;
    public static final int abc_ic_star_half_black_36dp = 0x7f080029;
    public static final int abc_ic_star_half_black_48dp = 0x7f08002a;
    public static final int abc_ic_voice_search_api_material = 0x7f08002b;
    public static final int abc_item_background_holo_dark = 0x7f08002c;
    public static final int abc_item_background_holo_light = 0x7f08002d;
    public static final int abc_list_divider_mtrl_alpha = 0x7f08002f;
    public static final int abc_list_focused_holo = 0x7f080030;
    public static final int abc_list_longpressed_holo = 0x7f080031;
    public static final int abc_list_pressed_holo_dark = 0x7f080032;
    public static final int abc_list_pressed_holo_light = 0x7f080033;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080034;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080035;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080036;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080037;
    public static final int abc_list_selector_holo_dark = 0x7f080038;
    public static final int abc_list_selector_holo_light = 0x7f080039;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003a;
    public static final int abc_popup_background_mtrl_mult = 0x7f08003b;
    public static final int abc_ratingbar_indicator_material = 0x7f08003c;
    public static final int abc_ratingbar_material = 0x7f08003d;
    public static final int abc_ratingbar_small_material = 0x7f08003e;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003f;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080040;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080041;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080042;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080043;
    public static final int abc_seekbar_thumb_material = 0x7f080044;
    public static final int abc_seekbar_tick_mark_material = 0x7f080045;
    public static final int abc_seekbar_track_material = 0x7f080046;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080047;
    public static final int abc_spinner_textfield_background_material = 0x7f080048;
    public static final int abc_switch_thumb_material = 0x7f080049;
    public static final int abc_switch_track_mtrl_alpha = 0x7f08004a;
    public static final int abc_tab_indicator_material = 0x7f08004b;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004c;
    public static final int abc_text_cursor_material = 0x7f08004d;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004e;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004f;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080050;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080051;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080052;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f080053;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080054;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080055;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080056;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080057;
    public static final int abc_textfield_search_material = 0x7f080058;
    public static final int abc_vector_test = 0x7f080059;
    /**
     * The notification_ ids run from 0x7f080105 to 0x7f08010f, one apart in name order. The single
     * notify_ id that follows continues the run at 0x7f080110.
     */
    public static final int notification_action_background = 0x7f080105;
    public static final int notification_bg = 0x7f080106;
    public static final int notification_bg_low = 0x7f080107;
    public static final int notification_bg_low_normal = 0x7f080108;
    public static final int notification_bg_low_pressed = 0x7f080109;
    public static final int notification_bg_normal = 0x7f08010a;
    public static final int notification_bg_normal_pressed = 0x7f08010b;
    public static final int notification_icon_background = 0x7f08010c;
    public static final int notification_template_icon_bg = 0x7f08010d;
    public static final int notification_template_icon_low_bg = 0x7f08010e;
    public static final int notification_tile_bg = 0x7f08010f;
    public static final int notify_panel_notification_icon_bg = 0x7f080110;
    /**
     * The three sel_ ids are consecutive, from 0x7f080123 to 0x7f080125. They sit between the
     * notify_ and spinner_ groups because the fields are sorted by name.
     */
    public static final int sel_item_list = 0x7f080123;
    public static final int sel_photo_check = 0x7f080124;
    public static final int sel_select_photo_dir = 0x7f080125;
    /**
     * The four spinner_ ids run from 0x7f080158 to 0x7f08015b. They are ordered default, disabled,
     * focused, pressed, which is alphabetical order and not any order of use.
     */
    public static final int spinner_ab_default_example = 0x7f080158;
    public static final int spinner_ab_disabled_example = 0x7f080159;
    public static final int spinner_ab_focused_example = 0x7f08015a;
    public static final int spinner_ab_pressed_example = 0x7f08015b;
    /**
     * The two tooltip_ ids differ only by their dark and light suffix, 0x7f08015f and 0x7f080160.
     * Code choosing between them has to pass the matching constant itself.
     */
    public static final int tooltip_frame_dark = 0x7f08015f;
    public static final int tooltip_frame_light = 0x7f080160;
    /**
     * The ucrop_ ids run from 0x7f080161 to 0x7f08016c. The last of them,
     * ucrop_vector_loader_animated, holds the largest value in this class.
     */
    public static final int ucrop_ic_angle = 0x7f080161;
    public static final int ucrop_ic_crop = 0x7f080162;
    public static final int ucrop_ic_cross = 0x7f080163;
    public static final int ucrop_ic_done = 0x7f080164;
    public static final int ucrop_ic_next = 0x7f080165;
    public static final int ucrop_ic_reset = 0x7f080166;
    public static final int ucrop_ic_rotate = 0x7f080167;
    public static final int ucrop_ic_scale = 0x7f080168;
    public static final int ucrop_shadow_upside = 0x7f080169;
    public static final int ucrop_vector_ic_crop = 0x7f08016a;
    public static final int ucrop_vector_loader = 0x7f08016b;
    public static final int ucrop_vector_loader_animated = 0x7f08016c;


    /**
     * Making the constructor private keeps `new DrawableResources()` from compiling anywhere
     * outside this class. Together with the final modifier, this leaves the class as nothing but a
     * holder for its constants.
     */
    private DrawableResources() {
    }

}
