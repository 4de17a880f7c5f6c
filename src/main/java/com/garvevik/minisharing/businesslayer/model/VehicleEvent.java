/*
 * Abstract base type for vehicle events that has no state or behaviour of its own.
 */
package com.garvevik.minisharing.businesslayer.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class VehicleEvent {
    private VehicleEvent() {
    }

    // Lets subclasses reach the private constructor.
    public VehicleEvent(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
