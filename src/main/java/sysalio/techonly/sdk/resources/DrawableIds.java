/*
 * Holds a flat table of int constants, one per named drawable, with no methods and no instance
 * state; callers only read the static fields. Two kinds of field sit side by side. Fields given a
 * value in their declaration are compile-time constants that javac copies into every class that
 * reads them. Blank finals are assigned once in the static block at the end, read from this class
 * at run time, and force it to be initialized first. Across the abc_ group the values run without
 * gaps from 2131165216 to 2131165301 in declaration order, whichever kind a field is.
 */
package sysalio.techonly.sdk.resources;

/**
 * <i>Resources</i><br>
 * Contract class for handy access to drawable resource IDs.
 *
 */
public final class DrawableIds {
    /**
     * Blank final: the static block must assign it exactly once or the class fails to compile, and
     * since it is not a constant variable it cannot be used as a switch case label or an
     * annotation value.
     */
    public final static int abc_ab_share_pack_mtrl_alpha;
    /**
     * Initialized in place, so this is a constant expression inlined into callers at compile time;
     * changing the number here reaches other classes only when they are recompiled. Its 2131165217
     * fills the slot between abc_ab_share_pack_mtrl_alpha (2131165216, from the static block) and
     * abc_btn_borderless_material (2131165218).
     */
    public final static int abc_action_bar_item_background_material = 2131165217;
    public final static int abc_btn_borderless_material;
    public final static int abc_btn_check_material;
    public final static int abc_btn_check_material_anim;
    /**
     * The two frames 2131165221 and 2131165222 follow abc_btn_check_material_anim (2131165220) and
     * precede abc_btn_colored_material (2131165223), so inline and static-block values interleave
     * into one sequence; nothing here checks uniqueness or order, so a duplicate or misplaced
     * number would still compile.
     */
    public final static int abc_btn_check_to_on_mtrl_000 = 2131165221;
    public final static int abc_btn_check_to_on_mtrl_015 = 2131165222;
    public final static int abc_btn_colored_material;
    public final static int abc_btn_default_mtrl_shape;
    public final static int abc_btn_radio_material;
    public final static int abc_btn_radio_material_anim;
    public final static int abc_btn_radio_to_on_mtrl_000 = 2131165227;
    public final static int abc_btn_radio_to_on_mtrl_015 = 2131165228;
    public final static int abc_btn_switch_to_on_mtrl_00001 = 2131165229;
    public final static int abc_btn_switch_to_on_mtrl_00012 = 2131165230;
    public final static int abc_cab_background_internal_bg;
    public final static int abc_cab_background_top_material;
    public final static int abc_cab_background_top_mtrl_alpha;
    public final static int abc_control_background_material = 2131165234;
    public final static int abc_dialog_material_background;
    public final static int abc_edit_text_material;
    public final static int abc_ic_ab_back_material;
    public final static int abc_ic_arrow_drop_right_black_24dp = 2131165238;
    public final static int abc_ic_clear_material = 2131165239;
    public final static int abc_ic_commit_search_api_mtrl_alpha;
    public final static int abc_ic_go_search_api_material = 2131165241;
    /**
     * Writing static final instead of final static changes nothing; like the other blank finals
     * its value comes from the static block, 2131165242 for this one.
     */
    public static final int abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_overflow_material = 2131165244;
    public static final int abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha;
    public final static int abc_ic_search_api_material = 2131165248;
    public final static int abc_ic_star_black_16dp = 2131165249;
    public final static int abc_ic_star_black_36dp = 2131165250;
    public final static int abc_ic_star_black_48dp = 2131165251;
    public final static int abc_ic_star_half_black_16dp = 2131165252;
    public final static int abc_ic_star_half_black_36dp = 2131165253;
    public final static int abc_ic_star_half_black_48dp = 2131165254;
    public final static int abc_ic_voice_search_api_material = 2131165255;
    public final static int abc_item_background_holo_dark = 2131165256;
    public final static int abc_item_background_holo_light = 2131165257;
    public final static int abc_list_divider_material = 2131165258;
    /**
     * Neighbours differ in kind: abc_list_divider_material takes 2131165258 inline while this one
     * takes 2131165259 from the static block, and the numeric order still holds.
     */
    public final static int abc_list_divider_mtrl_alpha;
    public final static int abc_list_focused_holo = 2131165260;
    public final static int abc_list_longpressed_holo = 2131165261;
    public final static int abc_list_pressed_holo_dark = 2131165262;
    public final static int abc_list_pressed_holo_light = 2131165263;
    public final static int abc_list_selector_background_transition_holo_dark = 2131165264;
    public final static int abc_list_selector_background_transition_holo_light = 2131165265;
    public final static int abc_list_selector_disabled_holo_dark = 2131165266;
    public final static int abc_list_selector_disabled_holo_light = 2131165267;
    public final static int abc_list_selector_holo_dark = 2131165268;
    public final static int abc_list_selector_holo_light = 2131165269;
    public final static int abc_menu_hardkey_panel_mtrl_mult;
    public final static int abc_popup_background_mtrl_mult;
    public final static int abc_ratingbar_indicator_material;
    public final static int abc_ratingbar_material;
    public final static int abc_ratingbar_small_material;
    public final static int abc_scrubber_control_off_mtrl_alpha = 2131165275;
    public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131165276;
    public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131165277;
    public final static int abc_scrubber_primary_mtrl_alpha = 2131165278;
    public final static int abc_scrubber_track_mtrl_alpha = 2131165279;
    public static final int abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material;
    public final static int abc_spinner_mtrl_am_alpha;
    public final static int abc_spinner_textfield_background_material;
    public final static int abc_switch_thumb_material;
    public final static int abc_switch_track_mtrl_alpha;
    public final static int abc_tab_indicator_material;
    /**
     * Inline at 2131165288, between abc_tab_indicator_material (2131165287) and
     * abc_text_cursor_material (2131165289), both assigned in the static block.
     */
    public final static int abc_tab_indicator_mtrl_alpha = 2131165288;
    public final static int abc_text_cursor_material;
    public final static int abc_text_select_handle_left_mtrl_dark;
    public final static int abc_text_select_handle_left_mtrl_light;
    public final static int abc_text_select_handle_middle_mtrl_dark;
    public final static int abc_text_select_handle_middle_mtrl_light;
    public final static int abc_text_select_handle_right_mtrl_dark;
    public final static int abc_text_select_handle_right_mtrl_light;
    public static final int abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material;
    /**
     * Last of the abc_ run at 2131165301; the next group starts at 2131165342, so the 40 values in
     * between belong to no field in this class.
     */
    public final static int abc_vector_test = 2131165301;

    /**
     * From here on every field is initialized in its declaration, so all remaining fields are
     * compile-time constants; this group spans 2131165342 to 2131165349, one value per field.
     */
    public final static int btn_checkbox_checked_mtrl = 2131165342;
    public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165343;
    public final static int btn_checkbox_unchecked_mtrl = 2131165344;
    public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165345;
    public final static int btn_radio_off_mtrl = 2131165346;
    public final static int btn_radio_off_to_on_mtrl_animation = 2131165347;
    public final static int btn_radio_on_mtrl = 2131165348;
    public final static int btn_radio_on_to_off_mtrl_animation = 2131165349;

    /**
     * Twelve fields running from 2131165729 to 2131165740 in steps of one, in declaration order.
     */
    public static final int notification_action_background = 2131165729;
    public static final int notification_bg = 2131165730;
    public static final int notification_bg_low = 2131165731;
    public static final int notification_bg_low_normal = 2131165732;
    public static final int notification_bg_low_pressed = 2131165733;
    public static final int notification_bg_normal = 2131165734;
    public static final int notification_bg_normal_pressed = 2131165735;
    public static final int notification_icon_background = 2131165736;
    public static final int notification_template_icon_bg = 2131165737;
    public static final int notification_template_icon_low_bg = 2131165738;
    public static final int notification_tile_bg = 2131165739;
    public static final int notify_panel_notification_icon_bg = 2131165740;

    /**
     * The highest values in this class, 2131165752 and 2131165753.
     */
    public static final int tooltip_frame_dark = 2131165752;
    public static final int tooltip_frame_light = 2131165753;

    static {
        // Runs once, when the class is first initialized, and gives a value to every blank final
        // declared above; the values ascend from 2131165216 to 2131165300, and dropping an
        // assignment or assigning a field twice is a compile error.
        abc_ab_share_pack_mtrl_alpha = 2131165216;
        abc_btn_borderless_material = 2131165218;
        abc_btn_check_material = 2131165219;
        abc_btn_check_material_anim = 2131165220;
        abc_btn_colored_material = 2131165223;
        abc_btn_default_mtrl_shape = 2131165224;
        abc_btn_radio_material = 2131165225;
        abc_btn_radio_material_anim = 2131165226;
        abc_cab_background_internal_bg = 2131165231;
        abc_cab_background_top_material = 2131165232;
        abc_cab_background_top_mtrl_alpha = 2131165233;
        abc_dialog_material_background = 2131165235;
        abc_edit_text_material = 2131165236;
        abc_ic_ab_back_material = 2131165237;
        abc_ic_commit_search_api_mtrl_alpha = 2131165240;
        abc_ic_menu_copy_mtrl_am_alpha = 2131165242;
        abc_ic_menu_cut_mtrl_alpha = 2131165243;
        abc_ic_menu_paste_mtrl_am_alpha = 2131165245;
        abc_ic_menu_selectall_mtrl_alpha = 2131165246;
        abc_ic_menu_share_mtrl_alpha = 2131165247;
        abc_list_divider_mtrl_alpha = 2131165259;
        abc_menu_hardkey_panel_mtrl_mult = 2131165270;
        abc_popup_background_mtrl_mult = 2131165271;
        abc_ratingbar_indicator_material = 2131165272;
        abc_ratingbar_material = 2131165273;
        abc_ratingbar_small_material = 2131165274;
        abc_seekbar_thumb_material = 2131165280;
        abc_seekbar_tick_mark_material = 2131165281;
        abc_seekbar_track_material = 2131165282;
        abc_spinner_mtrl_am_alpha = 2131165283;
        abc_spinner_textfield_background_material = 2131165284;
        abc_switch_thumb_material = 2131165285;
        abc_switch_track_mtrl_alpha = 2131165286;
        abc_tab_indicator_material = 2131165287;
        abc_text_cursor_material = 2131165289;
        abc_text_select_handle_left_mtrl_dark = 2131165290;
        abc_text_select_handle_left_mtrl_light = 2131165291;
        abc_text_select_handle_middle_mtrl_dark = 2131165292;
        abc_text_select_handle_middle_mtrl_light = 2131165293;
        abc_text_select_handle_right_mtrl_dark = 2131165294;
        abc_text_select_handle_right_mtrl_light = 2131165295;
        abc_textfield_activated_mtrl_alpha = 2131165296;
        abc_textfield_default_mtrl_alpha = 2131165297;
        abc_textfield_search_activated_mtrl_alpha = 2131165298;
        abc_textfield_search_default_mtrl_alpha = 2131165299;
        // 2131165300 sits one below the inline abc_vector_test (2131165301), closing the abc_
        // sequence.
        abc_textfield_search_material = 2131165300;
    }
}
