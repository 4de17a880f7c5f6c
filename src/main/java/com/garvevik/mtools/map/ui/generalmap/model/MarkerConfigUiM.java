package com.garvevik.mtools.map.ui.generalmap.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.garvevik.mtools.map.businesslayer.model.Location;

/**
 * Base of the markers the general map draws: an id to find the marker again, where it is, whether
 * it is shown and how its icon is anchored. Subclasses add what the marker shows.
 */
public abstract class MarkerConfigUiM {
    private final String id;
    private final Location location;
    private final boolean isVisible;
    private final CenterMode centerMode;

    private MarkerConfigUiM(String id, Location location, boolean isVisible, CenterMode centerMode) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(centerMode, "centerMode");
        this.id = id;
        this.location = location;
        this.isVisible = isVisible;
        this.centerMode = centerMode;
    }

    // Lets subclasses reach the private constructor.
    public MarkerConfigUiM(String id, Location location, boolean isVisible, CenterMode centerMode, DefaultConstructorMarker marker) {
        this(id, location, isVisible, centerMode);
    }

    public String getId() {
        return this.id;
    }

    public Location getLocation() {
        return this.location;
    }

    public boolean isVisible() {
        return this.isVisible;
    }

    public CenterMode getCenterMode() {
        return this.centerMode;
    }
}
