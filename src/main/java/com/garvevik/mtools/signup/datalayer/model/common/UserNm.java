/*
 * Immutable value object for an email, a password and an optional map of opt-in flags keyed by
 * string. Email and password are passed to k.e on construction, while optIns may be null. The
 * second constructor takes a bit mask and a DefaultConstructorMarker and forwards to the first.
 * Equality and hashing cover all three fields in declaration order.
 */
package com.garvevik.mtools.signup.datalayer.model.common;

import kotlin.jvm.internal.DefaultConstructorMarker;
import sysalio.techonly.sdk.mf.k;

import java.util.Map;

public final class UserNm {
    private final String email;
    private final String password;
    private final Map<String, Boolean> optIns;

    public UserNm(String email, String password, Map<String, Boolean> optIns) {
        k.e(email, "email");
        k.e(password, "password");
        this.email = email;
        this.password = password;
        // The map reference is stored as given, so later changes the caller makes to that map show
        // up in this object's equality, hash and text form.
        this.optIns = optIns;
    }

    // Default-arguments constructor: bit 4 of the mask means optIns was omitted
    public UserNm(String email, String password, Map optIns, int mask, DefaultConstructorMarker marker) {
        // Only bit 4 is tested. With mask 4 the optIns argument is replaced by null whatever it
        // holds, and with mask 0 the argument is kept. Other bits have no effect here.
        this(email, password, (mask & 4) != 0 ? null : optIns);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UserNm) {
                UserNm user = (UserNm)other;
                if (k.a(this.email, user.email) && k.a(this.password, user.password) && k.a(this.optIns, user.optIns)) {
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
        int passwordHash = 0;
        int emailHash;
        if (email != null) {
            emailHash = email.hashCode();
        } else {
            emailHash = 0;
        }

        String password = this.password;
        if (password != null) {
            passwordHash = password.hashCode();
        }

        Map<String, Boolean> optIns = this.optIns;
        int optInsHash;
        if (optIns != null) {
            optInsHash = optIns.hashCode();
        } else {
            optInsHash = 0;
        }

        // The map's hash follows the Map contract (sum of its entry hashes), so two maps with the
        // same entries hash alike whatever their iteration order.
        return (emailHash * 31 + passwordHash) * 31 + optInsHash;
    }

    public String toString() {
        return "UserNm(email=" + this.email + ", password=" + this.password + ", optIns=" + this.optIns + ")";
    }
}
