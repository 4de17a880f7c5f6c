/*
 * Checked exception with a message and optional cause; ExperimentManager throws it when its
 * analytics bridge is null.
 */
package sysalio.techonly.sdk.analytics;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public class AnalyticsException extends Exception {
    public AnalyticsException(String str) {
        super(str);
    }

    public AnalyticsException(String str, Exception exc) {
        super(str, exc);
    }
}
