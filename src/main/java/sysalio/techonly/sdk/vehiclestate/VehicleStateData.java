/*
 * Collects a whole vehicle-state snapshot from component objects such as BoardComputerData,
 * GpsPositionData and the various Info classes. The builder assigns them to public fields, and
 * every VehicleState getter returns its field directly. No field is copied, validated or
 * defaulted, so an unset component reads as null and the returned maps and list are the same
 * instances that were stored here.
 */
package sysalio.techonly.sdk.vehiclestate;

import de.sysalio.odm.techonlysdk.components.vehicle.VehicleState;
import de.sysalio.odm.techonlysdk.components.vehicle.state.BoardComputer;
import de.sysalio.odm.techonlysdk.components.vehicle.state.CarSharingComponentContainer;
import de.sysalio.odm.techonlysdk.components.vehicle.state.CentralLockingState;
import de.sysalio.odm.techonlysdk.components.vehicle.state.ChargingPlug;
import de.sysalio.odm.techonlysdk.components.vehicle.state.Door;
import de.sysalio.odm.techonlysdk.components.vehicle.state.EngineState;
import de.sysalio.odm.techonlysdk.components.vehicle.state.GpsPosition;
import de.sysalio.odm.techonlysdk.components.vehicle.state.HighVoltageBattery;
import de.sysalio.odm.techonlysdk.components.vehicle.state.Ignition;
import de.sysalio.odm.techonlysdk.components.vehicle.state.PhysicalKey;
import de.sysalio.odm.techonlysdk.components.vehicle.state.PointOnLink;
import de.sysalio.odm.techonlysdk.components.vehicle.state.SeatBeltBuckle;
import de.sysalio.odm.techonlysdk.components.vehicle.state.VehicleAlarmState;
import de.sysalio.odm.techonlysdk.components.vehicle.state.Window;

import java.util.List;
import java.util.Map;

public class VehicleStateData implements VehicleState {

    public BoardComputer boardComputer;
    /**
     * The map is keyed by String, and nothing relates a key to the stored component's own getName
     * value.
     */
    public Map<String, CarSharingComponentContainer> carSharingComponentInfo;
    public CentralLockingState centralLockingState;
    public ChargingPlug chargingPlug;
    /**
     * Every getter hands out this same List instance, so a change made by a caller is seen by
     * every other reader.
     */
    public List<Integer> checkControlList;
    /**
     * Keying by Door.Type allows at most one Door per type, but a key is not checked against that
     * Door's getType.
     */
    public Map<Door.Type, Door> doors;
    public EngineState engineState;
    public GpsPosition gpsPosition;
    public HighVoltageBattery highVoltageBattery;
    public Ignition ignition;
    /**
     * Any PointOnLink, such as PointOnLinkInfo, can be stored here.
     */
    public PointOnLink mapMatchedPosition;
    /**
     * The Integer keys are not checked against each PhysicalKey's getIndex.
     */
    public Map<Integer, PhysicalKey> physicalKeys;
    /**
     * Like doors and windows, this map is keyed by the component's type enum, with one entry per
     * type and no consistency check.
     */
    public Map<SeatBeltBuckle.Type, SeatBeltBuckle> seatBeltBuckles;
    public VehicleAlarmState vehicleAlarmState;
    public Map<Window.Type, Window> windows;


    @Override
    public BoardComputer getBoardComputer() {
        return boardComputer;
    }

    /**
     * Returns the live map rather than a copy, so callers can add or remove entries in this
     * snapshot.
     */
    @Override
    public Map<String, CarSharingComponentContainer> getCarSharingComponentInfo() {
        return carSharingComponentInfo;
    }

    @Override
    public CentralLockingState getCentralLockingState() {
        return centralLockingState;
    }

    @Override
    public ChargingPlug getChargingPlug() {
        return chargingPlug;
    }

    @Override
    public List<Integer> getCheckControlList() {
        return checkControlList;
    }

    @Override
    public Map<Door.Type, Door> getDoors() {
        return doors;
    }

    @Override
    public EngineState getEngineState() {
        return engineState;
    }

    @Override
    public GpsPosition getGpsPosition() {
        return gpsPosition;
    }

    @Override
    public HighVoltageBattery getHighVoltageBattery() {
        return highVoltageBattery;
    }

    @Override
    public Ignition getIgnition() {
        return ignition;
    }

    @Override
    public PointOnLink getMapMatchedPosition() {
        return mapMatchedPosition;
    }

    @Override
    public Map<Integer, PhysicalKey> getPhysicalKeys() {
        return physicalKeys;
    }

    @Override
    public Map<SeatBeltBuckle.Type, SeatBeltBuckle> getSeatBeltBuckles() {
        return seatBeltBuckles;
    }

    @Override
    public VehicleAlarmState getVehicleAlarmState() {
        return vehicleAlarmState;
    }

    @Override
    public Map<Window.Type, Window> getWindows() {
        return windows;
    }

}
