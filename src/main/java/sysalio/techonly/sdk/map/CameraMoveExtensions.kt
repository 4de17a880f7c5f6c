@file:JvmName("CameraMoveExtensions")

package sysalio.techonly.sdk.map

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/*
 * The Kotlin forms of the camera moves in CameraMoves, with its defaults: no animation, zoom level
 * 16, bounds padding 100 px, no callback.
 */

fun GoogleMap.moveCamera(
    position: LatLng,
    animate: Boolean = false,
    zoomLevel: Float = 16f,
    onComplete: (() -> Unit)? = null
) = CameraMoves.moveCamera(this, position, animate, zoomLevel, onComplete?.let { callback ->
    object : sysalio.techonly.sdk.lf.a<Unit> {
        override fun a() = callback()
    }
})

fun GoogleMap.moveToBounds(
    bounds: LatLngBounds,
    animate: Boolean = false,
    paddingInPixels: Int = 100,
    onComplete: (() -> Unit)? = null
) = CameraMoves.moveToBounds(this, bounds, animate, paddingInPixels, onComplete?.let { callback ->
    object : sysalio.techonly.sdk.lf.a<Unit> {
        override fun a() = callback()
    }
})
