/*
 * Dagger factory that builds a VehicleAccessService from a Context and a UserAccount supplied by
 * its two injected providers; create is a static shorthand for the constructor.
 */
package sysalio.techonly.sdk.vehiclecommand;

import android.content.Context;

import sysalio.techonly.sdk.reactive.UserAccount;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VehicleCommandProvider implements Factory<VehicleAccessService> {

    private final Provider<Context> thisServiceProvider;
    private final Provider<UserAccount> dataProvider;

    public VehicleCommandProvider(Provider<Context> thisServiceProvider, Provider<UserAccount> dataProvider) {
        this.thisServiceProvider = thisServiceProvider;
        this.dataProvider = dataProvider;
    }

    public static VehicleCommandProvider create(Provider<Context> thisServiceProvider, Provider<UserAccount> dataProvider) {
        return new VehicleCommandProvider(thisServiceProvider, dataProvider);
    }

    @Override
    public VehicleAccessService get() {
        // Resolves both providers on every call and constructs a new service, so this factory
        // itself caches nothing between calls.
        return new VehicleAccessService(thisServiceProvider.get(), dataProvider.get());
    }
}
