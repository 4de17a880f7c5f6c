/*
 * Pairs two StatNm snapshots, one for the start and one for the end, with equals, hashCode and
 * toString that lean on the nested StatNm methods.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.k;

public final class StatsNm {

    /**
     * Neither field is assigned in this class, so both getters return null on a new instance.
     */
    private StatNm onEnd;

    private StatNm onStart;

    public final StatNm getOnEnd() {
        return this.onEnd;
    }

    public final StatNm getOnStart() {
        return this.onStart;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StatsNm)) {
            return false;
        }
        final StatsNm that = (StatsNm) other;

        if (!k.a(this.onStart, that.onStart)) {
            return false;
        }

        return k.a(this.onEnd, that.onEnd);
    }

    @Override
    public int hashCode() {
        // onStart is hashed first and onEnd second; with both null the result is 0.
        int result = this.onStart != null ? this.onStart.hashCode() : 0;
        result = result * 31 + (this.onEnd != null ? this.onEnd.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "StatsNm(onStart=" + this.onStart + ", onEnd=" + this.onEnd + ")";
    }
}
