package sysalio.techonly.sdk.property;

/**
 * Receiver of the data of type T that a vehicle connection delivers.
 */
public interface Property<T> {
}
