/*
 * Builds the VehicleDriver returned by MiniSharingRepository.updateDriver from the peer in a
 * DriverActionResponseNm. The peer's fields fill a User, and the peer's vip flag serves both for
 * the driver status and for the canBook value.
 */
package sysalio.techonly.sdk.minisharing2;

import sysalio.techonly.sdk.be.h;
import sysalio.techonly.sdk.mf.k;

import com.garvevik.minisharing.businesslayer.model.DriverStatus;
import com.garvevik.minisharing.businesslayer.model.User;
import com.garvevik.minisharing.businesslayer.model.UserKt;
import com.garvevik.minisharing.businesslayer.model.VehicleDriver;
import com.garvevik.minisharing.datalayer.model.DriverActionResponseNm;

final class UpdateDriverResponseMapper<T, R> implements h<DriverActionResponseNm, VehicleDriver> {
    public static final UpdateDriverResponseMapper instance = new UpdateDriverResponseMapper();

    UpdateDriverResponseMapper() {
    }

    @Override
    public final VehicleDriver apply(DriverActionResponseNm driverActionResponseNm) {
        k.e(driverActionResponseNm, "response");
        String id = driverActionResponseNm.getPeer().getId();
        String email = driverActionResponseNm.getPeer().getEmail();
        String firstName = driverActionResponseNm.getPeer().getFirstName();
        // lastName goes to the seventh User constructor argument, after profileImageUrl, not next
        // to firstName.
        String lastName = driverActionResponseNm.getPeer().getLastName();
        String phoneNumber = driverActionResponseNm.getPeer().getPhone();
        String profileImageUrl = driverActionResponseNm.getPeer().getImageUrl();
        // getVip() is passed together with getStatus() into UserKt.toDriverStatus, and is read
        // again below for canBook.
        DriverStatus status = UserKt.toDriverStatus(driverActionResponseNm.getPeer().getStatus(), driverActionResponseNm.getPeer().getVip());
        // The name is left out, so it takes its declared default.
        User user = new User(id, email, null, firstName, null, profileImageUrl, lastName, null, phoneNumber, status);
        Boolean canBook = driverActionResponseNm.getPeer().getVip();
        // A null vip becomes false: a peer whose getVip() returns null yields a VehicleDriver with
        // canBook false, while Boolean.TRUE yields canBook true.
        boolean canBookValue = canBook != null ? canBook.booleanValue() : false;
        return new VehicleDriver(canBookValue, user);
    }
}
