/*
 * Pairs a VehicleAccessInfoPayloadNm with a provider string; only the payload has a getter, while
 * equals, hashCode and toString cover both.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.k;

public final class VehicleAccessInfoNm {

    private VehicleAccessInfoPayloadNm payload;

    /**
     * provider has no getter; within this class it is read only by equals, hashCode and toString.
     */
    private String provider;

    public final VehicleAccessInfoPayloadNm getPayload() {
        return this.payload;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VehicleAccessInfoNm)) {
            return false;
        }
        final VehicleAccessInfoNm that = (VehicleAccessInfoNm) other;

        if (!k.a(this.payload, that.payload)) {
            return false;
        }

        return k.a(this.provider, that.provider);
    }

    @Override
    public int hashCode() {
        // The payload hash comes first; a null payload with a set provider hashes to
        // provider.hashCode().
        int result = this.payload != null ? this.payload.hashCode() : 0;
        result = result * 31 + (this.provider != null ? this.provider.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VehicleAccessInfoNm(payload=" + this.payload + ", provider=" + this.provider + ")";
    }
}
