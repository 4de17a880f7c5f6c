package sysalio.techonly.sdk.session;

import sysalio.techonly.sdk.td.c;

/**
 * A provider for {@link UserSession}
 */
public final class UserSessionProvider implements c<UserSession> {

    /**
     * A single shared provider, created eagerly when the class loads.
     */
    private static final UserSessionProvider instance = new UserSessionProvider();

    public static UserSessionProvider getInstance() {
        return instance;
    }

    /**
     * Each call builds a new UserSession; the provider itself holds no session.
     */
    @Override
    public UserSession get() {
        return new UserSession();
    }

}
