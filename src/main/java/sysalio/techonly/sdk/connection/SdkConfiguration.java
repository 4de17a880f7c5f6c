package sysalio.techonly.sdk.connection;

import android.content.Context;

import de.sysalio.odm.techonlysdk.TechOnlyConfig;
import de.sysalio.odm.techonlysdk.TechOnlyContext;

/**
 * What the SDK components of one TechOnly instance share: the Android context, the configuration
 * given by the app and the instance's context (VIN, device id, base config).
 */
public class SdkConfiguration {

    public final Context context;
    public final TechOnlyConfig config;
    public final TechOnlyContext sdkContext;

    public SdkConfiguration(Context context, TechOnlyConfig config, TechOnlyContext sdkContext) {
        this.context = context;
        this.config = config;
        this.sdkContext = sdkContext;
    }

    public Context getContext() {
        return context;
    }

    public TechOnlyConfig getConfig() {
        return config;
    }

    public TechOnlyContext getSdkContext() {
        return sdkContext;
    }
}
