package sysalio.techonly.sdk.approov2;

import de.sysalio.odm.techonlysdk.components.TechOnlyComponent;

/**
 * Adds only getDeviceId to TechOnlyComponent; ApproovDeviceComponent extends it.
 */
public interface DeviceComponent extends TechOnlyComponent {

    /**
     * Gets the device identifier.
     *
     * @return The string containing the device ID.
     */
    String getDeviceId();

}
