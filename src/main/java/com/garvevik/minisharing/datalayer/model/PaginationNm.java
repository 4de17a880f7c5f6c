/*
 * Holds paging figures (current page, current limit, maximum limit, total pages and total results)
 * as boxed Integers that may each be null. equals, hashCode and toString walk the same five
 * fields, starting with currentPage, so equal instances always hash alike.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.Intrinsics;

public final class PaginationNm {
    private Integer currentLimit;

    private Integer currentPage;

    private Integer maxLimit;

    private Integer totalPages;

    private Integer totalResults;

    @Override
    public boolean equals(Object otherObject) {
        if (this == otherObject) return true;
        if (!(otherObject instanceof PaginationNm)) return false;
        final PaginationNm that = (PaginationNm) otherObject;
        // A null count and a zero count are different values, so totalResults null does not equal
        // totalResults 0. The two still hash alike, since null adds 0 and Integer 0 also hashes to
        // 0.
        return Intrinsics.areEqual(currentPage, that.currentPage) && Intrinsics.areEqual(currentLimit, that.currentLimit) && Intrinsics.areEqual(maxLimit, that.maxLimit) && Intrinsics.areEqual(totalPages, that.totalPages) && Intrinsics.areEqual(totalResults, that.totalResults);
    }

    @Override
    public int hashCode() {
        // Example: currentPage 2 with the rest null gives 2 * 31^4 = 1847042. Adding currentLimit
        // 10 gives (2 * 31 + 10) * 31^3 = 72 * 29791 = 2144952.
        int result = 0;
        {
            int fieldHash = 0;
            if (currentPage != null) {
                fieldHash = currentPage.hashCode();
            }
            result = 31 * result + fieldHash;
        }
        {
            int fieldHash = 0;
            if (currentLimit != null) {
                fieldHash = currentLimit.hashCode();
            }
            result = 31 * result + fieldHash;
        }
        {
            int fieldHash = 0;
            if (maxLimit != null) {
                fieldHash = maxLimit.hashCode();
            }
            result = 31 * result + fieldHash;
        }
        {
            int fieldHash = 0;
            if (totalPages != null) {
                fieldHash = totalPages.hashCode();
            }
            result = 31 * result + fieldHash;
        }
        {
            int fieldHash = 0;
            if (totalResults != null) {
                fieldHash = totalResults.hashCode();
            }
            result = 31 * result + fieldHash;
        }
        return result;
    }

    @Override
    public String toString() {
        return "PaginationNm(currentPage=" + currentPage + ", currentLimit=" + currentLimit + ", maxLimit=" + maxLimit + ", totalPages=" + totalPages + ", totalResults=" + totalResults + ')';
    }
}
