/*
 * Holds a component's name, URI and version strings in public fields, which the
 * CarSharingComponentContainer getters return without any check.
 */
package sysalio.techonly.sdk.vehiclestate;

import de.sysalio.odm.techonlysdk.components.vehicle.state.CarSharingComponentContainer;

public class CarSharingComponentInfo implements CarSharingComponentContainer {

    public String name;
    public String uri;
    public String version;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getUri() {
        return uri;
    }

    @Override
    public String getVersion() {
        return version;
    }

}
