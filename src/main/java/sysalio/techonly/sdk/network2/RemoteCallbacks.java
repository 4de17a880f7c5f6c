package sysalio.techonly.sdk.network2;

import de.sysalio.odm.techonlysdk.logging.DebugLogger;

/**
 * This class holds functional interfaces that define the architecture of the callback classes.
 */
public class RemoteCallbacks {

    public static final DebugLogger logger = DebugLogger.getLogger(RemoteCallbacks.class);

    /**
     * The completion callback when an asynchronous service finished.
     */
    public interface Callback {
        /**
         * Method called when an operation completes, no matter if it was successful or not.
         */
        void onComplete();
    }
}
