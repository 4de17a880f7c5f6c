/*
 * Gates a frame sender on flow-control frames from the receiver. The sender calls isActive before
 * each frame. It waits, re-checking on each semaphore release and giving up after a 60-second gap,
 * until isReadyToSend holds, then spends one unit of blockSizeRemaining. onFlowControl decodes an
 * incoming frame's status and block size and refills the budget when it is exhausted. It releases
 * the semaphore only on a not-ready to ready transition. start resets to a one-frame budget with
 * ClearToSend.
 */
package sysalio.techonly.sdk.isotp2;

import sysalio.techonly.sdk.isotp2.FrameType.FlowStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import sysalio.techonly.sdk.transport.TpListener;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import static sysalio.techonly.sdk.isotp2.FrameType.FlowStatus.Abort;
import static sysalio.techonly.sdk.isotp2.FrameType.FlowStatus.ClearToSend;

public class FlowController implements TpListener {

    public static final Logger log = LoggerFactory.getLogger(FlowController.class);

    /**
     * Frames that may still be sent before another flow-control frame is needed. Zero means wait,
     * and -1 means unlimited (a received block size of 0). It starts at 1 so the opening frame can
     * go out before any flow control arrives.
     */
    public volatile int blockSizeRemaining = 1;
    public volatile FlowStatus flowStatus = FlowStatus.ClearToSend;
    public Semaphore clearToSendSignal = new Semaphore(0);

    /**
     * {@code true} if no flow control frame has to be awaited (ready to send another block, or aborted),
     * {@code false} otherwise.
     */
    public final boolean isReadyToSend() {
        // Abort and null count as ready so that waiting ends at once; isActive then reports false
        // for Abort.
        return ((blockSizeRemaining != 0) && (flowStatus != null) && (flowStatus == ClearToSend)) || (flowStatus == null) || (flowStatus == Abort);
    }

    @Override
    public void start() {
        this.blockSizeRemaining = 1;
        this.flowStatus = ClearToSend;
    }

    @Override
    public boolean isActive() {
        try {
            boolean aquired = isReadyToSend();
            // Each release wakes one waiter, which re-checks readiness. If 60 seconds pass with no
            // release, tryAcquire returns false and the loop ends unready.
            while (!aquired && clearToSendSignal.tryAcquire(60, TimeUnit.SECONDS)) {
                aquired = isReadyToSend();
            }
            if (!aquired) {
                log.warn("flow control starved");
                return false;
            }
            if (flowStatus == Abort) {
                return false;
            }
            // Example: after ClearToSend with block size 2, two calls take the budget from 2 to 0
            // and the third waits. An unlimited budget of -1 is never decremented.
            if (blockSizeRemaining > 0) {
                blockSizeRemaining--;
            }

            return true;
        } catch (InterruptedException e) {
            log.error("interuppted acquiration");
            return false;
        }
    }

    /**
     * Handle a flow control response frame. Update the value of block size
     * and flow status based on data contained in the given {@code Frame}.
     *
     * @param pdu   the flow-control response frame
     */
    @Override
    public void onFlowControl(byte[] pdu) {
        // Once aborted, further flow-control frames are ignored until start resets the status.
        if ((flowStatus != null) && (flowStatus != Abort)) {

            // The status is the low nibble of the first byte. A code that matches no FlowStatus
            // leaves the state unchanged.
            int f = pdu[0] & 0x0F;
            FlowStatus receivedFlowStatus = null;
            for (FlowStatus s : FlowStatus.values()) {
                if (s.code == f) {
                    receivedFlowStatus = s;
                    break;
                }
            }

            if (receivedFlowStatus == null) {
                return;
            }

            int blockSize = pdu[1] & 0xFF;

            String message = "flow control params: bsMax=" + blockSize + ", type=" + receivedFlowStatus.toString();

            // Readiness is captured before the update so the semaphore is released once per
            // transition to ready, not on every frame.
            boolean lastFlowStatus = isReadyToSend();

            switch (receivedFlowStatus) {
                case ClearToSend: {
                    // A ClearToSend that arrives while budget remains does not refill it; only an
                    // exhausted block takes the new size.
                    if (blockSizeRemaining == 0) {
                        blockSizeRemaining = (blockSize == 0) ? -1 : blockSize;
                        // separation time is read but not applied
                        int separationTime = pdu[2];
                    }
                    break;
                }
            }

            flowStatus = receivedFlowStatus;

            // wake up, senders, now
            if (!lastFlowStatus && isReadyToSend()) {
                clearToSendSignal.release();
            }
        }
    }

}
