/*
 * Retrofit service with a single call: a POST to the path refresh_token relative to the base URL,
 * sending the request as the body and returning a Call for the refresh response.
 */
package sysalio.techonly.sdk.network;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.garvevik.mtools.core.network.model.RefreshAccessTokenRequestNm;
import com.garvevik.mtools.core.network.model.RefreshAccessTokenResponseNm;

public interface RefreshTokenApi {
   @POST("refresh_token")
   retrofit2.Call<RefreshAccessTokenResponseNm> refreshAccessToken(@Body RefreshAccessTokenRequestNm request);
}
