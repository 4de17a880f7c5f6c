/*
 * Reports whether the running platform is API level Q (29) or later.
 */
package sysalio.techonly.sdk.compat;

import android.os.Build;

public class SdkVersion {

    @Deprecated
    public static boolean isApiLevel29OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
