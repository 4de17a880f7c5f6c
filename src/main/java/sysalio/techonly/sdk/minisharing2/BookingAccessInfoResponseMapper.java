/*
 * Turns the VehicleAccessInfoResponseNm returned for MiniSharingRepository.getBookingAccessInfo
 * into the VehicleAccessInfo that method emits on success.
 */
package sysalio.techonly.sdk.minisharing2;

import sysalio.techonly.sdk.be.h;
import sysalio.techonly.sdk.mf.k;

import com.garvevik.minisharing.businesslayer.model.VehicleAccessInfo;
import com.garvevik.minisharing.businesslayer.model.VehicleAccessInfoResponseKt;
import com.garvevik.minisharing.datalayer.model.VehicleAccessInfoResponseNm;

final class BookingAccessInfoResponseMapper<T, R> implements h<VehicleAccessInfoResponseNm, VehicleAccessInfo> {
    public static final BookingAccessInfoResponseMapper instance = new BookingAccessInfoResponseMapper();

    BookingAccessInfoResponseMapper() {
    }

    @Override
    public final VehicleAccessInfo apply(VehicleAccessInfoResponseNm vehicleAccessInfoResponseNm) {
        k.e(vehicleAccessInfoResponseNm, "it");
        // The whole response is first converted with toVehicleAccessInfoResponse, and only its
        // getAccessInfo() part is kept; no field is read straight off the raw response.
        return VehicleAccessInfoResponseKt.toVehicleAccessInfoResponse(vehicleAccessInfoResponseNm).getAccessInfo();
    }
}
