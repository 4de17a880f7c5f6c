package com.garvevik.mtools.signup.businesslayer.repository.model

import com.garvevik.mtools.signup.datalayer.model.CompanyAddressNm
import com.garvevik.mtools.signup.datalayer.model.UserBusinessProfileNm

// Short one-line address: "street, postalCode city", without a leading or trailing comma
fun UserBusinessProfileDetails.addressMini(): String {
    // Trimming before removing the comma matters: with street null the string starts ", 5000
    // Town", so removePrefix drops the comma and the second trim the space. With every part null,
    // ",  " trims to ",", which then becomes an empty string.
    return "${this.companyAddress?.street ?: ""}, ${this.companyAddress?.postalCode ?: ""} ${this.companyAddress?.city ?: ""}"
        .trim()
        .removePrefix(",")
        .removeSuffix(",")
        .trim()
}

fun CompanyAddressNm.toBm(): CompanyAddress = CompanyAddress(
    city = city,
    country = country,
    postalCode = postalCode,
    street = street
)

/**
 * A null companyAddressNm stays null instead of becoming an empty address.
 */
fun UserBusinessProfileNm.toBm(): UserBusinessProfileDetails =
    UserBusinessProfileDetails(
        businessImageUrl = this.businessImageUrl,
        businessPhone = this.businessPhone,
        companyAddress = this.companyAddressNm?.toBm(),
        companyName = this.companyName,
        userId = this.userId
    )

/**
 * Arguments are positional, so they depend on CompanyAddressNm's constructor order.
 */
fun CompanyAddress.toNm(): CompanyAddressNm = CompanyAddressNm(
    this.city,
    this.country,
    this.postalCode,
    this.street
)

/**
 * The fifth argument is always null, so whatever it holds is never filled from this object.
 */
fun UserBusinessProfileDetails.toNm(): UserBusinessProfileNm =
    UserBusinessProfileNm(
        this.businessImageUrl,
        this.businessPhone,
        this.companyAddress?.toNm(),
        this.companyName,
        null
    )
