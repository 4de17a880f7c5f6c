package com.garvevik.minisharing.businesslayer.model

/**
 * What the active-booking badge on the main screen shows: whether it is visible, the car's name
 * and the car's lock/drive state.
 */
data class ActiveBookingBadgeDisplayInfo(
    @get:JvmName("shouldShow") val shouldShow: Boolean,
    val carName: String,
    val carStatus: CarStatus
)
