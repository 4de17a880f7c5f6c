/*
 * Integer resource ids for two fade animations, held as public static final constants.
 */
package sysalio.techonly.sdk.resourceids;

public final class AnimationIds {
    public static final int com_mixpanel_android_fade_in;
    public static final int com_mixpanel_android_fade_out = 2130771993;

    static {
        com_mixpanel_android_fade_in = 2130771992;
    }
}
