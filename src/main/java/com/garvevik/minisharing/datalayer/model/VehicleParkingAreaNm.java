/*
 * Describes a circular parking area as latitude, longitude and radius primitives, with value
 * equality, hashing and printing over all three.
 */
package com.garvevik.minisharing.datalayer.model;

public final class VehicleParkingAreaNm {

    private double lat;
    private double lng;
    private double radius;

    public final double getLat() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
    }

    public final double getRadius() {
        return this.radius;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof VehicleParkingAreaNm) {
                VehicleParkingAreaNm other = (VehicleParkingAreaNm)o;
                // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
                // matches Double.hashCode, so equal areas always hash alike.
                if (Double.compare(this.lat, other.lat) == 0 && Double.compare(this.lng, other.lng) == 0 && Double.compare(this.radius, other.radius) == 0) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // With all three fields 0.0 the hash is 0, since Double.hashCode(0.0) is 0.
        return (Double.hashCode(this.lat) * 31 + Double.hashCode(this.lng)) * 31 + Double.hashCode(this.radius);
    }

    public String toString() {
        return "VehicleParkingAreaNm(lat=" + this.lat + ", lng=" + this.lng + ", radius=" + this.radius + ")";
    }
}
