package sysalio.techonly.sdk.dispatch;

import sysalio.techonly.sdk.order.OrderOutcome;
import sysalio.techonly.sdk.order.OrderWaitInfo;
import sysalio.techonly.sdk.timeout.TimeoutControl;

import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;

import java.util.List;

/**
 * Dispatches commands to a target vehicle
 */
public interface CommandDispatcher {

    /**
     * Dispatches a list of vehicle actions to a target vehicle
     *
     * @param actions  the actions to be dispatched
     * @param request  the timeout control of the request
     * @param listener the listener that provides callbacks whether the operation was successful or
     *                 not
     */
    void dispatch(List<VehicleAction> actions, TimeoutControl request, CompletionListener<OrderWaitInfo, OrderOutcome>
            listener);
}
