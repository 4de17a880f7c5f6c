package sysalio.techonly.sdk.ble4;

import android.util.SparseArray;

import sysalio.techonly.sdk.bleerror.BleErrorReason;
import sysalio.techonly.sdk.bleerror.BleScanException;
import sysalio.techonly.sdk.ed.d0;
import sysalio.techonly.sdk.fd.n;
import sysalio.techonly.sdk.util.ByteUtils2;
import sysalio.techonly.sdk.wg.c;
import sysalio.techonly.sdk.wg.d;
import sysalio.techonly.sdk.reactive.o;
import sysalio.techonly.sdk.reactive.r;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Date;

/**
 * Emits one ManufacturerAdvertisement per matching scan result and turns scan failures into
 * BleScanException errors on the stream.
 */
public class BleScanner {
    public static final c logger = d.i(BleScanner.class);

    // throttle scan for 30 sec, or (if date is provided) until suggested date
    private static final long THROTTLE_WAIT_STEP_MS = 30000L;
    // suggest recreation of connection-manager after 30 sec
    private static final long BLE_RECREATE_WAIT_STEP_MS = 30000L;

    public final d0 scanner;
    public sysalio.techonly.sdk.od.f scanSettings;

    /**
     * Scan settings are built once here and reused by every scan.
     */
    public BleScanner(d0 scanner) {
        sysalio.techonly.sdk.od.f.b builder = new sysalio.techonly.sdk.od.f.b();
        builder.b(2);
        this.scanSettings = builder.a();
        this.scanner = scanner;
    }

    /**
     * Every failure ends as an error value rather than a throw. checkThrottle raises a specific
     * BleScanException for known reasons, and any other failure becomes UNKNOWN. Both land in the
     * catch and are passed to o.M.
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

    /**
     * Throws IllegalStateException synchronously, before any stream exists, when the scanner is
     * not READY, so callers must check the state or catch.
     */
    public o<ManufacturerAdvertisement> scanDevices() {
        if (scanner.c() != d0.a.READY) {
            logger.n("startSearchingForDevices: Unable to scan in state: {}", scanner.c());
            throw new IllegalStateException();
        }

        logger.r("startSearchingForDevices: setup searching");

        // One filter per service UUID: vehicle, fd93, csm and access.
        sysalio.techonly.sdk.od.c.b builderST = new sysalio.techonly.sdk.od.c.b();
        builderST.h(ScanFilterUuids.vehicleService);

        sysalio.techonly.sdk.od.c vehicle = builderST.a();

        sysalio.techonly.sdk.od.c.b builderFD93 = new sysalio.techonly.sdk.od.c.b();
        builderFD93.h(ScanFilterUuids.fd93Service);

        sysalio.techonly.sdk.od.c fd93Vehicle = builderFD93.a();

        sysalio.techonly.sdk.od.c.b builderCsm = new sysalio.techonly.sdk.od.c.b();
        builderCsm.h(ScanFilterUuids.csmService);

        sysalio.techonly.sdk.od.c csm = builderCsm.a();

        sysalio.techonly.sdk.od.c.b builderAccess = new sysalio.techonly.sdk.od.c.b();
        builderAccess.h(ScanFilterUuids.accessService);

        sysalio.techonly.sdk.od.c access = builderAccess.a();

        return this.scanner.e(scanSettings, vehicle, csm, access, fd93Vehicle)
                .R(scanResult -> {
                    // Only first-match and all-matches callbacks produce an advertisement; any
                    // other callback type yields o.L().
                    if (scanResult.b() == sysalio.techonly.sdk.od.b.CALLBACK_TYPE_FIRST_MATCH ||
                            scanResult.b() == sysalio.techonly.sdk.od.b.CALLBACK_TYPE_ALL_MATCHES) {
                        logger.v("Device is ( {} ) with RSSI: {}", scanResult.a().getName(), scanResult.c());

                        final sysalio.techonly.sdk.od.d scanRecord = scanResult.d();

                        if (scanRecord == null || scanRecord.c() == null) {
                            logger.r("Invalid advertisement: scanRecord or manufacturerSpecificData are null");
                            return o.L();
                        }

                        final SparseArray<byte[]> manufacturerData = scanRecord.c();
                        // Zero or several manufacturer entries are skipped, since id and data must
                        // come from a single entry.
                        if (manufacturerData.size() != 1) { // expect one and only one record for the matched service UUID
                            logger.a("Invalid advertisement: Expected 1 manufacturer data record, found {}", manufacturerData.size());
                            return o.L();
                        }

                        // The key is an int. Writing it big-endian into 4 bytes and keeping bytes
                        // 2..3 gives its low 16 bits, e.g. 0x06D7 becomes {0x06, 0xD7}, which
                        // meets the 2-byte rule of ManufacturerAdvertisement.
                        final byte[] manufacturerId = Arrays.copyOfRange(
                                ByteBuffer.allocate(Integer.SIZE / 8)
                                        .putInt(manufacturerData.keyAt(0))
                                        .array(), 2, 4
                        );

                        final byte[] manufidWrapFix = manufacturerData.valueAt(0);

                        // Unknown ids are only logged; the advertisement is still emitted.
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

                        logger.v("ManufacturerId: {} ManufacturerData: {}", ByteUtils2.toHex(manufacturerId),
                                ByteUtils2.toHex(manufidWrapFix));
                        return o.h0(
                                new ManufacturerAdvertisement(
                                        scanResult.a().a(),
                                        scanResult.c(),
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
     * Throws only for reasons 2147483646 and 6. Any other Throwable returns normally so the caller
     * can wrap it.
     */
    public final void checkThrottle(Throwable e) {
        if (e instanceof n) {
            n scanThrottleException = (n) e;
            // undocumented scan throttle reason (Integer.MAX_VALUE - 1)
            if (scanThrottleException.b() == 2147483646) {
                logger.q("Got scan throttle exception while scanning", e);

                // The wait is never below 30 s. A date 5 s ahead, or already past, gives 30000 ms;
                // a date 90 s ahead gives 90000 ms.
                long waitTime = THROTTLE_WAIT_STEP_MS;
                Date until = scanThrottleException.c();
                if (until != null) {
                    waitTime = until.getTime() - System.currentTimeMillis();
                }
                if (waitTime < THROTTLE_WAIT_STEP_MS) {
                    waitTime = THROTTLE_WAIT_STEP_MS;
                }
                logger.a("Wait suggestion for scan throttle: {} ms", waitTime);
                throw new BleScanException(e, BleErrorReason.SCAN_THROTTLE, waitTime);
            } else if (scanThrottleException.b() == 6) {
                logger.q("Got application registration failed exception while scanning", e);

                throw new BleScanException(e, BleErrorReason.APPLICATION_REGISTRATION_FAILED, BLE_RECREATE_WAIT_STEP_MS);
            }
        }
    }

    /**
     * Invalid advertisements are filtered out first, so fromDevice does not throw here.
     */
    public o<BleVehicle> scanVehicles() {
        return this.scanDevices()
                .O(BleVehicle::isValidDevice)
                .i0(BleVehicle::fromDevice);
    }
}
