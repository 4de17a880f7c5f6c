/*
 * Sends the SDK's REST requests with OkHttp: event, command and metric uploads, and the integrity
 * check. create lazily builds one client that is shared through CompatStore; on API 25 and below
 * that client also trusts a root certificate from a bundled key store. Each RestClient receives a
 * builder seeded from the shared client. Every request method builds its URL and headers, gets a
 * client with its own call timeout from buildClientWithTimeout, and runs the request through
 * execute. It then either converts the response with toResult or reads only its status code.
 */
package sysalio.techonly.sdk.network2;

import android.content.Context;
import android.os.Build;

import sysalio.techonly.sdk.connection.SdkConfiguration;
import sysalio.techonly.sdk.file.FileUtils;
import sysalio.techonly.sdk.file.UrlUtils;
import sysalio.techonly.sdk.keystore.KeyStoreWrapper;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.tls.HandshakeCertificates;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import de.sysalio.odm.techonlysdk.components.security.integrity.IntegrityCheckResult;
import de.sysalio.odm.techonlysdk.error.ErrorCode;
import de.sysalio.odm.techonlysdk.internal.exception.InternalTechOnlyException;
import de.sysalio.odm.techonlysdk.internal.exception.RestCallFailedException;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

public class RestClient {

    public static final DebugLogger logger = DebugLogger.getLogger(RestClient.class);
    public static final LoggingInterceptor interceptor = new LoggingInterceptor();
    public OkHttpClient.Builder clientBuilder;

    public RestClient(OkHttpClient.Builder clientBuilder) {
        this.clientBuilder = clientBuilder;
    }


    public static RestClient create(Context context) throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {

        // Once CompatStore.client is set it is reused for the rest of the process, so the key
        // store asset is read only on the first call.
        if (null == CompatStore.client) {

            KeyStoreWrapper keyStoreWrapper = new KeyStoreWrapper();

            OkHttpClient preconfiguredClient;

            // On API 25 and below the bundled certificate is added to the trust set; on newer
            // levels the client uses OkHttp's default platform trust.
            if (android.os.Build.VERSION.SDK_INT <= 25) {
                CompatStore.logger.debug("Create compatibility http client");

                // The store is a BKS file read from the app's assets, opened through the provider
                // registered as "BC" and unlocked with CompatStore.storePassword.
                String assetName = "isrgkeystorebks";
                InputStream keyStoreStream;
                try {
                    keyStoreStream = context.getAssets().open(assetName);
                } catch (IOException e) {
                    FileUtils.logger.error("Can not open stream from file '" + assetName + "'.", e);
                    throw new InternalTechOnlyException("Can not open stream from file '" + assetName + "'.", e);
                }

                KeyStore keyStore;
                try {
                    try {
                        // The store is also assigned into keyStoreWrapper.keyStore so that
                        // getCertificate further down reads from this loaded store.
                        keyStore = keyStoreWrapper.keyStore = KeyStore.getInstance("BKS", "BC");
                    } catch (Exception e) {
                        KeyStoreWrapper.logger.error("The key store can not be instantiated", e);
                        throw new InternalTechOnlyException("The key store can not be instantiated", e);
                    }
                    try {
                        keyStore.load(keyStoreStream, CompatStore.storePassword);
                    } catch (Exception e) {
                        KeyStoreWrapper.logger.error("Could not load store from stream", e);
                        throw new InternalTechOnlyException("Could not load store from stream", e);
                    }
                } catch (InternalTechOnlyException e) {
                    CompatStore.logger.error("Could not read compat certificate from store", e);
                    throw e;
                } finally {
                    try {
                        keyStoreStream.close();
                    } catch (IOException ignored) {
                    }
                }

                Certificate certificate = keyStoreWrapper.getCertificate("isrg root x1");

                HandshakeCertificates.Builder certPinningBuilder = new HandshakeCertificates.Builder();
                // The client trusts the bundled certificate in addition to the platform's own
                // trusted roots, not instead of them.
                certPinningBuilder.addTrustedCertificate((X509Certificate) certificate);
                certPinningBuilder.addPlatformTrustedCertificates();

                HandshakeCertificates handshakeCertificates = certPinningBuilder.build();
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.sslSocketFactory(handshakeCertificates.sslSocketFactory(), handshakeCertificates.trustManager());

                preconfiguredClient = builder.build();
            } else {
                preconfiguredClient = new OkHttpClient.Builder().build();
            }

            CompatStore.client = preconfiguredClient;
        }

        // Each RestClient starts from a builder copied from the shared client, so the timeout and
        // interceptor added to it later do not alter CompatStore.client.
        return new RestClient(new OkHttpClient.Builder(CompatStore.client));
    }

    public ResponseResult postEvents(SdkConfiguration configuration, String securityToken, String filePath, String payload, long timeout) {
        // For example, a filePath of "abc" appends "/events/abc" to the configured API URL through
        // UrlUtils.appendPath.
        String url = UrlUtils.appendPath(configuration.config.getApiUrl(), String.format("/events/%s", filePath)).toExternalForm();

        logger.info("Post events with timeout {} ms", timeout);
        Request.Builder requestBuilder = new Request.Builder();
        // Events are sent as a JSON string body, while commands and metrics below send raw bytes
        // as application/octet-stream.
        requestBuilder.post(RequestBody.create(payload, MediaType.get("application/json")));
        requestBuilder.url(url);
        requestBuilder.addHeader("Device-ID", configuration.sdkContext.getDeviceId());
        requestBuilder.addHeader("Security-Token", securityToken);
        OkHttpClient httpClient = buildClientWithTimeout(timeout);
        return toResult(execute(httpClient, requestBuilder.build()));
    }

    public ResponseResult postCommand(SdkConfiguration configuration, String securityToken, byte[] payload, long timeout) {
        // The VIN from the SDK context forms the middle path segment, as in
        // "/orders/<vin>/orders".
        String url = UrlUtils.appendPath(configuration.config.getApiUrl(), String.format("/orders/%s/orders", configuration.sdkContext.getVin())).toExternalForm();

        logger.info("Post command with timeout {} ms", timeout);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.post(RequestBody.create(payload, MediaType.get("application/octet-stream")));
        requestBuilder.url(url);
        requestBuilder.addHeader("Device-ID", configuration.sdkContext.getDeviceId());
        requestBuilder.addHeader("Security-Token", securityToken);
        OkHttpClient httpClient = buildClientWithTimeout(timeout);
        return toResult(execute(httpClient, requestBuilder.build()));
    }

    public ResponseResult postMetrics(URL url, String deviceId, String securityToken, byte[] uploadBundle, long timeout) {
        String requestUrl = UrlUtils.appendPath(url, "/metrics").toExternalForm();

        logger.info("Post metrics with timeout {} ms", timeout);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.post(RequestBody.create(uploadBundle, MediaType.get("application/octet-stream")));
        requestBuilder.url(requestUrl);
        requestBuilder.addHeader("Device-ID", deviceId);
        requestBuilder.addHeader("Security-Token", securityToken);
        OkHttpClient httpClient = buildClientWithTimeout(timeout);
        return toResult(execute(httpClient, requestBuilder.build()));
    }

    /**
     * A 2xx status yields a ResponseResult with only the URL set. Any other status reads the body
     * and parses it into an ErrorResponse. A non-JSON error body therefore surfaces as
     * RestCallFailedException with SERVICE_UNAVAILABLE, and a failed body read surfaces as
     * RestCallFailedException wrapping the IOException.
     */
    public final ResponseResult toResult(Response response) {
        String url = response.request().url().url().toString();
        if (response.isSuccessful()) {
            return new ResponseResult(url, null, null);
        } else {
            try {
                return new ResponseResult(url, null, new ErrorResponse(response.body().string()));
            } catch (IOException e) {
                throw new RestCallFailedException(e);
            }
        }
    }

    public IntegrityCheckResult checkIntegrity(URL baseUrl, String deviceId, String securityToken, long timeout) {
        String requestUrl = UrlUtils.appendPath(baseUrl, "/integrity-check").toExternalForm();

        logger.info("Post events with timeout {} ms", timeout);
        Request.Builder requestBuilder = new Request.Builder();
        // The integrity check sends an empty body with no media type; only the Device-ID and
        // Security-Token headers carry data.
        requestBuilder.post(RequestBody.create(null, ""));
        requestBuilder.url(requestUrl);
        requestBuilder.addHeader("Device-ID", deviceId);
        requestBuilder.addHeader("Security-Token", securityToken);
        OkHttpClient httpClient = buildClientWithTimeout(timeout);
        Response response = execute(httpClient, requestBuilder.build());

        logger.info("Integrity check call returned {}", response);
        // Unlike toResult, no status counts as a failure here. Every code, 2xx or not, goes to
        // IntegrityCheckResult.fromResponseCode, and only transport errors from execute throw.
        int responseCode = response.code();
        return IntegrityCheckResult.fromResponseCode(responseCode);
    }


    public final OkHttpClient buildClientWithTimeout(long timeout) {

        // callTimeout bounds the whole call, including connecting, writing, reading and following
        // redirects. A value of 0 means no limit, and a negative value makes OkHttp throw
        // IllegalArgumentException.
        clientBuilder.callTimeout(timeout, TimeUnit.MILLISECONDS);

        clientBuilder.interceptors().add(interceptor);
        return clientBuilder.build();
    }

    /**
     * FirebasePerfOkHttpClient.execute runs the call synchronously while recording network
     * metrics. The catch order matters because SSLException and InterruptedIOException are both
     * IOExceptions. TLS failures map to TLS_FAILED, call timeouts (which OkHttp reports as
     * InterruptedIOException) map to TIMEOUT, and any other I/O error is wrapped as it is.
     */
    public final Response execute(OkHttpClient sdkHttpClient, Request request) {
        try {
            return FirebasePerfOkHttpClient.execute(sdkHttpClient.newCall(request));
        } catch (SSLException sslException) {
            logger.warn("SSL Error occurred while requesting '{}'", request.url());
            throw new RestCallFailedException(ErrorCode.TLS_FAILED);
        } catch (InterruptedIOException interruptedException) {
            logger.warn("Timeout while requesting '{}'", request.url());
            throw new RestCallFailedException(ErrorCode.TIMEOUT, interruptedException);
        } catch (IOException ioException) {
            logger.warn("Error requesting '{}'", request.url());
            throw new RestCallFailedException(ioException);
        }
    }
}
