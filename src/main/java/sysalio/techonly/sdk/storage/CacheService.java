package sysalio.techonly.sdk.storage;

import android.content.Context;

import com.garvevik.mtools.core.session.model.AppCredentials;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import sysalio.techonly.sdk.authstorage.AuthStorage;

/**
 * The store of the signed-in user's credentials: they are kept as JSON in the app's private
 * {@link AuthStorage}, next to other auth values that are removed by key. Stored credentials that
 * can no longer be read are cleared, the reset callback runs, and the read fails with a
 * {@link SecureStorageException} caused by a {@link KeyLostException}.
 */
public class CacheService {
    static final String KEY_CREDENTIALS = "prefs::credentials";

    private final AuthStorage storage;
    private final Gson gson = new Gson();
    private Runnable onResetCallback;

    /** The context is the one the storage was opened with; the store keeps only the storage. */
    public CacheService(Context context, AuthStorage storage) {
        this.storage = storage;
    }

    /** Runs when the store drops credentials it could not read any more. */
    public void setOnResetCallback(Runnable onResetCallback) {
        this.onResetCallback = onResetCallback;
    }

    public boolean hasCredentials() {
        String json = storage.getValue(KEY_CREDENTIALS);
        return json != null && !json.isEmpty();
    }

    public AppCredentials getCredentials() throws SecureStorageException {
        String json = storage.getValue(KEY_CREDENTIALS);
        if (json == null || json.isEmpty()) {
            return null;
        }
        AppCredentials credentials;
        try {
            credentials = gson.fromJson(json, AppCredentials.class);
        } catch (JsonParseException e) {
            credentials = null;
        }
        if (credentials == null || credentials.getAccessToken() == null || credentials.getRefreshToken() == null) {
            storage.removeValue(KEY_CREDENTIALS);
            if (onResetCallback != null) {
                onResetCallback.run();
            }
            throw new SecureStorageException("Stored credentials cannot be read",
                    new KeyLostException("Stored credentials were lost", null));
        }
        return credentials;
    }

    public void saveCredentials(AppCredentials credentials) throws SecureStorageException {
        try {
            storage.putValue(KEY_CREDENTIALS, gson.toJson(credentials));
        } catch (RuntimeException e) {
            throw new SecureStorageException("Credentials cannot be stored", e);
        }
    }

    public void clearCredentials() {
        storage.removeValue(KEY_CREDENTIALS);
    }

    /** Removes any other value kept in the store under the given key. */
    public void remove(String key) {
        storage.removeValue(key);
    }
}
