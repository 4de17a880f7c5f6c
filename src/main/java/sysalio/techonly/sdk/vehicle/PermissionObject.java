package sysalio.techonly.sdk.vehicle;

/**
 * The vehicle the permission of a connection belongs to; it receives the vehicle's events.
 */
public interface PermissionObject {
}
