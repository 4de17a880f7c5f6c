/*
 * Names the five sides from which a vehicle damage image is viewed, as used by DamageViewNm.
 */
package com.garvevik.minisharing.datalayer.model;

import com.google.gson.annotations.SerializedName;

public enum PointOfView {
    @SerializedName("LEFT")
    LEFT,

    @SerializedName("FRONT")
    FRONT,

    @SerializedName("RIGHT")
    RIGHT,

    @SerializedName("REAR")
    REAR,

    @SerializedName("TOP")
    TOP;
}
