package com.garvevik.mtools.map.datalayer.routing.googledirections.model;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * One route of a directions answer: its legs (one per stretch between waypoints) and the whole path
 * as an encoded polyline. A route without legs reads as an empty list.
 */
public final class GoogleDirectionsMapsRouteNm {
    @SerializedName("legs")
    private final List<GoogleDirectionsLegNm> legs;
    @SerializedName("overview_polyline")
    private final GoogleDirectionsPolylineNm overviewPolyline;

    public GoogleDirectionsMapsRouteNm(List<GoogleDirectionsLegNm> legs, GoogleDirectionsPolylineNm overviewPolyline) {
        this.legs = legs;
        this.overviewPolyline = overviewPolyline;
    }

    public final List<GoogleDirectionsLegNm> getLegs() {
        return this.legs != null ? this.legs : Collections.<GoogleDirectionsLegNm>emptyList();
    }

    /** A route without a polyline reads as one with no points. */
    public final GoogleDirectionsPolylineNm getOverviewPolyline() {
        return this.overviewPolyline != null ? this.overviewPolyline : new GoogleDirectionsPolylineNm("");
    }

    @Override
    public String toString() {
        return "GoogleDirectionsMapsRouteNm(legs=" + this.legs + ", overviewPolyline=" + this.overviewPolyline + ")";
    }
}
