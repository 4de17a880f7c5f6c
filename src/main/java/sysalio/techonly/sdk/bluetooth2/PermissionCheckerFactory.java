/*
 * Creates a fresh PermissionChecker per get call from injected context and permission-array
 * providers.
 */
package sysalio.techonly.sdk.bluetooth2;

import android.content.Context;

import sysalio.techonly.sdk.factories.InstanceFactory;
import javax.inject.Provider;

public final class PermissionCheckerFactory implements InstanceFactory<PermissionChecker> {
    private final Provider<Context> contextProvider;
    private final Provider<String[]> permissionsProvider;

    public PermissionCheckerFactory(Provider<Context> contextProvider, Provider<String[]> permissionProvider) {
        this.contextProvider = contextProvider;
        this.permissionsProvider = permissionProvider;
    }

    /**
     * Static shortcut for the constructor.
     */
    public static PermissionCheckerFactory create(Provider<Context> contextProvider, Provider<String[]> permissionProvider) {
        return new PermissionCheckerFactory(contextProvider, permissionProvider);
    }

    /**
     * Both providers are queried on each call, so whatever they currently return goes into the new
     * checker.
     */
    @Override
    public PermissionChecker get() {
        return new PermissionChecker(contextProvider.get(), permissionsProvider.get());
    }
}
