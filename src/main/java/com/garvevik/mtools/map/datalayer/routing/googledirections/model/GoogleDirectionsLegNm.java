package com.garvevik.mtools.map.datalayer.routing.googledirections.model;

import com.google.gson.annotations.SerializedName;

/**
 * One stretch of a route, from the origin or a waypoint to the next waypoint or the destination,
 * with the time it takes.
 */
public final class GoogleDirectionsLegNm {
    @SerializedName("duration")
    private final GoogleDirectionsDurationNm duration;

    public GoogleDirectionsLegNm(GoogleDirectionsDurationNm duration) {
        this.duration = duration;
    }

    /** A leg without a duration reads as one of -1 s (unknown). */
    public final GoogleDirectionsDurationNm getDuration() {
        return this.duration != null ? this.duration : new GoogleDirectionsDurationNm(-1L, null);
    }

    @Override
    public String toString() {
        return "GoogleDirectionsLegNm(duration=" + this.duration + ")";
    }
}
