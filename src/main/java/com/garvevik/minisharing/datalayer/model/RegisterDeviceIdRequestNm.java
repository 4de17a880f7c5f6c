/*
 * An immutable request holding a device id, an app id and an OS version stored as a float, all set
 * in the constructor. equals, hashCode and toString cover all three fields in declaration order.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.Intrinsics;

public final class RegisterDeviceIdRequestNm {

    private final String deviceId;

    private final String appId;

    private final float osVersion;

    public RegisterDeviceIdRequestNm(String deviceId, String appId, float osVersion) {
        Intrinsics.e(deviceId, "deviceId");
        Intrinsics.e(appId, "appId");
        this.deviceId = deviceId;
        this.appId = appId;
        this.osVersion = osVersion;
    }

    @Override
    public boolean equals(Object otherObject) {
        if (this == otherObject) return true;
        if (!(otherObject instanceof RegisterDeviceIdRequestNm)) return false;
        final RegisterDeviceIdRequestNm that = (RegisterDeviceIdRequestNm) otherObject;
        // Float.compare, rather than ==, makes NaN equal to itself and 0.0f differ from -0.0f.
        // This agrees with the floatToIntBits hash below.
        return Intrinsics.areEqual(deviceId, that.deviceId) && Intrinsics.areEqual(appId, that.appId) && Float.compare(osVersion, that.osVersion) == 0;
    }

    @Override
    public int hashCode() {
        int result = 0;
        {
            int fieldHash = 0;
            if (deviceId != null) {
                fieldHash = deviceId.hashCode();
            }
            result = 31 * result + fieldHash;
        }
        {
            int fieldHash = 0;
            if (appId != null) {
                fieldHash = appId.hashCode();
            }
            result = 31 * result + fieldHash;
        }
            // The float adds its raw bit pattern: 0.0f adds 0 while -0.0f adds Integer.MIN_VALUE,
            // so the two hash differently, just as equals tells them apart.
            result = (31 * result) + Float.floatToIntBits(osVersion);
        return result;
    }

    @Override
    public String toString() {
        return "RegisterDeviceIdRequestNm(deviceId=" + deviceId + ", appId=" + appId + ", osVersion=" + osVersion + ')';
    }

}
