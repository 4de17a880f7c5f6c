@file:JvmName("MToolsUserExtKt")

package com.garvevik.minisharing.businesslayer.model

import com.garvevik.mtools.signup.businesslayer.repository.model.UserProfileDetails
import com.garvevik.mtools.signup.businesslayer.repository.model.formatHomeAddress

/**
 * The profile's home address as one line for an address lookup, e.g. "Main St 1, 12345 Berlin";
 * null when the profile has neither street nor city.
 */
val UserProfileDetails.homeAddress: String?
    get() = if (street.isNullOrBlank() && city.isNullOrBlank()) null else formatHomeAddress()
