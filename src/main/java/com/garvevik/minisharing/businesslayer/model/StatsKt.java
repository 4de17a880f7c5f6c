/*
 * Converts data-layer readings into the business-layer Stat and Stats, copying each value
 * unchanged.
 */
package com.garvevik.minisharing.businesslayer.model;

import sysalio.techonly.sdk.internal.Intrinsics;

import com.garvevik.minisharing.datalayer.model.StatNm;
import com.garvevik.minisharing.datalayer.model.StatsNm;

public final class StatsKt {
    public static final Stat toStat(StatNm statNm) {
        Intrinsics.e(statNm, "$this$toBm");
        return new Stat(statNm.getMileageTotal(), statNm.getFuelLevel(), statNm.getFuelLevelLiters());
    }

    public static final Stats toStats(StatsNm statsNm) {
        Intrinsics.e(statsNm, "$this$toBm");
        StatNm onStart = statsNm.getOnStart();
        // A missing start or end reading stays null instead of failing, because toStat is called
        // only for a non-null input.
        Stat start = onStart != null ? toStat(onStart) : null;
        StatNm onEnd = statsNm.getOnEnd();
        return new Stats(start, onEnd != null ? toStat(onEnd) : null);
    }
}
