@file:JvmName("VehicleLocationExtensions")

package com.garvevik.minisharing.businesslayer.model

import com.garvevik.mtools.map.businesslayer.model.Address
import com.garvevik.mtools.map.businesslayer.model.Location

/** Kotlin extension form of VehicleLocationKt.toLocation, for the Kotlin screens. */
fun MiniLocation.toLocation(): Location = VehicleLocationKt.toLocation(this)

/** Kotlin extension form of VehicleLocationKt.toAddress, for the Kotlin screens. */
fun MiniLocationAddressComponents.toAddress(location: Location): Address = VehicleLocationKt.toAddress(this, location)
