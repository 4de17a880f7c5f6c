/*
 * An immutable request holding a push token, an app id and an OS version stored as a float, all
 * fixed in the constructor. equals, hashCode and toString all use these three fields in the order
 * they are declared.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.Intrinsics;

public final class RegisterPushNotificationRequestNm{

    private final String token;

    private final String appId;

    private final float osVersion;

    /**
     * The token and appId each pass through Intrinsics.e before they are stored; osVersion is a
     * primitive float and needs no such step.
     */
    public RegisterPushNotificationRequestNm(String token, String appId, float osVersion) {
        Intrinsics.e(token, "token");
        Intrinsics.e(appId, "appId");
        this.token = token;
        this.appId = appId;
        this.osVersion = osVersion;
    }

    @Override
    public boolean equals(Object otherObject) {
        if (this == otherObject) return true;
        if (!(otherObject instanceof RegisterPushNotificationRequestNm)) return false;
        final RegisterPushNotificationRequestNm that = (RegisterPushNotificationRequestNm) otherObject;
        // The strings are compared first, then the float with Float.compare, so NaN versions count
        // as equal and 0.0f differs from -0.0f.
        return Intrinsics.areEqual(token, that.token) && Intrinsics.areEqual(appId, that.appId) && Float.compare(osVersion, that.osVersion) == 0;
    }

    @Override
    public int hashCode() {
        int result = 0;
        {
            int fieldHash = 0;
            if (token != null) {
                fieldHash = token.hashCode();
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
            // floatToIntBits keeps this consistent with equals; for example, 1.0f adds its bit
            // pattern 0x3F800000 after the two string hashes are folded in.
            result = (31 * result) + Float.floatToIntBits(osVersion);
        return result;
    }

    @Override
    public String toString() {
        return "RegisterPushNotificationRequestNm(token=" + token + ", appId=" + appId + ", osVersion=" + osVersion + ')';
    }
}
