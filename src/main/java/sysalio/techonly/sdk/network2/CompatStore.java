/*
 * Holds process-wide state for RestClient.create: the lazily built shared OkHttp client, the key
 * store password and a logger.
 */
package sysalio.techonly.sdk.network2;

import okhttp3.OkHttpClient;

import de.sysalio.odm.techonlysdk.logging.DebugLogger;

public class CompatStore {

    public static final DebugLogger logger = DebugLogger.getLogger(CompatStore.class);
    public static final char[] storePassword = "isrgcompat".toCharArray();
    public static OkHttpClient client;
}
