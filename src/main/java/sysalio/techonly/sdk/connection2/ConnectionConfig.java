package sysalio.techonly.sdk.connection2;

import android.content.Context;

import sysalio.techonly.sdk.approov2.ApproovDeviceComponent;

import de.sysalio.odm.techonlysdk.internal.exception.InternalTechOnlyException;

import java.net.URL;

/**
 * Holder for the connection configuration
 */
public class ConnectionConfig {

    /**
     * The URL of the server which should be used.
     */
    public final URL url;

    /**
     * The ID of the device.
     */
    public final String deviceId;

    /**
     * the settings
     */
    public final ApproovDeviceComponent settings;

    /**
     * The android context.
     */
    public final Context context;

    /**
     * Creates an initialized config holder
     *
     * @param url      the url of the connection - must not be null
     * @param deviceId the device ID - must not be null
     */
    public ConnectionConfig(ApproovDeviceComponent settings, URL url, String deviceId, Context context) {
        // Only url and deviceId are checked. Settings and context may be null and are stored as
        // given.
        if (url == null) {
            throw new InternalTechOnlyException("The URL must not be null");
        }

        if (deviceId == null) {
            throw new InternalTechOnlyException("The Device ID must not be null");
        }

        // Assignments run only after both checks pass. A null url is reported before a null
        // deviceId.
        this.url = url;
        this.deviceId = deviceId;
        this.settings = settings;
        this.context = context;
    }
}
