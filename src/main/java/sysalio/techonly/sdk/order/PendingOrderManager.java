/*
 * Keeps the requests for orders in flight, keyed by order ID, and turns the vehicle's replies into
 * VehicleActionResult values. findOrder resolves an incoming OrderCommand to its PendingOrder,
 * applyActionResult records one reply, and applyResultToAll gives every unanswered action one
 * value. complete removes the request, cancels its timeout and calls its callbacks. The two result
 * methods synchronize on the manager, and the map is a ConcurrentHashMap.
 */
package sysalio.techonly.sdk.order;

import com.google.protobuf.ByteString;

import sysalio.techonly.sdk.command.OrderCommand;

import de.sysalio.odm.proto.ActionResultOuterClass;
import de.sysalio.odm.proto.OrderActionOuterClass;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionProgress;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResult;
import de.sysalio.odm.techonlysdk.internal.exception.InternalTechOnlyException;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;

public class PendingOrderManager {
    public static final sysalio.techonly.sdk.wg.c LOG = sysalio.techonly.sdk.wg.d.i(PendingOrderManager.class);
    public static final DebugLogger logger = DebugLogger.getLogger(PendingOrderManager.class);

    // Pending order requests keyed by order ID
    public final Map<ByteString, OrderRequest> pendingOrders;
    public final Timer timer;

    public PendingOrderManager() {
        pendingOrders = new ConcurrentHashMap<>();
        timer = new Timer();
    }

    /**
     * For an unknown order ID this calls describe on the command, logs, and returns null, which
     * callers must handle.
     */
    public final PendingOrder findOrder(OrderCommand orderCommand) {
        OrderRequest request = pendingOrders.get(orderCommand.header.orderId);
        if (request != null) {
            return request.order;
        }
        orderCommand.describe();
        LOG.r("Order is not known. Skipping.");
        return null;
    }

    public final void complete(PendingOrder order) {
        // remove on the concurrent map hands the request to only one caller, so if the timeout and
        // a final reply both call complete, the callbacks run once and the other call does
        // nothing.
        OrderRequest request = pendingOrders.remove(order.order.getOrderId());
        if (request != null) {
            // This stops a pending timeout; if the task has already run, cancel has no further
            // effect.
            request.timeoutTask.cancel();
        }
        // send back use case callback
        if (request != null) {
            LOG.a("Completing order with actions: {}", order.actionResults.keySet().toString());
            request.progress.onProgress(VehicleActionProgress.FINISHED);
            request.listener.onResult(order.actionResults);
        }
    }


    public final synchronized void applyActionResult(PendingOrder order, ActionResultOuterClass.ActionResult actionResult) {
        OrderActionOuterClass.OrderAction action = actionResult.getAction();
        Iterator<ActionEntry> it = order.actions.iterator();
        while (it.hasNext()) {
            ActionEntry entry = it.next();
            // Matching is on action case only, taking the first unanswered entry with that case.
            // With two entries of the same case, the first reply goes to the first entry and the
            // second reply to the next. A reply with no matching entry is ignored.
            if (entry.orderAction.getActionCase().equals(action.getActionCase())) {
                // Removing the entry marks it as answered, so applyResultToAll later leaves its
                // result alone and a repeated reply cannot match it again.
                it.remove();
                VehicleActionResult resultValue;
                // Results are mapped by ordinal position in the result enum, so this switch must
                // follow the declaration order of its constants; ordinal 8 or higher throws.
                switch (actionResult.getResult().ordinal()) {
                    case 0:
                        resultValue = VehicleActionResult.EXECUTED;
                        break;
                    case 1:
                        resultValue = VehicleActionResult.PERMISSION_DENIED;
                        break;
                    case 2:
                        resultValue = VehicleActionResult.OUTSIDE_VALIDITY_TIME_FRAME;
                        break;
                    case 3:
                        resultValue = VehicleActionResult.EXECUTION_FAILED;
                        break;
                    case 4:
                        resultValue = VehicleActionResult.BUSY;
                        break;
                    case 5:
                        resultValue = VehicleActionResult.NOT_IMPLEMENTED;
                        break;
                    case 6:
                        resultValue = VehicleActionResult.TIMEOUT;
                        break;
                    case 7:
                        resultValue = VehicleActionResult.UNKNOWN;
                        break;
                    default:
                        LOG.c("Action result is not known");
                        throw new InternalTechOnlyException("Action result is not known");
                }
                // Results are keyed by the caller's VehicleAction, so entries whose actions are
                // equal share one map slot.
                order.actionResults.put(entry.action, resultValue);
                break;
            }
        }
    }

    public final synchronized void applyResultToAll(PendingOrder order, VehicleActionResult result) {
        // Only entries still present get the value; answered entries were removed earlier and keep
        // the results applyActionResult recorded.
        for (ActionEntry entry : order.actions) {
            order.actionResults.put(entry.action, result);
        }
    }

}
