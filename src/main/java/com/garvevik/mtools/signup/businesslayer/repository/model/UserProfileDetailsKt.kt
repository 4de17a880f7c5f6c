@file:JvmName("UserProfileDetailsKt")

package com.garvevik.mtools.signup.businesslayer.repository.model

import com.garvevik.mtools.signup.datalayer.model.UserProfileNm

/**
 * Converts the profile from the network; every value is copied as it is, nulls included.
 */
fun UserProfileNm.toBm() = UserProfileDetails(
    firstName, lastName, birthday, phoneNumber, city, country, postalCode, street, email, imageUrl, paypalUrl
)

/** The same conversion as [toBm], under the name the other callers use. */
fun UserProfileNm.toUserProfileDetails() = toBm()

/**
 * The network form of a profile, field for field.
 */
fun UserProfileDetails.toUserProfileNm() = UserProfileNm(
    firstName, lastName, birthday, phoneNumber, city, country, postalCode, street, email, imageUrl, paypalUrl
)

/**
 * The home address on one line, "street, postalCode city", without a leading or trailing comma;
 * "" when none of the three is set.
 */
fun UserProfileDetails.formatHomeAddress(): String =
    "${street.orEmpty()}, ${postalCode.orEmpty()} ${city.orEmpty()}"
        .trim()
        .removePrefix(",")
        .removeSuffix(",")
        .trim()
