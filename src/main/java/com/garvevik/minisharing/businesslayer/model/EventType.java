package com.garvevik.minisharing.businesslayer.model;

/**
 * The vehicle part a VehiclePartEvent reports on.
 */
public enum EventType {
    LOCK,
    IGNITION,
    ENGINE,
    WINDOWS
}
