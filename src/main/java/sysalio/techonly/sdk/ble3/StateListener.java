/*
 * Callback that BleConnectionManager.notifyListeners invokes with each ConnectionResult it
 * broadcasts.
 */
package sysalio.techonly.sdk.ble3;

public interface StateListener {
    void onStateChanged(ConnectionResult result);
}
