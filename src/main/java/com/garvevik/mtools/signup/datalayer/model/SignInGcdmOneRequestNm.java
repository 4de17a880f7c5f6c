/*
 * Single-field request whose authorizationCode Gson writes under the JSON key of the same name.
 * The constructor stores the value unchecked, so it may be null, and equality, hashing and
 * toString depend on that one field alone.
 */
package com.garvevik.mtools.signup.datalayer.model;

import com.google.gson.annotations.SerializedName;
import sysalio.techonly.sdk.ki.k;

public final class SignInGcdmOneRequestNm {
    @SerializedName("authorizationCode")
    private final String authorizationCode;

    public SignInGcdmOneRequestNm(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SignInGcdmOneRequestNm) {
                SignInGcdmOneRequestNm signInGcdmOneRequestNm = (SignInGcdmOneRequestNm) other;
                if (!k.b(this.authorizationCode, signInGcdmOneRequestNm.authorizationCode)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.authorizationCode;
        // The hash is simply the String's own hash, with null mapped to 0, so it matches a bare
        // String key built from the same code.
        return str != null ? str.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "SignInGcdmOneRequestNm(authorizationCode=" + this.authorizationCode + ")";
    }
}
