/*
 * Immutable snapshot of a vehicle's component readings: sixteen final references, set once by a
 * constructor and never reassigned, any of which may be null. The masked constructor lets callers
 * null out chosen arguments, and the no-argument constructor uses it to build an all-null state.
 * equals, hashCode and toString each walk the same sixteen fields in declaration order, so a new
 * field must be added to all three to keep equal states hashing alike. Only four getters expose
 * fields; the other fields are read only by those three methods.
 */
package com.garvevik.bluetoothsdk.model.techonly;

import kotlin.jvm.internal.DefaultConstructorMarker;
import sysalio.techonly.sdk.kotlin.Intrinsics;

import com.garvevik.bluetoothsdk.model.GenericVehicleState;

import java.util.List;
import java.util.Map;

public final class TechOnlyVehicleState implements GenericVehicleState {

    private final TechOnlyVehicleComponent.Ignition ignition;
    private final TechOnlyVehicleComponent.Engine engine;
    private final TechOnlyVehicleComponent.Alarm alarm;
    /**
     * Keyed by each component's nested Type. The constructor keeps the passed map itself, so a
     * caller that changes it later also changes what equals and hashCode see.
     */
    private final Map<TechOnlyVehicleComponent.SeatBelt.Type, TechOnlyVehicleComponent.SeatBelt> seatBelts;
    private final Map<TechOnlyVehicleComponent.Door.Type, TechOnlyVehicleComponent.Door> doors;
    private final Map<TechOnlyVehicleComponent.Window.Type, TechOnlyVehicleComponent.Window> windows;
    private final TechOnlyVehicleComponent.CentralLocking centralLocking;
    private final TechOnlyVehicleComponent.CarSharingComponentContainer sharingComponent;
    private final TechOnlyVehicleComponent.LowVoltageBatter lowVoltageBattery;
    /**
     * Held by reference like the maps; equals compares it element by element, in order.
     */
    private final List<Integer> checkControlList;
    private final TechOnlyVehicleComponent.GpsPosition gpsPosition;
    private final TechOnlyVehicleComponent.BoardComputer boardComputer;
    private final Map<Integer, TechOnlyVehicleComponent.PhysicalKey> physicalKeys;
    private final TechOnlyVehicleComponent.ChargingPlug chargingPlug;
    private final TechOnlyVehicleComponent.HighVoltageBatter highVoltageBatter;
    private final TechOnlyVehicleComponent.PointOnLink pointOnLink;

    /**
     * Assigns every argument unchanged and does no null checks, so every component is optional.
     */
    public TechOnlyVehicleState(TechOnlyVehicleComponent.Ignition ignition, TechOnlyVehicleComponent.Engine engine, TechOnlyVehicleComponent.Alarm alarm, Map<TechOnlyVehicleComponent.SeatBelt.Type, TechOnlyVehicleComponent.SeatBelt> seatBelts, Map<TechOnlyVehicleComponent.Door.Type, TechOnlyVehicleComponent.Door> doors, Map<TechOnlyVehicleComponent.Window.Type, TechOnlyVehicleComponent.Window> windows, TechOnlyVehicleComponent.CentralLocking centralLocking, TechOnlyVehicleComponent.CarSharingComponentContainer sharingComponent, TechOnlyVehicleComponent.LowVoltageBatter lowVoltageBattery, List<Integer> checkControlList, TechOnlyVehicleComponent.GpsPosition gpsPosition, TechOnlyVehicleComponent.BoardComputer boardComputer, Map<Integer, TechOnlyVehicleComponent.PhysicalKey> physicalKeys, TechOnlyVehicleComponent.ChargingPlug chargingPlug, TechOnlyVehicleComponent.HighVoltageBatter highVoltageBatter, TechOnlyVehicleComponent.PointOnLink pointOnLink) {
        this.ignition = ignition;
        this.engine = engine;
        this.alarm = alarm;
        this.seatBelts = seatBelts;
        this.doors = doors;
        this.windows = windows;
        this.centralLocking = centralLocking;
        this.sharingComponent = sharingComponent;
        this.lowVoltageBattery = lowVoltageBattery;
        this.checkControlList = checkControlList;
        this.gpsPosition = gpsPosition;
        this.boardComputer = boardComputer;
        this.physicalKeys = physicalKeys;
        this.chargingPlug = chargingPlug;
        this.highVoltageBatter = highVoltageBatter;
        this.pointOnLink = pointOnLink;
    }

    public TechOnlyVehicleState() {
        // Passes all sixteen arguments as null with mask 65535, which has the low sixteen bits
        // set, so every field ends up null. The arguments are already null, so the mask only
        // routes the call through the defaulting constructor.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 65535, null);
    }

    /**
     * Returns the stored reference as is, which may be null; the other three getters behave the
     * same way.
     */
    public final TechOnlyVehicleComponent.CentralLocking getCentralLocking() {
        return this.centralLocking;
    }

    public final TechOnlyVehicleComponent.Engine getEngine() {
        return this.engine;
    }

    public final TechOnlyVehicleComponent.Ignition getIgnition() {
        return this.ignition;
    }

    /**
     * The map is held by reference, so a caller that changes the returned map also changes this
     * state.
     */
    public final Map<TechOnlyVehicleComponent.Window.Type, TechOnlyVehicleComponent.Window> getWindows() {
        return this.windows;
    }

    // Every argument whose bit is set in the mask falls back to null
    public TechOnlyVehicleState(TechOnlyVehicleComponent.Ignition ignition2, TechOnlyVehicleComponent.Engine engine2, TechOnlyVehicleComponent.Alarm alarm2, Map map, Map map2, Map map3, TechOnlyVehicleComponent.CentralLocking centralLocking2, TechOnlyVehicleComponent.CarSharingComponentContainer carSharingComponentContainer, TechOnlyVehicleComponent.LowVoltageBatter lowVoltageBatter2, List list, TechOnlyVehicleComponent.GpsPosition gpsPosition2, TechOnlyVehicleComponent.BoardComputer boardComputer2, Map map4, TechOnlyVehicleComponent.ChargingPlug chargingPlug2, TechOnlyVehicleComponent.HighVoltageBatter highVoltageBatter2, TechOnlyVehicleComponent.PointOnLink pointOnLink2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit k of i, counting from 0, stands for the k-th argument: 1 is ignition, 2 is engine,
        // and so on up to 32768 for pointOnLink. For example, i = 5 sets bits 0 and 2, so ignition
        // and alarm become null while the other arguments pass through. The marker argument is
        // never read; it only keeps this signature distinct from the main constructor.
        this((i & 1) != 0 ? null : ignition2, (i & 2) != 0 ? null : engine2, (i & 4) != 0 ? null : alarm2, (i & 8) != 0 ? null : map, (i & 16) != 0 ? null : map2, (i & 32) != 0 ? null : map3, (i & 64) != 0 ? null : centralLocking2, (i & 128) != 0 ? null : carSharingComponentContainer, (i & 256) != 0 ? null : lowVoltageBatter2, (i & 512) != 0 ? null : list, (i & 1024) != 0 ? null : gpsPosition2, (i & 2048) != 0 ? null : boardComputer2, (i & 4096) != 0 ? null : map4, (i & 8192) != 0 ? null : chargingPlug2, (i & 16384) != 0 ? null : highVoltageBatter2, (i & 32768) != 0 ? null : pointOnLink2);
    }

    /**
     * Identity returns true at once. Any other type returns false, and so does null, because
     * instanceof fails for null.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TechOnlyVehicleState) {
                TechOnlyVehicleState techOnlyVehicleState = (TechOnlyVehicleState) obj;
                // Compares all sixteen fields in declaration order and stops at the first
                // mismatch, so two states that differ only in their door maps are unequal. The
                // maps and the list compare by their contents.
                if (!Intrinsics.areEqual(this.ignition, techOnlyVehicleState.ignition) || !Intrinsics.areEqual(this.engine, techOnlyVehicleState.engine) || !Intrinsics.areEqual(this.alarm, techOnlyVehicleState.alarm) || !Intrinsics.areEqual(this.seatBelts, techOnlyVehicleState.seatBelts) || !Intrinsics.areEqual(this.doors, techOnlyVehicleState.doors) || !Intrinsics.areEqual(this.windows, techOnlyVehicleState.windows) || !Intrinsics.areEqual(this.centralLocking, techOnlyVehicleState.centralLocking) || !Intrinsics.areEqual(this.sharingComponent, techOnlyVehicleState.sharingComponent) || !Intrinsics.areEqual(this.lowVoltageBattery, techOnlyVehicleState.lowVoltageBattery) || !Intrinsics.areEqual(this.checkControlList, techOnlyVehicleState.checkControlList) || !Intrinsics.areEqual(this.gpsPosition, techOnlyVehicleState.gpsPosition) || !Intrinsics.areEqual(this.boardComputer, techOnlyVehicleState.boardComputer) || !Intrinsics.areEqual(this.physicalKeys, techOnlyVehicleState.physicalKeys) || !Intrinsics.areEqual(this.chargingPlug, techOnlyVehicleState.chargingPlug) || !Intrinsics.areEqual(this.highVoltageBatter, techOnlyVehicleState.highVoltageBatter) || !Intrinsics.areEqual(this.pointOnLink, techOnlyVehicleState.pointOnLink)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses a 31-multiplier fold over the same sixteen fields as equals; null contributes 0 and int
     * arithmetic wraps on overflow. Each field is multiplied by 31 once for every field after it.
     * A state holding only ignition with hash h therefore yields h times 31 to the 15th power, a
     * state holding only pointOnLink yields exactly that field's hash, and an all-null state
     * yields 0.
     */
    @Override
    public int hashCode() {
        TechOnlyVehicleComponent.Ignition ignition2 = this.ignition;
        // Stays 0 when pointOnLink is null, so the last field then adds nothing.
        int i = 0;
        int hashCode = (ignition2 != null ? ignition2.hashCode() : 0) * 31;
        TechOnlyVehicleComponent.Engine engine2 = this.engine;
        int hashCode2 = (hashCode + (engine2 != null ? engine2.hashCode() : 0)) * 31;
        TechOnlyVehicleComponent.Alarm alarm2 = this.alarm;
        int hashCode3 = (hashCode2 + (alarm2 != null ? alarm2.hashCode() : 0)) * 31;
        Map<TechOnlyVehicleComponent.SeatBelt.Type, TechOnlyVehicleComponent.SeatBelt> map = this.seatBelts;
        int hashCode4 = (hashCode3 + (map != null ? map.hashCode() : 0)) * 31;
        Map<TechOnlyVehicleComponent.Door.Type, TechOnlyVehicleComponent.Door> map2 = this.doors;
        int hashCode5 = (hashCode4 + (map2 != null ? map2.hashCode() : 0)) * 31;
        Map<TechOnlyVehicleComponent.Window.Type, TechOnlyVehicleComponent.Window> map3 = this.windows;
        int hashCode6 = (hashCode5 + (map3 != null ? map3.hashCode() : 0)) * 31;
        TechOnlyVehicleComponent.CentralLocking centralLocking2 = this.centralLocking;
        int hashCode7 = (hashCode6 + (centralLocking2 != null ? centralLocking2.hashCode() : 0)) * 31;
        TechOnlyVehicleComponent.CarSharingComponentContainer carSharingComponentContainer = this.sharingComponent;
        int hashCode8 = (hashCode7 + (carSharingComponentContainer != null ? carSharingComponentContainer.hashCode() : 0)) * 31;
        TechOnlyVehicleComponent.LowVoltageBatter lowVoltageBatter2 = this.lowVoltageBattery;
        int hashCode9 = (hashCode8 + (lowVoltageBatter2 != null ? lowVoltageBatter2.hashCode() : 0)) * 31;
        List<Integer> list = this.checkControlList;
        int hashCode10 = (hashCode9 + (list != null ? list.hashCode() : 0)) * 31;
        TechOnlyVehicleComponent.GpsPosition gpsPosition2 = this.gpsPosition;
        int hashCode11 = (hashCode10 + (gpsPosition2 != null ? gpsPosition2.hashCode() : 0)) * 31;
        TechOnlyVehicleComponent.BoardComputer boardComputer2 = this.boardComputer;
        int hashCode12 = (hashCode11 + (boardComputer2 != null ? boardComputer2.hashCode() : 0)) * 31;
        Map<Integer, TechOnlyVehicleComponent.PhysicalKey> map4 = this.physicalKeys;
        int hashCode13 = (hashCode12 + (map4 != null ? map4.hashCode() : 0)) * 31;
        TechOnlyVehicleComponent.ChargingPlug chargingPlug2 = this.chargingPlug;
        int hashCode14 = (hashCode13 + (chargingPlug2 != null ? chargingPlug2.hashCode() : 0)) * 31;
        TechOnlyVehicleComponent.HighVoltageBatter highVoltageBatter2 = this.highVoltageBatter;
        int hashCode15 = (hashCode14 + (highVoltageBatter2 != null ? highVoltageBatter2.hashCode() : 0)) * 31;
        TechOnlyVehicleComponent.PointOnLink pointOnLink2 = this.pointOnLink;
        if (pointOnLink2 != null) {
            i = pointOnLink2.hashCode();
        }
        // The last field is added without a further multiplication by 31.
        return hashCode15 + i;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order using string concatenation, so null fields appear
        // as the text null.
        return "TechOnlyVehicleState(ignition=" + this.ignition + ", engine=" + this.engine + ", alarm=" + this.alarm + ", seatBelts=" + this.seatBelts + ", doors=" + this.doors + ", windows=" + this.windows + ", centralLocking=" + this.centralLocking + ", sharingComponent=" + this.sharingComponent + ", lowVoltageBattery=" + this.lowVoltageBattery + ", checkControlList=" + this.checkControlList + ", gpsPosition=" + this.gpsPosition + ", boardComputer=" + this.boardComputer + ", physicalKeys=" + this.physicalKeys + ", chargingPlug=" + this.chargingPlug + ", highVoltageBatter=" + this.highVoltageBatter + ", pointOnLink=" + this.pointOnLink + ")";
    }
}
