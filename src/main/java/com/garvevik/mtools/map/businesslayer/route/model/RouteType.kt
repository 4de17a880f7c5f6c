package com.garvevik.mtools.map.businesslayer.route.model

/**
 * How a route is travelled, which decides the path the directions service returns.
 */
enum class RouteType {
    DRIVING
}
