/*
 * Response wrapper exposing a SmeFilterOptionsNm read from the "filter_options" key. Equality,
 * hash and text output are delegated to it.
 */
package com.garvevik.minisharing.datalayer.model;

import com.google.gson.annotations.SerializedName;
import sysalio.techonly.sdk.ki.k;

public final class SmeBookingExportFilterOptionsNm {

    /**
     * No constructor or setter assigns this field, so it is null when the response lacked the key.
     */
    @SerializedName("filter_options")
    private SmeFilterOptionsNm filterOptions;

    public final SmeFilterOptionsNm getFilterOptions() {
        return filterOptions;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SmeBookingExportFilterOptionsNm) {
                SmeBookingExportFilterOptionsNm other = (SmeBookingExportFilterOptionsNm) obj;
                if (k.b(filterOptions, other.filterOptions)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Yields the wrapped options' hash, or 0 for null. For example, options whose only non-null
     * field is number 5 hash to 155, and so does this wrapper.
     */
    @Override
    public int hashCode() {
        SmeFilterOptionsNm filterOptions = this.filterOptions;
        int result;
        if (filterOptions != null) {
            result = filterOptions.hashCode();
        } else {
            result = 0;
        }

        return result;
    }

    @Override
    public String toString() {
        return "SmeBookingExportFilterOptionsNm(filterOptions=" + filterOptions + ")";
    }
}
