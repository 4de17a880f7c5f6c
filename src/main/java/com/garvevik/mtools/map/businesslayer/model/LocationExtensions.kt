@file:JvmName("LocationExtensions")

package com.garvevik.mtools.map.businesslayer.model

import com.google.android.gms.maps.model.LatLng

/* The Kotlin forms of the helpers in LocationKt. */

fun Location.toLatLng(): LatLng = LocationKt.toLatLng(this)

fun LatLng.toLocation(): Location = LocationKt.fromLatLng(this)

/** True for the 0/0 location an address without coordinates carries. */
val Location.isEmptyLocation: Boolean
    get() = LocationKt.isZero(this)
