/*
 * Converts a credentials response into the session type AppCredentials by passing its access
 * token, refresh token and expiry, in that order, to the AppCredentials constructor. The receiver
 * is the explicit first parameter, so Java callers write
 * CredentialsResponseKt.toAppCredentials(response).
 */
package com.garvevik.mtools.signup.businesslayer.repository.model.common;

import sysalio.techonly.sdk.mf.Intrinsics;

import com.garvevik.mtools.core.session.model.AppCredentials;
import com.garvevik.mtools.signup.datalayer.model.common.CredentialsResponseNm;

public final class CredentialsResponseKt {
  public static final AppCredentials toAppCredentials(CredentialsResponseNm $this$toAppCredentials) {
    Intrinsics.e($this$toAppCredentials, "$this$toAppCredentials");
    return new AppCredentials($this$toAppCredentials.getAccessToken(), $this$toAppCredentials.getRefreshToken(), $this$toAppCredentials.getExpiresIn());
  }
}
