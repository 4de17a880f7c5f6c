/*
 * Wraps one verification code string, fixed at construction, with value equality, hashing and
 * printing based only on that code.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.k;

public final class VerifyDeviceIdRequestNm {

    private final String verificationCode;

    public VerifyDeviceIdRequestNm(String verificationCode) {
        k.e(verificationCode, "verificationCode");
        // The field is final, so the code cannot change after this assignment and the hash stays
        // the same for the object's whole life.
        this.verificationCode = verificationCode;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof VerifyDeviceIdRequestNm) {
                VerifyDeviceIdRequestNm other = (VerifyDeviceIdRequestNm)o;
                if (k.a(this.verificationCode, other.verificationCode)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        String code = this.verificationCode;
        return code != null ? code.hashCode() : 0;
    }

    public String toString() {
        return "VerifyDeviceIdRequestNm(verificationCode=" + this.verificationCode + ")";
    }
}
