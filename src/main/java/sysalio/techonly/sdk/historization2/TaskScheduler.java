package sysalio.techonly.sdk.historization2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the event synchronization tasks one after another on a background thread.
 */
public class TaskScheduler {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
