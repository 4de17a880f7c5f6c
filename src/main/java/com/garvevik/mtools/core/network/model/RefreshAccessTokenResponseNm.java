/*
 * Holds the response to an access token refresh: a new access token, its lifetime value and a
 * refresh token. Nothing in the class assigns the fields, so they are set from outside and read
 * through getters. Equals, hashCode and toString use all three fields in the same order.
 */
package com.garvevik.mtools.core.network.model;

import sysalio.techonly.sdk.mf.k;

/**
 * Network model for refreshing the access token
 */
public final class RefreshAccessTokenResponseNm {
    private String accessToken;
    /**
     * This is a primitive long, so it reads as 0 rather than null when unset, and equals compares
     * it with == instead of k.a.
     */
    private long expiresIn;
    private String refreshToken;


    public final String getAccessToken() {
        return accessToken;
    }

    public final long getExpiresIn() {
        return expiresIn;
    }

    public final String getRefreshToken() {
        return refreshToken;
    }


    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RefreshAccessTokenResponseNm) {
                RefreshAccessTokenResponseNm refreshAccessTokenResponseNm = (RefreshAccessTokenResponseNm) other;
                if (k.a(this.accessToken, refreshAccessTokenResponseNm.accessToken) && this.expiresIn == refreshAccessTokenResponseNm.expiresIn && k.a(this.refreshToken, refreshAccessTokenResponseNm.refreshToken)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }


    public int hashCode() {
        String accessToken = this.accessToken;
        int i = 0;
        int hash = (accessToken != null ? accessToken.hashCode() : 0) * 31;
        long expiresIn = this.expiresIn;
        // Folds the 64-bit value into an int by xoring its upper and lower halves, the same result
        // as Long.hashCode. For example, 3600 stays 3600 because its upper half is 0, while -1
        // becomes 0 because both halves are all ones.
        int partialHash = (hash + ((int) (expiresIn ^ (expiresIn >>> 32)))) * 31;
        String refreshToken = this.refreshToken;
        if (refreshToken != null) {
            i = refreshToken.hashCode();
        }
        return partialHash + i;
    }

    public String toString() {
        return "RefreshAccessTokenResponseNm(accessToken=" + this.accessToken + ", expiresIn=" + this.expiresIn + ", refreshToken=" + this.refreshToken + ")";
    }


}
