package com.garvevik.mtools.map.businesslayer.route.model

import com.garvevik.mtools.map.datalayer.routing.googledirections.model.TravelModeNm

/**
 * How a route is travelled, which decides the path the directions service returns.
 */
enum class RouteType {
    DRIVING
}

/** The directions service's travel mode for this route type. */
fun RouteType.toTravelModeNm(): TravelModeNm = when (this) {
    RouteType.DRIVING -> TravelModeNm.DRIVING
}
