package sysalio.techonly.sdk.vehiclecommand;

/**
 * Provides the {@link VehicleAccessConnector}.
 */
public interface CommandSource {

    /**
     * @return The vehicle access connector.
     */
    VehicleAccessConnector getCommand();

}
