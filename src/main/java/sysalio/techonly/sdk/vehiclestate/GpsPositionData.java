/*
 * Holds one GPS fix as public boxed fields: position, altitude, heading, timestamp and quality
 * details. The GpsPosition getters return these fields unchanged.
 */
package sysalio.techonly.sdk.vehiclestate;

import de.sysalio.odm.techonlysdk.components.vehicle.state.GpsPosition;
import de.sysalio.odm.techonlysdk.components.vehicle.state.QualityParameters;

import java.util.Date;

public class GpsPositionData implements GpsPosition {

    /**
     * Altitude is an Integer, while the coordinates and heading are Double, and all of them
     * default to null rather than zero.
     */
    public Integer altitude;
    public Date gpsTimestamp;
    public Double latitude;
    public Double longitude;
    public Double heading;
    public QualityParameters qualityParameters;

    @Override
    public Integer getAltitude() {
        return altitude;
    }

    @Override
    public Date getGpsTimestamp() {
        return gpsTimestamp;
    }

    @Override
    public Double getHeading() {
        return heading;
    }

    @Override
    public Double getLatitude() {
        return latitude;
    }

    @Override
    public Double getLongitude() {
        return longitude;
    }

    @Override
    public QualityParameters getQualityParameters() {
        return qualityParameters;
    }

}
