/*
 * Groups fixed integer constants for notification text appearance styles and compat widget styles
 * under readable names. They are plain literals with no lookup at run time, so each value must be
 * kept in step with the resources it refers to.
 */
package sysalio.techonly.sdk.resources2;

/**
 * Resource ids of the notification and widget styles.
 */
public final class ResourceIds {

    public static final int TextAppearance_Compat_Notification = 0x7f1201ab;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f1201ac;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f1201ae;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f1201b1;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f1201b3;
    public static final int Widget_Compat_NotificationActionContainer = 0x7f12029c;
    public static final int Widget_Compat_NotificationActionText = 0x7f12029d;
    public static final int Widget_Support_CoordinatorLayout = 0x7f12030a;
}
