/*
 * Response carrying a SmeApplyFilterOptionsEntriesResponseNm under the "entries" key. equals,
 * hashCode and toString all defer to that nested object.
 */
package com.garvevik.minisharing.datalayer.model;

import com.google.gson.annotations.SerializedName;
import sysalio.techonly.sdk.ki.k;

public final class SmeApplyFilterOptionsResponseNm {

    /**
     * Only reflective binding sets this field, so getEntries returns null when the key is missing.
     * Callers reading the count must handle that case first.
     */
    @SerializedName("entries")
    private SmeApplyFilterOptionsEntriesResponseNm entries;

    public final SmeApplyFilterOptionsEntriesResponseNm getEntries() {
        return entries;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SmeApplyFilterOptionsResponseNm) {
                SmeApplyFilterOptionsResponseNm other = (SmeApplyFilterOptionsResponseNm) obj;
                if (k.b(entries, other.entries)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * The hash equals the entries object's hash, which is its number, so 7 entries hash to 7. A
     * missing entries object hashes to 0.
     */
    @Override
    public int hashCode() {
        SmeApplyFilterOptionsEntriesResponseNm entries = this.entries;
        int result;
        if (entries != null) {
            result = entries.hashCode();
        } else {
            result = 0;
        }

        return result;
    }

    @Override
    public String toString() {
        return "SmeApplyFilterOptionsResponseNm(entries=" + entries + ")";
    }
}
