package de.sysalio.odm.techonlysdk.components.scanner;

import android.content.Context;

import de.sysalio.odm.techonlysdk.components.cancelable.Cancelable;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

/**
 * Android implementation for Vehicle Scanner.
 * <p>
 * For starting scanning vehicles nearby.
 */
public class VehicleScanner {

    private final static DebugLogger LOGGER = DebugLogger.getLogger(VehicleScanner.class);

    /**
     * The fully qualified name is needed because the delegate shares this class's simple name.
     */
    private final sysalio.techonly.sdk.connection.VehicleScanner scannerManager;

    private VehicleScanner(Context context) {
        scannerManager = sysalio.techonly.sdk.connection.VehicleScanner.create(context);
    }

    /**
     * Returns an instance of {@link VehicleScanner}.
     *
     * @param context Android context.
     *
     * @return an instance of {@link VehicleScanner}.
     */
    public static VehicleScanner getInstance(final Context context) {
        // Every call builds a new VehicleScanner. Nothing is cached here.
        return new VehicleScanner(context);
    }

    /**
     * Starts scanning for vehicles.
     * The callback on found vehicles is called on any vehicle.
     * {@link CompletionListener#onCompletion}
     * It may happen that one vehicle is called multiple times. So duplicates have to be
     * filtered by the application.
     * The scanning stops when the {@link Cancelable} is cancelled.
     *
     * @param completionListener this CompletionListener will be called when
     *                           the vehicle is found.
     *
     * @return Cancelable upon successful scan start.
     */
    public Cancelable scanForVehicles(final CompletionListener<ScannedVehicle, TechOnlyException> completionListener) {
        LOGGER.info("Start area scan for vehicles");

        // The listener is passed through unchanged and may fire more than once for the same
        // vehicle. The returned Cancelable comes from the delegate, and cancelling it stops the
        // scan.
        return scannerManager.scanForVehicles(completionListener);
    }

}
