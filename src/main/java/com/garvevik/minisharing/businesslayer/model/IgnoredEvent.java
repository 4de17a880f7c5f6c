package com.garvevik.minisharing.businesslayer.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * A vehicle event of a type the app does not act on, kept only by its type name so the event
 * stream does not fail; NotIgnoredEventFilter drops it.
 */
public final class IgnoredEvent extends VehicleEvent {
    private final String name;

    public IgnoredEvent(String name) {
        super(null);
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof IgnoredEvent) && Intrinsics.areEqual((Object) this.name, (Object) ((IgnoredEvent) obj).name);
        }
        return true;
    }

    public int hashCode() {
        return this.name.hashCode();
    }

    public String toString() {
        return "IgnoredEvent(name=" + this.name + ")";
    }
}
