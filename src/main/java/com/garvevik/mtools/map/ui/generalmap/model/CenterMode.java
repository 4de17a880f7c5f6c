package com.garvevik.mtools.map.ui.generalmap.model;

/**
 * Where a marker's icon sits relative to its location: centred on it, or above it (the map's
 * default anchor, bottom centre of the icon). Parcels store it by name.
 */
public enum CenterMode {
    CENTER_ON_LOCATION,
    ABOVE_LOCATION
}
