/*
 * Holds one address prediction as an immutable value: a place id, primary and secondary display
 * text, and two flags for whether it has a house number and whether it is an establishment. Unlike
 * the other model classes here it is not parcelable. Its two flags have no getters, so they reach
 * callers only through equals, hashCode and toString.
 */
package com.garvevik.mtools.map.businesslayer.model;

import sysalio.techonly.sdk.mf.k;

public final class PredictedAddress {
    private final boolean hasHouseNumber;
    private final boolean isEstablishment;
    private final String placeId;
    private final String primaryText;
    private final String secondaryText;

    public PredictedAddress(String placeId, String primaryText, String secondaryText, boolean hasHouseNumber, boolean isEstablishment) {
        k.e(placeId, "placeId");
        k.e(primaryText, "primaryText");
        k.e(secondaryText, "secondaryText");
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.hasHouseNumber = hasHouseNumber;
        this.isEstablishment = isEstablishment;
    }

    public final String getPlaceId() {
        return this.placeId;
    }

    public final String getPrimaryText() {
        return this.primaryText;
    }

    public final String getSecondaryText() {
        return this.secondaryText;
    }

    @Override
    public String toString() {
        return "PredictedAddress(placeId=" + this.placeId + ", primaryText=" + this.primaryText + ", secondaryText=" + this.secondaryText + ", hasHouseNumber=" + this.hasHouseNumber + ", isEstablishment=" + this.isEstablishment + ")";
    }

    @Override
    public int hashCode() {
        // Uses the same h*31 fold, but counts each boolean as 1 or 0 rather than
        // Boolean.hashCode's 1231 or 1237. Example: for placeId a, primaryText b, secondaryText c,
        // hasHouseNumber true and isEstablishment false, the steps are 3007, then 96255, then
        // 2986974, then (2986974+1)*31 = 92596225, and adding 0 gives 92596225.
        int placeIdHash;
        int primaryTextHash;
        int secondaryTextHash;
        int houseNumberHash;
        int establishmentHash;
        String placeId = this.placeId;
        if (placeId != null) {
            placeIdHash = placeId.hashCode();
        } else {
            placeIdHash = 0;
        }
        int afterPlaceId = placeIdHash * 31;
        String primaryText = this.primaryText;
        if (primaryText != null) {
            primaryTextHash = primaryText.hashCode();
        } else {
            primaryTextHash = 0;
        }
        int afterPrimaryText = (afterPlaceId + primaryTextHash) * 31;
        String secondaryText = this.secondaryText;
        if (secondaryText != null) {
            secondaryTextHash = secondaryText.hashCode();
        } else {
            secondaryTextHash = 0;
        }
        int afterSecondaryText = (afterPrimaryText + secondaryTextHash) * 31;
        if (this.hasHouseNumber) {
            houseNumberHash = 1;
        } else {
            houseNumberHash = 0;
        }
        int afterHouseNumber = (afterSecondaryText + houseNumberHash) * 31;
        if (this.isEstablishment) {
            establishmentHash = 1;
        } else {
            establishmentHash = 0;
        }
        return afterHouseNumber + establishmentHash;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity gives true, and a non-PredictedAddress gives false. Otherwise the three strings
        // are checked first and the two flags are compared with ==; all five must match.
        if (this != obj) {
            if (obj instanceof PredictedAddress) {
                PredictedAddress predictedAddress = (PredictedAddress) obj;
                if (k.a(this.placeId, predictedAddress.placeId) && k.a(this.primaryText, predictedAddress.primaryText) && k.a(this.secondaryText, predictedAddress.secondaryText) && this.hasHouseNumber == predictedAddress.hasHouseNumber && this.isEstablishment == predictedAddress.isEstablishment) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }
}
