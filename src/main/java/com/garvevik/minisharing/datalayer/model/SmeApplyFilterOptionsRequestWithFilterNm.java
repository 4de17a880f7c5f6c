/*
 * Wraps a SmeApplyFilterOptionsRequestNm under the "filter" key, so the filter request is sent
 * nested. Equality and hashing defer to the wrapped filter.
 */
package com.garvevik.minisharing.datalayer.model;

import com.google.gson.annotations.SerializedName;
import sysalio.techonly.sdk.ki.k;

public final class SmeApplyFilterOptionsRequestWithFilterNm {

    @SerializedName("filter")
    private SmeApplyFilterOptionsRequestNm filter;

    public SmeApplyFilterOptionsRequestWithFilterNm(SmeApplyFilterOptionsRequestNm filter) {
        // The filter is passed to k.f together with the parameter name before it is stored.
        k.f(filter, "filter");
        this.filter = filter;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SmeApplyFilterOptionsRequestWithFilterNm) {
                SmeApplyFilterOptionsRequestWithFilterNm other = (SmeApplyFilterOptionsRequestWithFilterNm) obj;
                if (k.b(filter, other.filter)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns the filter's own hash, or 0 for null, so wrappers of equal filters hash alike.
     */
    @Override
    public int hashCode() {
        SmeApplyFilterOptionsRequestNm filter = this.filter;
        int result;
        if (filter != null) {
            result = filter.hashCode();
        } else {
            result = 0;
        }

        return result;
    }

    @Override
    public String toString() {
        return "SmeApplyFilterOptionsRequestWithFilterNm(filter=" + filter + ")";
    }
}
