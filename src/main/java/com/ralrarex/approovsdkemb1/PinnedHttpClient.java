package com.ralrarex.approovsdkemb1;

import okhttp3.CertificatePinner;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Handshake;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class PinnedHttpClient extends NetworkClient {
    private OkHttpClient client = null;
    private Map pins = null;
    private int timeoutMs = 0;
    private EventLogger diagnostics;

    // Class constructor
    public PinnedHttpClient(EventLogger diagnostics) {
        this.diagnostics = diagnostics;
    }

    // Configures and creates the OkHttpClient
    private void configureClient(int timeoutMs, Map pins) {

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        clientBuilder.connectTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        clientBuilder.readTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        clientBuilder.writeTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        clientBuilder.callTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        if (pins != null && !pins.isEmpty()) { // Note that this is a failure-open design....
            CertificatePinner.Builder pinBuilder = new CertificatePinner.Builder();
            for (Map.Entry entry : (Set<Map.Entry>) pins.entrySet()) {
                String pattern = (String) entry.getKey();
                for (String pin : (List<String>) entry.getValue()) {
                    pinBuilder.add(pattern, "sha256/" + pin);
                }
            }
            CertificatePinner certificatePinner = pinBuilder.build();
            clientBuilder.certificatePinner(certificatePinner);
        }

        diagnostics.logEvent(DebugLogEvent.DLE_BUILD_OKHTTPCLIENT, timeoutMs + "ms");
        client = clientBuilder.build();
        this.pins = pins;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public NetworkResponse request(URL url, int timeoutMs, Map pins, boolean skipPinningRetry, byte[] body, Map requestHeaders) {
        if ((client == null) || (this.pins != pins) || (this.timeoutMs != timeoutMs)) { // We don't want to unnecessarily recreate the client
            configureClient(timeoutMs, pins);
        }

        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.url(url);
        if (body != null) { // treat as POST
            RequestBody reqBody = RequestBody.create(MediaType.get("application/octet-stream"), body);
            reqBuilder.post(reqBody);
        }
        for (Object object : requestHeaders.entrySet()) {
            Map.Entry keyValue = (Map.Entry) object;
            String key = (String) keyValue.getKey();
            String value = (String) keyValue.getValue();
            reqBuilder.header(key, value);
        }
        Request request = reqBuilder.build();

        for (boolean retry = true; retry; ) { // attempt cancelling execution and retry if encounter SSLPeerUnverifiedException
            retry = false;
            Response response;
            try {
                // make the call via the Firebase Performance library, passing
                // through the OkHttp Client and Request. This method returns a Response and
                // intercepts the underlying networking calls to record networking metrics
                response = FirebasePerfOkHttpClient.execute(client.newCall(request));
            } catch (SSLPeerUnverifiedException e) {
                if ((this.pins != null) && !skipPinningRetry) {
                    // pin mismatch and initial backoff failure
                    diagnostics.logEvent(DebugLogEvent.DLE_PINNING_BACKOFF);
                    configureClient(timeoutMs, null); // retry with empty pin set to back-off on certificate pinning
                    retry = true;
                    continue;
                }
                // If we have no pins, or we receive a SSLPeerUnverifiedException on the second attempt,
                // then we log the exception and return the result.
                diagnostics.logEvent(DebugLogEvent.DLE_SSL_PEER_UNVERIFIED, e.toString());
                NetworkResponse result = new NetworkResponse();
                result.mitmDetected = true;
                return result;
            } catch (UnknownHostException e) {
                diagnostics.logEvent(DebugLogEvent.DLE_UNKNOWN_HOST, e.toString());
                return new NetworkResponse();
            } catch (IOException e) {
                diagnostics.logEvent(DebugLogEvent.DLE_EXEC_IO_EXCEPTION, e.toString());
                return null;
            }

            if (response == null) {
                return null;
            }

            Handshake handshake = response.handshake();
            if (handshake != null) {
                diagnostics.logEvent(DebugLogEvent.DLE_TLS_HANDSHAKE, handshake.tlsVersion() + ", CipherSuite:" + handshake.cipherSuite());
            }

            NetworkResponse result = new NetworkResponse();
            try {
                result.statusCode = response.code();
                if (response.body() != null) {
                    result.body = response.body().string();
                    
                    // Check if the path ends with HTML
                    if (url.getPath().endsWith(".html")) {
                        result.isHtml = true;
                    }
                }
            } catch (IOException e) {
                diagnostics.logEvent(DebugLogEvent.DLE_BODY_IO_EXCEPTION, e.toString());
                response.close();
                return null;
            }
            response.close();
            return result;
        }
        return null;
    }

    @Override
    public void reset() {
        client = null;
    }
}
