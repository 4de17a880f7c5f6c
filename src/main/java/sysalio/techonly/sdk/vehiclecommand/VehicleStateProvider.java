package sysalio.techonly.sdk.vehiclecommand;

import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;
import sysalio.techonly.sdk.reactive.UserAccount;
import sysalio.techonly.sdk.td.c;
import sysalio.techonly.sdk.ze.a;

/**
 * Builds a VehicleAccessConnector from the service, the sharing repository and the user account.
 */
public final class VehicleStateProvider implements c<VehicleAccessConnector> {

    private final a<VehicleAccessService> commandProvider;
    private final a<MiniSharingRepository> stateProvider;
    private final a<UserAccount> storeProvider;

    public VehicleStateProvider(a<VehicleAccessService> commandProvider, a<MiniSharingRepository> stateProvider, a<UserAccount> storeProvider) {
        this.commandProvider = commandProvider;
        this.stateProvider = stateProvider;
        this.storeProvider = storeProvider;
    }

    public static VehicleStateProvider create(a<VehicleAccessService> commandProvider, a<MiniSharingRepository> stateProvider, a<UserAccount> storeProvider) {
        return new VehicleStateProvider(commandProvider, stateProvider, storeProvider);
    }

    /**
     * Creates a new connector on every call. The arguments must stay in the connector
     * constructor's order: service, repository, account.
     */
    @Override
    public VehicleAccessConnector get() {
        return new VehicleAccessConnector(this.commandProvider.get(), this.stateProvider.get(), this.storeProvider.get());
    }

}
