package com.garvevik.mtools.signup.businesslayer.repository.model

/** A user's business profile: the company, its address and contact, and the user it belongs to. */
data class UserBusinessProfileDetails(
    val businessImageUrl: String?,
    val businessPhone: String?,
    val companyAddress: CompanyAddress?,
    val companyName: String?,
    val userId: String?
)
