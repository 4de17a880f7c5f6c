/*
 * Builds a sign-in payload by wrapping email and password in a UserNm, created with null as its
 * third argument and 4 as the mask, and stored as user.
 */
package com.garvevik.mtools.signup.datalayer.model;

import sysalio.techonly.sdk.mf.Intrinsics;

import com.garvevik.mtools.signup.datalayer.model.common.UserNm;

public final class SignInRequestNm {
  private final UserNm user;

  public SignInRequestNm(String email, String password) {
    Intrinsics.e(email, "email");
    Intrinsics.e(password, "password");
    this.user = new UserNm(email, password, null, 4, null);
  }
}
