/*
 * Builds a sign-up payload in the same way as SignInRequestNm: email and password go into a
 * UserNm, with null as its third argument and 4 as the mask.
 */
package com.garvevik.mtools.signup.datalayer.model;

import sysalio.techonly.sdk.mf.Intrinsics;

import com.garvevik.mtools.signup.datalayer.model.common.UserNm;

public final class SignUpRequestNm {
  private final UserNm user;

  public SignUpRequestNm(String email, String password) {
    Intrinsics.e(email, "email");
    Intrinsics.e(password, "password");
    this.user = new UserNm(email, password, null, 4, null);
  }
}
