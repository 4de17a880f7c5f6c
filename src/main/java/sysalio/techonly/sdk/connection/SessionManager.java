/*
 * Keeps one process-wide session that holds the context store, the current VIN and the RssiMonitor
 * used as error reporter. getInstance creates the session lazily. Only the context of the first
 * call is used, both for the session and for the shared ContextStoreHolder when none exists yet;
 * contexts passed in later calls are ignored.
 */
package sysalio.techonly.sdk.connection;

import android.content.Context;

import sysalio.techonly.sdk.storage.ContextStore;
import sysalio.techonly.sdk.storage.ContextStoreHolder;

import de.sysalio.odm.techonlysdk.logging.DebugLogger;

public class SessionManager
{
    public final ContextStore contextStore;

    public static final DebugLogger logger = DebugLogger.getLogger(SessionManager.class);

    public String vin;

    public static SessionManager instance;

    public RssiMonitor errorReporter;

    public SessionManager(final ContextStore contextStore)
    {
        this.contextStore = contextStore;
    }

    public static SessionManager getInstance(Context context)
    {
        if (instance == null)
        {
            if (ContextStoreHolder.instance == null)
            {
                ContextStoreHolder.instance = new ContextStoreHolder(context);
            }
            instance = new SessionManager(ContextStoreHolder.instance);
        }
        return instance;
    }

    public void setErrorReporter(RssiMonitor errorReporter)
    {
        this.errorReporter = errorReporter;
    }

    public void setVin(String vin)
    {
        this.vin = vin;
    }
}
