/*
 * Integer layout resource ids for notification templates and for full and mini notification
 * activity layouts, kept as constants so code can refer to the layouts by field.
 */
package sysalio.techonly.sdk.resourceids;

public final class LayoutIds {
    /**
     * These two are assigned in the static block rather than inline, which under Java's rules
     * makes them plain static finals, not compile-time constants, so code using them reads the
     * field at run time instead of having the number copied in.
     */
    public static final int com_mixpanel_android_activity_notification_full;
    public static final int com_mixpanel_android_activity_notification_mini;
    /**
     * The fifteen inline values run consecutively, one per layout in name order.
     */
    public static final int notification_action = 2131493038;
    public static final int notification_action_tombstone = 2131493039;
    public static final int notification_media_action = 2131493040;
    public static final int notification_media_cancel_action = 2131493041;
    public static final int notification_template_big_media = 2131493042;
    public static final int notification_template_big_media_custom = 2131493043;
    public static final int notification_template_big_media_narrow = 2131493044;
    public static final int notification_template_big_media_narrow_custom = 2131493045;
    public static final int notification_template_custom_big = 2131493046;
    public static final int notification_template_icon_group = 2131493047;
    public static final int notification_template_lines_media = 2131493048;
    public static final int notification_template_media = 2131493049;
    public static final int notification_template_media_custom = 2131493050;
    public static final int notification_template_part_chronometer = 2131493051;
    public static final int notification_template_part_time = 2131493052;

    static {
        com_mixpanel_android_activity_notification_full = 2131492952;
        com_mixpanel_android_activity_notification_mini = 2131492953;
    }
}
