/*
 * Scans over BLE through an RxBleClient for advertisements matching four service UUID filters, and
 * turns each acceptable scan result into a ManufacturerAdvertisement. scanDevices requires the
 * client to be READY and builds the filters. It then passes each result through a lambda that
 * checks the callback type and requires exactly one manufacturer data record. Scan errors go
 * through handleScanError, where checkThrottle turns two RxAndroidBle scan failure reasons into
 * the SDK's BleScanException with a wait time, and every other error becomes one with reason
 * UNKNOWN. scanVehicles chains BleVehicle's validity check and factory onto the advertisement
 * stream.
 */
package sysalio.techonly.sdk.ble4;

import android.util.SparseArray;

import sysalio.techonly.sdk.bleerror.BleErrorReason;
import sysalio.techonly.sdk.bleerror.BleScanException;
import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.scan.ScanCallbackType;
import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanRecord;
import com.polidea.rxandroidble2.scan.ScanSettings;
import sysalio.techonly.sdk.convert2.ByteUtils2;
import sysalio.techonly.sdk.wg.c;
import sysalio.techonly.sdk.wg.d;
import sysalio.techonly.sdk.reactive.o;
import sysalio.techonly.sdk.reactive.r;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Date;

public class BleScanner {
    public static final c logger = d.i(BleScanner.class);

    // throttle scan for 30 sec, or (if date is provided) until suggested date
    private static final long THROTTLE_WAIT_STEP_MS = 30000L;
    // suggest recreation of connection-manager after 30 sec
    private static final long BLE_RECREATE_WAIT_STEP_MS = 30000L;

    /**
     * The client whose state gates scanDevices and which performs the scan.
     */
    public final RxBleClient scanner;
    /**
     * Built once in the constructor and reused for every scan; it is not final, so it can be
     * replaced before a later scan.
     */
    public ScanSettings scanSettings;

    public BleScanner(RxBleClient scanner) {
        ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.setScanMode(2);
        this.scanSettings = builder.build();
        this.scanner = scanner;
    }

    /**
     * The exceptions from checkThrottle and the UNKNOWN one thrown right after it are all caught
     * here and handed to o.M. This method therefore returns rather than throws for any
     * BleScanException from the SDK's bleerror package.
     */
    private r handleScanError(Throwable e) {
        try {
            checkThrottle(e);

            logger.q("Got exception while scanning", e);

            throw new BleScanException(e, BleErrorReason.UNKNOWN);
        } catch(BleScanException e2) {
            return o.M(e2);
        }
    }

    public o<ManufacturerAdvertisement> scanDevices() {
        // The state check runs when scanDevices is called, not later, so a client that is not
        // READY makes the call itself throw IllegalStateException.
        if (scanner.getState() != RxBleClient.State.READY) {
            logger.n("startSearchingForDevices: Unable to scan in state: {}", scanner.getState());
            throw new IllegalStateException();
        }

        logger.r("startSearchingForDevices: setup searching");

        // The four filters are passed together, and Android reports a result that satisfies any
        // one of them, so a device advertising any of the four services is reported.
        ScanFilter.Builder builderST = new ScanFilter.Builder();
        builderST.setServiceUuid(ScanFilterUuids.vehicleService);

        ScanFilter vehicle = builderST.build();

        ScanFilter.Builder builderFD93 = new ScanFilter.Builder();
        builderFD93.setServiceUuid(ScanFilterUuids.fd93Service);

        ScanFilter fd93Vehicle = builderFD93.build();

        ScanFilter.Builder builderCsm = new ScanFilter.Builder();
        builderCsm.setServiceUuid(ScanFilterUuids.csmService);

        ScanFilter csm = builderCsm.build();

        ScanFilter.Builder builderAccess = new ScanFilter.Builder();
        builderAccess.setServiceUuid(ScanFilterUuids.accessService);

        ScanFilter access = builderAccess.build();

        return new o<>(this.scanner.scanBleDevices(scanSettings, vehicle, csm, access, fd93Vehicle))
                .R(scanResult -> {
                    // Results with any other callback type, such as CALLBACK_TYPE_MATCH_LOST,
                    // produce o.L() instead of an advertisement.
                    if (scanResult.getCallbackType() == ScanCallbackType.CALLBACK_TYPE_FIRST_MATCH ||
                            scanResult.getCallbackType() == ScanCallbackType.CALLBACK_TYPE_ALL_MATCHES) {
                        logger.v("Device is ( {} ) with RSSI: {}", scanResult.getBleDevice().getName(), scanResult.getRssi());

                        final ScanRecord scanRecord = scanResult.getScanRecord();

                        // A missing scan record, missing manufacturer data, or a record count
                        // other than one all yield o.L() rather than an exception.
                        if (scanRecord == null || scanRecord.getManufacturerSpecificData() == null) {
                            logger.r("Invalid advertisement: scanRecord or manufacturerSpecificData are null");
                            return o.L();
                        }

                        final SparseArray<byte[]> manufacturerData = scanRecord.getManufacturerSpecificData();
                        if (manufacturerData.size() != 1) { // expect one and only one record for the matched service UUID
                            logger.a("Invalid advertisement: Expected 1 manufacturer data record, found {}", manufacturerData.size());
                            return o.L();
                        }

                        // The company id key is an int. Writing it big-endian into four bytes and
                        // keeping bytes 2 and 3 leaves its low 16 bits: key 0x06D7 gives 00 00 06
                        // D7, then [0x06, 0xD7], the two-byte form ManufacturerAdvertisement
                        // requires.
                        final byte[] manufacturerId = Arrays.copyOfRange(
                                ByteBuffer.allocate(Integer.SIZE / 8)
                                        .putInt(manufacturerData.keyAt(0))
                                        .array(), 2, 4
                        );

                        final byte[] manufidWrapFix = manufacturerData.valueAt(0);

                        // The switch only adds a log line for keys outside the three listed;
                        // listed or not, every key continues to the advertisement below.
                        switch (manufacturerData.keyAt(0)) {
                            case 0x6D7:
                            case 0x5EB:
                            case 0xFFFF: {
                                break;
                            }
                            default: {
                                logger.t("The manufacturerId doesn't match any known value");
                                break;
                            }
                        }

                        logger.v("ManufacturerId: {} ManufacturerData: {}", ByteUtils2.bytesToHex(manufacturerId),
                                ByteUtils2.bytesToHex(manufidWrapFix));
                        // Each accepted result keeps the device, RSSI, the two-byte id and the raw
                        // manufacturer payload unchanged; reading the payload is left to
                        // BleVehicle.
                        return o.h0(
                                new ManufacturerAdvertisement(
                                        scanResult.getBleDevice().getBluetoothDevice(),
                                        scanResult.getRssi(),
                                        manufacturerId,
                                        manufidWrapFix
                                )
                        );
                    } else {
                        return o.L();
                    }
                })
                .r0(this::handleScanError);
    }

    /**
     * Returns normally for any error that is not an RxAndroidBle BleScanException with one of the
     * two reasons below; handleScanError then treats it as unknown.
     */
    public final void checkThrottle(Throwable e) {
        if (e instanceof com.polidea.rxandroidble2.exceptions.BleScanException) {
            com.polidea.rxandroidble2.exceptions.BleScanException scanThrottleException = (com.polidea.rxandroidble2.exceptions.BleScanException) e;
            // undocumented scan throttle reason (Integer.MAX_VALUE - 1)
            if (scanThrottleException.getReason() == 2147483646) {
                logger.q("Got scan throttle exception while scanning", e);

                // The wait is the suggested retry time minus now, but never below 30 s. A retry
                // date 45 s ahead gives 45000 ms, while one 10 s ahead, already past or absent
                // gives 30000 ms.
                long waitTime = THROTTLE_WAIT_STEP_MS;
                Date until = scanThrottleException.getRetryDateSuggestion();
                if (until != null) {
                    waitTime = until.getTime() - System.currentTimeMillis();
                }
                if (waitTime < THROTTLE_WAIT_STEP_MS) {
                    waitTime = THROTTLE_WAIT_STEP_MS;
                }
                logger.a("Wait suggestion for scan throttle: {} ms", waitTime);
                throw new BleScanException(e, BleErrorReason.SCAN_THROTTLE, waitTime);
            } else if (scanThrottleException.getReason() == 6) {
                logger.q("Got application registration failed exception while scanning", e);

                throw new BleScanException(e, BleErrorReason.APPLICATION_REGISTRATION_FAILED, BLE_RECREATE_WAIT_STEP_MS);
            }
        }
    }

    /**
     * fromDevice repeats the isValidDevice check itself and throws IllegalArgumentException if
     * that check fails.
     */
    public o<BleVehicle> scanVehicles() {
        return this.scanDevices()
                .O(BleVehicle::isValidDevice)
                .i0(BleVehicle::fromDevice);
    }
}
