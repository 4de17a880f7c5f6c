/*
 * Maps six check item types to wire strings, both through the Gson SerializedName annotation and
 * through a value field, and turns a string back into a constant via Companion.fromValue.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.k;
import com.google.gson.annotations.SerializedName;

public enum VehicleCheckItemTypeNm {
    @SerializedName("parking_zone") PARKING_ZONE("parking_zone"),
    @SerializedName("engine")   ENGINE("engine"),
    @SerializedName("windows")   WINDOWS("windows"),
    @SerializedName("doors_and_trunk")   DOORS_AND_TRUNK("doors_and_trunk"),
    @SerializedName("roof")   ROOF("roof"),
    /**
     * Constant name and string differ here: PERSONAL_ITEMS serializes as personal_belongings.
     */
    @SerializedName("personal_belongings") PERSONAL_ITEMS("personal_belongings");

    /**
     * Static holder instance; the Companion constructor is private, so this field is the way to
     * reach fromValue.
     */
    public static final Companion Companion = new Companion();

    private final String value;

    VehicleCheckItemTypeNm(final String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static final class Companion {

        private Companion() {
        }

        // Unknown values fall back to PARKING_ZONE.
        public final VehicleCheckItemTypeNm fromValue(final String value) {
            k.e(value, "value");
            // Scans values() in declaration order and stops at the first constant whose value
            // passes k.a; e.g. roof yields ROOF, while personal_items matches no constant's value.
            final VehicleCheckItemTypeNm[] items = VehicleCheckItemTypeNm.values();
            VehicleCheckItemTypeNm found = null;

            for (VehicleCheckItemTypeNm item : items) {
                if (k.a(value, item.getValue())) {
                    found = item;
                    break;
                }
            }

            if (found == null) {
                found = VehicleCheckItemTypeNm.PARKING_ZONE;
            }

            return found;
        }
    }
}
