/*
 * Holds what a permission request needs: the VIN, the synchronizer passed as tokenProvider and
 * kept in config, and a permission object. The constructor does not set the permission object.
 * ComponentRegistry supplies it through setPermission once the vehicle exists, and it stays null
 * until then.
 */
package sysalio.techonly.sdk.connection;

import sysalio.techonly.sdk.historization2.EventHistorizationSynchronizer;
import sysalio.techonly.sdk.message.Message;
import sysalio.techonly.sdk.property.Property;
import sysalio.techonly.sdk.vehicle.PermissionObject;

import de.sysalio.odm.techonlysdk.logging.DebugLogger;

public class PermissionRequest2 implements Property<Message<byte[]>>
{

    public static final DebugLogger logger = DebugLogger.getLogger(sysalio.techonly.sdk.connection.PermissionRequest2.class);

    public final String vin;
    public PermissionObject permission;
    public final EventHistorizationSynchronizer config;

    public PermissionRequest2(String vin, EventHistorizationSynchronizer tokenProvider)
    {
        this.vin = vin;
        this.config = tokenProvider;
    }

    public void setPermission(PermissionObject permission)
    {
        this.permission = permission;
    }
}
