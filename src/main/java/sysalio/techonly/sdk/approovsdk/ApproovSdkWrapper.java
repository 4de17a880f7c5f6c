package sysalio.techonly.sdk.approovsdk;

import android.content.Context;

import com.ralrarex.approovsdkemb1.Approov;

/**
 * Starts the embedded Approov library for the SDK.
 */
public class ApproovSdkWrapper {

    /**
     * Initializes Approov with the base configuration, an optional persisted configuration update
     * and the device id as user property.
     */
    public void initialize(Context context, String baseConfig, String updateConfig, String deviceId) {
        Approov.initialize(context, baseConfig, updateConfig, null);
        Approov.setUserProperty(deviceId);
    }
}
