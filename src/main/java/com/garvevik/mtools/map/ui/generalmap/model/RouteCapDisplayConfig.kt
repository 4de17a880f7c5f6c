package com.garvevik.mtools.map.ui.generalmap.model

import androidx.annotation.DrawableRes

/** The icon drawn on one end of a route; see [RouteDisplayConfig]'s left/right cap form. */
data class RouteCapDisplayConfig(@DrawableRes val drawableResourceId: Int)
