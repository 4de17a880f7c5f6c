/*
 * Tracks one sent order: its ID, its nonce, the Order message, the action entries not yet
 * answered, and the results gathered so far, which PendingOrderManager fills in.
 */
package sysalio.techonly.sdk.order;

import de.sysalio.odm.proto.OrderOuterClass;
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class PendingOrder {

    /**
     * uuid takes no part in equals or hashCode, so two orders that differ only in ID compare
     * equal.
     */
    public final UUID uuid;
    public final long nonce;
    public final OrderOuterClass.Order order;
    public final List<ActionEntry> actions;
    /**
     * Starts empty and is filled by PendingOrderManager; the same map is passed to the listener on
     * completion.
     */
    public final Map<VehicleAction, VehicleActionResult> actionResults;

    public PendingOrder(UUID uuid, long nonce, OrderOuterClass.Order order, List<ActionEntry> actions) {
        this.uuid = uuid;
        this.nonce = nonce;
        this.order = order;
        this.actions = actions;
        this.actionResults = new HashMap<>();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact classes are compared, so a subclass instance never equals a PendingOrder.
        if (obj == null || obj.getClass() != PendingOrder.class) {
            return false;
        }

        PendingOrder orderObj = (PendingOrder) obj;

        return nonce == orderObj.nonce
                && Objects.equals(order, orderObj.order)
                && Objects.equals(actions, orderObj.actions)
                && Objects.equals(actionResults, orderObj.actionResults);

    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals; because actions and actionResults change as results
        // arrive, the hash changes too.
        return Objects.hash(nonce, order, actions, actionResults);
    }
}
