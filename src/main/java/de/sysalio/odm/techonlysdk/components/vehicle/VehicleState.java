/*
 * Read-only view of one snapshot of the vehicle state: board computer, locking, doors, windows,
 * seat belts, keys, position, battery and the other reported parts. Parts the vehicle has several
 * of come as maps keyed by a part type or an index, so a caller looks up one door by its Door.Type
 * instead of scanning a list.
 */
package de.sysalio.odm.techonlysdk.components.vehicle;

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

/**
 * The state of the vehicle as sent with an event. Each part is null when the vehicle did not
 * report it.
 */
public interface VehicleState {

    BoardComputer getBoardComputer();

    Map<String, CarSharingComponentContainer> getCarSharingComponentInfo();

    CentralLockingState getCentralLockingState();

    ChargingPlug getChargingPlug();

    List<Integer> getCheckControlList();

    /**
     * Keyed by door type, so there is at most one Door per type in a snapshot.
     */
    Map<Door.Type, Door> getDoors();

    EngineState getEngineState();

    /**
     * Raw GPS fix; getMapMatchedPosition gives the position matched to a road link instead.
     */
    GpsPosition getGpsPosition();

    HighVoltageBattery getHighVoltageBattery();

    Ignition getIgnition();

    PointOnLink getMapMatchedPosition();

    /**
     * Keyed by an Integer, the same kind of value that PhysicalKey.getIndex returns.
     */
    Map<Integer, PhysicalKey> getPhysicalKeys();

    /**
     * At most one buckle per SeatBeltBuckle.Type, because the map is keyed by type.
     */
    Map<SeatBeltBuckle.Type, SeatBeltBuckle> getSeatBeltBuckles();

    VehicleAlarmState getVehicleAlarmState();

    /**
     * At most one window per Window.Type; the opening width comes from each Window as a Measure.
     */
    Map<Window.Type, Window> getWindows();
}
