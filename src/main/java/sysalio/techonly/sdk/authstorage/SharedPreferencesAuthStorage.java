/*
 * Implements AuthStorage on one named SharedPreferences file, opened once in the constructor and
 * used by every read and write.
 */
package sysalio.techonly.sdk.authstorage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SharedPreferencesAuthStorage implements AuthStorage {
    private final SharedPreferences preferences;

    public SharedPreferencesAuthStorage(Context context) {
        this(context, "com.mtools.authentication.storage");
    }

    /**
     * Rejects a null or empty file name; mode 0 opens the file privately for this app.
     */
    public SharedPreferencesAuthStorage(Context context, String str) {
        if (!TextUtils.isEmpty(str)) {
            this.preferences = context.getSharedPreferences(str, 0);
            return;
        }
        throw new IllegalArgumentException("The SharedPreferences name is invalid.");
    }

    @Override
    public void putValue(String str, String str2) {
        // A null value deletes the key rather than storing null, so a later getValue reports it as
        // absent.
        if (str2 == null) {
            // apply updates the in-memory values at once and writes to disk in the background.
            this.preferences.edit().remove(str).apply();
        } else {
            this.preferences.edit().putString(str, str2).apply();
        }
    }

    @Override
    public String getValue(String str) {
        if (!this.preferences.contains(str)) {
            return null;
        }
        return this.preferences.getString(str, null);
    }

    @Override
    public void removeValue(String str) {
        this.preferences.edit().remove(str).apply();
    }
}
