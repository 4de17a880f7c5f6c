// Stand-in for Firebase Performance's FirebasePerfOkHttpClient (not served by the registry): runs the OkHttp call, records nothing.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/** The network-trace wrapper around OkHttp calls; without Firebase Performance it only runs the call. */
public final class FirebasePerfOkHttpClient {

    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
