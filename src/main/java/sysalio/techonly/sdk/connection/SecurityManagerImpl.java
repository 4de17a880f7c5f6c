/*
 * Implements the public permission API by validating arguments and then delegating to a
 * PermissionController, which the PermissionObserver field is cast to on each call. Timeouts come
 * either from the SDK configuration or from the caller. A timeout must be positive and is checked
 * before the listener. Both kinds of invalid input are thrown to the caller, while a
 * TechOnlyException from the controller goes to the listener's onError. The two token-processing
 * methods are synchronized on this instance, so tokens are processed one at a time; revoking and
 * checking are not locked here.
 */
package sysalio.techonly.sdk.connection;

import sysalio.techonly.sdk.permission2.PermissionController;
import sysalio.techonly.sdk.permission2.PermissionObserver;

import de.sysalio.odm.sdk.MetadataOuterClass;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.components.security.PermissionMetadata;
import de.sysalio.odm.techonlysdk.components.security.VehicleSecurityManager;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;
import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueInvalidException;
import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

public class SecurityManagerImpl implements VehicleSecurityManager
{
    public static final DebugLogger logger = DebugLogger.getLogger(SecurityManagerImpl.class);

    public final SdkConfiguration config;

    /**
     * Each method casts this to PermissionController, so the object passed in must be one;
     * ComponentRegistry passes its PermissionController.
     */
    public final PermissionObserver permissionManager;

    public SecurityManagerImpl(final SdkConfiguration config, final PermissionObserver permManager)
    {
        this.config = config;
        permissionManager = permManager;
    }

    @Override
    public PermissionMetadata checkPermission()
    {
        // Unlike the listener overload, this method lets exceptions from the controller propagate
        // to the caller.
        return ((PermissionController) permissionManager).checkPermission();
    }

    @Override
    public synchronized void processPermissionToken(
            String token, CompletionListener<Void, TechOnlyException> completionListener)
    {
        // The timeout is read from the configured timeouts on every call. A configured value of 0
        // or below makes the call throw instead of reaching the controller.
        final long timeout = config.config.getTimeouts().getProcessPermissionToken();
        synchronized (this)
        {
            if (timeout <= 0)
            {
                logger.error("The timeout value '{}' is not greater than 0.", timeout);
                throw new ValueInvalidException("The timeout value '" + timeout + "' is not greater than 0.");
            }

            if (completionListener == null)
            {
                logger.error("No valid completion listener was provided.");
                throw new ValueNullException("The provided completion listener must not be null to process the permission token.");
            }
            logger.info("Try to process permission");

            try
            {
                ((PermissionController) permissionManager).processPermissionToken(token, timeout);
                // Passing null to onResult signals success for this Void listener. It runs only if
                // processPermissionToken returned without throwing.
                completionListener.onResult(null);
            }
            catch (TechOnlyException e)
            {
                completionListener.onError(e);
            }
            logger.info("Processing permission request finished");
        }
    }

    @Override
    public void revokePermission(
            CompletionListener<Void, TechOnlyException> completionListener)
    {
        final long timeout = config.config.getTimeouts().getRevokePermission();
        if (timeout <= 0)
        {
            logger.error("The timeout value '{}' is not greater than 0.", timeout);
            throw new ValueInvalidException("The timeout value '" + timeout + "' is not greater than 0.");
        }
        if (completionListener == null)
        {
            logger.error("No valid completion listener was provided.");
            throw new ValueNullException("The provided completion listener must not be null to revoke the permission.");
        }
        // The outer try also catches a TechOnlyException thrown by onResult, which is then
        // delivered to onError of the same listener.
        try
        {
            PermissionController controller = (PermissionController) permissionManager;
            try
            {
                controller.revokePermission(timeout);
            }
            catch (TechOnlyException e)
            {
                // The failure is recorded as a metric under REVOKE_PERMISSION and then rethrown to
                // the outer catch, which reports it to the listener.
                controller.metrics.recordException(e, MetadataOuterClass.Metadata.SdkLocation.REVOKE_PERMISSION);
                throw e;
            }
            completionListener.onResult(null);
        }
        catch (TechOnlyException e)
        {
            completionListener.onError(e);
        }
        logger.info("Permission revoke request finished");
    }

    @Override
    public void checkPermission(CompletionListener<PermissionMetadata, TechOnlyException> listener)
    {
        if (listener == null)
        {
            logger.error("No valid completion listener was provided.");
            throw new ValueNullException("The provided completion listener must not be null to check the permission.");
        }
        try
        {
            // A TechOnlyException from checkPermission goes to onError here instead of to the
            // caller.
            listener.onResult(((PermissionController) permissionManager).checkPermission());
        }
        catch (TechOnlyException e)
        {
            listener.onError(e);
        }
    }

    @Override
    public synchronized void processPermissionToken(
            String permissionToken,
            long timeoutMillis, CompletionListener<Void, TechOnlyException> completionListener)
    {

        // Example: a timeoutMillis of 0 or -1 throws ValueInvalidException before the listener is
        // checked, so a call with both arguments invalid reports the timeout.
        if (timeoutMillis <= 0)
        {
            logger.error("The timeout value '{}' is not greater than 0.", timeoutMillis);
            throw new ValueInvalidException("The timeout value '" + timeoutMillis + "' is not greater than 0.");
        }

        if (completionListener == null)
        {
            logger.error("No valid completion listener was provided.");
            throw new ValueNullException("The provided completion listener must not be null to process the permission token.");
        }
        logger.info("Try to process permission");

        try
        {
            ((PermissionController) permissionManager).processPermissionToken(permissionToken, timeoutMillis);
            completionListener.onResult(null);
        }
        catch (TechOnlyException e)
        {
            completionListener.onError(e);
        }
        logger.info("Processing permission request finished");

    }

    @Override
    public void revokePermission(long timeoutMillis,
                                 CompletionListener<Void, TechOnlyException> completionListener)
    {

        // This follows the same flow as the overload that uses the configured timeout, with the
        // caller's value in place of the configured revoke timeout.
        if (timeoutMillis <= 0)
        {
            logger.error("The timeout value '{}' is not greater than 0.", timeoutMillis);
            throw new ValueInvalidException("The timeout value '" + timeoutMillis + "' is not greater than 0.");
        }

        if (completionListener == null)
        {
            logger.error("No valid completion listener was provided.");
            throw new ValueNullException("The provided completion listener must not be null to revoke the permission.");
        }
        try
        {
            PermissionController controller = (PermissionController) permissionManager;
            try
            {
                controller.revokePermission(timeoutMillis);
            }
            catch (TechOnlyException e)
            {
                controller.metrics.recordException(e, MetadataOuterClass.Metadata.SdkLocation.REVOKE_PERMISSION);
                throw e;
            }
            completionListener.onResult(null);
        }
        catch (TechOnlyException e)
        {
            completionListener.onError(e);
        }
        logger.info("Permission revoke request finished");
    }
}
