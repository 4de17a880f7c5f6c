/*
 * Holds named int constants for button and notification dimensions. Both
 * compat_notification_large_icon_max fields are blank finals set in the static initializer, while
 * the rest carry their values inline.
 */
package sysalio.techonly.sdk.compat2;

public final class NotificationDimens {
    /**
     * These two have no initializer, so Java requires the static block below to assign each
     * exactly once before class initialization ends.
     */
    public static final int compat_notification_large_icon_max_height;
    public static final int compat_notification_large_icon_max_width;

    /**
     * Fields with inline values are constant variables, so other classes compile these values into
     * their own code.
     */
    public static final int compat_button_inset_horizontal_material = 2131099741;
    public static final int compat_button_inset_vertical_material = 2131099742;
    public static final int compat_button_padding_horizontal_material = 2131099743;
    public static final int compat_button_padding_vertical_material = 2131099744;
    public static final int compat_control_corner_material = 2131099745;

    public static final int notification_action_icon_size = 2131100008;
    public static final int notification_action_text_size = 2131100009;
    public static final int notification_big_circle_margin = 2131100010;
    public static final int notification_content_margin_start = 2131100011;
    public static final int notification_large_icon_height = 2131100012;
    public static final int notification_large_icon_width = 2131100013;
    public static final int notification_main_column_padding_top = 2131100014;
    public static final int notification_media_narrow_margin = 2131100015;
    public static final int notification_right_icon_size = 2131100016;
    public static final int notification_right_side_padding_top = 2131100017;
    public static final int notification_small_icon_background_padding = 2131100018;
    public static final int notification_small_icon_size_as_large = 2131100019;
    public static final int notification_subtext_size = 2131100020;
    public static final int notification_top_pad = 2131100021;
    public static final int notification_top_pad_large_text = 2131100022;

    static {
        // Because these fields are assigned in a static block, code that reads them loads this
        // class and gets the stored value rather than an inlined constant.
        compat_notification_large_icon_max_height = 2131099746;
        compat_notification_large_icon_max_width = 2131099747;
    }
}
