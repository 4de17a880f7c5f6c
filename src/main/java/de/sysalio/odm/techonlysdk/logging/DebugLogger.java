package de.sysalio.odm.techonlysdk.logging;

import org.slf4j.helpers.FormattingTuple;
import org.slf4j.helpers.MessageFormatter;

import android.util.Log;

import timber.log.Timber;

/**
 * The SDK's logger for one class. Messages use SLF4J's "{}" placeholders and are formatted with
 * SLF4J's MessageFormatter; a Throwable given as the last argument is logged as the cause. The
 * formatted line goes to Timber under the class's simple name as tag, so it reaches whatever
 * trees the app has planted.
 */
public final class DebugLogger {
    private final String tag;

    private DebugLogger(String tag) {
        this.tag = tag;
    }

    /** A logger whose lines are tagged with the simple name of the given class. */
    public static DebugLogger getLogger(Class<?> clazz) {
        return new DebugLogger(clazz.getSimpleName());
    }

    public void verbose(String message, Object... args) {
        log(Log.VERBOSE, message, args);
    }

    public void trace(String message, Object... args) {
        log(Log.VERBOSE, message, args);
    }

    public void debug(String message, Object... args) {
        log(Log.DEBUG, message, args);
    }

    public void info(String message, Object... args) {
        log(Log.INFO, message, args);
    }

    public void warn(String message, Object... args) {
        log(Log.WARN, message, args);
    }

    public void error(String message, Object... args) {
        log(Log.ERROR, message, args);
    }

    private void log(int priority, String message, Object[] args) {
        FormattingTuple tuple = MessageFormatter.arrayFormat(message, args);
        Timber.tag(tag);
        Timber.log(priority, tuple.getThrowable(), tuple.getMessage());
    }
}
