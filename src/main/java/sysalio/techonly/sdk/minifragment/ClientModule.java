package sysalio.techonly.sdk.minifragment;

import dagger.internal.Factory;

/**
 * Factory of the lock screen flow: every get() makes a new {@link AppLockUseCase}.
 */
public final class ClientModule implements Factory<AppLockUseCase> {
    private static final ClientModule INSTANCE = new ClientModule();

    public static ClientModule create() {
        return INSTANCE;
    }

    @Override
    public AppLockUseCase get() {
        return new AppLockUseCase();
    }
}
