/*
 * Describes a position on a road link: a directed link, lane group and lane ids, and a relative
 * position along the link. The PointOnLink getters read these public fields.
 */
package sysalio.techonly.sdk.vehiclestate;

import de.sysalio.odm.techonlysdk.components.vehicle.state.DirectedLink;
import de.sysalio.odm.techonlysdk.components.vehicle.state.PointOnLink;
import de.sysalio.odm.techonlysdk.components.vehicle.state.measure.Measure;

public class PointOnLinkInfo implements PointOnLink {

    /**
     * Any DirectedLink implementation, such as DirectedLinkInfo, can be assigned here, and the
     * getter returns the same reference.
     */
    public DirectedLink directedLink;
    public Integer laneGroupId;
    public Integer laneId;
    /**
     * No range or unit is checked on the relative position.
     */
    public Measure relativePositionOnLink;

    @Override
    public DirectedLink getDirectedLink() {
        return this.directedLink;
    }

    @Override
    public Integer getLaneGroupId() {
        return this.laneGroupId;
    }

    @Override
    public Integer getLaneId() {
        return this.laneId;
    }

    @Override
    public Measure getRelativePositionOnLink() {
        return this.relativePositionOnLink;
    }

}
