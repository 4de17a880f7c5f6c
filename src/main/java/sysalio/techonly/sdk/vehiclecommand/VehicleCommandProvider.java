package sysalio.techonly.sdk.vehiclecommand;

import android.content.Context;

import sysalio.techonly.sdk.reactive.UserAccount;
import sysalio.techonly.sdk.td.c;
import sysalio.techonly.sdk.ze.a;

/**
 * Builds a VehicleAccessService from the context and user account supplied by the two providers.
 */
public final class VehicleCommandProvider implements c<VehicleAccessService> {

    private final a<Context> thisServiceProvider;
    private final a<UserAccount> dataProvider;

    public VehicleCommandProvider(a<Context> thisServiceProvider, a<UserAccount> dataProvider) {
        this.thisServiceProvider = thisServiceProvider;
        this.dataProvider = dataProvider;
    }

    public static VehicleCommandProvider create(a<Context> thisServiceProvider, a<UserAccount> dataProvider) {
        return new VehicleCommandProvider(thisServiceProvider, dataProvider);
    }

    /**
     * Returns a new instance on every call. Both providers are read at that moment, not when this
     * object is built.
     */
    @Override
    public VehicleAccessService get() {
        return new VehicleAccessService(thisServiceProvider.get(), dataProvider.get());
    }
}
