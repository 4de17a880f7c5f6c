/*
 * Distinguishes private trips from business trips.
 */
package com.garvevik.minisharing.datalayer.model;

import com.google.gson.annotations.SerializedName;

public enum TripType {
    /**
     * The alternate names let Gson also read lowercase "private" and "business". When writing,
     * Gson uses the uppercase value.
     */
    @SerializedName(value = "PRIVATE", alternate = {"private"})
    PRIVATE,

    @SerializedName(value = "BUSINESS", alternate = {"business"})
    BUSINESS;
}
