/*
 * Immutable request carrying a device id, an app id and an OS version stored as a float. The
 * constructor passes both strings to k.f, each with its parameter name, before storing them, and
 * equality and hashing cover all three fields.
 */
package com.garvevik.mtools.signup.datalayer.model;

import sysalio.techonly.sdk.ki.k;

public final class RegisterDeviceIdRequestNm {
    private final String deviceId;
    private final String appId;
    private final float osVersion;

    public RegisterDeviceIdRequestNm(String deviceId, String appId, float osVersion) {
        k.f(deviceId, "deviceId");
        k.f(appId, "appId");
        this.deviceId = deviceId;
        this.appId = appId;
        this.osVersion = osVersion;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RegisterDeviceIdRequestNm) {
                RegisterDeviceIdRequestNm registerDeviceIdRequestNm = (RegisterDeviceIdRequestNm) other;
                // Float.compare is used rather than == so that 0.0f and -0.0f differ and NaN
                // matches NaN, which keeps equals consistent with the floatToIntBits term in
                // hashCode.
                if (!k.b(this.deviceId, registerDeviceIdRequestNm.deviceId) || !k.b(this.appId, registerDeviceIdRequestNm.appId) || Float.compare(this.osVersion, registerDeviceIdRequestNm.osVersion) != 0) {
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
        String str = this.deviceId;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.appId;
        if (str2 != null) {
            i = str2.hashCode();
        }
        // The OS version enters the hash by its raw bit pattern, as the last of the three
        // 31-weighted terms, after deviceId and appId.
        return ((hashCode + i) * 31) + Float.floatToIntBits(this.osVersion);
    }

    @Override
    public String toString() {
        return "RegisterDeviceIdRequestNm(deviceId=" + this.deviceId + ", appId=" + this.appId + ", osVersion=" + this.osVersion + ")";
    }
}
