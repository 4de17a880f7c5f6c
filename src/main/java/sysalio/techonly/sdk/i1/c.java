package sysalio.techonly.sdk.i1;

/** Dagger's Factory (as shaded into the Bluetooth SDK, a {@link sysalio.techonly.sdk.j1.a} Provider) under the name the code uses; get() is the real member. */
public interface c<T> extends dagger.internal.Factory<T>, sysalio.techonly.sdk.j1.a<T> {
}
