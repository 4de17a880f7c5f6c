/*
 * Marker type with no methods; TimeoutTimer casts it back to ScheduledTimeout.
 */
package sysalio.techonly.sdk.timeout;

public interface TimeoutState {

}
