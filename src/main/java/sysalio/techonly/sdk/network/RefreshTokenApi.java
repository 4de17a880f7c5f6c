package sysalio.techonly.sdk.network;

import sysalio.techonly.sdk.lh.m;

import com.garvevik.mtools.core.network.model.RefreshAccessTokenRequestNm;
import com.garvevik.mtools.core.network.model.RefreshAccessTokenResponseNm;

/**
 * The call uses the relative path "refresh_token", resolved against the client's base URL.
 */
public interface RefreshTokenApi {
   @m("refresh_token")
   sysalio.techonly.sdk.hh.b<RefreshAccessTokenResponseNm> refreshAccessToken(@sysalio.techonly.sdk.lh.a RefreshAccessTokenRequestNm request);
}
