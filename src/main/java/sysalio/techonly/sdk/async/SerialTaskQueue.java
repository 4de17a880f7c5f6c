/*
 * Runs submitted tasks on one background thread. submit wraps each task so that runTask gives it
 * its own ContextImpl, and it appends the wrapper under the instance lock. Only when no task is
 * recorded as current does submit poll the head of the queue, record it in currentTask and hand it
 * to the single-thread executor.
 */
package sysalio.techonly.sdk.async;

import sysalio.techonly.sdk.wg.c;
import sysalio.techonly.sdk.wg.d;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class SerialTaskQueue {

  public final static c log = d.i(SerialTaskQueue.class);

  public final Queue<Runnable> queue = new ArrayDeque<>();
  public final Executor executor = Executors.newSingleThreadExecutor();
  public Runnable currentTask;

  public void submit(final Task2 task) {
    synchronized (this) {
      queue.add(() -> runTask(task));
      if (currentTask == null) {
        synchronized (this) {
          currentTask = queue.poll();
          if (currentTask != null) {
            executor.execute(currentTask);
          }
        }
      }
    }
  }

  private void runTask(Task2 task) {
    // A new context is made for each task, so a cancelled flag set on one task's context never
    // reaches another task.
    ContextImpl ctx = new ContextImpl();
    task.run(ctx);
  }

  public interface JobContext {

  }

  public class ContextImpl implements JobContext {
    public boolean cancelled = false;
    public final SerialTaskQueue taskQueue = SerialTaskQueue.this;
  }

  public interface Task2 {
    void run(JobContext ctx);
  }
}
