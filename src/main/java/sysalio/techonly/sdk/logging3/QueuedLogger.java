/*
 * Implements the SDK Logger by turning every call into a LogEntry appended to a queue supplied by
 * the caller, with no formatting or level filtering. Public methods differ only in level and
 * argument shape and forward to one of four helpers, all ending in record; the marker passed is
 * always null. The queue is shared with whoever created the logger, so draining, bounds and thread
 * safety depend on the Queue implementation given.
 */
package sysalio.techonly.sdk.logging3;

import sysalio.techonly.sdk.logging.Logger;
import org.slf4j.Marker;
import org.slf4j.event.Level;
import sysalio.techonly.sdk.loghelpers.ArgumentUtils;
import sysalio.techonly.sdk.loghelpers.LoggingContext;

import java.util.Queue;

/**
 * Logger that records every call as a LogEntry in a queue.
 */
public class QueuedLogger implements Logger {
    String name;
    LoggingContext source;
    Queue<LogEntry> entries;

    /**
     * source must be non-null because its name is read once here; getName keeps returning that
     * stored value.
     */
    public QueuedLogger(LoggingContext source, Queue<LogEntry> entries) {
        this.source = source;
        this.name = this.source.getName();
        this.entries = entries;
    }

    private void record(Level level, Marker marker, String message, Object[] args, Throwable throwable) {
        LogEntry entry = new LogEntry();
        entry.setTimestamp(System.currentTimeMillis());
        entry.setLevel(level);
        entry.setLogger(source);
        entry.setLoggerName(name);
        entry.setMarker(marker);
        entry.setMessage(message);
        entry.setThreadName(Thread.currentThread().getName());
        entry.setArgs(args);
        entry.setThrowable(throwable);
        // Queue.add may throw when a bounded queue is full, and that exception propagates to the
        // logging call.
        entries.add(entry);
    }

    private void recordPair(Level level, Marker marker, String message, Object arg1, Object arg2) {
        // A Throwable in the last position is taken as the exception: warn("x {}", id, ex) stores
        // args [id] and throwable ex.
        if (arg2 instanceof Throwable) {
            record(level, marker, message, new Object[]{ arg1 }, (Throwable) arg2);
        } else {
            record(level, marker, message, new Object[]{ arg1, arg2 }, null);
        }
    }

    private void recordArray(Level level, Marker marker, String message, Object[] args) {
        // ArgumentUtils decides which element counts as the throwable; without one, the caller's
        // array is stored as it is.
        Throwable throwable = ArgumentUtils.throwableOf(args);
        if (throwable != null) {
            record(level, marker, message, ArgumentUtils.argsWithoutThrowable(args), throwable);
        } else {
            record(level, marker, message, args, null);
        }
    }

    private void recordThrowable(Level level, Marker marker, String message, Throwable throwable) {
        // Calls without arguments store null args, not an empty array.
        record(level, marker, message, null, throwable);
    }

    private void recordSingle(Level level, Marker marker, String message, Object arg) {
        // The argument is stored even if it is a Throwable at runtime; only the overloads whose
        // parameter is declared Throwable route it to the throwable slot.
        record(level, marker, message, new Object[]{ arg }, null);
    }

    @Override
    public void info(String message, Object arg) {
        recordSingle(Level.INFO, null, message, arg);
    }

    @Override
    public void warn(String message, Object arg) {
        recordSingle(Level.WARN, null, message, arg);
    }

    @Override
    public void error(String message) {
        recordThrowable(Level.ERROR, null, message, null);
    }

    @Override
    public void error(String message, Throwable throwable) {
        recordThrowable(Level.ERROR, null, message, throwable);
    }

    @Override
    public void warn(String message, Object... args) {
        recordArray(Level.WARN, null, message, args);
    }

    @Override
    public void warn(String message, Object arg1, Object arg2) {
        recordPair(Level.WARN, null, message, arg1, arg2);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void debug(String message) {
        recordThrowable(Level.DEBUG, null, message, null);
    }

    @Override
    public void error(String message, Object arg1, Object arg2) {
        recordPair(Level.ERROR, null, message, arg1, arg2);
    }

    @Override
    public void error(String message, Object... args) {
        recordArray(Level.ERROR, null, message, args);
    }

    @Override
    public void error(String message, Object arg) {
        recordSingle(Level.ERROR, null, message, arg);
    }

    @Override
    public void info(String message, Throwable throwable) {
        recordThrowable(Level.INFO, null, message, throwable);
    }

    @Override
    public void warn(String message, Throwable throwable) {
        recordThrowable(Level.WARN, null, message, throwable);
    }

    @Override
    public void info(String message) {
        recordThrowable(Level.INFO, null, message, null);
    }

    @Override
    public void warn(String message) {
        recordThrowable(Level.WARN, null, message, null);
    }

    @Override
    public void info(String message, Object... args) {
        recordArray(Level.INFO, null, message, args);
    }

    @Override
    public void info(String message, Object arg1, Object arg2) {
        recordPair(Level.INFO, null, message, arg1, arg2);
    }
}
