/*
 * Holds the raw bytes of a damage image with an optional width and height. In the Parcel the bytes
 * come first as a length-prefixed array, then width and height as presence-flagged ints, and the
 * Creator reads them back in that order. hashCode and toString use the array's contents, through
 * java.util.Arrays, instead of its identity.
 */
package com.garvevik.minisharing.businesslayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import sysalio.techonly.sdk.ki.k;

import java.util.Arrays;

public final class DamageImageByteArray implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    private final byte[] imageByteArray;
    private final Integer width;
    private final Integer height;

    public DamageImageByteArray(byte[] imageByteArray, Integer width, Integer height) {
        this.imageByteArray = imageByteArray;
        this.width = width;
        this.height = height;
    }

    public final Integer getHeight() {
        return this.height;
    }

    public final byte[] getImageByteArray() {
        return this.imageByteArray;
    }

    public final Integer getWidth() {
        return this.width;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DamageImageByteArray) {
                DamageImageByteArray damageImageByteArray = (DamageImageByteArray) o;
                if (k.b(this.imageByteArray, damageImageByteArray.imageByteArray) && k.b(this.width, damageImageByteArray.width) && k.b(this.height, damageImageByteArray.height)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        byte[] imageByteArray = this.imageByteArray;
        int i = 0;
        // Arrays.hashCode hashes the byte contents, so two separate arrays with equal bytes give
        // the same value, and null gives 0; e.g. bytes {1}, width 2, height 3: Arrays.hashCode is
        // 31 + 1 = 32, then (32 * 31 + 2) * 31 + 3 = 30,817.
        int imageHash = (imageByteArray != null ? Arrays.hashCode(imageByteArray) : 0) * 31;
        Integer width = this.width;
        int widthHash = (imageHash + (width != null ? width.hashCode() : 0)) * 31;
        Integer height = this.height;
        if (height != null) {
            i = height.hashCode();
        }
        return widthHash + i;
    }

    @Override
    public String toString() {
        // Arrays.toString prints every byte, so this string grows with the image size.
        return "DamageImageByteArray(imageByteArray=" + Arrays.toString(this.imageByteArray) + ", width=" + this.width + ", height=" + this.height + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        k.f(parcel, "parcel");
        // writeByteArray writes the array length before the bytes, and a null array reads back as
        // null through createByteArray.
        parcel.writeByteArray(this.imageByteArray);
        Integer width = this.width;
        if (width != null) {
            parcel.writeInt(1);
            parcel.writeInt(width.intValue());
        } else {
            parcel.writeInt(0);
        }
        Integer height = this.height;
        if (height != null) {
            parcel.writeInt(1);
            parcel.writeInt(height.intValue());
            // Returning here keeps the trailing 0 from being written after a present height; that
            // 0 is written only for null.
            return;
        }
        parcel.writeInt(0);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Integer width;
            k.f(parcel, "in");
            // The array must be read first, because its length and bytes come before both presence
            // flags.
            byte[] imageByteArray = parcel.createByteArray();
            if (parcel.readInt() != 0) {
                width = Integer.valueOf(parcel.readInt());
            } else {
                width = null;
            }
            // Java evaluates arguments left to right, so the height flag and value are read after
            // width, which matches the write order.
            return new DamageImageByteArray(imageByteArray, width, parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null);
        }

        @Override
        public final Object[] newArray(int i) {
            return new DamageImageByteArray[i];
        }
    }
}
