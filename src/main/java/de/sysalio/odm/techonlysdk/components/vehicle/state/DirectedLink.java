package de.sysalio.odm.techonlysdk.components.vehicle.state;

/**
 * A road link of the map and the direction the vehicle travels it in.
 */
public interface DirectedLink {

    Long getLinkId();

    Boolean isDirectionIsForward();
}
