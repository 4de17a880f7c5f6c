/*
 * Works as an OkHttp Authenticator that, on a 401 or 504 response, retries the request with a new
 * IDToken header. It compares the token the failed request carried with the one AccessTokenManager
 * holds. If they differ, the stored token is reused. Otherwise it calls the refresh endpoint
 * through Retrofit, saves the new credentials and retries with the new access token. One static
 * lock shared by all instances serializes this check-and-refresh, so a request that waited sees
 * the token the previous holder saved. Returning null makes OkHttp deliver the response unchanged.
 */
package sysalio.techonly.sdk.network;

import sysalio.techonly.sdk.auth.AccessTokenManager;
import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import sysalio.techonly.sdk.logging.Logger;
import retrofit2.Retrofit;
import kotlin.jvm.internal.Intrinsics;

import com.garvevik.mtools.core.network.model.RefreshAccessTokenRequestNm;
import com.garvevik.mtools.core.network.model.RefreshAccessTokenResponseNm;
import com.garvevik.mtools.core.session.model.AppCredentials;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

public final class TokenAuthenticator implements Authenticator {
    private static final ReentrantLock refreshLock = new ReentrantLock();
    private static final String TAG = "d";
    private final DeviceIdProvider deviceIdProvider;
    private final RefreshTokenApi refreshService;
    private final AccessTokenManager sessionManager;

    public TokenAuthenticator(Retrofit retrofit, DeviceIdProvider deviceIdProvider, AccessTokenManager sessionManager) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Intrinsics.checkNotNullParameter(deviceIdProvider, "deviceIdProvider");
        Intrinsics.checkNotNullParameter(sessionManager, "sessionManager");
        this.deviceIdProvider = deviceIdProvider;
        this.sessionManager = sessionManager;
        this.refreshService = retrofit.create(RefreshTokenApi.class);
    }

    /**
     * Runs the refresh call synchronously on the calling thread. Only an HTTP 200 with a body
     * counts: the access token, refresh token and expiry are then saved before the access token is
     * returned. Any other outcome returns null and leaves the stored credentials as they were; an
     * IOException from execute propagates.
     */
    private final String refreshAccessToken(String refreshToken, String deviceId) throws IOException {
        retrofit2.Response<RefreshAccessTokenResponseNm> response = this.refreshService.refreshAccessToken(new RefreshAccessTokenRequestNm(refreshToken, deviceId)).execute();
        RefreshAccessTokenResponseNm body = response.body();
        if (response == null || response.code() != 200 || body == null) {
            Logger.tag(TAG).log("Authenticator refresh token unsuccessfully consumed, no valid access token retrieved");
            return null;
        }
        Logger.tag(TAG).log("Authenticator refresh token successfully consumed to produce a refresh access token");
        this.sessionManager.saveAppCredentials(new AppCredentials(body.getAccessToken(), body.getRefreshToken(), body.getExpiresIn()));
        return body.getAccessToken();
    }

    /**
     * Copies the failed request and replaces, rather than adds, its IDToken header.
     */
    private final Request withIdToken(Response response, String idToken) {
        Request.Builder builder = response.request().newBuilder();
        builder.header("IDToken", idToken);
        return builder.build();
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        String refreshToken;
        Request retryRequest;
        Intrinsics.checkNotNullParameter(response, "response");
        Logger.tag(TAG).log("Authenticator authenticate: request:" + response.request());
        if (response.code() != 401 && response.code() != 504) {
            Logger.tag(TAG).log("Authenticator authenticate not 401, return null");
            return null;
        } else if (Boolean.parseBoolean(response.request().header("X-MTOOLS-IGNORE-UNAUTHORIZED"))) {
            Logger.tag(TAG).log("Ignoring unauthorized error according to header set by app");
            return null;
        } else {
            refreshLock.lock();
            String requestToken = response.request().header("IDToken");
            Logger.tag(TAG).log("Authenticator authenticate is 401 or 504");
            String currentToken = this.sessionManager.getAccessToken();
            // Normalized to empty so the comparison below and any retried header never see null.
            if (currentToken == null) {
                currentToken = "";
            }
            // Another request already refreshed the token: retry with the current one
            if (!Intrinsics.areEqual(requestToken, currentToken)) {
                refreshLock.unlock();
                return withIdToken(response, currentToken);
            }
            String storedRefreshToken = this.sessionManager.getRefreshToken();
            if (storedRefreshToken != null) {
                refreshToken = storedRefreshToken;
            } else {
                refreshToken = "";
            }
            String deviceId = this.deviceIdProvider.getDeviceId();
            String refreshedToken;
            // The finally releases the lock even when the refresh call throws, and the IOException
            // then reaches OkHttp.
            try {
                refreshedToken = refreshAccessToken(refreshToken, deviceId);
            } finally {
                refreshLock.unlock();
            }
            // A failed refresh returns null, so OkHttp hands the 401 or 504 response back to the
            // caller.
            if (refreshedToken != null) {
                retryRequest = withIdToken(response, refreshedToken);
            } else {
                retryRequest = null;
            }
            return retryRequest;
        }
    }
}
