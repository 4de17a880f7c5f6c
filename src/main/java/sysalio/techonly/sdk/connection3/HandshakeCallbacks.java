package sysalio.techonly.sdk.connection3;

/**
 * Holds only the nested Callback type and declares no members of its own.
 */
public interface HandshakeCallbacks {

    /**
     * Callback interface
     */
    interface Callback {
        /**
         * Successful or unsuccessful callback.
         */
        void onResult(boolean successful);
    }
}
