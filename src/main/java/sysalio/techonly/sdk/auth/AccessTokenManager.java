/*
 * Keeps the signed-in app credentials in memory and in a secure credential store, and keeps the
 * network header interceptor's auth token in step with them. The constructor registers a reset
 * callback on the store and then loads any stored credentials. Afterwards the token getters fill
 * the in-memory copy from the store on demand. Saving writes to memory, the header and then the
 * store. Logging out, or a storage failure caused by a KeyLostException, clears the memory copy,
 * the stored credentials and two token-timing entries. Logging out also removes the header token.
 */
package sysalio.techonly.sdk.auth;

import sysalio.techonly.sdk.functions.Function0;
import kotlin.Unit;
import sysalio.techonly.sdk.logging.Logger;
import sysalio.techonly.sdk.network.HeaderInterceptor;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import sysalio.techonly.sdk.storage.CacheService;
import sysalio.techonly.sdk.storage.KeyLostException;
import sysalio.techonly.sdk.storage.SecureStorageException;

import com.garvevik.mtools.core.session.model.AppCredentials;

public final class AccessTokenManager {

    /**
     * Tag under which every log line of this class is written.
     */
    private static final String TAG;

    private final CacheService secureCredentialsStore;
    private final HeaderInterceptor headersInterceptor;

    /**
     * In-memory copy of the credentials; null until first loaded, and again after
     * clearCredentialsAndTokens runs.
     */
    private AppCredentials credentials;

    static {
        TAG = "a";
    }

    public AccessTokenManager(CacheService secureCredentialsStore, HeaderInterceptor mToolsHeadersInterceptor) {
        Intrinsics.checkNotNullParameter(secureCredentialsStore, "secureCredentialsStore");
        Intrinsics.checkNotNullParameter(mToolsHeadersInterceptor, "mToolsHeadersInterceptor");
        this.secureCredentialsStore = secureCredentialsStore;
        this.headersInterceptor = mToolsHeadersInterceptor;
        // Function reference to clearCredentialsAndTokens, handed to the store as a callback
        final class ClearCredentialsReference extends FunctionReferenceImpl implements Function0 {
            /**
             * Called through the Function0 interface when the store's reset callback fires;
             * returns Unit.INSTANCE so ActionRunnable's non-null check on the result passes.
             */
            @Override
            public Object invoke() {
                clear();
                return Unit.INSTANCE;
            }

            public final void clear() {
                // Reaches the private clearCredentialsAndTokens through the public static
                // accessor, using the manager stored as this reference's receiver.
                AccessTokenManager.accessClearCredentialsAndTokens((AccessTokenManager) receiver);
            }

            ClearCredentialsReference(AccessTokenManager manager) {
                // Declares a zero-argument reference bound to the given manager and naming
                // clearCredentialsAndTokens, with its JVM signature, as the target.
                super(0, manager, AccessTokenManager.class, "clearCredentialsAndTokens",
                        "clearCredentialsAndTokens()V", 0);
            }
        }
        ClearCredentialsReference clearReference = new ClearCredentialsReference(this);
        // When the store invokes this Runnable on reset, the chain ActionRunnable, then
        // ClearCredentialsReference, then accessClearCredentialsAndTokens wipes this manager's
        // credentials.
        secureCredentialsStore.setOnResetCallback(new ActionRunnable(clearReference));
        // Runs last, after both final fields are assigned, because it reads the store and may
        // write to the interceptor.
        initAccessToken();
    }

    public static final void accessClearCredentialsAndTokens(AccessTokenManager manager) {
        manager.clearCredentialsAndTokens();
    }

    /**
     * Unlike logOut, this leaves the interceptor's auth token in place, so a store reset alone
     * does not remove the header.
     */
    private final void clearCredentialsAndTokens() {
        Logger.tag(TAG).debug("clearCredentialsAndTokens");
        this.credentials = null;
        this.secureCredentialsStore.clearCredentials();

        this.secureCredentialsStore.remove("prefs::access_token_expiry");
        this.secureCredentialsStore.remove("prefs::access_token_timestamp");
    }

    private final AppCredentials getAppCredentials() {
        Logger.tag(TAG).debug("getAppCredentials");
        // getCredentials is attempted only when the store reports something saved; otherwise the
        // result is null without touching the storage layer.
        if (this.secureCredentialsStore.hasCredentials()) {
            return getEncryptedCredentialsFromSecureStorage();
        }
        return null;
    }

    private final AppCredentials getEncryptedCredentialsFromSecureStorage() {
        Logger.tag(TAG).debug("getEncryptedCredentialsFromSecureStorage");
        try {
            return this.secureCredentialsStore.getCredentials();
        } catch (SecureStorageException e) {
            // Only a failure caused by a KeyLostException forces a logout; any other
            // SecureStorageException just yields null and leaves stored data as it was.
            if ((e.getCause() instanceof KeyLostException)) {
                Logger.tag(TAG).debug("Stored values were lost, need to log user out");
                logOut();
            }
            return null;
        }
    }

    private final void initAccessToken() {
        Logger.tag(TAG).debug(this + " initAccessToken");
        // A store with no credentials means nothing to load, so the header is left unchanged.
        if (!isLoggedIn()) {
            return;
        }
        if (this.secureCredentialsStore.hasCredentials()) {
            this.credentials = getAppCredentials();
        }
        AppCredentials appCredentials = this.credentials;
        String accessToken = appCredentials == null ? null : appCredentials.getAccessToken();
        // A token of "" has length 0 and, like null, counts as empty, so the header is set only
        // for a token of at least one character.
        boolean isEmpty = accessToken == null || accessToken.length() == 0;
        if (!isEmpty) {
            this.headersInterceptor.setAuthToken(accessToken);
        }
    }

    private final void saveCredentialsSecurely(AppCredentials appCredentials) {
        Logger.tag(TAG).debug("saveCredentialsSecurely");
        try {
            this.secureCredentialsStore.saveCredentials(appCredentials);
        } catch (SecureStorageException e) {
            // Same rule as on read: a KeyLostException cause logs the user out first. In every
            // case the exception is then rethrown to the caller.
            if ((e.getCause() instanceof KeyLostException)) {
                Logger.tag(TAG).debug("Stored values were lost, need to log user out");
                logOut();
            }
            throw e;
        }
    }

    public final String getAccessToken() {
        Logger.tag(TAG).debug("getAccessToken");
        // A null result is not cached, so while the store is empty every call queries the store
        // again.
        if (this.credentials == null) {
            this.credentials = getAppCredentials();
        }
        AppCredentials appCredentials = this.credentials;
        if (appCredentials == null) {
            return null;
        }
        return appCredentials.getAccessToken();
    }

    public final String getRefreshToken() {
        Logger.tag(TAG).debug("getRefreshToken");
        if (this.credentials == null) {
            this.credentials = getAppCredentials();
        }
        AppCredentials appCredentials = this.credentials;
        if (appCredentials == null) {
            return null;
        }
        return appCredentials.getRefreshToken();
    }

    public final boolean isLoggedIn() {
        Logger.tag(TAG).debug("isLoggedIn");
        // Answers from the store, not the in-memory field, so it can be true before credentials
        // have been loaded into memory.
        return this.secureCredentialsStore.hasCredentials();
    }

    public final void logOut() {
        Logger.tag(TAG).debug("logOut");
        // Clears stored data first and then removes the header token, so no request keeps
        // authenticating after the credentials are gone.
        clearCredentialsAndTokens();
        this.headersInterceptor.removeAuthToken();
    }

    public final void saveAppCredentials(AppCredentials appCredentials) {
        Intrinsics.checkNotNullParameter(appCredentials, "credentials");
        Logger.tag(TAG).debug("saveAppCredentials");
        // Memory and header are updated before persisting. If the save then fails with a
        // KeyLostException, logOut undoes both before the exception propagates.
        this.credentials = appCredentials;
        this.headersInterceptor.setAuthToken(appCredentials.getAccessToken());
        saveCredentialsSecurely(appCredentials);
    }
}
