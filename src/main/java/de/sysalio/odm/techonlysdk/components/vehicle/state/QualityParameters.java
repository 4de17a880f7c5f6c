package de.sysalio.odm.techonlysdk.components.vehicle.state;

/**
 * How a GPS position was obtained and how exact it is.
 */
public interface QualityParameters {

    Integer getLatitudeSde();

    Integer getLongitudeSde();

    Boolean isDeadReckoning();

    Boolean isDifferentialGpsAvailable();

    Boolean isGps2dFix();

    Boolean isGps3dFix();

    Boolean isOnRoadOffRoad();
}
