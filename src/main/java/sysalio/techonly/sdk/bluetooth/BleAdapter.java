/*
 * Wraps one RxAndroidBle client made from a context and forwards each call to it, so the rest of
 * the code can hold a BleAdapter wherever an RxBleClient is expected. Only create builds an
 * instance. The state stream is the one result that is rewrapped, in the code's own Observable
 * type; every other member returns the client's result unchanged.
 */
package sysalio.techonly.sdk.bluetooth;

import android.content.Context;

import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.RxBleScanResult;
import com.polidea.rxandroidble2.scan.BackgroundScanner;
import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.polidea.rxandroidble2.scan.ScanSettings;

import java.util.Set;
import java.util.UUID;

import io.reactivex.Observable;

/** RxAndroidBle's RxBleClient under the name the code uses: each member calls the real client. */
public class BleAdapter extends RxBleClient {

    /**
     * Every override reads this field rather than anything inherited from RxBleClient.
     */
    private final RxBleClient client;

    /**
     * Private, so callers must go through create, which gives each adapter its own new client.
     */
    private BleAdapter(RxBleClient client) {
        this.client = client;
    }

    /** RxBleClient.create(context) */
    public static BleAdapter create(Context context) {
        return new BleAdapter(RxBleClient.create(context));
    }

    @Override
    public RxBleDevice getBleDevice(String macAddress) {
        return client.getBleDevice(macAddress);
    }

    @Override
    public Set<RxBleDevice> getBondedDevices() {
        return client.getBondedDevices();
    }

    @Override
    public Set<RxBleDevice> getConnectedPeripherals() {
        return client.getConnectedPeripherals();
    }

    @Override
    @SuppressWarnings("deprecation")
    public Observable<RxBleScanResult> scanBleDevices(UUID... filterServiceUUIDs) {
        // The UUID-filtered scan is deprecated in RxAndroidBle; the suppression only silences that
        // warning for this forwarded call.
        return client.scanBleDevices(filterServiceUUIDs);
    }

    @Override
    public Observable<ScanResult> scanBleDevices(ScanSettings scanSettings, ScanFilter... scanFilters) {
        return client.scanBleDevices(scanSettings, scanFilters);
    }

    @Override
    public BackgroundScanner getBackgroundScanner() {
        return client.getBackgroundScanner();
    }

    /** observeStateChanges(), typed as the Observable the code chains on */
    @Override
    public sysalio.techonly.sdk.reactive.Observable<State> observeStateChanges() {
        // Each call asks the client again and wraps that result in a new Observable, so two calls
        // return two distinct objects.
        return new sysalio.techonly.sdk.reactive.Observable<>(client.observeStateChanges());
    }

    @Override
    public State getState() {
        return client.getState();
    }

    @Override
    public boolean isScanRuntimePermissionGranted() {
        return client.isScanRuntimePermissionGranted();
    }

    @Override
    public boolean isConnectRuntimePermissionGranted() {
        return client.isConnectRuntimePermissionGranted();
    }

    @Override
    public String[] getRecommendedScanRuntimePermissions() {
        return client.getRecommendedScanRuntimePermissions();
    }

    @Override
    public String[] getRecommendedConnectRuntimePermissions() {
        return client.getRecommendedConnectRuntimePermissions();
    }
}
