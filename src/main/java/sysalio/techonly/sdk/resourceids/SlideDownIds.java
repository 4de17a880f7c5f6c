/*
 * Holds the resource id of one slide-down animation, set at class initialization.
 */
package sysalio.techonly.sdk.resourceids;

public final class SlideDownIds {
    public static final int com_mixpanel_android_slide_down;

    static {
        com_mixpanel_android_slide_down = 2130837504;
    }
}
