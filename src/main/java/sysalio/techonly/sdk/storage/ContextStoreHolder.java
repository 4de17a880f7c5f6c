package sysalio.techonly.sdk.storage;

import android.content.Context;

/** The one {@link ContextStore} of the SDK (see SessionManager.getInstance): keeps the application context. */
public class ContextStoreHolder implements ContextStore {
    public static ContextStoreHolder instance;

    private final Context context;

    public ContextStoreHolder(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext != null ? applicationContext : context;
    }

    @Override
    public Context getContext() {
        return context;
    }
}
