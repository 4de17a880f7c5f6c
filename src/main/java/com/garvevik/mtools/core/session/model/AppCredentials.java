/*
 * Holds a session's access token, refresh token and expiry value as an immutable value object. The
 * constructor passes both tokens to k.e before storing them, and getters expose only the two
 * tokens. Equals, hashCode and toString use all three fields in the order accessToken,
 * refreshToken, expiry, which differs from the declaration order.
 */
package com.garvevik.mtools.core.session.model;

import sysalio.techonly.sdk.mf.k;

public final class AppCredentials {
    /**
     * There is no getter for expiry, so within this class it affects only equality, hashing and
     * the printed form.
     */
    private final long expiry;
    private final String accessToken;
    private final String refreshToken;

    public AppCredentials(String accessToken, String refreshToken, long expiry) {
        k.e(accessToken, "accessToken");
        k.e(refreshToken, "refreshToken");
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiry = expiry;
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AppCredentials) {
                AppCredentials appCredentials = (AppCredentials) obj;
                if (k.a(this.accessToken, appCredentials.accessToken) && k.a(this.refreshToken, appCredentials.refreshToken) && this.expiry == appCredentials.expiry) {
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
        String refreshToken = this.refreshToken;
        if (refreshToken != null) {
            i = refreshToken.hashCode();
        }
        // The result is (h(accessToken) * 31 + h(refreshToken)) * 31 + the folded expiry; for
        // token hashes 1 and 2 and expiry 5, that is (31 + 2) * 31 + 5 = 1028.
        int partialHash = (hash + i) * 31;
        long expiry = this.expiry;
        return partialHash + ((int) (expiry ^ (expiry >>> 32)));
    }

    public String toString() {
        return "AppCredentials(accessToken=" + this.accessToken + ", refreshToken=" + this.refreshToken + ", expiry=" + this.expiry + ")";
    }
}
