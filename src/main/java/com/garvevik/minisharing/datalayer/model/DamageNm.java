/*
 * Immutable grid cell for one damage mark, given by a column and a row. DamageViewNm keeps lists
 * of these, and equality compares both coordinates.
 */
package com.garvevik.minisharing.datalayer.model;

import com.google.gson.annotations.SerializedName;
import sysalio.techonly.sdk.ki.k;

public final class DamageNm {

    @SerializedName("column")
    private final Integer column;

    @SerializedName("row")
    private final Integer row;

    /**
     * Boxed Integers let either coordinate be null, and no range is enforced.
     */
    public DamageNm(Integer column, Integer row) {
        this.column = column;
        this.row = row;
    }

    public final Integer getColumn() {
        return column;
    }

    public final Integer getRow() {
        return row;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DamageNm) {
                DamageNm other = (DamageNm) obj;
                if (k.b(column, other.column) && k.b(row, other.row)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Integer's hash is its value, so column 2 and row 3 give 2 * 31 + 3 = 65. A null column with
     * row 3 gives 3, and both null give 0.
     */
    @Override
    public int hashCode() {
        Integer column = this.column;
        byte defaultHash = 0;
        int result = (column != null ? column.hashCode() : 0) * 31;
        Integer row = this.row;
        int rowHash = defaultHash;
        if (row != null) {
            rowHash = row.hashCode();
        }

        return result + rowHash;
    }

    @Override
    public String toString() {
        return "DamageNm(column=" + column + ", row=" + row + ")";
    }
}
