package de.sysalio.odm.techonlysdk.components.vehicle.state;

import de.sysalio.odm.techonlysdk.components.vehicle.state.measure.Measure;

/**
 * The position of the vehicle matched to the road map.
 */
public interface PointOnLink {

    DirectedLink getDirectedLink();

    Integer getLaneGroupId();

    Integer getLaneId();

    Measure getRelativePositionOnLink();
}
