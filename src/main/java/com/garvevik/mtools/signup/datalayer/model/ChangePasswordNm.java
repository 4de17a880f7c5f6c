/*
 * Nests the three password-change strings in a ChangePasswordDataNm, so they sit under a single
 * newPassword field instead of at the top level.
 */
package com.garvevik.mtools.signup.datalayer.model;

import sysalio.techonly.sdk.mf.Intrinsics;

public final class ChangePasswordNm {
  private final ChangePasswordDataNm newPassword;

  public ChangePasswordNm(String password, String passwordRepeat, String token) {
    Intrinsics.e(password, "password");
    Intrinsics.e(passwordRepeat, "passwordRepeat");
    Intrinsics.e(token, "token");
    this.newPassword = new ChangePasswordDataNm(password, passwordRepeat, token);
  }
}
