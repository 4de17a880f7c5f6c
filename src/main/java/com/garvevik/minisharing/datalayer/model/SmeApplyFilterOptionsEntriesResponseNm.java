/*
 * Holds a single count read from the "number" key. Equality and hash use that primitive int
 * directly.
 */
package com.garvevik.minisharing.datalayer.model;

import com.google.gson.annotations.SerializedName;

public final class SmeApplyFilterOptionsEntriesResponseNm {

    @SerializedName("number")
    private int number;

    public final int getNumber() {
        return number;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SmeApplyFilterOptionsEntriesResponseNm) {
                SmeApplyFilterOptionsEntriesResponseNm other = (SmeApplyFilterOptionsEntriesResponseNm) obj;
                if (number == other.number) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The hash is the number itself, so 7 hashes to 7.
        return number;
    }

    @Override
    public String toString() {
        return "SmeApplyFilterOptionsEntriesResponseNm(number=" + number + ")";
    }
}
