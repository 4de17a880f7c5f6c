package sysalio.techonly.sdk.d2;

/**
 * The automatic synchronization of the event history, run by the task scheduler.
 */
public class AutomaticSyncTask implements Runnable {

    private final Runnable synchronization;

    public AutomaticSyncTask(Runnable synchronization) {
        this.synchronization = synchronization;
    }

    @Override
    public void run() {
        synchronization.run();
    }
}
