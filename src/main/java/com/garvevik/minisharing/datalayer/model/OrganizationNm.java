/*
 * A single organization name with value semantics; a null name hashes to 0.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.Intrinsics;

public final class OrganizationNm {
    private String name;

    public final String getName() {
        return name;
    }

    @Override
    public boolean equals(Object otherObject) {
        if (this == otherObject) return true;
        if (!(otherObject instanceof OrganizationNm)) return false;
        final OrganizationNm that = (OrganizationNm) otherObject;
        return Intrinsics.areEqual(name, that.name);
    }

    @Override
    public int hashCode() {
        {
            // With one field, the hash is just the name's own hash, which is the same value the 31
            // fold would give from a start of 0.
            int fieldHash = 0;
            if (name != null) {
                fieldHash = name.hashCode();
            }
            return fieldHash;
        }
    }

    @Override
    public String toString() {
        return "OrganizationNm(name=" + name + ')';
    }
}
