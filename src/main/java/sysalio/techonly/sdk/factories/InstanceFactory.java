package sysalio.techonly.sdk.factories;

/** Dagger's Factory under the name the code implements; get() is the real member. */
public interface InstanceFactory<T> extends dagger.internal.Factory<T> {
}
