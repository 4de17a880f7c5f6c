/*
 * Request holding a push token, an app id and an OS version; no constructor or setters are
 * declared, so the fields begin as null, null and 0.0f. The equals, hashCode and toString methods
 * take token first, then appId and then osVersion, which differs from the declaration order.
 */
package com.garvevik.mtools.signup.datalayer.model;

import sysalio.techonly.sdk.ki.k;

public final class RegisterPushNotificationRequestNm {
    private String appId;
    private float osVersion;
    private String token;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RegisterPushNotificationRequestNm) {
                RegisterPushNotificationRequestNm registerPushNotificationRequestNm = (RegisterPushNotificationRequestNm) other;
                // As in the other requests, Float.compare keeps the version check in line with the
                // bit-pattern hash below.
                if (!k.b(this.token, registerPushNotificationRequestNm.token) || !k.b(this.appId, registerPushNotificationRequestNm.appId) || Float.compare(this.osVersion, registerPushNotificationRequestNm.osVersion) != 0) {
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
        String str = this.token;
        int i = 0;
        // Two freshly created instances compare equal and hash to 0, because null strings add 0
        // and floatToIntBits(0.0f) is 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.appId;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return ((hashCode + i) * 31) + Float.floatToIntBits(this.osVersion);
    }

    @Override
    public String toString() {
        return "RegisterPushNotificationRequestNm(token=" + this.token + ", appId=" + this.appId + ", osVersion=" + this.osVersion + ")";
    }
}
