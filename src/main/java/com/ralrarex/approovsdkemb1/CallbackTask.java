/*
 * Runs one caller callback with a fetch result on the callback pool. Any exception the callback
 * throws is caught and logged, so it never reaches the pool thread.
 */
package com.ralrarex.approovsdkemb1;

import android.util.Log;

import com.ralrarex.approovsdkemb1.Approov.TokenFetchCallback;
import com.ralrarex.approovsdkemb1.Approov.TokenFetchResult;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Task for handling a callback to the token fetch handler.
 */
public class CallbackTask implements Runnable {

    public final ApproovFetcher fetcher;
    public final TokenFetchCallback callback;
    public final TokenFetchResult result;

    public CallbackTask(ApproovFetcher fetcher, TokenFetchCallback callback, TokenFetchResult result) {
        this.fetcher = fetcher;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            // The result is handed over exactly as built; a null callback throws here and is
            // logged like any other handler exception.
            callback.approovCallback(this.result);
        } catch (Exception e) {
            fetcher.getDiagnostics().logEvent(DebugLogEvent.DLE_CALLBACK_HANDLER_EXCEPTION, e.toString());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            e.printStackTrace(new PrintStream(out));
            String s = out.toString();
            Log.e("Approov", "Approov.TokenFetchCallback exception: " + e.toString() + " " + s);
        }

    }
}
