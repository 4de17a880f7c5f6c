package com.garvevik.mtools.map.ui.generalmap.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.garvevik.mtools.map.businesslayer.model.Location
import java.util.UUID

/** A map marker drawn as the drawable [icon], tinted with the colour [iconTint] when given. */
class IconMarkerConfigUiM(
    id: String = UUID.randomUUID().toString(),
    location: Location,
    isVisible: Boolean = true,
    centerMode: CenterMode = CenterMode.ABOVE_LOCATION,
    @DrawableRes val icon: Int,
    @ColorRes val iconTint: Int? = null
) : MarkerConfigUiM(id, location, isVisible, centerMode, null)
