/*
 * Carries the request body for refreshing an access token: a refresh token and a device id, both
 * fixed at construction. Instances have no getters or setters, and they compare, hash and print by
 * these two values.
 */
package com.garvevik.mtools.core.network.model;

import sysalio.techonly.sdk.mf.k;

/**
 * Network model for refreshing the access token
 */
final public class RefreshAccessTokenRequestNm {
    private final String refreshToken;
    private final String deviceId;

    /**
     * Each argument is passed to k.e with its parameter name before any field is assigned.
     */
    public RefreshAccessTokenRequestNm(String refreshToken, String deviceId) {
        k.e(refreshToken, "refreshToken");
        k.e(deviceId, "deviceId");
        this.refreshToken = refreshToken;
        this.deviceId = deviceId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RefreshAccessTokenRequestNm) {
                RefreshAccessTokenRequestNm refreshAccessTokenRequestNm = (RefreshAccessTokenRequestNm) other;
                if (k.a(this.refreshToken, refreshAccessTokenRequestNm.refreshToken) && k.a(this.deviceId, refreshAccessTokenRequestNm.deviceId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String refreshToken = this.refreshToken;
        int i = 0;
        // Combines as h(refreshToken) * 31 + h(deviceId), with 0 for a null field; hashes 4 and 7
        // give 131.
        int hash = (refreshToken != null ? refreshToken.hashCode() : 0) * 31;
        String deviceId = this.deviceId;
        if (deviceId != null) {
            i = deviceId.hashCode();
        }
        return hash + i;
    }

    public String toString() {
        return "RefreshAccessTokenRequestNm(refreshToken=" + this.refreshToken + ", deviceId=" + this.deviceId + ")";
    }
}
