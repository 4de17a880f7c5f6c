package sysalio.techonly.sdk.logging;

import timber.log.Timber;

/**
 * The app's logging facade over Timber. Channels are Timber trees: {@link #addChannel} plants one,
 * and {@link #tag} (also named {@link #i}, {@link #forTag}, {@link #getChannel}) returns a
 * {@link LogChannel} that writes under one tag. log and debug write at debug level.
 */
public final class Logger {
    private Logger() {
    }

    /** Starts from no channels at all: every tree planted before is removed. */
    public static void init() {
        Timber.uprootAll();
    }

    /** Timber.plant(channel) */
    public static void addChannel(Timber.Tree channel) {
        Timber.plant(channel);
    }

    /** The channel that writes under the given tag. */
    public static LogChannel tag(String tag) {
        return new LogChannel(tag);
    }

    /** Same as {@link #tag}. */
    public static LogChannel i(String tag) {
        return tag(tag);
    }

    /** Same as {@link #tag}. */
    public static LogChannel forTag(String tag) {
        return tag(tag);
    }

    /** Same as {@link #tag}. */
    public static LogChannel getChannel(String tag) {
        return tag(tag);
    }

    /** Timber.d(message) */
    public static void log(String message) {
        Timber.d(message);
    }

    /** Timber.w(message) */
    public static void warn(String message) {
        Timber.w(message);
    }

    /** Timber.w(t, message) */
    public static void warn(Throwable t, String message) {
        Timber.w(t, message);
    }

    /** Timber.e(t) */
    public static void e(Throwable t) {
        Timber.e(t);
    }

    /** Timber.e(t, message) */
    public static void error(Throwable t, String message) {
        Timber.e(t, message);
    }

    /** Timber.e(t, message) */
    public static void logError(Throwable t, String message) {
        Timber.e(t, message);
    }

    /** Writes every line under one tag: Timber.tag(tag) before each call. */
    public static final class LogChannel {
        private final String tag;

        LogChannel(String tag) {
            this.tag = tag;
        }

        private Timber.Tree tree() {
            return Timber.tag(tag);
        }

        /** Timber.d(message) */
        public void debug(String message) {
            tree().d(message);
        }

        /** Timber.d(message) */
        public void log(String message) {
            tree().d(message);
        }

        /** Timber.i(message) */
        public void info(String message) {
            tree().i(message);
        }

        /** Timber.e(t) */
        public void error(Throwable t) {
            tree().e(t);
        }

        /** Timber.e(t, message) */
        public void error(Throwable t, String message) {
            tree().e(t, message);
        }

        /** Timber.e(t, message) */
        public void logError(Throwable t, String message) {
            tree().e(t, message);
        }
    }
}
