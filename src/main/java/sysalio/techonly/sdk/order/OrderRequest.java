/*
 * Holds everything PendingOrderManager needs to finish one order: the order itself, its timeout
 * task, and the progress and completion callbacks.
 */
package sysalio.techonly.sdk.order;

import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResult;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResultBehavior;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionsProgress;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;

import java.util.Map;
import java.util.TimerTask;

public class OrderRequest {

    public final PendingOrder order;

    public final VehicleActionResultBehavior behavior;

    /**
     * PendingOrderManager.complete cancels this when it removes the order from the pending map.
     */
    public final TimerTask timeoutTask;

    /**
     * complete sends it FINISHED just before the listener is called.
     */
    public final VehicleActionsProgress progress;

    /**
     * complete passes it the order's actionResults map, keyed by the caller's VehicleAction
     * objects.
     */
    public final CompletionListener<Map<VehicleAction, VehicleActionResult>, TechOnlyException> listener;

    public OrderRequest(PendingOrder order, VehicleActionResultBehavior behavior, TimerTask timeoutTask, VehicleActionsProgress progress,
                        CompletionListener<Map<VehicleAction, VehicleActionResult>, TechOnlyException> listener) {
        this.order = order;
        this.behavior = behavior;
        this.timeoutTask = timeoutTask;
        this.progress = progress;
        this.listener = listener;
    }
}
