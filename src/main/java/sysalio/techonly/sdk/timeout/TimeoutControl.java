/*
 * Marker type with no methods; TimeoutTimer implements it.
 */
package sysalio.techonly.sdk.timeout;

public interface TimeoutControl {

}
