package com.garvevik.mtools.map.ui.generalmap.model

import com.garvevik.mtools.map.businesslayer.model.Location
import java.util.UUID

/** A map marker showing the time of arrival [eta], in seconds, as minutes. */
class EtaMarkerConfigUiM(
    id: String = UUID.randomUUID().toString(),
    location: Location,
    isVisible: Boolean = true,
    centerMode: CenterMode = CenterMode.ABOVE_LOCATION,
    val eta: Long
) : MarkerConfigUiM(id, location, isVisible, centerMode, null)
