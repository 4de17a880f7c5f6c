package sysalio.techonly.sdk.minisharing2;

import sysalio.techonly.sdk.be.h;
import sysalio.techonly.sdk.mf.k;

import com.garvevik.minisharing.businesslayer.model.DriverStatus;
import com.garvevik.minisharing.businesslayer.model.User;
import com.garvevik.minisharing.businesslayer.model.UserKt;
import com.garvevik.minisharing.businesslayer.model.VehicleDriver;
import com.garvevik.minisharing.datalayer.model.DriverActionResponseNm;

/**
 * Builds a VehicleDriver from the peer in the response. Fields the peer does not supply are left
 * null.
 */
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
        String lastName = driverActionResponseNm.getPeer().getLastName();
        String phoneNumber = driverActionResponseNm.getPeer().getPhoneNumber();
        String profileImageUrl = driverActionResponseNm.getPeer().getProfileImageUrl();
        // The driver status depends on both the peer status and its canBook flag.
        DriverStatus status = UserKt.toDriverStatus(driverActionResponseNm.getPeer().getStatus(), driverActionResponseNm.getPeer().getCanBook());
        // Mask 1024 sets bit 10, so the eleventh argument takes its declared default instead of
        // the null passed.
        User user = new User(id, email, null, firstName, null, lastName, phoneNumber, null, profileImageUrl, status, null, 1024, null);
        Boolean canBook = driverActionResponseNm.getPeer().getCanBook();
        // A missing canBook flag counts as false.
        boolean canBookValue = canBook != null ? canBook.booleanValue() : false;
        return new VehicleDriver(canBookValue, user);
    }
}
