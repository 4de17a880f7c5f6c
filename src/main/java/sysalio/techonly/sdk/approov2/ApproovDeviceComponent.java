/*
 * Marker interface extending DeviceComponent without adding any members of its own.
 */
package sysalio.techonly.sdk.approov2;

public interface ApproovDeviceComponent extends DeviceComponent {}
