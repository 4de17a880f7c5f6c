/*
 * Bundles a new password, its repeat and a token into one payload; ChangePasswordNm builds this
 * object and keeps it in its newPassword field. All three strings pass through Intrinsics.e before
 * they are stored, and equals, hashCode and toString cover them.
 */
package com.garvevik.mtools.signup.datalayer.model;

import sysalio.techonly.sdk.mf.Intrinsics;

public final class ChangePasswordDataNm {
  private final String password;

  private final String passwordRepeat;

  private final String token;

  /**
   * The constructor does not compare password with passwordRepeat; both are stored exactly as
   * given.
   */
  public ChangePasswordDataNm(String password, String passwordRepeat, String token) {
    Intrinsics.e(password, "password");
    Intrinsics.e(passwordRepeat, "passwordRepeat");
    Intrinsics.e(token, "token");
    this.password = password;
    this.passwordRepeat = passwordRepeat;
    this.token = token;
  }

  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof ChangePasswordDataNm) {
        ChangePasswordDataNm changePasswordDataNm = (ChangePasswordDataNm)other;
        if (Intrinsics.areEqual(this.password, changePasswordDataNm.password) && Intrinsics.areEqual(this.passwordRepeat, changePasswordDataNm.passwordRepeat) && Intrinsics.areEqual(this.token, changePasswordDataNm.token))
          return true;
      }
      return false;
    }
    return true;
  }

  public int hashCode() {
    // Swapping the password and passwordRepeat values changes the hash unless the two strings hash
    // the same.
    int result = this.password != null ? this.password.hashCode() : 0;
    result = result * 31 + (this.passwordRepeat != null ? this.passwordRepeat.hashCode() : 0);
    result = result * 31 + (this.token != null ? this.token.hashCode() : 0);
    return result;
  }

  public String toString() {
    return "ChangePasswordDataNm(password=" + this.password + ", passwordRepeat=" + this.passwordRepeat + ", token=" + this.token + ")";
  }
}
