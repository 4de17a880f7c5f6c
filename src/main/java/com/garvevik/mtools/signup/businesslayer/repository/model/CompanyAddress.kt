package com.garvevik.mtools.signup.businesslayer.repository.model

/** The address of a business profile's company; each part may be missing. */
data class CompanyAddress(
    val city: String?,
    val country: String?,
    val postalCode: String?,
    val street: String?
)
