/*
 * Supplies UserSession objects for Dagger through one shared provider instance, whose get builds a
 * fresh UserSession on every call instead of reusing one.
 */
package sysalio.techonly.sdk.session;

import dagger.internal.Factory;

/**
 * A provider for {@link UserSession}
 */
public final class UserSessionProvider implements Factory<UserSession> {

    private static final UserSessionProvider instance = new UserSessionProvider();

    public static UserSessionProvider getInstance() {
        return instance;
    }

    @Override
    public UserSession get() {
        return new UserSession();
    }

}
