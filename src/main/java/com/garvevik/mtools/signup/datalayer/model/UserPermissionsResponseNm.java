/*
 * Response model for a named permission with a list of reference strings, mapped from the JSON
 * keys name and references. No constructor or setters are declared, so values arrive only through
 * Gson field mapping; otherwise both fields stay null. The getters, equals, hashCode and toString
 * all read those two fields directly.
 */
package com.garvevik.mtools.signup.datalayer.model;

import com.google.gson.annotations.SerializedName;
import sysalio.techonly.sdk.ki.k;

import java.util.List;

public final class UserPermissionsResponseNm {
    @SerializedName("name")
    private String name;
    @SerializedName("references")
    private List<String> references;

    public final String getName() {
        return this.name;
    }

    /**
     * Returns the held list itself rather than a copy, so changes made through it alter later
     * equals, hashCode and toString results.
     */
    public final List<String> getReferences() {
        return this.references;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UserPermissionsResponseNm) {
                UserPermissionsResponseNm userPermissionsResponseNm = (UserPermissionsResponseNm) other;
                if (!k.b(this.name, userPermissionsResponseNm.name) || !k.b(this.references, userPermissionsResponseNm.references)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.name;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        List<String> list = this.references;
        if (list != null) {
            // List.hashCode depends on element order, so the same references in a different order
            // usually give a different hash. A null list adds 0.
            i = list.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "UserPermissionsResponseNm(name=" + this.name + ", references=" + this.references + ")";
    }
}
