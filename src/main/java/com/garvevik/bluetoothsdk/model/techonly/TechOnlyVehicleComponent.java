/*
 * Models the vehicle parts whose state the SDK reports, each as a nested subclass of one abstract
 * type that implements VehicleComponent. PointOnLink and BoardComputer carry no data and are
 * singletons. The other subclasses are value objects: their equals, hashCode and toString cover
 * all their fields, and nested enums list the states a part can be in. Only CentralLocking, Engine
 * and Ignition take their values through a public constructor and keep them in final fields; the
 * others have protected no-argument constructors. Every subclass passes null to the base marker
 * constructor, which then runs the private no-argument one.
 */
package com.garvevik.bluetoothsdk.model.techonly;

import kotlin.jvm.internal.DefaultConstructorMarker;
import sysalio.techonly.sdk.mf.k;

import com.garvevik.bluetoothsdk.model.VehicleComponent;

import java.util.Date;

public abstract class TechOnlyVehicleComponent implements VehicleComponent {

    /**
     * Private, so subclasses get here only through the marker constructor below.
     */
    private TechOnlyVehicleComponent() {
    }

    // Used by the nested subclasses
    public TechOnlyVehicleComponent(DefaultConstructorMarker marker) {
        // The marker is never read; every subclass passes null.
        this();
    }

    /**
     * Data-free component: the private constructor and INSTANCE give a single shared object, so
     * reference comparison identifies it.
     */
    public static final class PointOnLink extends TechOnlyVehicleComponent {

        public static final TechOnlyVehicleComponent.PointOnLink INSTANCE =
                new TechOnlyVehicleComponent.PointOnLink();

        private PointOnLink() {
            super(null);
        }
    }

    /**
     * Value object made of three nullable strings; equality and hashing treat a null string as a
     * value of its own.
     */
    public static final class CarSharingComponentContainer extends TechOnlyVehicleComponent {

        private String name;
        private String uri;
        private String version;

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                // The fields are compared in the order name, uri, version, and the first mismatch
                // ends the check.
                return other instanceof TechOnlyVehicleComponent.CarSharingComponentContainer ?
                        k.a(this.name,
                                ((TechOnlyVehicleComponent.CarSharingComponentContainer) other).name) &&
                        k.a(this.uri,
                                ((TechOnlyVehicleComponent.CarSharingComponentContainer) other).uri) &&
                        k.a(this.version,
                                ((TechOnlyVehicleComponent.CarSharingComponentContainer) other).version) :
                        false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            String value = this.name;
            // Standard 31-multiplier fold, with null counted as 0; for example name null, uri "a"
            // and version null give (0 + 97) * 31 + 0 = 3007.
            int result =(value != null ? value.hashCode() : 0) * 31;
            value = this.uri;
            result = (result + (value != null ? value.hashCode() : 0))*31;
            value = this.version;
            return result + (value != null ? value.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "CarSharingComponentContainer(name=" + this.name + ", uri=" +
                    this.uri + ", version=" + this.version + ")";
        }

        protected CarSharingComponentContainer() {
            super(null);
        }
    }

    /**
     * Wraps a single ON/OFF state; equality and hash depend only on that state.
     */
    public static final class Alarm extends TechOnlyVehicleComponent {

        private TechOnlyVehicleComponent.Alarm.State state;

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                return other instanceof TechOnlyVehicleComponent.Alarm ?
                        k.a(this.state,
                                ((TechOnlyVehicleComponent.Alarm) other).state) :
                        false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            TechOnlyVehicleComponent.Alarm.State state = this.state;
            // Enum constants hash by identity, so this value stays stable within one JVM run but
            // can differ between runs.
            return state != null ? state.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Alarm(state=" + this.state + ")";
        }

        protected Alarm() {
            super(null);
        }

        public enum State {
            ON, OFF;
        }
    }

    /**
     * Holds one of two battery level states; a null state hashes to 0.
     */
    public static final class LowVoltageBatter extends TechOnlyVehicleComponent {

        private TechOnlyVehicleComponent.LowVoltageBatter.State state;

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                // Only another LowVoltageBatter can match; the states are compared with k.a.
                return other instanceof TechOnlyVehicleComponent.LowVoltageBatter ?
                        k.a(this.state, ((TechOnlyVehicleComponent.LowVoltageBatter) other).state) :
                        false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            TechOnlyVehicleComponent.LowVoltageBatter.State state = this.state;
            return state != null ? state.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "LowVoltageBatter(state=" + this.state + ")";
        }

        protected LowVoltageBatter() {
            super(null);
        }

        public enum State {
            LOWER_CRITICAL_LEVEL, UPPER_CRITICAL_LEVEL;
        }
    }

    /**
     * Holds the charging progress as one of five ChargingState values, which may be null.
     */
    public static final class HighVoltageBatter extends TechOnlyVehicleComponent {

        private TechOnlyVehicleComponent.HighVoltageBatter.ChargingState chargingState;

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                return other instanceof TechOnlyVehicleComponent.HighVoltageBatter ?
                        k.a(this.chargingState,
                                ((TechOnlyVehicleComponent.HighVoltageBatter) other).chargingState) :
                        false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            TechOnlyVehicleComponent.HighVoltageBatter.ChargingState chargingState = this.chargingState;
            return chargingState != null ? chargingState.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "HighVoltageBatter(chargingState=" + this.chargingState + ")";
        }

        protected HighVoltageBatter() {
            super(null);
        }

        public enum ChargingState {
            INACTIVE, ACTIVE, PAUSED, FINISHED, ERROR;
        }
    }

    /**
     * Combines the plug state and the lock state; both must match for two instances to be equal.
     */
    public static final class ChargingPlug extends TechOnlyVehicleComponent {

        private TechOnlyVehicleComponent.ChargingPlug.State state;
        private TechOnlyVehicleComponent.ChargingPlug.LockState lockState;

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                return other instanceof TechOnlyVehicleComponent.ChargingPlug ?
                        k.a(this.state,
                                ((TechOnlyVehicleComponent.ChargingPlug) other).state) &&
                        k.a(this.lockState,
                                ((TechOnlyVehicleComponent.ChargingPlug) other).lockState) :
                        false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            TechOnlyVehicleComponent.ChargingPlug.State state = this.state;
            // The plug state is weighted by 31 before the lock state is added, so swapping the two
            // values changes the hash.
            int result =(state != null ? state.hashCode() : 0) * 31;
            TechOnlyVehicleComponent.ChargingPlug.LockState lockState = this.lockState;
            return result + (lockState != null ? lockState.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "ChargingPlug(state=" + this.state + ", lockState=" + this.lockState + ")";
        }

        protected ChargingPlug() {
            super(null);
        }

        /**
         * State.ERROR and LockState.ERROR are separate constants of different enum types and are
         * never equal to each other.
         */
        public enum State {
            PLUGGED, UNPLUGGED, ERROR;
        }

        public enum LockState {
            LOCKED, UNLOCKED, ERROR;
        }
    }

    /**
     * A key identified by both its index and its enable state: index 1 ENABLED is not equal to
     * index 1 DISABLED.
     */
    public static final class PhysicalKey extends TechOnlyVehicleComponent {

        private TechOnlyVehicleComponent.PhysicalKey.State state;
        private int index;

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                return other instanceof TechOnlyVehicleComponent.PhysicalKey ?
                        k.a(this.state, ((TechOnlyVehicleComponent.PhysicalKey) other).state) &&
                        this.index == ((TechOnlyVehicleComponent.PhysicalKey) other).index :
                        false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            TechOnlyVehicleComponent.PhysicalKey.State state = this.state;
            // A null state counts as 0, so state null with index 2 hashes to 0 * 31 + 2 = 2.
            return (state != null ? state.hashCode() : 0) * 31 + this.index;
        }

        @Override
        public String toString() {
            return "PhysicalKey(state=" + this.state + ", index=" + this.index + ")";
        }

        protected PhysicalKey() {
            super(null);
        }

        public enum State {
            DISABLED, ENABLED, UNDEFINED;
        }
    }

    /**
     * Data-free singleton like PointOnLink; use INSTANCE, since the constructor is private.
     */
    public static final class BoardComputer extends TechOnlyVehicleComponent {

        public static final TechOnlyVehicleComponent.BoardComputer INSTANCE =
                new TechOnlyVehicleComponent.BoardComputer();

        private BoardComputer() {
            super(null);
        }
    }

    /**
     * Location fix with latitude, longitude, integer altitude, timestamp and heading; all five
     * take part in equality and hashing.
     */
    public static final class GpsPosition extends TechOnlyVehicleComponent {

        private double lat;
        private double lng;
        private int altitude;
        private Date time;
        private double heading;

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
                // matches the bit-based hashing below; a plain == on doubles would break that
                // agreement.
                return other instanceof TechOnlyVehicleComponent.GpsPosition ?
                        Double.compare(this.lat,
                                ((TechOnlyVehicleComponent.GpsPosition) other).lat) == 0 &&
                        Double.compare(this.lng,
                                ((TechOnlyVehicleComponent.GpsPosition) other).lng) == 0 &&
                        this.altitude == ((TechOnlyVehicleComponent.GpsPosition) other).altitude &&
                        k.a(this.time,
                                ((TechOnlyVehicleComponent.GpsPosition) other).time) &&
                        Double.compare(this.heading,
                                ((TechOnlyVehicleComponent.GpsPosition) other).heading) == 0 :
                        false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            long latBits = Double.doubleToLongBits(this.lat);
            // Folds the 64 bits of the double into an int by XOR of its upper and lower halves,
            // the same mix Double.hashCode uses.
            int result = (int) (latBits ^ latBits >>> 32);
            long bits = Double.doubleToLongBits(this.lng);
            result = (31 * result + (int) (bits ^ bits >>> 32)) * 31 + this.altitude;
            Date time = this.time;
            // A null time adds 0; for example lat, lng and heading all 0.0, altitude 10 and time
            // null give ((0 * 31 + 0) * 31 + 10) * 31 * 31 + 0 = 9610.
            result = (31 * result + (time != null ? time.hashCode() : 0)) * 31;
            bits = Double.doubleToLongBits(this.heading);
            return result + (int) (bits ^ bits >>> 32);
        }

        @Override
        public String toString() {
            return "GpsPosition(lat=" + this.lat + ", lng=" + this.lng + ", altitude=" +
                    this.altitude + ", time=" + this.time + ", heading=" + this.heading + ")";
        }

        protected GpsPosition() {
            super(null);
        }
    }

    /**
     * Immutable: the state is set once in the public constructor and exposed through getState.
     */
    public static final class CentralLocking extends TechOnlyVehicleComponent {

        private final TechOnlyVehicleComponent.CentralLocking.State state;

        public final TechOnlyVehicleComponent.CentralLocking.State getState() {
            return this.state;
        }

        public CentralLocking(TechOnlyVehicleComponent.CentralLocking.State state) {
            super(null);
            this.state = state;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                return other instanceof TechOnlyVehicleComponent.CentralLocking ?
                        k.a(this.state, ((TechOnlyVehicleComponent.CentralLocking) other).
                                state) :
                        false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            TechOnlyVehicleComponent.CentralLocking.State state = this.state;
            // The constructor does not reject null, so hashCode maps a null state to 0.
            return state != null ? state.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "CentralLocking(state=" + this.state + ")";
        }

        public enum State {
            /**
             * Six lock states, including NONE and INVALID alongside the real lock positions.
             */
            NONE, UNLOCKED_ALL, LOCKED_ALL, LOCKED_PARTIALLY, SECURED, INVALID;
        }
    }

    /**
     * Belt state for one seat position; the same state at another seat is a different value.
     */
    public static final class SeatBelt extends TechOnlyVehicleComponent {

        private TechOnlyVehicleComponent.SeatBelt.Type type;
        private TechOnlyVehicleComponent.SeatBelt.State state;

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                return other instanceof TechOnlyVehicleComponent.SeatBelt ?
                        k.a(this.type,
                                ((TechOnlyVehicleComponent.SeatBelt) other).type) &&
                        k.a(this.state,
                                ((TechOnlyVehicleComponent.SeatBelt) other).state) :
                        false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            TechOnlyVehicleComponent.SeatBelt.Type type = this.type;
            // The seat type is weighted by 31 before the state is added, as in the other two-field
            // components.
            int result = (type != null ? type.hashCode() : 0) * 31;
            TechOnlyVehicleComponent.SeatBelt.State state = this.state;
            return result + (state != null ? state.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "SeatBelt(type=" + this.type + ", state=" + this.state + ")";
        }

        protected SeatBelt() {
            super(null);
        }

        public enum Type {
            DRIVER, PASSENGER, DRIVER_REAR, PASSENGER_REAR, MIDDLE_REAR;
        }

        public enum State {
            OPEN, CLOSED, NOT_PRESENT, INVALID;
        }
    }

    /**
     * Window position and open state; only the state has a getter, while type is reachable only
     * through equals and toString.
     */
    public static final class Window extends TechOnlyVehicleComponent {

        private TechOnlyVehicleComponent.Window.Type type;

        public final TechOnlyVehicleComponent.Window.State getState() {
            return this.state;
        }

        private TechOnlyVehicleComponent.Window.State state;

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                // Type is compared first and state second, and both must match.
                return other instanceof TechOnlyVehicleComponent.Window ?
                        k.a(this.type, ((TechOnlyVehicleComponent.Window) other).type) &&
                        k.a(this.state,
                                ((TechOnlyVehicleComponent.Window) other).state) :
                        false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            TechOnlyVehicleComponent.Window.Type type = this.type;
            int result = (type != null ? type.hashCode() : 0) * 31;
            TechOnlyVehicleComponent.Window.State state = this.state;
            return result + (state != null ? state.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Window(type=" + this.type + ", state=" + this.state + ")";
        }

        protected Window() {
            super(null);
        }

        public enum Type {
            DRIVER, PASSENGER, DRIVER_REAR, PASSENGER_REAR, SUN_ROOF, REAR;
        }

        public enum State {
            OPEN, CLOSED, IMPLAUSIBLE, INVALID;
        }
    }

    /**
     * Door or body opening with its state; the Type enum also covers trunk, bonnet and roof
     * variants.
     */
    public static final class Door extends TechOnlyVehicleComponent {

        private TechOnlyVehicleComponent.Door.Type type;
        private TechOnlyVehicleComponent.Door.State state;

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                return other instanceof TechOnlyVehicleComponent.Door ?
                        k.a(this.type, ((TechOnlyVehicleComponent.Door) other).type) &&
                        k.a(this.state,
                                ((TechOnlyVehicleComponent.Door) other).state) :
                        false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            TechOnlyVehicleComponent.Door.Type type = this.type;
            // The same 31-weighted fold of type then state as SeatBelt and Window, with nulls
            // counted as 0.
            int result = (type != null ? type.hashCode() : 0) * 31;
            TechOnlyVehicleComponent.Door.State state = this.state;
            return result + (state != null ? state.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Door(type=" + this.type + ", state=" + this.state + ")";
        }

        protected Door() {
            super(null);
        }

        public enum Type {
            DRIVER, PASSENGER, DRIVER_REAR, PASSENGER_REAR, TRUNK, BONNET, CONVERTIBLE_TOP,
            FOLDABLE_TOP;

            private Type() {
            }
        }

        /**
         * Adds INTERMEDIATE next to the states that Window also has.
         */
        public enum State {
            OPEN, CLOSED, IMPLAUSIBLE, INVALID, INTERMEDIATE;

            private State() {
            }
        }
    }

    /**
     * Immutable engine on/off state, set only through the public constructor.
     */
    public static final class Engine extends TechOnlyVehicleComponent {

        private final TechOnlyVehicleComponent.Engine.State state;

        public final TechOnlyVehicleComponent.Engine.State getState() {
            return this.state;
        }

        public Engine(TechOnlyVehicleComponent.Engine.State state) {
            super(null);
            this.state = state;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                return other instanceof TechOnlyVehicleComponent.Engine ?
                        k.a(this.state,
                                ((TechOnlyVehicleComponent.Engine) other).state) :
                        false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            TechOnlyVehicleComponent.Engine.State state = this.state;
            return state != null ? state.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Engine(state=" + this.state + ")";
        }

        public enum State {
            ON, OFF;
        }
    }

    /**
     * Immutable ignition result: a grant or denial plus an int timeRemaining, both fixed at
     * construction.
     */
    public static final class Ignition extends TechOnlyVehicleComponent {

        private final int timeRemaining;
        private final TechOnlyVehicleComponent.Ignition.State state;

        public final TechOnlyVehicleComponent.Ignition.State getState() {
            return this.state;
        }

        public Ignition(int timeRemaining, TechOnlyVehicleComponent.Ignition.State state) {
            super(null);
            this.timeRemaining = timeRemaining;
            this.state = state;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                // The int fields are compared before the state, and a mismatch there skips the k.a
                // call.
                return other instanceof TechOnlyVehicleComponent.Ignition ?
                        this.timeRemaining ==
                        ((TechOnlyVehicleComponent.Ignition) other).timeRemaining &&
                        k.a(this.state,
                                ((TechOnlyVehicleComponent.Ignition) other).state) :
                        false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            // timeRemaining is weighted by 31 before the state hash is added; for example 5 with a
            // null state gives 155.
            int result = this.timeRemaining * 31;
            TechOnlyVehicleComponent.Ignition.State state = this.state;
            return result + (state != null ? state.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Ignition(timeRemaining=" + this.timeRemaining + ", state=" + this.state + ")";
        }

        public enum State {
            DENIED, GRANTED;
        }
    }
}
