/*
 * Integer view resource ids used to find views inside notification layouts and notification
 * activity layouts. They cover action areas, image and text views, icons, text lines, chronometer
 * and time fields, and layout columns, plus ids with style-like names such as dark, light, italic,
 * normal and wide. All are public static finals, most set inline and a group set in the static
 * block.
 */
package sysalio.techonly.sdk.resourceids;

public final class NotificationIds {
    /**
     * Values increase in name order but with gaps, so a new id cannot be taken as the previous one
     * plus one.
     */
    public static final int action0 = 2131296304;
    public static final int action_container = 2131296313;
    public static final int action_divider = 2131296315;
    public static final int action_image = 2131296316;
    public static final int action_text = 2131296322;
    public static final int actions = 2131296323;
    public static final int adjust_height = 2131296326;
    public static final int adjust_width = 2131296327;
    public static final int async = 2131296567;
    public static final int auto = 2131296568;
    public static final int blocking = 2131296577;
    public static final int cancel_action = 2131296587;
    public static final int chronometer = 2131296607;
    /**
     * Eight ids in this group are assigned in the static block, so they are not compile-time
     * constants and are read from this class at run time, while bottom_wrapper among them is set
     * inline.
     */
    public static final int com_mixpanel_android_button_exit_wrapper;
    public static final int com_mixpanel_android_image_close;
    /**
     * Its inline value lies between image_close and notification_button, so the nine ids of this
     * group form one unbroken run.
     */
    public static final int com_mixpanel_android_notification_bottom_wrapper = 2131296619;
    public static final int com_mixpanel_android_notification_button;
    public static final int com_mixpanel_android_notification_gradient;
    public static final int com_mixpanel_android_notification_image;
    public static final int com_mixpanel_android_notification_second_button;
    public static final int com_mixpanel_android_notification_subtext;
    public static final int com_mixpanel_android_notification_title;
    public static final int dark = 2131296641;
    public static final int end_padder = 2131296691;
    public static final int forever = 2131296714;
    public static final int icon = 2131296794;
    public static final int icon_group = 2131296795;
    public static final int icon_only = 2131296796;
    public static final int info = 2131296801;
    public static final int italic = 2131296803;
    public static final int light = 2131296812;
    public static final int line1 = 2131296813;
    public static final int line3 = 2131296814;
    public static final int media_actions = 2131296828;
    public static final int none = 2131296964;
    public static final int normal = 2131296965;
    public static final int notification_background = 2131296966;
    public static final int notification_main_column = 2131296967;
    public static final int notification_main_column_container = 2131296968;
    public static final int right_icon = 2131297039;
    public static final int right_side = 2131297040;
    public static final int standard = 2131297104;
    public static final int status_bar_latest_event_content = 2131297113;
    public static final int text = 2131297132;
    public static final int text2 = 2131297133;
    public static final int time = 2131297168;
    public static final int title = 2131297170;
    public static final int wide = 2131297207;

    static {
        com_mixpanel_android_button_exit_wrapper = 2131296617;
        com_mixpanel_android_image_close = 2131296618;
        com_mixpanel_android_notification_button = 2131296620;
        com_mixpanel_android_notification_gradient = 2131296621;
        com_mixpanel_android_notification_image = 2131296622;
        com_mixpanel_android_notification_second_button = 2131296623;
        com_mixpanel_android_notification_subtext = 2131296624;
        com_mixpanel_android_notification_title = 2131296625;
    }
}
