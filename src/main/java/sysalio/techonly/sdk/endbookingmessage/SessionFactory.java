/*
 * A Dagger factory kept as one shared static instance that returns a brand-new SessionHolder on
 * every get() call, so no two callers share a holder.
 */
package sysalio.techonly.sdk.endbookingmessage;

import dagger.internal.Factory;

/**
 * Instantiates {@link SessionHolder}
 */
public final class SessionFactory implements Factory<SessionHolder> {

    private static final SessionFactory INSTANCE = new SessionFactory();

    /**
     * @return Factory instance
     */
    public static SessionFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public SessionHolder get() {
        return new SessionHolder();
    }
}
