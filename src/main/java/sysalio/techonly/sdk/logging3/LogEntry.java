/*
 * Built by QueuedLogger.record, which calls every setter. getLogger is the only accessor, and the
 * array given to setArgs is stored without copying.
 */
package sysalio.techonly.sdk.logging3;

import org.slf4j.Marker;
import org.slf4j.event.Level;
import sysalio.techonly.sdk.loghelpers.LoggingContext;

/**
 * Recorded log call. Only the logger and the arguments are kept; the other values are discarded.
 */
public class LogEntry implements LogEvent {
    LoggingContext logger;
    /**
     * Null when the entry came from a call without arguments; only code in this package can read
     * it.
     */
    Object[] args;

    public LoggingContext getLogger() {
        return logger;
    }

    public void setArgs(Object[] args) {
        this.args = args;
    }

    public void setLevel(Level level) {
    }

    public void setLogger(LoggingContext source) {
        logger = source;
    }

    public void setLoggerName(String name) {
    }

    public void setMarker(Marker marker) {
    }

    public void setMessage(String message) {
    }

    public void setThreadName(String threadName) {
    }

    public void setThrowable(Throwable throwable) {
    }

    public void setTimestamp(long currentTimeMillis) {
    }
}
