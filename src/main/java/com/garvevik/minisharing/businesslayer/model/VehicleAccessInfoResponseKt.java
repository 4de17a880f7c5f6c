/*
 * Converts a data-layer access info response into the business-layer response by mapping its
 * nested access info. A null nested value fails that converter's null check.
 */
package com.garvevik.minisharing.businesslayer.model;

import kotlin.jvm.internal.Intrinsics;

import com.garvevik.minisharing.datalayer.model.VehicleAccessInfoResponseNm;

public final class VehicleAccessInfoResponseKt {
    public static final VehicleAccessInfoResponse toVehicleAccessInfoResponse(VehicleAccessInfoResponseNm source) {
        Intrinsics.checkNotNullParameter(source, "$this$toBm");
        return new VehicleAccessInfoResponse(VehicleAccessInfoKt.toVehicleAccessInfo(source.getAccessInfo()));
    }
}
