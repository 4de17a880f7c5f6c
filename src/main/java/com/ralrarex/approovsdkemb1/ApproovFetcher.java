/*
 * Runs token fetches one at a time and delivers their results to caller callbacks on a separate
 * thread pool. Callers pass a FetchTask to enqueue, which places it on a single-thread queue.
 * Fetch code then calls fetchToken, which runs the actual work on a second single thread and waits
 * for it with a time limit. Results reach callers through dispatchCallback, which wraps the
 * callback and result in a CallbackTask. The config and error handler are shared, and reconfigure
 * can replace them at any time.
 */
package com.ralrarex.approovsdkemb1;

import android.util.Log;

import com.ralrarex.approovsdkemb1.Approov.TokenFetchCallback;
import com.ralrarex.approovsdkemb1.Approov.TokenFetchResult;
import com.ralrarex.approovsdkemb1.Approov.TokenFetchStatus;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Internal class that handles the a fetch request in the queue and
 *  managees the other internal objects necessary for the fetch.
 */
public class ApproovFetcher {

    /**
     * Read only when enqueue fails, to set the config-changed and update-required flags of the
     * failure result.
     */
    private ApproovConfig state;
    /**
     * Pause added after a fetch times out, before fetchToken returns.
     */
    private int retryDelayMs = 500;
    private ThreadPoolExecutor fetchQueue;
    private ExecutorService fetchExecutor;
    private ExecutorService callbackExecutor;
    private int callbackPoolSize = 5;

    private EventLogger diagnostics;
    private AttestationManager errorHandler;
    private Approov approov = new Approov();

    // Class constructor
    public ApproovFetcher(EventLogger diagnostics, ApproovConfig config, AttestationManager errorHandler) {
        this.diagnostics = diagnostics;
        this.state = config;
        this.errorHandler = errorHandler;

        // One worker and an unbounded FIFO queue, so fetch tasks run strictly one after another in
        // submission order; the AbortPolicy throws only if submit is rejected, and enqueue catches
        // that.
        fetchQueue = new ThreadPoolExecutor(
            1, 1, 0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(),
            new NamedThreadFactory("Approov-Fetch-Queue-Executor"),
            new ThreadPoolExecutor.AbortPolicy()
        );
        // The fetch body runs on its own thread so that the fetch-queue thread can wait on it with
        // a timeout in fetchToken and cancel it.
        fetchExecutor = Executors.newSingleThreadExecutor(
            new NamedThreadFactory("Approov-Fetch-Executor")
        );
        // Up to five callbacks can run at once, so callbacks from different fetches may finish in
        // any order.
        callbackExecutor = Executors.newFixedThreadPool(
            callbackPoolSize,
            new NamedThreadFactory("Approov-Callback")
        );
    }

    /** Replaces the configuration and the error handler
     */
    public void reconfigure(ApproovConfig config, AttestationManager errorHandler) {
        // Only the references are swapped; later enqueue failures and later tasks see the new
        // values.
        this.state = config;
        this.errorHandler = errorHandler;
    }

    /** Enqueue a fetch task
     */
    public void enqueue(FetchTask task) {

        try {
            fetchQueue.submit(task);
        } catch (Exception e) {
            // If submit throws, the caller still gets a callback: a NO_APPROOV_SERVICE result with
            // empty token and pins is sent through the callback pool.
            diagnostics.logEvent(DebugLogEvent.DLE_FETCH_QUEUE_EXCEPTION, e.toString());
            // True only when the config state is exactly Updated.
            boolean configChanged = (state.getState() == ApproovConfig.ConfigState.Updated);
            TokenFetchResult noServiceResult =
                approov.new TokenFetchResult(
                    TokenFetchStatus.NO_APPROOV_SERVICE,
                    "", "",
                    configChanged,
                    state.isUpdateRequired(),
                    null, null
                );
            TokenFetchCallback callback = task.getCallback();
            callbackExecutor.submit(new CallbackTask(this, callback, noServiceResult));
        }
    }

    /** Dispatch callbacks
     */
    public void dispatchCallback(TokenFetchResult result, TokenFetchCallback callback) {
        // The callback runs on the callback pool, not on the calling thread, so a slow handler
        // does not hold up the next fetch.
        callbackExecutor.submit(new CallbackTask(this, callback, result));
    }

    /** Named thread factory
     */
    public class NamedThreadFactory implements ThreadFactory {

        private String threadName;

        public NamedThreadFactory(String threadName) {
            this.threadName = threadName;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            final Thread newThread = new Thread(runnable, threadName);
            // Priority 9 sits above Thread.NORM_PRIORITY (5) and below MAX_PRIORITY (10).
            newThread.setPriority(9);
            return newThread;
        }
    }

    /** Runs token fetching using the provided factory object.
     *  Will wait for specified duration and then cancel fetch if not completed.
     */
    public com.ralrarex.approovsdkemb1.TokenFetchResult fetchToken(long totalDurationMs, Callable fetchFactory) {

        Future fetch = fetchExecutor.submit(fetchFactory);
        // This POOR_NETWORK default is what gets returned on a timeout or an interrupt, because
        // those catch blocks leave it unchanged.
        com.ralrarex.approovsdkemb1.TokenFetchResult fetchResult = new com.ralrarex.approovsdkemb1.TokenFetchResult(TokenFetchStatus.POOR_NETWORK, null);
        try {
            fetchResult = (com.ralrarex.approovsdkemb1.TokenFetchResult) fetch.get(totalDurationMs, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            fetchResult = new com.ralrarex.approovsdkemb1.TokenFetchResult(TokenFetchStatus.INTERNAL_ERROR, null);
            // ExecutionException means the callable itself threw, so the result becomes
            // INTERNAL_ERROR, and the exception is logged in short form through formatException.
            boolean cancelResult = fetch.cancel(true);
            diagnostics.logEvent(DebugLogEvent.DLE_FETCH_EXCEPTION, cancelResult + ", " + formatException(e));
            Log.e("Approov", "InternalError:" + formatException(e));
        } catch (InterruptedException e) {
            boolean cancelResult = fetch.cancel(true);
            diagnostics.logEvent(DebugLogEvent.DLE_FETCH_INTERRUPTED, cancelResult + ", " + e.toString());
        } catch (TimeoutException e) {
            boolean cancelResult = fetch.cancel(true);
            diagnostics.logEvent(DebugLogEvent.DLE_FETCH_TIMEOUT, cancelResult + ", " + e.toString());
            try {
                // After a timeout the method sleeps for retryDelayMs before returning
                // POOR_NETWORK, so with totalDurationMs 10000 the caller waits about 10500 ms; an
                // interrupt only cuts the sleep short.
                Thread.sleep(retryDelayMs);
            } catch (InterruptedException ex) {
                // ignore
            }
        }
        return fetchResult;
    }

    /** ------------------------------------------------------------------------
     * Utility functions
     */

    /** Formats an exception as its cause (or the exception itself) truncated to
     *  80 characters, followed by the stack trace lines from this SDK's package
     *  with the package prefix and tabs removed.
     */
    private String formatException(Throwable t) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        t.printStackTrace(new PrintStream(out));
        String s = out.toString();
        StringBuffer sb = new StringBuffer();
        // The cause is preferred because ExecutionException wraps the real error; for example, a
        // 120-character message is cut to its first 80 characters.
        String message = (t.getCause() != null) ? t.getCause().toString() : t.toString();
        int limit = message.length();
        if (limit > 80) {
            limit = 80;
        }
        sb.append(message.substring(0, limit));
        BufferedReader reader = new BufferedReader(new StringReader(s));
        boolean more = true;
        // readLine returns null at the end of the trace, and that ends the loop; an IOException
        // also leaves line null, so it ends the loop as well.
        while (more) {
            String line = null;
            try {
                line = reader.readLine();
            } catch (IOException e) {
                diagnostics.logEvent(DebugLogEvent.DLE_IO_EXCEPTION_STACK_TRACE);
            }
            if (line == null) {
                more = false;
                continue;
            }
            // For example, a tab followed by "at
            // com.ralrarex.approovsdkemb1.ApproovFetcher.fetchToken(ApproovFetcher.java:124)" is
            // appended as ",ApproovFetcher.fetchToken(ApproovFetcher.java:124)".
            if (line.contains("com.ralrarex.approovsdkemb1")) {
                String str = line.replace("at com.ralrarex.approovsdkemb1.", "");
                str = str.replace("\t", "");
                sb.append("," + str);
            }
        }
        return sb.toString();
    }

    /**
     * A failure result carries an empty token, empty pins, a null cookie and a null final field.
     */
    public TokenFetchResult newFailureResult(TokenFetchStatus status, boolean configChanged, boolean updateNeeded) {
        return approov.new TokenFetchResult(status, "", "", configChanged, updateNeeded, null, null);
    }

    public TokenFetchResult newSuccessResult(String token, String pins, boolean configChanged, boolean updateNeeded, byte[] cookie) {
        return approov.new TokenFetchResult(TokenFetchStatus.SUCCESS, token, pins, configChanged, updateNeeded, cookie, null);
    }

    public EventLogger getDiagnostics() {
        return diagnostics;
    }
}
