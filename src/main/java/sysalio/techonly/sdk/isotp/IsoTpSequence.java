/*
 * Sends an iterator of frames as one job on a SerialTaskQueue and writes them one by one through a
 * DataTransport. A one-permit semaphore is acquired before each write and released in the write
 * callback, so at most one write is outstanding. The TpListener is started once and checked before
 * each frame, which lets flow control stop the sequence. Success of the last frame or any failure
 * goes through complete, which hands the queue to the next job before informing the caller.
 */
package sysalio.techonly.sdk.isotp;

import sysalio.techonly.sdk.async.Failure;
import sysalio.techonly.sdk.async.SerialTaskQueue;
import sysalio.techonly.sdk.async.SerialTaskQueue.ContextImpl;
import sysalio.techonly.sdk.async.SerialTaskQueue.JobContext;
import sysalio.techonly.sdk.async.Success;
import sysalio.techonly.sdk.channel.ChannelFactory;
import sysalio.techonly.sdk.channel.Frame;
import sysalio.techonly.sdk.channel.ProgressCallback;
import sysalio.techonly.sdk.result.Result;
import sysalio.techonly.sdk.channel.ResultCallback;
import sysalio.techonly.sdk.connection.DataTransport;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import sysalio.techonly.sdk.transport.TpListener;

import java.util.Iterator;
import java.util.concurrent.Semaphore;

public class IsoTpSequence {
    public static final Logger log = LoggerFactory.getLogger(IsoTpSequence.class);

    public static void fail(ResultCallback<Void> callback, Throwable error) {
        callback.onResult(new Failure<>(error));
    }

    public static void send(ChannelFactory<byte[]> dataTransport,
                            Iterator<Frame> payload,
                            ResultCallback<Void> callback,
                            ProgressCallback progressCallback,
                            TpListener listener,
                            SerialTaskQueue taskQueue) {

        taskQueue.submit(context -> {
            // Every outcome goes through this wrapper, so the queue advances whichever way the job
            // ends.
            ResultCallback<Void> completionCallback = result -> complete(context, callback, result);

            listener.start();

            final Semaphore awaitSend = new Semaphore(1);
            // Single-element arrays let the write-callback lambdas change these values.
            boolean[] attemptSend = {true};
            int[] written = {0};

            log.info("starting tp write sequence");
            while (payload.hasNext() && attemptSend[0]) {
                try {
                    Frame frame = payload.next();
                    // Worked out before writing, so the callback knows whether this write finishes
                    // the sequence.
                    boolean isLast = !payload.hasNext();

                    if (listener.isActive()) {
                        awaitSend.acquire();
                        // A failed earlier write clears attemptSend in its callback before
                        // releasing, so this check stops the loop without sending another frame.
                        if (!attemptSend[0]) {
                            awaitSend.release();
                            break;
                        }
                        byte[] bytes = frame.data();
                        DataTransport transport = (DataTransport) dataTransport;
                        transport.write(bytes, result -> onFrameSent(written, frame, isLast, progressCallback, completionCallback, attemptSend, awaitSend, result));
                    } else {
                        awaitSend.release();
                        log.debug("data transport canceled");
                        // An inactive listener ends the loop and reports a failure.
                        attemptSend[0] = false;
                        fail(completionCallback, new Throwable("data transport canceled"));
                    }
                } catch (InterruptedException exception) {
                    log.error("data transport interrupted", exception);
                    attemptSend[0] = false;
                    fail(completionCallback, exception);
                }
            }
        });

    }

    /**
     * The cancelled flag makes the queue hand-over happen at most once per context, yet the
     * callback is invoked on every call. Under the queue's lock, the next pending job becomes
     * current and is executed; an empty queue leaves currentTask null.
     */
    public static void complete(JobContext context, ResultCallback<Void> callback, Result<Void> result) {
        ContextImpl contextImpl = (ContextImpl) context;
        if (!contextImpl.cancelled) {
            contextImpl.cancelled = true;
            sysalio.techonly.sdk.wg.c queueLog = SerialTaskQueue.log;
            SerialTaskQueue taskQueue = contextImpl.taskQueue;
            // hand the queue over to the next pending job
            synchronized (taskQueue) {
                Runnable next = taskQueue.queue.poll();
                taskQueue.currentTask = next;
                if (next != null) {
                    taskQueue.executor.execute(next);
                }
            }
        }
        callback.onResult(result);
    }

    public static void onFrameSent(int[] written, Frame frame, boolean isLast, ProgressCallback progressCallback, ResultCallback<Void> completionCallback, boolean[] attemptSend, Semaphore awaitSend, Result<?> result) {
        if (result.isSuccess()) {
            // Running total of payload bytes; with 7-byte payloads, progress reports 7, 14, and so
            // on. The last frame reports completion instead of progress.
            written[0] += frame.payloadLength;
            if (isLast) {
                completionCallback.onResult(new Success<>(null));
            } else {
                progressCallback.onProgress(written[0]);
            }
        } else {
            // Stops the loop before the permit is released below, so no further frame is written.
            attemptSend[0] = false;
            log.warn("iso tp sequence failed", result.getError());
            Throwable error = result.getError();
            completionCallback.onResult(new Failure<>(error));
        }
        // Released on every outcome, which unblocks the sending loop's next acquire.
        awaitSend.release();
    }
}
