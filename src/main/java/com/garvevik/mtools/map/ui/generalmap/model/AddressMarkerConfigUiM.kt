package com.garvevik.mtools.map.ui.generalmap.model

import com.garvevik.mtools.map.businesslayer.model.Address
import java.util.UUID

/** A map marker showing an address; a clickable one is drawn as a bubble with its street. */
class AddressMarkerConfigUiM(
    id: String = UUID.randomUUID().toString(),
    isVisible: Boolean = true,
    centerMode: CenterMode = CenterMode.ABOVE_LOCATION,
    val address: Address,
    val isClickable: Boolean = false
) : MarkerConfigUiM(id, address.location, isVisible, centerMode, null)
