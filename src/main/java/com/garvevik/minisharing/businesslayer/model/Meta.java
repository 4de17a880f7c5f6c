package com.garvevik.minisharing.businesslayer.model;

import sysalio.techonly.sdk.internal.Intrinsics;

/**
 * The metadata of a page of results: its pagination only, as in MetaNm. A null pagination hashes
 * to 0.
 */
public final class Meta {
    private Pagination pagination;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Meta)) {
            return false;
        }
        return Intrinsics.areEqual(pagination, ((Meta) object).pagination);
    }

    @Override
    public int hashCode() {
        return (pagination != null) ? pagination.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Meta(pagination=" + pagination + ")";
    }
}
