/*
 * Immutable request carrying a new email, an old email and a password. The constructor passes each
 * value to k.e under its own name before storing it. equals, hashCode and toString all use the
 * fields in the order newEmail, oldEmail, password.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.k;

public final class ChangeEmailRequestNm {
    private final String newEmail;
    private final String oldEmail;
    private final String password;

    public ChangeEmailRequestNm(String newEmail, String oldEmail, String password) {
        k.e(newEmail, "newEmail");
        k.e(oldEmail, "oldEmail");
        k.e(password, "password");
        this.newEmail = newEmail;
        this.oldEmail = oldEmail;
        this.password = password;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Returns true at once for the same instance. Otherwise the other object must be a
            // ChangeEmailRequestNm and every field pair must pass k.a.
            return (obj instanceof ChangeEmailRequestNm) && k.a(this.newEmail, ((ChangeEmailRequestNm) obj).newEmail) && k.a(this.oldEmail, ((ChangeEmailRequestNm) obj).oldEmail) && k.a(this.password, ((ChangeEmailRequestNm) obj).password);
        }
        return true;
    }

    @Override
    public int hashCode() {
        String newEmail = this.newEmail;
        int i = 0;
        // A null field counts as 0 in the 31-based fold, so instances whose three strings are
        // equal get the same hash.
        int hashCode = (newEmail != null ? newEmail.hashCode() : 0) * 31;
        String oldEmail = this.oldEmail;
        int hashCode2 = (hashCode + (oldEmail != null ? oldEmail.hashCode() : 0)) * 31;
        String password = this.password;
        if (password != null) {
            i = password.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        return "ChangeEmailRequestNm(newEmail=" + this.newEmail + ", oldEmail=" + this.oldEmail + ", password=" + this.password + ")";
    }
}
