package sysalio.techonly.sdk.providers;

/**
 * Interface Provider to implement a Provider class
 *
 * @param <T> generic type, which is provided by this interface
 */
public interface Provider<T> {

    /**
     * Returns a value of type T. Implementations decide whether calls share one instance.
     */
    T get();
}
