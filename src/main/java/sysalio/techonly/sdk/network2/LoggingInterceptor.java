/*
 * Stamps each outgoing OkHttp call with a fresh correlation ID and logs the request and the
 * response at debug level. The request body is copied into a separate buffer before the call is
 * sent. The response body is loaded in full and read from a cloned buffer, so the response passed
 * back up the chain still has its whole body for the caller.
 */
package sysalio.techonly.sdk.network2;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSource;

import de.sysalio.odm.techonlysdk.internal.exception.InternalTechOnlyException;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class LoggingInterceptor implements Interceptor {
    public static final DebugLogger logger = DebugLogger.getLogger(LoggingInterceptor.class);

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        // A new random ID is made for each call. It goes out as a request header and is repeated
        // in the response log, so the two log entries can be matched.
        String correlationId = UUID.randomUUID().toString();
        Request.Builder builder = request.newBuilder();
        builder.addHeader("Correlation-ID", correlationId);
        Request correlatedRequest = builder.build();

        Buffer requestBuffer = new Buffer();
        // A request without a body leaves the buffer empty, so its payload is logged as an empty
        // string.
        if (correlatedRequest.body() != null) {
            correlatedRequest.body().writeTo(requestBuffer);
        }

        logger.debug("Send Request {} {}\nHeaders:\n{}\nPayload:\n{} ", correlatedRequest.method(), correlatedRequest.url(), correlatedRequest.headers(), requestBuffer.readUtf8());

        Response response = chain.proceed(correlatedRequest);

        // Buffer the whole body so it can be logged without consuming it
        BufferedSource peekedBody = response.body().source();
        try {
            // Pulls the entire body into the source's own buffer. If the stream fails while
            // loading, the call is aborted with InternalTechOnlyException.
            peekedBody.request(Long.MAX_VALUE);
        } catch (IOException e) {
            logger.error("Response stream is closed", e);
            throw new InternalTechOnlyException("The response stream can not be read.", e);
        }
        // Reading the clone leaves the source's buffer intact for whoever consumes the response.
        Buffer responseBuffer = peekedBody.getBuffer().clone();

        String responseBodyString = responseBuffer.readString(StandardCharsets.UTF_8);

        logger.debug(
                "Received Response from {} {} with ID {}:\nStatus: {}\nHeaders:\n{}\nPayload:\n{}",
                response.request().method(),
                response.request().url(),
                correlationId,
                response.code(),
                response.headers(),
                responseBodyString.length() > 0 ? responseBodyString : "No payload"
        );

        return response;
    }
}
