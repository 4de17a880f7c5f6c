// Stand-in for Google Places SDK's Places entry point (not served by the registry): clients answer from stubs' address list.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

/**
 * Holds the API key given at start-up and hands out clients. The clients search the small address list shipped with
 * the stand-in (classpath resource {@code places.json} beside this class) instead of Google's servers.
 */
public final class Places {
    private static volatile String apiKey;

    private Places() {
    }

    /** Must run before {@link #createClient}; the key may not be empty. */
    public static synchronized void initialize(Context context, String key) {
        if (context == null) {
            throw new NullPointerException("Context must not be null.");
        }
        if (key == null || key.trim().isEmpty()) {
            throw new IllegalArgumentException("API Key must not be null or empty.");
        }
        apiKey = key;
    }

    /** A client over the shipped address list; fails when {@link #initialize} has not run. */
    public static PlacesClient createClient(Context context) {
        if (context == null) {
            throw new NullPointerException("Context must not be null.");
        }
        if (apiKey == null) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new AddressListPlacesClient(AddressList.shipped());
    }
}
