package sysalio.techonly.sdk.providers;

import org.threeten.bp.zone.ZoneRulesProvider;

/** ThreeTenBP's ZoneRulesProvider registry under the name the code uses; register is registerProvider. */
public final class ProviderRegistry {
    private ProviderRegistry() {
    }

    public static void register(ZoneRulesProvider provider) {
        ZoneRulesProvider.registerProvider(provider);
    }
}
