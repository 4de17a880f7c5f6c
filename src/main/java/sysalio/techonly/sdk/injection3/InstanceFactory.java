/*
 * Wraps one non-null object so it can be passed wherever a ProviderFactory is expected; every get
 * returns that same object.
 */
package sysalio.techonly.sdk.injection3;

@SuppressWarnings("unchecked")
public final class InstanceFactory<T> implements ProviderFactory<T>, sysalio.techonly.sdk.h1.a<T> {
    private final T instance;

    private InstanceFactory(T instance) {
        this.instance = instance;
    }

    public static <T> ProviderFactory<T> of(T instance) {
        // The private constructor leaves of as the only way in, so a null instance always fails
        // here with NullPointerException.
        return new InstanceFactory<>(Preconditions2.checkNotNullWithMessage(instance, "instance cannot be null"));
    }

    @Override
    public T get() {
        return instance;
    }
}
