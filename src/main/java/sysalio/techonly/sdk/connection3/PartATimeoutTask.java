package sysalio.techonly.sdk.connection3;

import sysalio.techonly.sdk.wg.c;

import java.io.IOException;
import java.util.TimerTask;

/**
 * Task to be executed after say 20 seconds, to terminate
 * (stop) a handshake process due to a timeout.
 */
public class PartATimeoutTask extends TimerTask {

    public final Handshake handshake;

    public PartATimeoutTask(Handshake handshake) {
        this.handshake = handshake;
    }

    /**
     * Fires when the part A response has not arrived within 20000 ms. readMessage cancels the
     * timer when it does arrive, and abort ignores the call if the handshake has already ended.
     */
    @Override
    public void run() {
        c LOG = Handshake.LOG;
        LOG.c("Waiting for secureChannelPartAResponse for more than "
                + 20_000 + " ms");
        handshake.abort(new IOException(
                "Waiting for secureChannelPartAResponse for more than "
                        + 20_000 + " ms"));
    }
}
