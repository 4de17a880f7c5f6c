package sysalio.techonly.sdk.network2;

import sysalio.techonly.sdk.cg.e0;
import sysalio.techonly.sdk.cg.g0;
import sysalio.techonly.sdk.cg.z;
import sysalio.techonly.sdk.tg.f;
import sysalio.techonly.sdk.tg.h;

import de.sysalio.odm.techonlysdk.internal.exception.InternalTechOnlyException;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Tags every outgoing call with a fresh Correlation-ID header and logs the request and the
 * response at debug level.
 */
public class LoggingInterceptor implements z {
    public static final DebugLogger logger = DebugLogger.getLogger(LoggingInterceptor.class);

    @Override
    public g0 a(z.a chain) {
        e0 request = chain.f();

        // A new random UUID for each call. It is sent as the Correlation-ID header and printed in
        // the response log line.
        String correlationId = UUID.randomUUID().toString();
        e0.a builder = request.i();
        builder.a("Correlation-ID", correlationId);
        e0 correlatedRequest = builder.b();

        f requestBuffer = new f();
        if (correlatedRequest.a() != null) {
            correlatedRequest.a().k(requestBuffer);
        }

        logger.debug("Send Request {} {}\nHeaders:\n{}\nPayload:\n{} ", correlatedRequest.h(), correlatedRequest.j(), correlatedRequest.f(), requestBuffer.p0());

        g0 response = chain.a(correlatedRequest);

        // Buffer the whole body so it can be logged without consuming it
        h peekedBody = response.b().A();
        try {
            peekedBody.e(Long.MAX_VALUE);
        } catch (IOException e) {
            // A read failure fails the whole call with InternalTechOnlyException, even though a
            // response has already arrived.
            logger.error("Response stream is closed", e);
            throw new InternalTechOnlyException("The response stream can not be read.", e);
        }
        f responseBuffer = peekedBody.a().clone();

        String responseBodyString = responseBuffer.E(StandardCharsets.UTF_8);

        // An empty body is logged as "No payload" rather than as a blank line.
        logger.debug(
                "Received Response from {} {} with ID {}:\nStatus: {}\nHeaders:\n{}\nPayload:\n{}",
                response.l0().h(),
                response.l0().j(),
                correlationId,
                response.q(),
                response.V(),
                responseBodyString.length() > 0 ? responseBodyString : "No payload"
        );

        // The same response object received from the chain is handed back to the caller.
        return response;
    }
}
