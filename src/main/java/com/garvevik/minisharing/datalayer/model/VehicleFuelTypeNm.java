/*
 * Lists the two fuel types, each mapped by its Gson @SerializedName to the lowercase JSON string
 * it is read from and written as.
 */
package com.garvevik.minisharing.datalayer.model;

import com.google.gson.annotations.SerializedName;

public enum VehicleFuelTypeNm {
    @SerializedName("fossil")
    FOSSIL("fossil"),
    @SerializedName("electric")
    ELECTRIC("electric");

    private final String stringValue;

    private VehicleFuelTypeNm(String stringValue) {
        this.stringValue = stringValue;
    }
}
