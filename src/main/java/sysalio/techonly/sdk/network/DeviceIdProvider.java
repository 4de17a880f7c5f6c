/*
 * Supplies the device identifier sent with access token refresh requests.
 */
package sysalio.techonly.sdk.network;

public interface DeviceIdProvider {
    String getDeviceId();
}
