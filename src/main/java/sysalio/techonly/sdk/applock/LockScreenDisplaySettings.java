/*
 * Immutable Parcelable value holding four Android resource IDs for a lock screen. Header and
 * message are required ints, while image and confirm-button label are nullable Integers.
 * writeToParcel writes the fields in a fixed order and marks each nullable one with a 0/1 presence
 * int, and DisplaySettingsCreator reads them back in that same order to rebuild an equal instance.
 * equals and hashCode cover all four fields, so instances compare by value.
 */
package sysalio.techonly.sdk.applock;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import sysalio.techonly.sdk.mf.Intrinsics;

public final class LockScreenDisplaySettings implements Parcelable {
    /**
     * Android finds the unmarshalling factory through this public static field named CREATOR, so
     * its name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator CREATOR = new DisplaySettingsCreator();
    private final Integer confirmButtonLabelRes;
    private final int headerLabelRes;
    private final Integer imageRes;
    private final int messageLabelRes;

    /**
     * Defaulting constructor that tests only bits 1 and 8 of mask. They replace imageRes or
     * confirmButtonLabelRes with null, and header and message always pass through. For mask 9,
     * both nullable values become null whatever was passed; for mask 0, all four arguments are
     * kept.
     */
    public LockScreenDisplaySettings(Integer imageRes, int headerLabelRes, int messageLabelRes, Integer confirmButtonLabelRes, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : imageRes, headerLabelRes, messageLabelRes, (mask & 8) != 0 ? null : confirmButtonLabelRes);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // Returns 0 because the parcel carries only ints and no file descriptors.
        return 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LockScreenDisplaySettings) {
                LockScreenDisplaySettings lockScreenDisplaySettings = (LockScreenDisplaySettings) obj;
                // The nullable Integers go through Intrinsics.areEqual while the two ints compare
                // with !=, and any mismatch returns false.
                if (!Intrinsics.areEqual(this.imageRes, lockScreenDisplaySettings.imageRes) || this.headerLabelRes != lockScreenDisplaySettings.headerLabelRes || this.messageLabelRes != lockScreenDisplaySettings.messageLabelRes || !Intrinsics.areEqual(this.confirmButtonLabelRes, lockScreenDisplaySettings.confirmButtonLabelRes)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final Integer getConfirmButtonLabelRes() {
        return this.confirmButtonLabelRes;
    }

    public final int getHeaderLabelRes() {
        return this.headerLabelRes;
    }

    public final Integer getImageRes() {
        return this.imageRes;
    }

    public final int getMessageLabelRes() {
        return this.messageLabelRes;
    }

    public int hashCode() {
        Integer image = this.imageRes;
        int confirmButtonHash = 0;
        // Folds the fields with multiplier 31 and counts a null Integer as 0. Example: image null,
        // header 2, message 3, confirm null gives ((0*31+2)*31+3)*31+0 = 2015.
        int hashCode = ((((((image != null ? image.hashCode() : 0) * 31) + this.headerLabelRes) * 31) + this.messageLabelRes) * 31);
        Integer confirmButton = this.confirmButtonLabelRes;
        if (confirmButton != null) {
            confirmButtonHash = confirmButton.hashCode();
        }
        return hashCode + confirmButtonHash;
    }

    public String toString() {
        return "AppLockScreenDisplaySettings(imageRes=" + this.imageRes + ", headerLabelRes=" + this.headerLabelRes + ", messageLabelRes=" + this.messageLabelRes + ", confirmButtonLabelRes=" + this.confirmButtonLabelRes + ")";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Layout is [flag, image?], header, message, [flag, confirm?], and a null field writes
        // only its 0 flag. Example: image null, header 5, message 7, confirm 9 writes 0, 5, 7, 1,
        // 9.
        Integer image = this.imageRes;
        if (image != null) {
            parcel.writeInt(1);
            parcel.writeInt(image.intValue());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeInt(this.headerLabelRes);
        parcel.writeInt(this.messageLabelRes);
        Integer confirmButton = this.confirmButtonLabelRes;
        if (confirmButton != null) {
            parcel.writeInt(1);
            parcel.writeInt(confirmButton.intValue());
            return;
        }
        parcel.writeInt(0);
    }

    public static final class DisplaySettingsCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Java evaluates arguments left to right, so the reads follow exactly the order
            // writeToParcel used. A zero flag skips reading a value and yields null.
            return new LockScreenDisplaySettings(parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readInt(), parcel.readInt(), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null);
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
            return new LockScreenDisplaySettings[size];
        }
    }

    public LockScreenDisplaySettings(Integer imageRes, int headerLabelRes, int messageLabelRes, Integer confirmButtonLabelRes) {
        this.imageRes = imageRes;
        this.headerLabelRes = headerLabelRes;
        this.messageLabelRes = messageLabelRes;
        this.confirmButtonLabelRes = confirmButtonLabelRes;
    }
}
