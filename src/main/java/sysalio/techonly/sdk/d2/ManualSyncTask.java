package sysalio.techonly.sdk.d2;

/**
 * The manual synchronization of the event history, run by the task scheduler.
 */
public class ManualSyncTask implements Runnable {

    private final Runnable synchronization;

    public ManualSyncTask(Runnable synchronization) {
        this.synchronization = synchronization;
    }

    @Override
    public void run() {
        synchronization.run();
    }
}
