/*
 * Runs when an order gets no acknowledgement within the timeout: it logs, marks the order's
 * remaining actions as SENT_WITHOUT_ACKNOWLEDGE, and completes the order.
 */
package sysalio.techonly.sdk.order;

import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResult;

import java.util.TimerTask;

public class OrderTimeoutTask extends TimerTask {

    public final PendingOrderManager tracker;
    public final long timeoutMillis;
    public final PendingOrder order;

    public OrderTimeoutTask(PendingOrderManager tracker, long timeout, PendingOrder pendingOrder) {
        this.tracker = tracker;
        this.timeoutMillis = timeout;
        this.order = pendingOrder;
    }

    @Override
    public void run() {
        PendingOrderManager.LOG.v("No Order acknowledge in given time out of {} ms for the order with ID {}.",
                timeoutMillis, order.uuid);
        // Only actions still in order.actions get this value, since applyActionResult removes
        // those already answered. Marking comes before complete so the listener sees the results;
        // if the order was already completed, complete does nothing.
        tracker.applyResultToAll(order, VehicleActionResult.SENT_WITHOUT_ACKNOWLEDGE);
        tracker.complete(order);
    }
}
