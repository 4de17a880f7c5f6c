/*
 * Holds the error body of a response that reports failures for several changes at once: an error
 * code, a description and a two-level map of messages. Nothing in the class assigns the fields, so
 * they are filled from outside and read through the three getters. Equals, hashCode and toString
 * treat every field as possibly null and walk the fields in the same order: errorCode,
 * description, errors.
 */
package com.garvevik.mtools.core.errorhandling.model.network;

import sysalio.techonly.sdk.mf.k;

import java.util.List;
import java.util.Map;

/**
 * Specific network model for the error body of API endpoints allowing multiple changes
 */
public final class MiniBulkChangeErrorResponseNm {
    /**
     * The fields are neither final nor set by a constructor, so an instance made without input has
     * all three null.
     */
    private MiniServerErrorCodeNm errorCode;
    private String description;
    /**
     * Outer keys map to a second map whose keys each hold a list of message strings, one level
     * deeper than MiniErrorResponseNm.errors.
     */
    private Map<String, Map<String, List<String>>> errors;

    public final MiniServerErrorCodeNm getErrorCode() {
        return errorCode;
    }

    public final String getDescription() {
        return description;
    }

    public final Map<String, Map<String, List<String>>> getErrors() {
        return errors;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once. Otherwise the other object must be this final
        // class, so null or any other type is never equal, and the three fields are then compared
        // pairwise with k.a.
        if (this != other) {
            if (other instanceof MiniBulkChangeErrorResponseNm) {
                MiniBulkChangeErrorResponseNm miniBulkChangeErrorResponseNm = (MiniBulkChangeErrorResponseNm) other;
                if (k.a(this.errorCode, miniBulkChangeErrorResponseNm.errorCode) && k.a(this.description, miniBulkChangeErrorResponseNm.description) && k.a(this.errors, miniBulkChangeErrorResponseNm.errors)) {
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
        // Folds the fields as (h(errorCode) * 31 + h(description)) * 31 + h(errors), with a null
        // field counting as 0; for example, hashes 2, 3 and 5 give (62 + 3) * 31 + 5 = 2020.
        int hash = (errorCode != null ? errorCode.hashCode() : 0) * 31;
        String description = this.description;
        int partialHash = (hash + (description != null ? description.hashCode() : 0)) * 31;
        Map<String, Map<String, List<String>>> errors = this.errors;
        if (errors != null) {
            i = errors.hashCode();
        }
        return partialHash + i;
    }

    public String toString() {
        return "MiniBulkChangeErrorResponseNm(errorCode=" + this.errorCode + ", description=" + this.description + ", errors=" + this.errors + ")";
    }

}
