/*
 * Issues vehicle actions, exposes the VIN and the event listeners, and serves as the permission
 * object that the permission request points to. The three issueActions overloads follow the same
 * path: obtain an Actions value, throw on null callbacks, check the permission, then hand the
 * actions to the ActionDispatcher. Argument errors are thrown to the caller. A TechOnlyException
 * raised by the permission check or by the dispatch is logged and passed to the completion
 * listener. The event listeners and the VIN live in the dispatcher, not here.
 */
package sysalio.techonly.sdk.connection;

import sysalio.techonly.sdk.permission2.PermissionController;
import sysalio.techonly.sdk.permission2.PermissionEvents;
import sysalio.techonly.sdk.vehicle.PermissionObject;

import de.sysalio.odm.techonlysdk.CommunicationChannel;
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.components.security.PermissionMetadata;
import de.sysalio.odm.techonlysdk.components.vehicle.Actions;
import de.sysalio.odm.techonlysdk.components.vehicle.Vehicle;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResult;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResultBehavior;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionsProgress;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleEventListener;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;
import de.sysalio.odm.techonlysdk.internal.exception.DecryptPermissionException;
import de.sysalio.odm.techonlysdk.internal.exception.PermissionObjectKeyConfigurationException;
import de.sysalio.odm.techonlysdk.internal.exception.PermissionObjectKeyMissingException;
import de.sysalio.odm.techonlysdk.internal.exception.PermissionObjectKeyNotValidForVinException;
import de.sysalio.odm.techonlysdk.internal.exception.PermissionObjectKeyNotYetValidException;
import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import java.util.List;
import java.util.Map;

public class VehicleImpl implements Vehicle, PermissionObject
{

    public static final DebugLogger logger = DebugLogger.getLogger(VehicleImpl.class);

    /**
     * The field is declared as PermissionEvents but is cast to PermissionController in
     * checkPermission, so the object passed in must be a PermissionController.
     */
    public final PermissionEvents permissionSource;

    public final ActionDispatcher dispatcher;

    public VehicleImpl(final PermissionEvents permissionManager, final ActionDispatcher dispatcher)
    {

        this.permissionSource = permissionManager;
        this.dispatcher = dispatcher;
    }

    public final void checkPermission()
    {
        PermissionMetadata metaData =
                ((PermissionController) permissionSource).checkPermission();
        // the validity is evaluated by its ordinal
        switch (metaData.getValidity().ordinal())
        {
            case 1:
                logger.error("The permission is not valid. No action will be issued.");
                throw new PermissionObjectKeyMissingException();
            case 2:
                logger.error("The permission is not yet valid. No action will be issued.");
                throw new PermissionObjectKeyNotYetValidException();
            case 3:
                logger.error("The permission configuration is not valid. No action will be issued.");
                throw new PermissionObjectKeyConfigurationException();
            case 4:
                logger.error("The permission is not valid for the current VIN. No action will be issued.");
                throw new PermissionObjectKeyNotValidForVinException();
            case 5:
                logger.error("The permission is corrupted. No action will be issued.");
                throw new DecryptPermissionException();
            default:
                logger.debug("The permission has following validity: {}.",
                        metaData.getValidity());
        }
    }

    @Override
    public void addEventListener(VehicleEventListener listener)
    {

        // The listener is stored in the dispatcher's list, which is the same list that
        // removeEventListener removes from.
        dispatcher.listeners.add(listener);
    }

    /**
     * The progress listener is checked first, so when both listeners are null the
     * progress-listener message is thrown.
     */
    public final void validateCallbacks(
            VehicleActionsProgress progressListener,
            CompletionListener<Map<VehicleAction, VehicleActionResult>, TechOnlyException>
                    completionListener)
    {

        if (progressListener == null)
        {
            logger.error("No valid progress listener was provided.");
            throw new ValueNullException("The provided progress listener is null. A valid progress listener must be provided to issue actions.");
        }

        if (completionListener == null)
        {
            logger.error("No valid completion listener was provided.");
            throw new ValueNullException("The provided completion listener is null. A valid completion listener must be provided to issue actions.");
        }
    }

    @Override
    public String getVin()
    {

        // The VIN is read through the dispatcher's vehicle context on each call and is not stored
        // in this class.
        return dispatcher.vehicle.sdkContext.getVin();
    }

    @Override
    public void issueActions(Actions.Builder actionsBuilder,
                             VehicleActionsProgress progressListener,
                             CompletionListener<Map<VehicleAction, VehicleActionResult>,
                                     TechOnlyException> completionListener)
    {

        if (actionsBuilder == null)
        {
            logger.error("The provided actions builder must not be null.");
            throw new ValueNullException("The provided actions builder must not be null.");
        }

        Actions actions;
        // A faulty builder configuration is logged and rethrown to the caller, not passed to the
        // completion listener.
        try
        {
            actions = actionsBuilder.build();
        }
        catch (TechOnlyException e1)
        {
            logger.error("The provided configuration in the Builder was faulty.");
            throw e1;
        }

        // This runs after build, so a faulty builder is reported even when the callbacks are null.
        validateCallbacks(progressListener, completionListener);

        try
        {
            // The permission is checked on every call before dispatch. If the check throws,
            // dispatchActions is not reached and the error goes to completionListener.
            checkPermission();
            dispatcher.dispatchActions(actions, progressListener, completionListener);
        }
        catch (TechOnlyException e)
        {
            logger.warn("Failed to issue actions.", e);
            completionListener.onError(e);
        }
    }

    @Override
    public void issueActions(List<VehicleAction> vehicleActions,
                             CommunicationChannel communicationChannel,
                             long timeoutMillis,
                             VehicleActionsProgress progressListener,
                             CompletionListener<Map<VehicleAction, VehicleActionResult>,
                                     TechOnlyException> completionListener)
    {

        // Builds with WAIT_FOR_TIMEOUT as the result behavior. Any exception from build propagates
        // to the caller without being logged here.
        Actions actions = Actions.builder(vehicleActions)
                .channel(communicationChannel)
                .timeout(timeoutMillis)
                .resultBehavior(VehicleActionResultBehavior.WAIT_FOR_TIMEOUT)
                .build();

        if (actions == null)
        {
            logger.error("The action configuration must not be null.");
            throw new ValueNullException("The action configuration must not be null.");
        }

        validateCallbacks(progressListener, completionListener);

        try
        {
            checkPermission();
            dispatcher.dispatchActions(actions, progressListener, completionListener);
        }
        catch (TechOnlyException e)
        {
            logger.warn("Failed to issue actions.", e);
            completionListener.onError(e);
        }
    }

    @Override
    public void issueActions(Actions actions,
                             VehicleActionsProgress progressListener,
                             CompletionListener<Map<VehicleAction, VehicleActionResult>,
                                     TechOnlyException> completionListener)
    {

        // This overload takes a prebuilt Actions value, so only null is checked, and its contents
        // go to the dispatcher as given.
        if (actions == null)
        {
            logger.error("The action configuration must not be null.");
            throw new ValueNullException("The action configuration must not be null.");
        }

        validateCallbacks(progressListener, completionListener);

        try
        {
            checkPermission();
            dispatcher.dispatchActions(actions, progressListener, completionListener);
        }
        catch (TechOnlyException e)
        {
            logger.warn("Failed to issue actions.", e);
            completionListener.onError(e);
        }
    }

    @Override
    public void removeEventListener(VehicleEventListener listener)
    {

        dispatcher.listeners.remove(listener);
    }

}
