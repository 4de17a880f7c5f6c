/*
 * Marks a damage position as a nullable column and row pair. Each coordinate is parceled behind a
 * presence flag so that null survives the round trip, and the Creator reads column before row just
 * as writeToParcel writes them. equals and hashCode compare the pair by value.
 */
package com.garvevik.minisharing.businesslayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import sysalio.techonly.sdk.ki.k;

public final class Damage implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    private final Integer column;
    private final Integer row;

    public Damage(Integer column, Integer row) {
        this.column = column;
        this.row = row;
    }

    public final Integer getColumn() {
        return this.column;
    }

    public final Integer getRow() {
        return this.row;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Damage) {
                Damage damage = (Damage) o;
                if (k.b(this.column, damage.column) && k.b(this.row, damage.row)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Computes column * 31 + row with null as 0: column 2, row 3 gives 65, while column 3, row 2
     * gives 95, so swapped coordinates usually hash apart; both null gives 0.
     */
    @Override
    public int hashCode() {
        Integer column = this.column;
        int i = 0;
        int columnHash = (column != null ? column.hashCode() : 0) * 31;
        Integer row = this.row;
        if (row != null) {
            i = row.hashCode();
        }
        return columnHash + i;
    }

    @Override
    public String toString() {
        return "Damage(column=" + this.column + ", row=" + this.row + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        k.f(parcel, "parcel");
        // Writes column before row as [flag, value] pairs; e.g. column 4 with a null row writes 1,
        // 4, 0.
        Integer column = this.column;
        if (column != null) {
            parcel.writeInt(1);
            parcel.writeInt(column.intValue());
        } else {
            parcel.writeInt(0);
        }
        Integer row = this.row;
        if (row != null) {
            parcel.writeInt(1);
            parcel.writeInt(row.intValue());
            // Returning here keeps the trailing 0 from being written when row is present; that 0
            // is written only for a null row.
            return;
        }
        parcel.writeInt(0);
    }

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Integer column;
            Integer row;
            k.f(parcel, "in");
            // Reads column's flag first; a zero flag leaves column null and reads no value int.
            if (parcel.readInt() != 0) {
                column = Integer.valueOf(parcel.readInt());
            } else {
                column = null;
            }
            if (parcel.readInt() != 0) {
                row = Integer.valueOf(parcel.readInt());
            } else {
                row = null;
            }
            // Neither coordinate is range-checked here, so negative or zero values pass through as
            // written.
            return new Damage(column, row);
        }

        @Override
        public final Object[] newArray(int i) {
            return new Damage[i];
        }
    }
}
