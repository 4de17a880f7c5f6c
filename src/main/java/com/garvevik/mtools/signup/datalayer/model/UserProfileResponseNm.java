/*
 * Wraps one UserProfileNm in a value holder whose equality, hash and text form depend only on that
 * field. No constructor or setter here assigns profile, so getProfile returns whatever the field
 * holds.
 */
package com.garvevik.mtools.signup.datalayer.model;

import sysalio.techonly.sdk.mf.k;

public final class UserProfileResponseNm {
    private UserProfileNm profile;

    public final UserProfileNm getProfile() {
        return this.profile;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UserProfileResponseNm) {
                if (k.a(this.profile, ((UserProfileResponseNm)other).profile)) {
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
        UserProfileNm profile = this.profile;
        // A missing profile hashes to 0, so all holders without a profile share that hash.
        return profile != null ? profile.hashCode() : 0;
    }

    public String toString() {
        return "UserProfileResponseNm(profile=" + this.profile + ")";
    }
}
