package com.garvevik.mtools.map.ui.generalmap.model

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import sysalio.techonly.sdk.drawable.R
import kotlinx.android.parcel.Parcelize

/**
 * How a route is drawn: line colour and width (resources), and the icons put on its start, its
 * end and each of its waypoints.
 */
@Parcelize
data class RouteDisplayConfig(
    @ColorRes val routeColor: Int = R.color.mtc_route_color,
    @DimenRes val routeWidth: Int = R.dimen.mtc_route_width,
    val startCapConfig: CapConfig = CapConfig(R.drawable.mtc_route_cap),
    val endCapConfig: CapConfig = CapConfig(R.drawable.mtc_route_cap),
    val wayPointsCapConfig: CapConfig = CapConfig(R.drawable.mtc_route_cap)
) : Parcelable {

    /** The form with a left (start) and a right (end) cap; the waypoints keep the default icon. */
    constructor(
        @ColorRes routeColor: Int = R.color.mtc_route_color,
        leftCapDisplayConfig: RouteCapDisplayConfig,
        rightCapDisplayConfig: RouteCapDisplayConfig
    ) : this(
        routeColor = routeColor,
        startCapConfig = CapConfig(leftCapDisplayConfig.drawableResourceId),
        endCapConfig = CapConfig(rightCapDisplayConfig.drawableResourceId)
    )

    /** An icon drawn on the route, tinted with the colour [iconTint] when given. */
    @Parcelize
    data class CapConfig(
        @DrawableRes val icon: Int,
        @ColorRes val iconTint: Int? = null
    ) : Parcelable
}
