package sysalio.techonly.sdk.storage;

import android.content.Context;

/** Where the SDK's session keeps the application context it works with. */
public interface ContextStore {
    Context getContext();
}
