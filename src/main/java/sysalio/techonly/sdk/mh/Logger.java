package sysalio.techonly.sdk.mh;

import timber.log.Timber;

/** The app's logging facade over Timber: each member calls the Timber method of its level. */
public final class Logger {
    private Logger() {
    }

    /** Timber.d(message) */
    public static void debug(String message) {
        Timber.d(message);
    }

    /** Timber.i(message) */
    public static void g(String message) {
        Timber.i(message);
    }

    /** Timber.w(message) */
    public static void k(String message) {
        Timber.w(message);
    }

    /** Timber.w(t, message) */
    public static void warn(Throwable t, String message) {
        Timber.w(t, message);
    }

    /** Timber.e(t) */
    public static void error(Throwable t) {
        Timber.e(t);
    }

    /** Timber.e(t) */
    public static void e(Throwable t) {
        Timber.e(t);
    }

    /** Timber.tag(tag): the next call on the returned logger uses that tag. */
    public static Tagged tag(String tag) {
        return new Tagged(Timber.tag(tag));
    }

    /** The tree Timber.tag(tag) returns; debug and log write at debug level. */
    public static final class Tagged {
        private final Timber.Tree tree;

        Tagged(Timber.Tree tree) {
            this.tree = tree;
        }

        public void debug(String message) {
            tree.d(message);
        }

        public void log(String message) {
            tree.d(message);
        }
    }
}
