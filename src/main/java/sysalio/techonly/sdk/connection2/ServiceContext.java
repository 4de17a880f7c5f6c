package sysalio.techonly.sdk.connection2;

import android.content.Context;

import sysalio.techonly.sdk.approov2.ApproovDeviceComponent;
import sysalio.techonly.sdk.timeout.TimeoutControl;

import de.sysalio.odm.techonlysdk.logging.DebugLogger;

/**
 * This object holds all required data for the service and is used as one parameter instead of
 * multiple.
 */
public class ServiceContext {
    /**
     * the logger for this class
     */
    public static final DebugLogger logger = DebugLogger.getLogger(ServiceContext.class);

    /**
     * This holds all settings which are applied to this service.
     */
    public final ApproovDeviceComponent settings;

    /**
     * Held as given. Like the other fields, it is not checked for null.
     */
    public final TimeoutControl tracker;

    /**
     * the android context
     */
    public final Context context;

    /**
     * Initializes a new service context
     *
     * @param settings the settings
     * @param tracker  the tracker
     * @param context  the android context
     */
    public ServiceContext(ApproovDeviceComponent settings, TimeoutControl tracker, Context context) {
        // All fields are final and set once here, so a context cannot be re-pointed after
        // construction. Nulls are stored unchanged.
        this.settings = settings;
        this.tracker = tracker;
        this.context = context;
    }
}
