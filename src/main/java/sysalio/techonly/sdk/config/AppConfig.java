package sysalio.techonly.sdk.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.sysalio.minisharing.R;

import java.util.Map;

/**
 * The app's settings and key-value preferences, kept in one private SharedPreferences file.
 * <p>
 * The base URL of the app's backend, the TechOnly SDK URL and the language are settings: each is
 * read from this file under its key ({@link #KEY_BASE_URL}, {@link #KEY_TECHONLY_SDK_URL},
 * {@link #KEY_LANGUAGE}) and, while nothing is stored there, from its string resource
 * ({@code base_url}, {@code techonly_sdk_url}, {@code app_language}). The environment switcher and
 * tests write those keys to point the app at another server.
 * <p>
 * The instance stores any other flags and values by key. {@link #clear()} removes them all but
 * keeps the three settings.
 */
public class AppConfig {
    /** Name of the SharedPreferences file. */
    public static final String PREFS_NAME = "com.sysalio.minisharing.app_config";
    public static final String KEY_BASE_URL = "settings::base_url";
    public static final String KEY_TECHONLY_SDK_URL = "settings::techonly_sdk_url";
    public static final String KEY_LANGUAGE = "settings::language";

    private final SharedPreferences preferences;

    public AppConfig(Context context) {
        this.preferences = preferencesOf(context);
    }

    private static SharedPreferences preferencesOf(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String setting(Context context, String key, int defaultResId) {
        String value = preferencesOf(context).getString(key, null);
        return value != null && !value.isEmpty() ? value : context.getString(defaultResId);
    }

    /** The base URL of the app's backend REST API (ends with "/"). */
    public static String getBaseUrl(Context context) {
        return setting(context, KEY_BASE_URL, R.string.base_url);
    }

    /** The URL of the TechOnly backend the SDK talks to (no trailing "/"). */
    public static String getTechOnlySdkUrl(Context context) {
        return setting(context, KEY_TECHONLY_SDK_URL, R.string.techonly_sdk_url);
    }

    /** The language code the app sends to the backends, e.g. "en". */
    public static String getLanguage(Context context) {
        return setting(context, KEY_LANGUAGE, R.string.app_language);
    }

    /** The stored flag, false when none is stored. */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    /** Removes every stored value except the base URL, TechOnly SDK URL and language settings. */
    public void clear() {
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            String key = entry.getKey();
            if (!KEY_BASE_URL.equals(key) && !KEY_TECHONLY_SDK_URL.equals(key) && !KEY_LANGUAGE.equals(key)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }
}
