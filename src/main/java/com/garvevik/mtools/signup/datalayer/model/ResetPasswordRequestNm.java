/*
 * Request body that holds a UserEmailNm in the field user; the constructor requires that object
 * and stores it as passed.
 */
package com.garvevik.mtools.signup.datalayer.model;

import sysalio.techonly.sdk.mf.Intrinsics;

public final class ResetPasswordRequestNm {
  private final UserEmailNm user;

  public ResetPasswordRequestNm(UserEmailNm user) {
    Intrinsics.e(user, "user");
    this.user = user;
  }

  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof ResetPasswordRequestNm) {
        ResetPasswordRequestNm resetPasswordRequestNm = (ResetPasswordRequestNm)other;
        if (Intrinsics.areEqual(this.user, resetPasswordRequestNm.user))
          return true;
      }
      return false;
    }
    return true;
  }

  public int hashCode() {
    // The hash comes entirely from UserEmailNm.hashCode, so equality and hashing follow that
    // class's own rules.
    return this.user != null ? this.user.hashCode() : 0;
  }

  public String toString() {
    return "ResetPasswordRequestNm(user=" + this.user + ")";
  }
}
