package de.sysalio.odm.techonlysdk.components.vehicle.state;

/**
 * A car sharing component built into the vehicle and its software version.
 */
public interface CarSharingComponentContainer {

    String getName();

    String getUri();

    String getVersion();
}
