@file:JvmName("VehicleKt")

package com.garvevik.minisharing.businesslayer.model

import com.garvevik.minisharing.datalayer.model.VehicleFuelTypeNm
import com.garvevik.minisharing.datalayer.model.VehicleNm

/**
 * Null nested objects stay null and a null drivers list becomes an empty list. vehicleDescription
 * becomes "" when null and is always trimmed.
 */
fun VehicleNm.toBm() = Vehicle(
    id = id,
    accessInfo = accessInfo?.toVehicleAccessInfo(),
    charging = charging,
    checks = checks?.toVehicleChecks(),
    currentDriver = currentDriver?.toVehicleCurrentDriver(),
    currentLocation = currentLocation?.toMiniLocation(),
    detailedParkingLot = detailedParkingLot,
    doorLocked = doorLocked,
    drivers = drivers?.map { it.toVehicleDriver() } ?: emptyList(),
    endBookingMessage = endBookingMessage,
    engineOn = engineOn,
    fuelLevel = fuelLevel,
    fuelType = fuelType.toFuelType(),
    imageUrl = imageUrl,
    licensePlate = licensePlate,
    make = make,
    mileageRemaining = mileageRemaining,
    mileageTotal = mileageTotal,
    numberOfPeersAllowed = numberOfPeersAllowed,
    numberOfPeersInvited = numberOfPeersInvited,
    model = model,
    owner = owner?.toVehicleOwner(),
    parkingInformation = parkingInformation?.toBm(),
    pluggedIn = pluggedIn,
    usageRules = usageRules,
    vehicleDescription = vehicleDescription.orEmpty().trim(),
    windowsClosed = windowsClosed
)

/**
 * A null fuel type or any constant not listed maps to UNKNOWN, so new network values never fail
 * the conversion.
 */
fun VehicleFuelTypeNm?.toFuelType() = when (this) {
    VehicleFuelTypeNm.ELECTRIC -> VehicleFuelType.ELECTRIC
    VehicleFuelTypeNm.FOSSIL -> VehicleFuelType.FOSSIL
    else -> VehicleFuelType.UNKNOWN
}
