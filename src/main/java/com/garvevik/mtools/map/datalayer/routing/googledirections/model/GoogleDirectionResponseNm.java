package com.garvevik.mtools.map.datalayer.routing.googledirections.model;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * Body of a directions/json answer: the status of the request ("OK", "ZERO_RESULTS", ...) and the
 * routes found. A body without routes reads as an empty list.
 */
public final class GoogleDirectionResponseNm {
    @SerializedName("status")
    private final String status;
    @SerializedName("routes")
    private final List<GoogleDirectionsMapsRouteNm> routes;

    public GoogleDirectionResponseNm(String status, List<GoogleDirectionsMapsRouteNm> routes) {
        this.status = status;
        this.routes = routes;
    }

    public final String getStatus() {
        return this.status;
    }

    public final List<GoogleDirectionsMapsRouteNm> getRoutes() {
        return this.routes != null ? this.routes : Collections.<GoogleDirectionsMapsRouteNm>emptyList();
    }

    @Override
    public String toString() {
        return "GoogleDirectionResponseNm(status=" + this.status + ", routes=" + this.routes + ")";
    }
}
