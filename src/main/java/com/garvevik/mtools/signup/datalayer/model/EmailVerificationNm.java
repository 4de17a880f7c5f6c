/*
 * Carries a single verification code, which the constructor requires, and bases equality and
 * hashing on that code.
 */
package com.garvevik.mtools.signup.datalayer.model;

import sysalio.techonly.sdk.mf.Intrinsics;

public final class EmailVerificationNm {
  private final String verificationCode;

  public EmailVerificationNm(String verificationCode) {
    Intrinsics.e(verificationCode, "verificationCode");
    this.verificationCode = verificationCode;
  }

  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof EmailVerificationNm) {
        EmailVerificationNm emailVerificationNm = (EmailVerificationNm)other;
        if (Intrinsics.areEqual(this.verificationCode, emailVerificationNm.verificationCode))
          return true;
      }
      return false;
    }
    return true;
  }

  public int hashCode() {
    // Objects built from equal codes hash alike, because String.hashCode depends only on content.
    return this.verificationCode != null ? this.verificationCode.hashCode() : 0;
  }

  public String toString() {
    return "EmailVerificationNm(verificationCode=" + this.verificationCode + ")";
  }
}
