/*
 * Maps the data-layer VehicleNm into the business-layer Vehicle. Nested objects go through their
 * own converter functions, and plain fields pass through unchanged. Absent nested objects stay
 * null, a missing driver list becomes empty, and the description is trimmed.
 */
@file:JvmName("VehicleKt")

package com.garvevik.minisharing.businesslayer.model

import com.garvevik.minisharing.datalayer.model.VehicleFuelTypeNm
import com.garvevik.minisharing.datalayer.model.VehicleNm

/**
 * Arguments are positional, so their order must match the Vehicle constructor's parameter order
 * exactly.
 */
@JvmName("toVehicle")
fun VehicleNm.toBm() = Vehicle(
    id,
    accessInfo?.let(VehicleAccessInfoKt::toVehicleAccessInfo),
    charging,
    checks?.let(VehicleChecksKt::toVehicleChecks),
    currentDriver?.let(UserKt::toVehicleCurrentDriver),
    currentLocation?.let(VehicleLocationKt::toMiniLocation),
    detailedParkingLot,
    doorLocked,
    drivers?.map(UserKt::toVehicleDriver) ?: emptyList(),
    endBookingMessage,
    engineOn,
    fuelLevel,
    fuelType.toFuelType(),
    imageUrl,
    licensePlate,
    make,
    mileageRemaining,
    mileageTotal,
    numberOfPeersAllowed,
    numberOfPeersInvited,
    model,
    owner?.let(UserKt::toVehicleOwner),
    parkingInformation?.toBm(),
    pluggedIn,
    usageRules,
    vehicleDescription.orEmpty().trim(),
    windowsClosed
)

/**
 * The else branch covers null as well as any other value, so an unrecognised fuel type never fails
 * and yields UNKNOWN.
 */
fun VehicleFuelTypeNm?.toFuelType() = when (this) {
    VehicleFuelTypeNm.ELECTRIC -> VehicleFuelType.ELECTRIC
    VehicleFuelTypeNm.FOSSIL -> VehicleFuelType.FOSSIL
    else -> VehicleFuelType.UNKNOWN
}
