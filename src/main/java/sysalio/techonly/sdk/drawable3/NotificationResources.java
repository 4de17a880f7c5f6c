/*
 * Holds named int constants for notification backgrounds and icons, plus abc_vector_test, the one
 * field assigned in the static initializer rather than inline.
 */
package sysalio.techonly.sdk.drawable3;

public final class NotificationResources {
    public static final int abc_vector_test;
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

    static {
        // As a blank final assigned here, abc_vector_test is not a compile-time constant, so
        // reading it initializes this class and returns the stored value instead of an inlined
        // copy.
        abc_vector_test = 2131165301;
    }
}
