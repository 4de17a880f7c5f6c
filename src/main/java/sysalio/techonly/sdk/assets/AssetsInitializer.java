package sysalio.techonly.sdk.assets;

import android.content.Context;

import org.threeten.bp.zone.ZoneRulesInitializer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Gives ThreeTenBP its time-zone rules from the app's assets: the TZDB file is read on the first
 * time-zone lookup, not here. Only the first call registers the loader; later calls (another
 * Application instance in the same process) do nothing.
 */
public final class AssetsInitializer {
    private static final String TZDB_ASSET = "org/threeten/bp/TZDB.dat";

    private static final AtomicBoolean initialized = new AtomicBoolean();

    private AssetsInitializer() {
    }

    public static void init(Context context) {
        if (initialized.getAndSet(true)) {
            return;
        }
        ZoneRulesInitializer.setInitializer(new AssetLoadTask(context.getApplicationContext(), TZDB_ASSET));
    }
}
