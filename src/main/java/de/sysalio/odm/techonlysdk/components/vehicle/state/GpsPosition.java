package de.sysalio.odm.techonlysdk.components.vehicle.state;

import java.util.Date;

/**
 * The GPS position of the vehicle; latitude and longitude in degrees.
 */
public interface GpsPosition {

    Integer getAltitude();

    Date getGpsTimestamp();

    Double getHeading();

    Double getLatitude();

    Double getLongitude();

    QualityParameters getQualityParameters();
}
