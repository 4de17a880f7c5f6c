/*
 * Extension functions that turn an Address into display and logging strings, and convert an
 * android.location.Address geocoder result into the app's Address. The string builders share
 * getStreetWithNumber, which prefers a non-blank place name over street number plus name. Each
 * builder trims away stray commas and spaces left behind when fields are empty.
 */
@file:JvmName("AddressKt")

package com.garvevik.mtools.map.businesslayer.model

/**
 * The trim and removePrefix steps cover an empty street: "" with city "Oslo" gives ", Oslo", then
 * ",Oslo" after removePrefix is not needed; ", Oslo" trimmed is ", Oslo", prefix removal leaves "
 * Oslo", and the final trim gives "Oslo".
 */
fun Address?.toDisplayAddress(): String = if (!this?.cityName.isNullOrEmpty()) {
    val streetWithNumber = this?.getStreetWithNumber() ?: ""
    "$streetWithNumber, ${this?.cityName ?: ""}".trim().removePrefix(",").trim()
} else {
    this?.getStreetWithNumber() ?: ""
}

fun Address.homeAddressMini(): String =
        "${streetNumber.orEmpty()} ${streetName.orEmpty()}, ${postalCode.orEmpty()} ${cityName.orEmpty()}"
        .trim()
        .removePrefix(",")
        .removeSuffix(",")
        .trim()

fun Address.loggingFullAddress(): String =
    "streetWithNumber: ${getStreetWithNumber().orEmpty()} " +
        "postalCode: ${postalCode.orEmpty()} " +
        "cityName: ${cityName.orEmpty()} " +
        "countryName: ${countryName.orEmpty()} " +
        "placeName:${placeName.orEmpty()}"

// Falls back to "firstName lastName" when there is no usable place name
fun Address.getStreetWithNumber(): String? = placeName?.trim()?.takeIf(String::isNotEmpty)
    ?: "${streetNumber.orEmpty()} ${streetName.orEmpty()}".trim()

fun android.location.Address.toCompleteAddress(place: String? = null) : Address {
    val firstName = if (place != null) null else subThoroughfare ?: ""
    // With no place and no thoroughfare, the first address line stands in only when there is no
    // street number; otherwise the name stays empty.
    val lastName = when {
            place != null -> place
            thoroughfare != null -> thoroughfare
            firstName.isNullOrEmpty() -> getAddressLine(0)
            else -> ""
        }

    return Address(
        Location(latitude, longitude), null, null,
        lastName,
        firstName,
        countryName,
        subLocality ?: locality ?: adminArea,
        postalCode?.replace(" ", ""),
        null
    )
}
