/*
 * Holds a PaginationNm under the pagination field; no constructor or getter here assigns or
 * exposes it, and equals, hashCode and toString all defer to that one field.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.k;

public final class MetaNm {
    private PaginationNm pagination;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof MetaNm) && k.a(this.pagination, ((MetaNm) obj).pagination);
        }
        return true;
    }

    @Override
    public int hashCode() {
        PaginationNm paginationNm = this.pagination;
        // A null pagination hashes to 0; otherwise the hash is the inner object's own.
        if (paginationNm != null) {
            return paginationNm.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "MetaNm(pagination=" + this.pagination + ")";
    }
}
