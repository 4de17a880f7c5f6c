/*
 * Loads a timezone rules database from an app asset and registers it with ProviderRegistry, as the
 * load step of a ProviderInitializer. The named asset is opened and parsed into a
 * TzdbZoneRulesProvider. The stream is closed, and the provider is registered only if parsing
 * succeeded.
 */
package sysalio.techonly.sdk.assets;

import android.content.Context;

import sysalio.techonly.sdk.providers.ProviderInitializer;
import sysalio.techonly.sdk.providers.ProviderRegistry;
import org.threeten.bp.zone.TzdbZoneRulesProvider;

import java.io.IOException;
import java.io.InputStream;

final class AssetLoadTask extends ProviderInitializer {

    private final Context context;
    private final String assetName;

    AssetLoadTask(Context context, String assetName) {
        this.context = context;
        this.assetName = assetName;
    }

    @Override
    protected void load() {
        InputStream in = null;
        TzdbZoneRulesProvider provider;

        try {
            in = context.getAssets().open(assetName);
            provider = new TzdbZoneRulesProvider(in);
        } catch (IOException e) {
            // An unreadable or absent asset aborts loading with an unchecked exception, so nothing
            // is registered.
            throw new IllegalStateException(assetName + " missing from assets", e);
        } finally {
            // Closing happens on both paths. A close failure is swallowed so that it cannot hide a
            // parse error or undo a provider that was built successfully.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
        ProviderRegistry.register(provider);

    }
}
