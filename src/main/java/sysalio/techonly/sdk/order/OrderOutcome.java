/*
 * Pairs a PendingOrder with an Exception; the constructor checks neither for null.
 */
package sysalio.techonly.sdk.order;

public class OrderOutcome {

    public final PendingOrder order;
    public final Exception exception;

    public OrderOutcome(PendingOrder order, Exception exception) {
        this.order = order;
        this.exception = exception;
    }
}
