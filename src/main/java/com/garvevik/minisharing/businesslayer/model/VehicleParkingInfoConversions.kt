/*
 * Converts parking data-layer models into business-layer models and formats a one-line parking
 * address from the converted information.
 */
@file:JvmName("VehicleParkingInfoKt")

package com.garvevik.minisharing.businesslayer.model

import sysalio.techonly.sdk.uf.g
import com.garvevik.minisharing.datalayer.model.VehicleParkingAreaNm
import com.garvevik.minisharing.datalayer.model.VehicleParkingInformationNm

/**
 * Joins street, postal code and city into one line; null when city or street is missing.
 */
@JvmName("formatAddress")
fun VehicleParkingInformation.homeAddress(): String? {
    val formattedAddress = if (city != null && street != null) {
        // Street and city are known to be non-null here, but postalCode may still be null and then
        // contributes an empty string.
        g.g0(g.f0("${street.orEmpty()}, ${postalCode.orEmpty()} ${city.orEmpty()}", ","), ",").trim()
    } else {
        null
    }

    return formattedAddress
}

fun VehicleParkingAreaNm.toBm() = VehicleParkingArea(
    lat,
    lng,
    radius
)

/**
 * Arguments are positional, and parkingArea is converted only when present.
 */
fun VehicleParkingInformationNm.toBm() = VehicleParkingInformation(
    parkingArea?.toBm(),
    parkingInfo,
    postalCode,
    country,
    city,
    street,
)
