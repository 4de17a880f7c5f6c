/*
 * Holds GPS quality flags and the latitude and longitude Sde values, which are read back through
 * the QualityParameters getters.
 */
package sysalio.techonly.sdk.vehiclestate;

import de.sysalio.odm.techonlysdk.components.vehicle.state.QualityParameters;

public class QualityParametersInfo implements QualityParameters {

    /**
     * Each flag is a Boolean object that can be null, so unboxing a getter result into a boolean
     * throws NullPointerException when the field was never set.
     */
    public Boolean differentialGpsAvailable;
    public Boolean deadReckoning;
    public Boolean onRoadOffRoad;
    public Boolean gps2dFix;
    public Boolean gps3dFix;
    /**
     * Both Sde values are boxed Integer, and no unit or range is applied to them here.
     */
    public Integer latitudeSde;
    public Integer longitudeSde;

    @Override
    public Integer getLatitudeSde() {
        return latitudeSde;
    }

    @Override
    public Integer getLongitudeSde() {
        return longitudeSde;
    }

    @Override
    public Boolean isDeadReckoning() {
        return deadReckoning;
    }

    @Override
    public Boolean isDifferentialGpsAvailable() {
        return differentialGpsAvailable;
    }

    @Override
    public Boolean isGps2dFix() {
        return gps2dFix;
    }

    @Override
    public Boolean isGps3dFix() {
        return gps3dFix;
    }

    @Override
    public Boolean isOnRoadOffRoad() {
        return onRoadOffRoad;
    }

}
