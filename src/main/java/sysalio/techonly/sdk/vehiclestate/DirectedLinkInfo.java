/*
 * Holds a link id and a travel direction in boxed fields, so either can be null until it is
 * assigned.
 */
package sysalio.techonly.sdk.vehiclestate;

import de.sysalio.odm.techonlysdk.components.vehicle.state.DirectedLink;

public class DirectedLinkInfo implements DirectedLink {

    public Long linkId;
    public Boolean directionIsForward;

    @Override
    public Long getLinkId() {
        return linkId;
    }

    @Override
    public Boolean isDirectionIsForward() {
        return directionIsForward;
    }

}
