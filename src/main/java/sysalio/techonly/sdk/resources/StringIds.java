/*
 * Holds int constants, one per named string, split between inline compile-time constants and blank
 * finals set once in the static block. The abc_ fields cover 2131820635 to 2131820661 with no gaps
 * in declaration order, while search_menu_title and status_bar_notification_info_overflow sit far
 * above at 2131822131 and 2131822133.
 */
package sysalio.techonly.sdk.resources;

/**
 * <i>Resources</i><br>
 * Contract class for handy access to string resource IDs.
 *
 */
public final class StringIds {
    public static final int abc_action_bar_home_description = 2131820635;
    /**
     * Blank final that takes 2131820636 from the static block, between the inline 2131820635 and
     * 2131820637.
     */
    public static final int abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = 2131820637;
    public static final int abc_action_mode_done = 2131820638;
    public static final int abc_activity_chooser_view_see_all = 2131820639;
    public static final int abc_activitychooserview_choose_application = 2131820640;
    public static final int abc_capital_off = 2131820641;
    public static final int abc_capital_on = 2131820642;
    /**
     * The ten shortcut-label fields from here through abc_prepend_shortcut_label receive
     * 2131820643 to 2131820652 in the static block.
     */
    public static final int abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label;
    public static final int abc_prepend_shortcut_label;
    public static final int abc_search_hint = 2131820653;
    public static final int abc_searchview_description_clear = 2131820654;
    public static final int abc_searchview_description_query = 2131820655;
    public static final int abc_searchview_description_search;
    public static final int abc_searchview_description_submit = 2131820657;
    public static final int abc_searchview_description_voice = 2131820658;
    public static final int abc_shareactionprovider_share_with = 2131820659;
    public static final int abc_shareactionprovider_share_with_application = 2131820660;
    public static final int abc_toolbar_collapse_description = 2131820661;

    /**
     * The value 2131822132 between these two belongs to no field in this class.
     */
    public static final int search_menu_title = 2131822131;
    public static final int status_bar_notification_info_overflow = 2131822133;

    static {
        // The three runs of assignments match the three runs of blank finals above; omitting one
        // would fail compilation, since each blank static final must be definitely assigned here.
        abc_action_bar_up_description = 2131820636;

        abc_menu_alt_shortcut_label = 2131820643;
        abc_menu_ctrl_shortcut_label = 2131820644;
        abc_menu_delete_shortcut_label = 2131820645;
        abc_menu_enter_shortcut_label = 2131820646;
        abc_menu_function_shortcut_label = 2131820647;
        abc_menu_meta_shortcut_label = 2131820648;
        abc_menu_shift_shortcut_label = 2131820649;
        abc_menu_space_shortcut_label = 2131820650;
        abc_menu_sym_shortcut_label = 2131820651;
        abc_prepend_shortcut_label = 2131820652;

        // 2131820656 fills the single slot between the inline abc_searchview_description_query and
        // abc_searchview_description_submit.
        abc_searchview_description_search = 2131820656;
    }
}
