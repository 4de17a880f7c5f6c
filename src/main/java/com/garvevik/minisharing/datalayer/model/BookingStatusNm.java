/*
 * Booking states exchanged as lowercase text. Gson maps each JSON string to a constant through its
 * @SerializedName, and getValue returns that same text for code that needs it outside Gson.
 */
package com.garvevik.minisharing.datalayer.model;

import com.google.gson.annotations.SerializedName;

public enum BookingStatusNm {
    @SerializedName("requested") REQUESTED("requested"),
    @SerializedName("scheduled") SCHEDULED("scheduled"),
    @SerializedName("rejected") REJECTED("rejected"),
    @SerializedName("extension_rejected") EXTENSION_REJECTED("extension_rejected"),
    @SerializedName("started") STARTED("started"),
    @SerializedName("done") DONE("done"),
    @SerializedName("cancelled") CANCELLED("cancelled"),
    /**
     * Only the exact text "unknown" maps to this constant; nothing in this enum sends any other
     * string here.
     */
    @SerializedName("unknown") UNKNOWN("unknown"),
    @SerializedName("expired") EXPIRED("expired"),
    @SerializedName("extension_requested") EXTENSION_REQUESTED("extension_requested");
    
    private final String value;

    private BookingStatusNm(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
