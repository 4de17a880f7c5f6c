/*
 * An Event pairing an event type with the ActionCompletedInfo it carries; both are fixed at
 * construction and returned unchanged.
 */
package sysalio.techonly.sdk.completion;

import de.sysalio.odm.techonlysdk.components.vehicle.event.Event;

/**
 * Action Completed event of the vehicle.
 */
public class ActionCompleted implements Event<ActionCompletedInfo> {

    private final Type type;
    private final ActionCompletedInfo info;

    public ActionCompleted(Type type, ActionCompletedInfo info) {
        this.type = type;
        this.info = info;
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public ActionCompletedInfo getInfo() {
        return info;
    }
}
