/*
 * Business-layer payment state; the Gson SerializedName tags make each constant read and write as
 * its lowercase JSON string.
 */
package com.garvevik.minisharing.businesslayer.model;

import com.google.gson.annotations.SerializedName;

public enum PaymentStatus {
    @SerializedName("paid")
    PAID("paid"),

    @SerializedName("unpaid")
    UNPAID("unpaid");

    private final String value;

    PaymentStatus(String value) {
        this.value = value;
    }
}
