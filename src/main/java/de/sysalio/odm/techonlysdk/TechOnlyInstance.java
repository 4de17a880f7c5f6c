/*
 * Interface exposing the SDK's per-instance components: its configuration and context, event
 * history, lifecycle manager, security manager and vehicle. Two accessors, config and
 * getApproovDeviceId, are marked deprecated.
 */
package de.sysalio.odm.techonlysdk;

import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleManager;
import de.sysalio.odm.techonlysdk.components.security.VehicleSecurityManager;
import de.sysalio.odm.techonlysdk.components.vehicle.Vehicle;
import de.sysalio.odm.techonlysdk.components.vehicle.historization.EventHistorization;

public interface TechOnlyInstance {
    @Deprecated
    TechOnlyConfig config();

    TechOnlyContext context();

    EventHistorization eventHistorization();

    @Deprecated
    String getApproovDeviceId();

    LifecycleManager lifecycleManager();

    VehicleSecurityManager securityManager();

    Vehicle vehicle();
}
