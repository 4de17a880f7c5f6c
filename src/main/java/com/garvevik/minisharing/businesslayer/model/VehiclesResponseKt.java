/*
 * Maps the network VehiclesResponseNm into a VehiclesResponse by converting each VehicleNm with
 * VehicleKt.toVehicle, keeping list order. A missing list on the network side is replaced with the
 * fallback from CollectionsKt.f() rather than passed on as null.
 */
package com.garvevik.minisharing.businesslayer.model;

import sysalio.techonly.sdk.bf.CollectionsKt;
import sysalio.techonly.sdk.mf.Intrinsics;

import com.garvevik.minisharing.datalayer.model.VehicleNm;
import com.garvevik.minisharing.datalayer.model.VehiclesResponseNm;

import java.util.ArrayList;
import java.util.List;

public final class VehiclesResponseKt {
    public static final VehiclesResponse toVehiclesResponse(VehiclesResponseNm $this$toBm) {
        List myVehicles;
        List othersVehicles;
        Intrinsics.e($this$toBm, "$this$toBm");
        List<VehicleNm> myVehicleNms = $this$toBm.getMyVehicles();
        if (myVehicleNms != null) {
            ArrayList $this$map$iv = new ArrayList(CollectionsKt.o(myVehicleNms, 10));
            for (VehicleNm vehicle : myVehicleNms) {
                $this$map$iv.add(VehicleKt.toVehicle(vehicle));
            }
            myVehicles = $this$map$iv;
        } else {
            myVehicles = null;
        }
        // Only a null source list reaches this fallback; an empty source list still goes through
        // the loop and yields an empty ArrayList.
        if (myVehicles == null) {
            myVehicles = CollectionsKt.f();
        }
        // The same null handling as for myVehicles, applied independently, so one list can be
        // mapped while the other falls back.
        List<VehicleNm> othersVehicleNms = $this$toBm.getOthersVehicles();
        if (othersVehicleNms != null) {
            ArrayList $this$map$iv = new ArrayList(CollectionsKt.o(othersVehicleNms, 10));
            for (VehicleNm vehicle : othersVehicleNms) {
                $this$map$iv.add(VehicleKt.toVehicle(vehicle));
            }
            othersVehicles = $this$map$iv;
        } else {
            othersVehicles = null;
        }
        if (othersVehicles == null) {
            othersVehicles = CollectionsKt.f();
        }
        return new VehiclesResponse(myVehicles, othersVehicles);
    }
}
