/*
 * Defines the closed set of commands the SDK can send to a vehicle, each as a nested subclass of
 * one abstract type that implements GenericVehicleAction. Commands with no parameters are
 * singletons reached through their INSTANCE field, so they can be compared by reference.
 * ActivatePhysicalKey, DeactivatePhysicalKey and ResetHardware each carry one field, and their
 * equals, hashCode and toString are built on that field alone. Every subclass reaches the base
 * class through the public marker constructor, passing null, and that constructor then runs the
 * private no-argument one.
 */
package com.garvevik.bluetoothsdk.model.techonly;

import kotlin.jvm.internal.DefaultConstructorMarker;
import sysalio.techonly.sdk.mf.k;

import com.garvevik.bluetoothsdk.model.GenericVehicleAction;

public abstract class TechOnlyVehicleAction implements GenericVehicleAction {

    /**
     * Private, so the only ways in are this class body and the marker constructor below.
     */
    private TechOnlyVehicleAction() {
    }

    // Used by the nested subclasses
    public TechOnlyVehicleAction(DefaultConstructorMarker marker) {
        // The marker value is never read; every subclass passes null, and this only gives the
        // constructor a signature distinct from the private one.
        this();
    }

    /**
     * Parameterless command: the private constructor plus the static INSTANCE means one object per
     * JVM, so the inherited identity equals is enough and no override is needed; the same pattern
     * repeats for each singleton command below.
     */
    public static final class DetectKeys extends TechOnlyVehicleAction {

        public static final TechOnlyVehicleAction.DetectKeys INSTANCE = new TechOnlyVehicleAction.DetectKeys();

        private DetectKeys() {
            super(null);
        }
    }

    public static final class LockDoors extends TechOnlyVehicleAction {

        public static final TechOnlyVehicleAction.LockDoors INSTANCE = new TechOnlyVehicleAction.LockDoors();

        private LockDoors() {
            super(null);
        }
    }

    public static final class GetFullVehicleState extends TechOnlyVehicleAction {

        public static final TechOnlyVehicleAction.GetFullVehicleState INSTANCE =
                new TechOnlyVehicleAction.GetFullVehicleState();

        private GetFullVehicleState() {
            super(null);
        }
    }

    public static final class UnlockDoors extends TechOnlyVehicleAction {

        public static final TechOnlyVehicleAction.UnlockDoors INSTANCE = new TechOnlyVehicleAction.UnlockDoors();

        private UnlockDoors() {
            super(null);
        }
    }

    public static final class SecureDoors extends TechOnlyVehicleAction {

        public static final TechOnlyVehicleAction.SecureDoors INSTANCE = new TechOnlyVehicleAction.SecureDoors();

        private SecureDoors() {
            super(null);
        }
    }

    public static final class FlashLights extends TechOnlyVehicleAction {

        public static final TechOnlyVehicleAction.FlashLights INSTANCE = new TechOnlyVehicleAction.FlashLights();

        private FlashLights() {
            super(null);
        }
    }

    public static final class EnableIgnition extends TechOnlyVehicleAction {

        public static final TechOnlyVehicleAction.EnableIgnition INSTANCE =
                new TechOnlyVehicleAction.EnableIgnition();

        private EnableIgnition() {
            super(null);
        }
    }

    public static final class DisableIgnition extends TechOnlyVehicleAction {

        public static final TechOnlyVehicleAction.DisableIgnition INSTANCE =
                new TechOnlyVehicleAction.DisableIgnition();

        private DisableIgnition() {
            super(null);
        }
    }

    public static final class DeleteCustomerData extends TechOnlyVehicleAction {

        public static final TechOnlyVehicleAction.DeleteCustomerData INSTANCE =
                new TechOnlyVehicleAction.DeleteCustomerData();

        private DeleteCustomerData() {
            super(null);
        }
    }

    /**
     * Value-style command: two instances are equal exactly when their index values match, so
     * ActivatePhysicalKey with index 3 equals any other with index 3 and both hash to 3.
     */
    public static final class ActivatePhysicalKey extends TechOnlyVehicleAction {

        private int index;

        public final int getIndex() {
            return this.index;
        }

        @Override
        public boolean equals(Object other) {
            // A reference match returns true at once; otherwise the other object must be this
            // exact subclass, so a DeactivatePhysicalKey with the same index is never equal to it.
            if (this != other) {
                return other instanceof TechOnlyVehicleAction.ActivatePhysicalKey ?
                        this.index == ((TechOnlyVehicleAction.
                                ActivatePhysicalKey) other).
                                index :
                        false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            // Using the int itself as the hash keeps hashCode consistent with equals, which
            // compares only index.
            return this.index;
        }

        @Override
        public String toString() {
            return "ActivatePhysicalKey(index=" + this.index + ")";
        }

        /**
         * Takes no arguments, so index starts at the int default of 0.
         */
        protected ActivatePhysicalKey() {
            super(null);
        }
    }

    public static final class DeactivatePhysicalKey extends TechOnlyVehicleAction {

        private int index;

        public final int getIndex() {
            return this.index;
        }

        @Override
        public boolean equals(Object other) {
            // Same rule as ActivatePhysicalKey: only another DeactivatePhysicalKey with an equal
            // index matches.
            if (this != other) {
                return other instanceof TechOnlyVehicleAction.DeactivatePhysicalKey ?
                        this.index == ((TechOnlyVehicleAction.DeactivatePhysicalKey) other).index :
                        false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            return this.index;
        }

        @Override
        public String toString() {
            return "DeactivatePhysicalKey(index=" + this.index + ")";
        }

        protected DeactivatePhysicalKey() {
            super(null);
        }
    }

    /**
     * Carries a reset type that may be null; equals hands the two types to k.a, and hashCode maps
     * null to 0.
     */
    public static final class ResetHardware extends TechOnlyVehicleAction {

        private TechOnlyResetHardwareType type;

        public final TechOnlyResetHardwareType getType() {
            return this.type;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                return other instanceof TechOnlyVehicleAction.ResetHardware ?
                        k.a(this.type, ((TechOnlyVehicleAction.ResetHardware) other).type) :
                        false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            TechOnlyResetHardwareType type = this.type;
            // A null type hashes to 0, the same bucket as any type whose own hash is 0, which
            // equals still tells apart.
            return type != null ? type.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "ResetHardware(type=" + this.type + ")";
        }

        protected ResetHardware() {
            super(null);
        }
    }
}
