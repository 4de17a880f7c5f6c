/*
 * Value type holding five nullable paging counters: current page, current and maximum limit, total
 * pages and total results. Equality, hashing and text form are built from all five in declaration
 * order.
 */
package com.garvevik.minisharing.businesslayer.model;

import sysalio.techonly.sdk.internal.Intrinsics;

public final class Pagination {
    private Integer currentPage;
    private Integer currentLimit;
    private Integer maxLimit;
    private Integer totalPages;
    private Integer totalResults;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Pagination)) {
            return false;
        }

        Pagination that = (Pagination) object;
        // Compares every field, so a difference in any one of the five makes the objects unequal.
        return Intrinsics.areEqual(currentPage, that.currentPage)
                && Intrinsics.areEqual(currentLimit, that.currentLimit)
                && Intrinsics.areEqual(maxLimit, that.maxLimit)
                && Intrinsics.areEqual(totalPages, that.totalPages)
                && Intrinsics.areEqual(totalResults, that.totalResults);
    }

    @Override
    public int hashCode() {
        // Folds the field hashes left to right as result = 31 * result + hash, with null counting
        // as 0; an Integer hashes to its own value, so page 2 with limit 10 and the rest null
        // gives 2, then 72, then 72 * 31 * 31 * 31 = 2,144,952.
        int result = (currentPage != null) ? currentPage.hashCode() : 0;
        result = 31 * result + ((currentLimit != null) ? currentLimit.hashCode() : 0);
        result = 31 * result + ((maxLimit != null) ? maxLimit.hashCode() : 0);
        result = 31 * result + ((totalPages != null) ? totalPages.hashCode() : 0);
        result = 31 * result + ((totalResults != null) ? totalResults.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Pagination(currentPage=" + currentPage
                + ", currentLimit=" + currentLimit
                + ", maxLimit=" + maxLimit
                + ", totalPages=" + totalPages
                + ", totalResults=" + totalResults + ")";
    }
}
