/*
 * Lists the fuel kinds a vehicle can have, including an unknown case.
 */
package com.garvevik.minisharing.businesslayer.model;

public enum VehicleFuelType {
    FOSSIL,
    ELECTRIC,
    UNKNOWN
}
