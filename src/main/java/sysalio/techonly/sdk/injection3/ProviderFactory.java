/*
 * Adds no members to its supertype; DelegatingProvider and InstanceFactory implement it.
 */
package sysalio.techonly.sdk.injection3;

public interface ProviderFactory<T> extends sysalio.techonly.sdk.j1.a<T> {
}
