package sysalio.techonly.sdk.dispatch;

import sysalio.techonly.sdk.connection.BleConnectionManager;
import sysalio.techonly.sdk.connection.SdkConfiguration;
import sysalio.techonly.sdk.permission2.PermissionHandler;

import de.sysalio.odm.techonlysdk.internal.exception.InternalTechOnlyException;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

/**
 * A utility class to combine dispatchers for multiple technology-specific transmission channels.
 */
public class CommandDispatchers {

    public static final DebugLogger LOGGER = DebugLogger.getLogger(CommandDispatchers.class);
    public final BleCommandDispatcher bleDispatcher;
    public final HttpCommandDispatcher httpDispatcher;

    /**
     * Create a new instance of the {@link CommandDispatchers} class.
     *
     * @param bleManager       the BLE connection manager to be used by this SDK.
     * @param approovWrapper   the Approov wrapper to be used by the dispatchers.
     * @param sdkConfiguration the environment to be used by the dispatchers
     * @throws InternalTechOnlyException if one of the parameters is null
     */
    public CommandDispatchers(
            BleConnectionManager bleManager,
            PermissionHandler approovWrapper,
            SdkConfiguration sdkConfiguration) {
        // Each argument is checked and logged before any dispatcher is built. A null therefore
        // fails here with a clear message, not later inside a dispatcher.
        if (bleManager == null) {
            String message = "The BLE connection manager cannot be null";
            LOGGER.error(message);
            throw new InternalTechOnlyException(message);
        }
        if (approovWrapper == null) {
            String message = "The Approov wrapper cannot be null";
            LOGGER.error(message);
            throw new InternalTechOnlyException(message);
        }
        if (sdkConfiguration == null) {
            String message = "The environment cannot be null";
            LOGGER.error(message);
            throw new InternalTechOnlyException(message);
        }

        // Both dispatchers share one permission handler. Only the BLE dispatcher uses the
        // connection manager, and only the HTTP dispatcher uses the configuration.
        bleDispatcher = new BleCommandDispatcher(approovWrapper, bleManager);
        httpDispatcher = new HttpCommandDispatcher(approovWrapper, sdkConfiguration);
    }
}
