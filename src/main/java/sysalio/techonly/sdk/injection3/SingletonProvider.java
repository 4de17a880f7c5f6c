/*
 * Caches the first value returned by a wrapped provider and returns it on every later get, using
 * double-checked locking on a volatile field. lazy and provider wrap a provider but skip ones that
 * need no wrapping. Once the value is stored, get releases the wrapped provider.
 */
package sysalio.techonly.sdk.injection3;

@SuppressWarnings("unchecked")
public final class SingletonProvider<T> implements sysalio.techonly.sdk.j1.a<T>, sysalio.techonly.sdk.h1.a<T> {
    /**
     * A sentinel distinct from every factory result, so a null from the factory is cached like any
     * other value instead of triggering a new call.
     */
    private static final Object UNINITIALIZED = new Object();

    private volatile Object instance = UNINITIALIZED;
    private volatile sysalio.techonly.sdk.j1.a<T> factory;

    private SingletonProvider(sysalio.techonly.sdk.j1.a<T> factory) {
        this.factory = factory;
    }

    public static <P extends sysalio.techonly.sdk.j1.a<T>, T> sysalio.techonly.sdk.h1.a<T> lazy(P provider) {
        // An argument that already implements h1.a is returned as is; null fails instanceof and is
        // rejected by the check below.
        if (provider instanceof sysalio.techonly.sdk.h1.a) {
            return (sysalio.techonly.sdk.h1.a<T>) provider;
        }

        Preconditions2.checkNotNull(provider);
        return new SingletonProvider<>((sysalio.techonly.sdk.j1.a<T>) provider);
    }

    public static <P extends sysalio.techonly.sdk.j1.a<T>, T> sysalio.techonly.sdk.j1.a<T> provider(P provider) {
        Preconditions2.checkNotNull(provider);
        // A SingletonProvider is returned unchanged, so no provider is wrapped twice.
        if (provider instanceof SingletonProvider) {
            return provider;
        }
        return new SingletonProvider<>((sysalio.techonly.sdk.j1.a<T>) provider);
    }

    /**
     * Returns an instance of the scoped type. The type is determined by the backing Provider
     * passed into this SingletonProvider.
     */
    @Override
    public T get() {
        Object result = instance;
        // The unlocked read is the fast path after initialization; the second read under the lock
        // catches a value another thread stored in the meantime.
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = factory.get();
                    // A recursive call may already have stored a different instance.
                    Object current = instance;
                    // The monitor is reentrant, so if factory.get calls this get on the same
                    // thread, the inner call stores its result first; the outer call then accepts
                    // it only if it is the same object.
                    if (current != UNINITIALIZED && current != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                                + current + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    // Written after the check, so other threads never see a value that the check
                    // would reject.
                    instance = result;

                    // The factory is not needed once the instance is cached.
                    factory = null;
                }
            }
        }
        return (T) result;
    }
}
