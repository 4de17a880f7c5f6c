/*
 * Runs a device integrity check against a backend and passes the outcome to a listener. check
 * first runs validate, which throws before any IntegrityChecker is created, then builds a checker
 * from the URL, URI and context and hands its result straight to the listener. A TechOnlyException
 * from the checker is recorded on the checker's request queue and reported to the listener as
 * UNAVAILABLE instead of reaching the caller. The finally block logs and asks for a metrics upload
 * whether the check returned or threw. getInstance returns a new instance on each call, and
 * instances hold no state.
 */
package de.sysalio.odm.techonlysdk.components.security.integrity;

import android.content.Context;

import sysalio.techonly.sdk.network2.IntegrityChecker;

import de.sysalio.odm.sdk.MetadataOuterClass;
import de.sysalio.odm.techonlysdk.components.listener.ResultListener;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;
import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueInvalidException;
import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import java.net.URI;
import java.net.URL;

public class TechOnlyIntegrity {
    private static final DebugLogger LOGGER = DebugLogger.getLogger(TechOnlyIntegrity.class);

    private TechOnlyIntegrity() {
    }

    /**
     * Checks run in a fixed order, so the first bad argument decides the exception. Null arguments
     * raise ValueNullException, and a timeout of 0 or less raises ValueInvalidException; for
     * example, a null context with timeout 0 reports the context.
     */
    private void validate(final URL apiURL, final URI approovString, int timeoutMilli, final Context context, final ResultListener<IntegrityCheckResult> resultListener) {
        if (apiURL == null) {
            LOGGER.error("No valid API URL was provided.");
            throw new ValueNullException("The provided API URL must not be null to check the integrity.");
        } else if (approovString == null) {
            LOGGER.error("No valid Approov base config URI was provided.");
            throw new ValueNullException("The provided Approov base config must not be null to check the integrity.");
        } else if (context == null) {
            LOGGER.error("No valid Context was provided.");
            throw new ValueNullException("The provided Context must not be null to check the integrity.");
        } else if (timeoutMilli <= 0) {
            LOGGER.error("No valid timeout was provided.");
            throw new ValueInvalidException("The provided timeout value must be greater than 0 to check the integrity.");
        } else if (resultListener == null) {
            LOGGER.error("No valid result listener was provided.");
            throw new ValueNullException("The provided result listener must not be null to check the integrity.");
        }
    }

    public void check(final URL apiURL, final URI approovString, int timeoutMilli, final Context context, final ResultListener<IntegrityCheckResult>
            resultListener) {
        // Validation runs before the try block, so an invalid argument throws to the caller, the
        // listener is never called, and no metrics upload is attempted.
        validate(apiURL, approovString, timeoutMilli, context, resultListener);
        IntegrityChecker integrityChecker = new IntegrityChecker(apiURL, approovString, context);
        IntegrityChecker.logger.info("Checking integrity");
        try {
            resultListener.onResult(integrityChecker.checkIntegrity(timeoutMilli, context));
        } catch (TechOnlyException e) {
            // A failed check is reported and answered as unavailable
            integrityChecker.requestQueue.recordException(e, MetadataOuterClass.Metadata.SdkLocation.CHECK_INTEGRITY);
            resultListener.onResult(IntegrityCheckResult.UNAVAILABLE);
        } finally {
            IntegrityChecker.logger.info("Integrity check finished");
            integrityChecker.requestQueue.uploadMetricsSilently();
        }
    }

    /**
     * The constructor is private, so this is the only way to get an instance, and each call
     * creates a new one.
     */
    public static TechOnlyIntegrity getInstance() {
        return new TechOnlyIntegrity();
    }
}
