/*
 * The two payment states; Gson's SerializedName maps each constant to and from its lowercase JSON
 * text.
 */
package com.garvevik.minisharing.datalayer.model;

import com.google.gson.annotations.SerializedName;

public enum PaymentStatusNm {
        @SerializedName("paid")
        PAID("paid"),
        @SerializedName("unpaid")
        UNPAID("unpaid");

        private final String value;

        PaymentStatusNm(String value) {
            this.value = value;
        }
}
