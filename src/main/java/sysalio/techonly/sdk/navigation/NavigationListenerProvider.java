/*
 * Looks up a navigation listener by its class and an optional string and returns it typed as that
 * class, which must implement Availability. The nested helper supplies null as the default string.
 */
package sysalio.techonly.sdk.navigation;

import kotlin.reflect.KClass;

public interface NavigationListenerProvider {

    <T extends Availability> T getNavigationListener(KClass<T> cls, String str);

    final class NavListenerProviderHelper {
        public static Availability getNavigationListener(
                NavigationListenerProvider navigationListenerProvider, KClass kClass, String str,
                int i, Object obj) {
            if (obj == null) {
                // Bit value 2 in i marks the string as omitted: i = 2 or 3 replaces str with null,
                // while i = 0 or 1 passes it through unchanged.
                if ((i & 2) != 0) {
                    str = null;
                }
                return navigationListenerProvider.getNavigationListener(kClass, str);
            }
            // A non-null obj is rejected with this exception rather than forwarded.
            throw new UnsupportedOperationException(
                    "Super calls with default arguments not supported in this target, function: getNavigationListener");
        }
    }
}
