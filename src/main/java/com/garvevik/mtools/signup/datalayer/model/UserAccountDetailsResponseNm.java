/*
 * Wraps one UserAccountDetailsNm in a value holder whose equality, hash and text form depend only
 * on that field. No constructor or setter here assigns user, so getUser returns whatever the field
 * holds.
 */
package com.garvevik.mtools.signup.datalayer.model;

import sysalio.techonly.sdk.mf.k;

public final class UserAccountDetailsResponseNm {
    private UserAccountDetailsNm user;

    public final UserAccountDetailsNm getUser() {
        return this.user;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UserAccountDetailsResponseNm) {
                if (k.a(this.user, ((UserAccountDetailsResponseNm)other).user)) {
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
        UserAccountDetailsNm user = this.user;
        // A missing user hashes to 0, so all holders without a user share that hash.
        return user != null ? user.hashCode() : 0;
    }

    public String toString() {
        return "UserAccountDetailsResponseNm(user=" + this.user + ")";
    }
}
