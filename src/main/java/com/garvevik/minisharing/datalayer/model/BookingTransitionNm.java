/*
 * Actions that move a booking between states, each read and written by Gson as the lowercase text
 * in its @SerializedName.
 */
package com.garvevik.minisharing.datalayer.model;

import com.google.gson.annotations.SerializedName;

public enum BookingTransitionNm {
    @SerializedName("confirm") CONFIRM("confirm"),
    @SerializedName("confirm_extension") CONFIRM_EXTENSION("confirm_extension"),
    @SerializedName("reject") REJECT("reject"),
    @SerializedName("reject_extension") REJECT_EXTENSION("reject_extension"),
    @SerializedName("start") START("start"),
    @SerializedName("complete") COMPLETE("complete"),
    @SerializedName("cancel") CANCEL("cancel");
    
    /**
     * Mirrors the annotation text, but Gson takes the JSON name from the annotation, not from this
     * field.
     */
    private final String value;

    private BookingTransitionNm(String value) {
        this.value = value;
    }
}
