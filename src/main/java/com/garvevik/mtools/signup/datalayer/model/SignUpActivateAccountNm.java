/*
 * Holds an activation code and an email under the field names activation_code and email, with
 * equals, hashing and toString over both fields.
 */
package com.garvevik.mtools.signup.datalayer.model;

import sysalio.techonly.sdk.mf.Intrinsics;

public final class SignUpActivateAccountNm {
  /**
   * Neither field has a constructor, setter or getter, so both stay null unless written by
   * reflection; a default instance hashes to 0.
   */
  private String activation_code;
  private String email;

  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof SignUpActivateAccountNm) {
        SignUpActivateAccountNm signUpActivateAccountNm = (SignUpActivateAccountNm)other;
        if (Intrinsics.areEqual(this.activation_code, signUpActivateAccountNm.activation_code) && Intrinsics.areEqual(this.email, signUpActivateAccountNm.email))
          return true;
      }
      return false;
    }
    return true;
  }

  public int hashCode() {
    int result = this.activation_code != null ? this.activation_code.hashCode() : 0;
    result = result * 31 + (this.email != null ? this.email.hashCode() : 0);
    return result;
  }

  public String toString() {
    return "SignUpActivateAccountNm(activation_code=" + this.activation_code + ", email=" + this.email + ")";
  }
}
