/*
 * Turns vehicle actions into a framed order, sends it over a BLE connection and reports the
 * outcome to a completion listener. dispatch builds the order with a time source backed by the BLE
 * connection, frames it with the stored permission and the order's nonce, points the request's
 * scheduled timeout at onTimeout and starts it. Then sendCommand passes the frame to the
 * connection manager together with a BleResponseHandler. The handler stops the timer when the BLE
 * status arrives and calls the listener only if time remained. Send failures stop the timer and
 * reach the listener as errors through dispatch.
 */
package sysalio.techonly.sdk.dispatch;

import sysalio.techonly.sdk.transfer.BleCallback;
import sysalio.techonly.sdk.transfer.BleStatus;
import sysalio.techonly.sdk.connection.BleConnectionManager;
import sysalio.techonly.sdk.convert2.ByteUtils2;
import sysalio.techonly.sdk.frame.OrderMessage;
import sysalio.techonly.sdk.order.OrderCreator;
import sysalio.techonly.sdk.order.OrderOutcome;
import sysalio.techonly.sdk.order.OrderWaitInfo;
import sysalio.techonly.sdk.order.PendingOrder;
import sysalio.techonly.sdk.order.WaitMode;
import sysalio.techonly.sdk.permission2.PermissionController;
import sysalio.techonly.sdk.permission2.PermissionHandler;
import sysalio.techonly.sdk.timesync.CsmTimeSource;
import sysalio.techonly.sdk.timeout.ScheduledTimeout;
import sysalio.techonly.sdk.timeout.TimeoutControl;
import sysalio.techonly.sdk.timeout.TimeoutTimer;

import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;
import de.sysalio.odm.techonlysdk.internal.exception.BLECallFailedException;
import de.sysalio.odm.techonlysdk.internal.exception.InternalTechOnlyException;
import de.sysalio.odm.techonlysdk.internal.exception.NoConnectionException;
import de.sysalio.odm.techonlysdk.internal.exception.TechOnlyInvalidStateException;
import de.sysalio.odm.techonlysdk.internal.exception.TechOnlyTimeoutException;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import java.util.List;

/**
 * A dispatcher which sends encrypted and signed commands over BLE.
 */
public class BleCommandDispatcher implements CommandDispatcher {

    public static final DebugLogger LOGGER = DebugLogger.getLogger(BleCommandDispatcher.class);
    public final OrderCreator actionBuilder;
    public final BleConnectionManager bleManager;

    public BleCommandDispatcher(PermissionHandler approovWrapper, BleConnectionManager bleManager) {
        this.bleManager = bleManager;
        // Orders for BLE take their time from a source built on the connection manager; the HTTP
        // dispatcher uses device time instead.
        CsmTimeSource timeSource = new CsmTimeSource(bleManager);
        this.actionBuilder = new OrderCreator(timeSource, approovWrapper);
    }

    @Override
    public void dispatch(
            List<VehicleAction> actions,
            TimeoutControl request,
            CompletionListener<OrderWaitInfo, OrderOutcome>
                    listener) {
        LOGGER.info("Dispatching command via BLE");
        PendingOrder action = actionBuilder.createOrder(actions);
        // The permission handler must be a PermissionController, or this cast throws. The order
        // bytes are framed with the stored permission (proof of knowledge) and the order's nonce.
        OrderMessage frame = ByteUtils2
                .createPacket(((PermissionController) actionBuilder.session).permissionStore.getPermission(),
                        action.order.toByteArray(), action.nonce);
        // request must be a TimeoutTimer whose state is a ScheduledTimeout, otherwise these casts
        // throw.
        TimeoutTimer timeout = (TimeoutTimer) request;
        ((ScheduledTimeout) timeout.state).listener = () -> onTimeout(action, listener);
        // The timer starts before sending, so the BLE round trip counts against the same time
        // budget.
        ScheduledTimeout.logger.debug("Request about to call. Starting timeout.");
        ((ScheduledTimeout) timeout.state).start();
        // sendCommand rethrows failures as SDK exceptions; catching them here turns them into
        // listener errors instead of exceptions from dispatch.
        try {
            sendCommand(frame, action, request, listener);
        } catch (Exception e) {
            listener.onError(new OrderOutcome(action, e));
        }
    }

    private void onTimeout(
            PendingOrder actions,
            CompletionListener<OrderWaitInfo, OrderOutcome> listener) {
        // Thrown and caught at once only so the listener receives a TechOnlyTimeoutException
        // wrapped in an OrderOutcome.
        try {
            throw new TechOnlyTimeoutException("Timed out while sending actions via http.");
        } catch (Exception e) {
            LOGGER.warn("Timed out while sending actions via BLE.");
            listener.onError(new OrderOutcome(actions, e));
        }
    }

    public final void sendCommand(
            OrderMessage frame,
            PendingOrder actions,
            TimeoutControl request,
            CompletionListener<OrderWaitInfo, OrderOutcome>
                    listener) {

        // A new handler per send carries this order, request and listener to the asynchronous BLE
        // result.
        BleResponseHandler responseHandler = new BleResponseHandler(actions, request, listener);

        try {
            bleManager.sendOrderFrame(frame, responseHandler);
        } catch (NoConnectionException e) {
            // Both failure paths stop the request's timer before rethrowing as an SDK exception.
            LOGGER.warn("No BLE connection established. Dispatching command failed.", e);
            ((TimeoutTimer) request).stop();
            throw new TechOnlyInvalidStateException("No BLE connection available", e);
        } catch (Exception e) {
            LOGGER.error("Dispatching actions via BLE failed for unknown reason.", e);
            ((TimeoutTimer) request).stop();
            throw new InternalTechOnlyException(
                    "Dispatching actions via BLE failed for unknown reason",
                    e);
        }
    }

    public static class BleResponseHandler implements BleCallback {

        public final CompletionListener<OrderWaitInfo, OrderOutcome> listener;
        public final PendingOrder actions;
        public final TimeoutControl request;

        public BleResponseHandler(
                PendingOrder actions, TimeoutControl request,
                CompletionListener<OrderWaitInfo, OrderOutcome> listener) {
            this.actions = actions;
            this.request = request;
            this.listener = listener;
        }

        @Override
        public void onBleResult(BleStatus status) {
            ((TimeoutTimer) request).stop();

            // When no time remains, the status is only logged and the listener is not called from
            // here.
            if (!((TimeoutTimer) request).hasRemainingTime()) {
                LOGGER.info(
                        "The actions were sent vie BLE with status '{}' but the time out limit was exceeded.",
                        status);
            } else {
                try {
                    // Success reports WaitMode.WAIT, whereas the HTTP dispatcher reports NOT_WAIT.
                    if (status == BleStatus.SUCCESSFUL) {
                        LOGGER.info("The actions were sent successfully.");
                        listener.onResult(
                                new OrderWaitInfo(actions, WaitMode.WAIT));
                    } else {
                        // Any status other than SUCCESSFUL becomes a BLECallFailedException,
                        // caught just below and handed to onError.
                        throw new BLECallFailedException();
                    }
                } catch (TechOnlyException e) {
                    listener.onError(new OrderOutcome(actions, e));
                }
            }
        }
    }
}
