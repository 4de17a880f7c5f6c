package sysalio.techonly.sdk.providers;

import org.threeten.bp.zone.ZoneRulesInitializer;

/** ThreeTenBP's ZoneRulesInitializer under the name the code uses; load() is initializeProviders(). */
public abstract class ProviderInitializer extends ZoneRulesInitializer {
    protected abstract void load();

    @Override
    protected void initializeProviders() {
        load();
    }
}
