/*
 * Converts data-layer user-related models into business-layer ones. Users are built by toUser,
 * which copies the user fields and derives a DriverStatus through toDriverStatus from the
 * data-layer status and a VIP flag. The driver, owner, current-driver and customer converters each
 * supply that flag in their own way and map nested pieces (driver, user, end time, organization)
 * only when they are present.
 */
package com.garvevik.minisharing.businesslayer.model;

import sysalio.techonly.sdk.helpers.DateUtil;
import sysalio.techonly.sdk.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

import com.garvevik.minisharing.datalayer.model.DriverStatusNm;
import com.garvevik.minisharing.datalayer.model.MiniCustomerNm;
import com.garvevik.minisharing.datalayer.model.OrganizationNm;
import com.garvevik.minisharing.datalayer.model.UserNm;
import com.garvevik.minisharing.datalayer.model.VehicleCurrentDriverNm;
import com.garvevik.minisharing.datalayer.model.VehicleDriverNm;
import com.garvevik.minisharing.datalayer.model.VehicleOwnerNm;

import java.util.Date;

public final class UserKt {
    public static final DriverStatus toDriverStatus(DriverStatusNm driverStatusNm, Boolean isVip) {
        // Starts at UNKNOWN so that a null status yields UNKNOWN rather than throwing.
        DriverStatus driverStatus = DriverStatus.UNKNOWN;
        if (driverStatusNm != null) {
            switch (driverStatusNm) {
                case CREATED:
                    driverStatus = DriverStatus.PENDING;
                    break;
                case ACTIVE:
                    // Only an explicit true makes an active driver VIP; false and null both give
                    // ACTIVE, so ACTIVE with isVip null maps to ACTIVE.
                    if (Intrinsics.areEqual(isVip, true)) {
                        driverStatus = DriverStatus.VIP;
                    } else {
                        driverStatus = DriverStatus.ACTIVE;
                    }
                    break;
                // Any other data-layer constant throws, so a new status needs a case here.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        return driverStatus;
    }

    public static final VehicleDriver toVehicleDriver(VehicleDriverNm vehicleDriverNm) {
        Intrinsics.e(vehicleDriverNm, "$this$toBm");
        Boolean vip = vehicleDriverNm.getVip();
        // The driver flag turns a null vip into false, while toUser receives the raw value; both
        // paths agree, because toDriverStatus also treats null as not VIP.
        return new VehicleDriver(
                vip != null ? vip.booleanValue() : false,
                toUser(vehicleDriverNm.getUser(), vehicleDriverNm.getVip())
        );
    }

    public static final VehicleOwner toVehicleOwner(VehicleOwnerNm vehicleOwnerNm) {
        Intrinsics.e(vehicleOwnerNm, "$this$toBm");
        UserNm userNm = vehicleOwnerNm.getUser();
        // Owners are passed false, so an active owner maps to ACTIVE and never to VIP; a missing
        // user gives an owner with a null user.
        return new VehicleOwner(userNm != null ? toUser(userNm, false) : null);
    }

    public static final VehicleCurrentDriver toVehicleCurrentDriver(VehicleCurrentDriverNm vehicleCurrentDriverNm) {
        Intrinsics.e(vehicleCurrentDriverNm, "$this$toBm");
        VehicleDriverNm vehicleDriverNm = vehicleCurrentDriverNm.getDriver();
        VehicleDriver vehicleDriver = (vehicleDriverNm != null) ? toVehicleDriver(vehicleDriverNm) : null;
        String endsAt = vehicleCurrentDriverNm.getEndsAt();
        // A null end time stays null; otherwise the string is parsed with
        // DateUtil.parseDeviceTime.
        Date date = (endsAt != null) ? DateUtil.INSTANCE.parseDeviceTime(endsAt) : null;
        return new VehicleCurrentDriver(vehicleDriver, date);
    }

    public static final MiniCustomer toMiniCustomer(MiniCustomerNm miniCustomerNm) {
        Intrinsics.e(miniCustomerNm, "$this$toBm");
        UserNm userNm = miniCustomerNm.getUser();
        OrganizationNm organizationNm = miniCustomerNm.getOrganization();
        // The same getIsVip value feeds both the user's derived status and the customer's own VIP
        // field, so the two stay consistent.
        return new MiniCustomer(
                (userNm != null) ? toUser(userNm, miniCustomerNm.getIsVip()) : null,
                miniCustomerNm.getIsVip(),
                miniCustomerNm.getId(),
                miniCustomerNm.getEmail(),
                miniCustomerNm.getFirstName(),
                miniCustomerNm.getLastName(),
                (organizationNm != null) ? OrganizationKt.toOrganization(organizationNm) : null
        );
    }

    public static final User toUser(UserNm userNm, Boolean isVip) {
        // The status depends on both inputs: CREATED gives PENDING whatever isVip is, while ACTIVE
        // splits into VIP or ACTIVE.
        Intrinsics.e(userNm, "$this$toBm");

        // name is left out, so it takes its default value (first and last name)
        return new User(
                userNm.getId(),
                userNm.getEmail(),
                userNm.getBirthday(),
                userNm.getFirstName(),
                userNm.getHomeAddress(),
                userNm.getImageUrl(),
                userNm.getLastName(),
                userNm.getPaypalUrl(),
                userNm.getPhoneNumber(),
                toDriverStatus(userNm.getStatus(), isVip)
        );
    }
}
