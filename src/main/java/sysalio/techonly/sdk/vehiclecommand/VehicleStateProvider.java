/*
 * Dagger factory that builds a VehicleAccessConnector from three injected providers. The field
 * names do not match their types: commandProvider supplies the VehicleAccessService, stateProvider
 * the MiniSharingRepository and storeProvider the UserAccount.
 */
package sysalio.techonly.sdk.vehiclecommand;

import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;
import sysalio.techonly.sdk.reactive.UserAccount;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VehicleStateProvider implements Factory<VehicleAccessConnector> {

    private final Provider<VehicleAccessService> commandProvider;
    private final Provider<MiniSharingRepository> stateProvider;
    private final Provider<UserAccount> storeProvider;

    public VehicleStateProvider(Provider<VehicleAccessService> commandProvider, Provider<MiniSharingRepository> stateProvider, Provider<UserAccount> storeProvider) {
        this.commandProvider = commandProvider;
        this.stateProvider = stateProvider;
        this.storeProvider = storeProvider;
    }

    public static VehicleStateProvider create(Provider<VehicleAccessService> commandProvider, Provider<MiniSharingRepository> stateProvider, Provider<UserAccount> storeProvider) {
        return new VehicleStateProvider(commandProvider, stateProvider, storeProvider);
    }

    @Override
    public VehicleAccessConnector get() {
        // Arguments go in the order service, repository, account, matching the constructor; each
        // get() resolves all three providers afresh and returns a new connector.
        return new VehicleAccessConnector(this.commandProvider.get(), this.stateProvider.get(), this.storeProvider.get());
    }

}
