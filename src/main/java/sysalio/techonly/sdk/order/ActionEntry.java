/*
 * Pairs a caller's VehicleAction with the OrderAction made from it. PendingOrderManager matches
 * replies by the OrderAction's action case and files results under the VehicleAction.
 */
package sysalio.techonly.sdk.order;

import de.sysalio.odm.proto.OrderActionOuterClass;
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;

public class ActionEntry {

    public VehicleAction action;
    public OrderActionOuterClass.OrderAction orderAction;

    public ActionEntry(VehicleAction action, OrderActionOuterClass.OrderAction orderAction) {
        this.action = action;
        this.orderAction = orderAction;
    }
}
