/*
 * Bit flags held in one byte, with a singleton for each of the values 1, 2, 4 and 8 and
 * ByteFlagValue for any other byte. Every subclass passes its byte to the base through the
 * synthetic constructor, and intersect and contains look only at that byte, so singletons and
 * ByteFlagValue instances can be mixed. ByteFlagValue parcels its byte, while each singleton
 * writes just the int 1 and is read back as its INSTANCE.
 */
package com.garvevik.mtools.signup;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import sysalio.techonly.sdk.mf.k;

public abstract class ByteFlags implements Parcelable {
    /**
     * The only state intersect and contains read; fixed at construction.
     */
    private final byte flags;

    public /* synthetic */ ByteFlags(byte flags, DefaultConstructorMarker marker) {
        this(flags);
    }

    /**
     * Holds any byte, for example an intersect result; the value is kept both here for parceling
     * and in the base byte for the set operations.
     */
    public static final class ByteFlagValue extends ByteFlags {
        public static final Parcelable.Creator CREATOR = new Creator();
        private final byte value;

        public static final class Creator implements android.os.Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                k.e(parcel, "in");
                // Reads one byte, mirroring writeToParcel.
                return new ByteFlagValue(parcel.readByte());
            }

            @Override
            public final Object[] newArray(int i) {
                return new ByteFlagValue[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public ByteFlagValue(byte value) {
            super(value, null);
            this.value = value;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            k.e(parcel, "parcel");
            parcel.writeByte(this.value);
        }
    }

    public static final class OptionEight extends ByteFlags {
        /**
         * Creator hands back this same object, so identity checks on the singleton still hold
         * after parceling.
         */
        public static final OptionEight INSTANCE = new OptionEight();
        public static final Parcelable.Creator CREATOR = new Creator();

        public static final class Creator implements android.os.Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                k.e(parcel, "in");
                // A non-zero int yields the shared instance and zero yields null, while
                // writeToParcel below always writes 1.
                if (parcel.readInt() != 0) {
                    return OptionEight.INSTANCE;
                }
                return null;
            }

            @Override
            public final Object[] newArray(int i) {
                return new OptionEight[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        private OptionEight() {
            // Flag byte 8, the highest of the four singleton values.
            super((byte) 8, null);
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            k.e(parcel, "parcel");
            // Only a marker int is written, since the instance carries nothing beyond its fixed
            // byte.
            parcel.writeInt(1);
        }
    }

    /**
     * Same parcel scheme as OptionEight, with flag byte 4.
     */
    public static final class OptionFour extends ByteFlags {
        public static final OptionFour INSTANCE = new OptionFour();
        public static final Parcelable.Creator CREATOR = new Creator();

        public static final class Creator implements android.os.Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                k.e(parcel, "in");
                if (parcel.readInt() != 0) {
                    return OptionFour.INSTANCE;
                }
                return null;
            }

            @Override
            public final Object[] newArray(int i) {
                return new OptionFour[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        private OptionFour() {
            super((byte) 4, null);
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            k.e(parcel, "parcel");
            parcel.writeInt(1);
        }
    }

    /**
     * Same parcel scheme as OptionEight, with flag byte 1.
     */
    public static final class OptionOne extends ByteFlags {
        public static final OptionOne INSTANCE = new OptionOne();
        public static final Parcelable.Creator CREATOR = new Creator();

        public static final class Creator implements android.os.Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                k.e(parcel, "in");
                if (parcel.readInt() != 0) {
                    return OptionOne.INSTANCE;
                }
                return null;
            }

            @Override
            public final Object[] newArray(int i) {
                return new OptionOne[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        private OptionOne() {
            super((byte) 1, null);
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            k.e(parcel, "parcel");
            parcel.writeInt(1);
        }
    }

    /**
     * Same parcel scheme as OptionEight, with flag byte 2.
     */
    public static final class OptionTwo extends ByteFlags {
        public static final OptionTwo INSTANCE = new OptionTwo();
        public static final Parcelable.Creator CREATOR = new Creator();

        public static final class Creator implements android.os.Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                k.e(parcel, "in");
                if (parcel.readInt() != 0) {
                    return OptionTwo.INSTANCE;
                }
                return null;
            }

            @Override
            public final Object[] newArray(int i) {
                return new OptionTwo[i];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        private OptionTwo() {
            super((byte) 2, null);
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            k.e(parcel, "parcel");
            parcel.writeInt(1);
        }
    }

    private ByteFlags(byte flags) {
        this.flags = flags;
    }

    public final ByteFlagValue intersect(ByteFlags other) {
        k.e(other, "other");
        // Always wraps the AND in a new ByteFlagValue, even when it equals a singleton value; e.g.
        // ByteFlagValue(6) intersect OptionFour gives ByteFlagValue(4), not OptionFour.INSTANCE.
        return new ByteFlagValue((byte) (other.flags & flags));
    }

    public final boolean contains(ByteFlags other) {
        k.e(other, "other");
        // True when the equality check passes or every bit of this byte is also set in other's.
        // OptionOne.contains(ByteFlagValue(3)): 1 & 3 = 1, equal to 1, so true;
        // ByteFlagValue(3).contains(OptionOne): 3 & 1 = 1, not 3, so false. A byte of 0 always
        // passes.
        return k.a(this, other) || ((byte) (flags & other.flags)) == flags;
    }
}
