/*
 * Converts data-layer access info into the business-layer model, mapping the nested payload when
 * one is present.
 */
package com.garvevik.minisharing.businesslayer.model;

import sysalio.techonly.sdk.helpers.DateUtil;
import kotlin.jvm.internal.Intrinsics;

import com.garvevik.minisharing.datalayer.model.VehicleAccessInfoNm;
import com.garvevik.minisharing.datalayer.model.VehicleAccessInfoPayloadNm;

public final class VehicleAccessInfoKt {
    public static final VehicleAccessInfo toVehicleAccessInfo(VehicleAccessInfoNm source) {
        Intrinsics.checkNotNullParameter(source, "$this$toBm");
        VehicleAccessInfoPayloadNm payload = source.getPayload();
        // A missing payload stays null rather than failing, so the resulting wrapper may hold
        // null.
        return new VehicleAccessInfo(payload != null ? toVehicleAccessInfoPayload(payload) : null);
    }

    public static final VehicleAccessInfoPayload toVehicleAccessInfoPayload(VehicleAccessInfoPayloadNm source) {
        Intrinsics.checkNotNullParameter(source, "$this$toBm");
        String pok = source.getPok();
        DateUtil dateUtil = DateUtil.INSTANCE;
        // Both dates pass through DateUtil.parseDeviceTime, while the pok string is passed over
        // unchanged.
        return new VehicleAccessInfoPayload(pok, dateUtil.parseDeviceTime(source.getValidFrom()), dateUtil.parseDeviceTime(source.getValidUntil()));
    }
}
