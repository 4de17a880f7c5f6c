/*
 * Exposes a fixed tag string, the simple name of FragmentNavigator, computed once when the class
 * loads.
 */
package sysalio.techonly.sdk.navigation;

public final class NavigationTags {
    private static final String TAG = FragmentNavigator.class.getSimpleName();

    public static final String getTag() {
        return TAG;
    }
}
