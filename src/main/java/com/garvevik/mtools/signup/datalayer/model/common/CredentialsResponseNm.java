/*
 * Mutable-shaped value object for an access token, a refresh token and an expiresIn count. Nothing
 * here assigns the fields, so the getters return whatever the fields hold: null for the tokens and
 * 0 for expiresIn unless set by other means. Equality, hashing and toString all use the order
 * accessToken, refreshToken, expiresIn.
 */
package com.garvevik.mtools.signup.datalayer.model.common;

import sysalio.techonly.sdk.mf.k;

public final class CredentialsResponseNm {
    private String accessToken;
    private long expiresIn;
    private String refreshToken;

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final long getExpiresIn() {
        return this.expiresIn;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CredentialsResponseNm) {
                CredentialsResponseNm credentials = (CredentialsResponseNm)other;
                // expiresIn is a primitive long, so it is compared with == rather than through
                // k.a.
                if (k.a(this.accessToken, credentials.accessToken) && k.a(this.refreshToken, credentials.refreshToken) && this.expiresIn == credentials.expiresIn) {
                    return true;
                }

                return false;
            }
        } else {
            return true;
        }

        return false;
    }

    public int hashCode() {
        String accessToken = this.accessToken;
        int refreshTokenHash = 0;
        int accessTokenHash;
        if (accessToken != null) {
            accessTokenHash = accessToken.hashCode();
        } else {
            accessTokenHash = 0;
        }

        String refreshToken = this.refreshToken;
        if (refreshToken != null) {
            refreshTokenHash = refreshToken.hashCode();
        }

        long expiresIn = this.expiresIn;
        // The long is folded into an int by XOR-ing its high and low 32 bits, the same scheme
        // Long.hashCode uses. For 3600 the high half is 0, so it contributes 3600. For 2^32 + 1
        // the halves are 1 and 1, so it contributes 0.
        return (accessTokenHash * 31 + refreshTokenHash) * 31 + (int)(expiresIn ^ (expiresIn >>> 32));
    }

    public String toString() {
        return "CredentialsResponseNm(accessToken=" + this.accessToken + ", refreshToken=" + this.refreshToken + ", expiresIn=" + this.expiresIn + ")";
    }
}
