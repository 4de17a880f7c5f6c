package sysalio.techonly.sdk.mh;

import timber.log.Timber;

/**
 * Timber under the name the code uses. Each static member calls the Timber method of the same
 * level; i(tag) is Timber.tag(tag). Nested: c is Timber.Tree, b is Timber.DebugTree.
 */
public final class a {
    /** The tree Timber.tag(...) hands back (all planted trees), seen as a {@link c}. */
    private static final c FOREST = new c() {
        @Override
        public void a(String message, Object... args) {
            Timber.asTree().d(message, args);
        }

        @Override
        public void c(Throwable t, String message, Object... args) {
            Timber.asTree().e(t, message, args);
        }

        @Override
        public void p(Throwable t, String message, Object... args) {
            Timber.asTree().w(t, message, args);
        }

        @Override
        protected void m(int priority, String tag, String message, Throwable t) {
            Timber.tag(tag);
            Timber.log(priority, t, message);
        }
    };

    private a() {
    }

    /** Timber.tag(tag) */
    public static c i(String tag) {
        Timber.tag(tag);
        return FOREST;
    }

    /** Timber.d(message, args) */
    public static void a(String message, Object... args) {
        Timber.d(message, args);
    }

    /** Timber.i(message, args) */
    public static void g(String message, Object... args) {
        Timber.i(message, args);
    }

    /** Timber.w(t) */
    public static void b(Throwable t) {
        Timber.w(t);
    }

    /** Timber.e(t) */
    public static void e(Throwable t) {
        Timber.e(t);
    }

    /** Timber.e(t, message, args) */
    public static void c(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    /** Timber.e(t, message, args) */
    public static void f(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    /** Timber.w(t, message, args) */
    public static void l(Throwable t, String message, Object... args) {
        Timber.w(t, message, args);
    }

    /** Timber.Tree: a(...) is d(...), c(t, ...) is e(t, ...), p(t, ...) is w(t, ...); m(...) is log(...). */
    public abstract static class c extends Timber.Tree {
        public void a(String message, Object... args) {
            d(message, args);
        }

        public void c(Throwable t, String message, Object... args) {
            e(t, message, args);
        }

        public void p(Throwable t, String message, Object... args) {
            w(t, message, args);
        }

        protected abstract void m(int priority, String tag, String message, Throwable t);

        @Override
        protected final void log(int priority, String tag, String message, Throwable t) {
            m(priority, tag, message, t);
        }
    }

    /** Timber.DebugTree: m(...) is log(...), q(element) createStackElementTag(element), l(tag, priority) isLoggable(tag, priority). */
    public static class b extends Timber.DebugTree {
        protected void m(int priority, String tag, String message, Throwable t) {
            super.log(priority, tag, message, t);
        }

        @Override
        protected final void log(int priority, String tag, String message, Throwable t) {
            m(priority, tag, message, t);
        }

        protected String q(StackTraceElement element) {
            return super.createStackElementTag(element);
        }

        @Override
        protected final String createStackElementTag(StackTraceElement element) {
            return q(element);
        }

        protected boolean l(String tag, int priority) {
            return super.isLoggable(tag, priority);
        }

        @Override
        protected final boolean isLoggable(String tag, int priority) {
            return l(tag, priority);
        }
    }
}
