/*
 * Wraps an RxJava Scheduler and forwards each overridden call to it unchanged, so scheduling, time
 * and lifecycle are those of the wrapped scheduler. Base methods not overridden here reach the
 * wrapped scheduler through these overrides.
 */
package sysalio.techonly.sdk.reactive;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import java.util.concurrent.TimeUnit;

/** RxJava's Scheduler under the name the code uses; every call goes to the wrapped real scheduler. */
public class u extends Scheduler {
    /**
     * Shared with any other holder, so start and shutdown through this wrapper affect them too.
     */
    private final Scheduler scheduler;

    public u(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public Worker createWorker() {
        return scheduler.createWorker();
    }

    @Override
    public long now(TimeUnit unit) {
        return scheduler.now(unit);
    }

    @Override
    public void start() {
        scheduler.start();
    }

    @Override
    public void shutdown() {
        scheduler.shutdown();
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        return scheduler.scheduleDirect(run, delay, unit);
    }

    @Override
    public Disposable schedulePeriodicallyDirect(Runnable run, long initialDelay, long period, TimeUnit unit) {
        return scheduler.schedulePeriodicallyDirect(run, initialDelay, period, unit);
    }
}
