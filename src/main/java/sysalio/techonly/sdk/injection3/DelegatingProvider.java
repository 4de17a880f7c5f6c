/*
 * Forwards get to a delegate that is supplied after construction, so the provider can be handed
 * out before its real source exists. setDelegate must be called exactly once, with a non-null
 * value, before any get.
 */
package sysalio.techonly.sdk.injection3;

@SuppressWarnings("unchecked")
public final class DelegatingProvider<T> implements ProviderFactory<T> {
    private sysalio.techonly.sdk.j1.a<T> delegate;

    public void setDelegate(sysalio.techonly.sdk.j1.a<T> delegate) {
        // Null is refused with IllegalArgumentException, and a second call is refused with
        // IllegalStateException.
        if (delegate == null) {
            throw new IllegalArgumentException();
        }
        if (this.delegate != null) {
            throw new IllegalStateException();
        }
        this.delegate = delegate;
    }

    @Override
    public T get() {
        // Reading the field once into a local keeps the null check and the call on the same value.
        sysalio.techonly.sdk.j1.a<T> delegate = this.delegate;
        if (delegate == null) {
            throw new IllegalStateException();
        }
        return delegate.get();
    }
}
