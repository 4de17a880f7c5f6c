package com.garvevik.mtools.map.businesslayer.model

/**
 * For example, street "Main 1" and city "Berlin" give "Main 1, Berlin". An empty street gives ",
 * Berlin", and trimming and removing the prefix leave "Berlin". A null receiver gives "".
 */
fun Address?.toDisplayAddress(): String = if (!this?.cityName.isNullOrEmpty()) {
    val streetWithNumber = this?.streetWithNumber() ?: ""
    "$streetWithNumber, ${this?.cityName ?: ""}".trim().removePrefix(",").trim()
} else {
    this?.streetWithNumber() ?: ""
}

/**
 * For example, "Jane Doe, 12345 Berlin".
 */
fun Address.homeAddressMini(): String =
        "${firstName.orEmpty()} ${lastName.orEmpty()}, ${postalCode.orEmpty()} ${cityName.orEmpty()}"
        .removePrefix(",")
        .removeSuffix(",")
        .trim()

fun Address.loggingFullAddress(): String =
    "streetWithNumber: ${streetWithNumber().orEmpty()} " +
        "postalCode: ${postalCode.orEmpty()} " +
        "cityName: ${cityName.orEmpty()} " +
        "countryName: ${countryName.orEmpty()} " +
        "placeName:${placeName.orEmpty()}"

// Falls back to "firstName lastName" when there is no usable place name
fun Address.streetWithNumber(): String? = placeName?.trim()?.takeIf(String::isNotEmpty)
    ?: "${firstName.orEmpty()} ${lastName.orEmpty()}".trim()

/**
 * The house number becomes firstName unless a place is given. lastName comes from the place, then
 * the street, and the first address line only when there is no house number. Spaces are removed
 * from the postal code, so "SW1A 1AA" becomes "SW1A1AA".
 */
fun android.location.Address.toCompleteAddress(place: String? = null) : Address {
    val firstName = if (place != null) null else subThoroughfare ?: ""
    val lastName = when {
            place != null -> place
            thoroughfare != null -> thoroughfare
            firstName.isNullOrEmpty() -> getAddressLine(0)
            else -> ""
        }

    return Address(
        location = Location(latitude, longitude),
        firstName = firstName,
        lastName = lastName,
        countryName = countryName,
        cityName = subLocality ?: locality ?: adminArea,
        postalCode = postalCode?.replace(" ", "")
    )
}
