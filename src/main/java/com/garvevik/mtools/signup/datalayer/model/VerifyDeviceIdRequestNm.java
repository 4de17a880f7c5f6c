/*
 * Immutable request wrapping one verification code. The constructor hands the code to k.f under
 * the name verificationCode before storing it, and equals, hashCode and toString depend on that
 * single value.
 */
package com.garvevik.mtools.signup.datalayer.model;

import sysalio.techonly.sdk.ki.k;

public final class VerifyDeviceIdRequestNm {
    private final String verificationCode;

    public VerifyDeviceIdRequestNm(String verificationCode) {
        k.f(verificationCode, "verificationCode");
        this.verificationCode = verificationCode;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof VerifyDeviceIdRequestNm) {
                VerifyDeviceIdRequestNm verifyDeviceIdRequestNm = (VerifyDeviceIdRequestNm) other;
                if (!k.b(this.verificationCode, verifyDeviceIdRequestNm.verificationCode)) {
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
        String str = this.verificationCode;
        // The result is the String's own hash, or 0 when the code is null.
        return str != null ? str.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "VerifyDeviceIdRequestNm(verificationCode=" + this.verificationCode + ")";
    }
}
