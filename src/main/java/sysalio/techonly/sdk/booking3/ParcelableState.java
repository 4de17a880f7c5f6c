/*
 * Defines three singleton states (active, empty and inactive) that can be written to and restored
 * from an Android Parcel. Each state writes a single int, 1. Its CREATOR reads one int back and
 * returns the shared INSTANCE for any nonzero value and null for zero. A parcel round trip
 * therefore gives back the same object, so identity comparisons against INSTANCE still hold
 * afterwards.
 */
package sysalio.techonly.sdk.booking3;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import sysalio.techonly.sdk.mf.k;

/**
 * Callers tell the states apart by subclass or by identity with each INSTANCE, since no state
 * carries fields.
 */
public abstract class ParcelableState implements Parcelable {

    public static final class ActiveState extends ParcelableState {
        public static final Creator CREATOR = new ActiveStateCreator();
        public static final ActiveState INSTANCE = new ActiveState();

        private ActiveState() {
            super(null);
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel parcel, int i) {
            k.e(parcel, "parcel");
            // The 1 written here is the marker that ActiveStateCreator checks; writing 0 would
            // make it restore null.
            parcel.writeInt(1);
        }

        public static final class ActiveStateCreator implements Creator {
            public final ActiveState createFromParcel(Parcel parcel) {
                k.e(parcel, "in");
                // A value read as 0 yields null instead of a state, so callers restoring from a
                // parcel must allow for null.
                if (parcel.readInt() != 0) {
                    return ActiveState.INSTANCE;
                }
                return null;
            }

            /**
             * This sizes an empty typed array for Parcelable array handling, and its slots start
             * as null.
             */
            public final ActiveState[] newArray(int i) {
                return new ActiveState[i];
            }
        }
    }

    public static final class EmptyState extends ParcelableState {
        public static final Creator CREATOR = new EmptyStateCreator();
        public static final EmptyState INSTANCE = new EmptyState();

        private EmptyState() {
            super(null);
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel parcel, int i) {
            k.e(parcel, "parcel");
            // EmptyStateCreator reads back the same marker int.
            parcel.writeInt(1);
        }

        public static final class EmptyStateCreator implements Creator {
            public final EmptyState createFromParcel(Parcel parcel) {
                k.e(parcel, "in");
                if (parcel.readInt() != 0) {
                    return EmptyState.INSTANCE;
                }
                return null;
            }

            public final EmptyState[] newArray(int i) {
                return new EmptyState[i];
            }
        }
    }

    public static final class InactiveState extends ParcelableState {
        public static final Creator CREATOR = new InactiveStateCreator();
        public static final InactiveState INSTANCE = new InactiveState();

        private InactiveState() {
            super(null);
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel parcel, int i) {
            k.e(parcel, "parcel");
            parcel.writeInt(1);
        }

        public static final class InactiveStateCreator implements Creator {
            public final InactiveState createFromParcel(Parcel parcel) {
                k.e(parcel, "in");
                // With the writer above, a round trip reads 1 and returns INSTANCE.
                if (parcel.readInt() != 0) {
                    return InactiveState.INSTANCE;
                }
                return null;
            }

            public final InactiveState[] newArray(int i) {
                return new InactiveState[i];
            }
        }
    }

    private ParcelableState() {
    }

    /**
     * Each nested state calls this constructor with null, and it only forwards to the private
     * no-argument constructor.
     */
    public ParcelableState(DefaultConstructorMarker marker) {
        this();
    }
}
