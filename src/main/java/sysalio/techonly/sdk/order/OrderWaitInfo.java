/*
 * Pairs a PendingOrder with the WaitMode chosen for it; neither field is checked for null.
 */
package sysalio.techonly.sdk.order;

public class OrderWaitInfo {

    public final PendingOrder order;
    public final WaitMode waitMode;

    public OrderWaitInfo(PendingOrder order, WaitMode waitMode) {
        this.order = order;
        this.waitMode = waitMode;
    }
}
