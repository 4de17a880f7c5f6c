/*
 * Holds the error body of a single API error: an error code, a description and a map from keys to
 * lists of message strings. It mirrors MiniBulkChangeErrorResponseNm with one map level less.
 * Getters are for reading, and equals, hashCode and toString are value-based and accept null in
 * every field.
 */
package com.garvevik.mtools.core.errorhandling.model.network;

import sysalio.techonly.sdk.mf.k;

import java.util.List;
import java.util.Map;

/**
 * Specific network model for the error body of API endpoints
 */
public final class MiniErrorResponseNm {
    private MiniServerErrorCodeNm errorCode;
    private String description;
    /**
     * Stays null unless set from outside, as nothing in the class assigns a default.
     */
    private Map<String, List<String>> errors;

    public final MiniServerErrorCodeNm getErrorCode() {
        return errorCode;
    }

    public final String getDescription() {
        return description;
    }

    public final Map<String, List<String>> getErrors() {
        return errors;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MiniErrorResponseNm) {
                MiniErrorResponseNm miniErrorResponseNm = (MiniErrorResponseNm) other;
                // Each field pair goes through k.a in declaration order, and the && stops at the
                // first pair for which it returns false.
                if (k.a(this.errorCode, miniErrorResponseNm.errorCode) && k.a(this.description, miniErrorResponseNm.description) && k.a(this.errors, miniErrorResponseNm.errors)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        MiniServerErrorCodeNm errorCode = this.errorCode;
        int i = 0;
        // Weights the fields by 961, 31 and 1. With all three null the result is 0, and with only
        // errorCode set to a hash of 1 it is 961.
        int hash = (errorCode != null ? errorCode.hashCode() : 0) * 31;
        String description = this.description;
        int partialHash = (hash + (description != null ? description.hashCode() : 0)) * 31;
        Map<String, List<String>> errors = this.errors;
        if (errors != null) {
            i = errors.hashCode();
        }
        return partialHash + i;
    }

    public String toString() {
        return "MiniErrorResponseNm(errorCode=" + this.errorCode + ", description=" + this.description + ", errors=" + this.errors + ")";
    }

}
