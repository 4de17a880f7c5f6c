package de.sysalio.odm.techonlysdk.components.cancelable;

/**
 * Stops a running operation, such as a scan or a signal strength polling.
 */
public interface Cancelable {

    void cancel();
}
