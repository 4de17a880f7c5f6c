/*
 * Provides a shared four-thread scheduled executor and builds single-thread executors whose thread
 * carries a given name.
 */
package sysalio.techonly.sdk.v1;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

public class ThreadPools {

	public static final ScheduledThreadPoolExecutor executor;

	static {
		// Built once, when the class is first initialized, and shared by every caller that uses
		// this field.
		executor = new ScheduledThreadPoolExecutor(4);
		// Remove canceled tasks from the work queue immediately.
		executor.setRemoveOnCancelPolicy(true);
	}

	public static ExecutorService createSingleThreadExecutor(String name) {
		return Executors.newSingleThreadExecutor(new NamedThreadFactory(name));
	}

	public static class NamedThreadFactory implements ThreadFactory {
		public final String name;

		public NamedThreadFactory(String name) {
			this.name = name;
		}

		@Override public Thread newThread(Runnable r) {
			Thread thread = new Thread(r);
			// Every thread this factory creates gets the same name, with no counter appended.
			thread.setName(name);
			return thread;
		}
	}
}
