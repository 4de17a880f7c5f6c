/*
 * An Event pairing a type with an OrderCompletedInfo; getInfo returns the very object passed in,
 * so later changes to its orderResult show through it.
 */
package sysalio.techonly.sdk.completion;

import de.sysalio.odm.techonlysdk.components.vehicle.event.Event;

/**
 * Order Completed event of the vehicle.
 */
public class OrderCompleted implements Event<OrderCompletedInfo> {

    private final Type type;
    private final OrderCompletedInfo info;

    public OrderCompleted(Type type, OrderCompletedInfo info) {
        this.type = type;
        this.info = info;
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public OrderCompletedInfo getInfo() {
        return info;
    }
}
