/*
 * Listener used when flow control is disabled; isActive is always true, so sends never stop.
 */
package sysalio.techonly.sdk.isotp;

import sysalio.techonly.sdk.transport.TpListener;

public class NoOpTpListener implements TpListener {
    @Override
    public void start() {
        // Do nothing
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void onFlowControl(byte[] raw) {
        // Do nothing
    }
}
