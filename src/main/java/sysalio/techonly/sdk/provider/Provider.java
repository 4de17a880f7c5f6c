package sysalio.techonly.sdk.provider;

/**
 * Supplies instances of {@code T}.
 */
public interface Provider<T> {
    /**
     * Whether calls return new or shared instances is left to implementations.
     */
    T get();
}
