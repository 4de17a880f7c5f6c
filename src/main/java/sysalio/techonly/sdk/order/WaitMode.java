/*
 * A two-valued choice carried by OrderWaitInfo: wait for the order or not.
 */
package sysalio.techonly.sdk.order;

public enum WaitMode {
    WAIT,
    NOT_WAIT
}
