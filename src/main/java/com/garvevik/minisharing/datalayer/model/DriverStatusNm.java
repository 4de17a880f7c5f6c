/*
 * Driver states that Gson reads and writes as the text "active" or "created" through their
 * @SerializedName annotations.
 */
package com.garvevik.minisharing.datalayer.model;

import com.google.gson.annotations.SerializedName;

public enum DriverStatusNm {
    @SerializedName("active") ACTIVE("active"),
    @SerializedName("created") CREATED("created");
    
    private final String value;

    private DriverStatusNm(String value) {
        this.value = value;
    }
}
