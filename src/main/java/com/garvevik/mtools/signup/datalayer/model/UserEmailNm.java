/*
 * Holds one email string as an immutable value whose equality, hash and text form depend only on
 * that string.
 */
package com.garvevik.mtools.signup.datalayer.model;

import sysalio.techonly.sdk.mf.k;

public final class UserEmailNm {
    private final String email;

    public UserEmailNm(String email) {
        // The email is passed to k.e with its parameter name before it is stored.
        k.e(email, "email");
        this.email = email;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UserEmailNm) {
                if (k.a(this.email, ((UserEmailNm)other).email)) {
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
        String email = this.email;
        // The field is final and set only in the constructor, but the hash still maps a null email
        // to 0.
        return email != null ? email.hashCode() : 0;
    }

    public String toString() {
        return "UserEmailNm(email=" + this.email + ")";
    }
}
