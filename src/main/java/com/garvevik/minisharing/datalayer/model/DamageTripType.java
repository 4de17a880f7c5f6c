/*
 * Marks whether a damage report belongs to a trip's start or its end.
 */
package com.garvevik.minisharing.datalayer.model;

import com.google.gson.annotations.SerializedName;

public enum DamageTripType {
    @SerializedName("START")
    START,

    @SerializedName("END")
    END;
}
