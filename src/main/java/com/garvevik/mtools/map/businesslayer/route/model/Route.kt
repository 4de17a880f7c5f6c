package com.garvevik.mtools.map.businesslayer.route.model

import com.garvevik.mtools.map.businesslayer.model.Location

/**
 * A route found between two points: the points of its path in order (empty when none was found),
 * how it is travelled and its duration in seconds (-1 when unknown).
 */
data class Route(
    val origin: Location,
    val destination: Location,
    val wayPoints: List<Location>,
    val routeType: RouteType,
    val duration: Long
)
