package com.garvevik.mtools.map.datalayer.routing.googledirections.model;

import com.google.gson.annotations.SerializedName;

/**
 * A path in the encoded polyline format of the directions service (points in 1e-5 degrees, each
 * value as offset from the previous one).
 */
public final class GoogleDirectionsPolylineNm {
    @SerializedName("points")
    private final String points;

    public GoogleDirectionsPolylineNm(String points) {
        this.points = points;
    }

    /** A polyline without points reads as the empty string. */
    public final String getPoints() {
        return this.points != null ? this.points : "";
    }

    @Override
    public String toString() {
        return "GoogleDirectionsPolylineNm(points=" + this.points + ")";
    }
}
