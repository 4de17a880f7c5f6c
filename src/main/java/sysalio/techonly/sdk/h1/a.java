package sysalio.techonly.sdk.h1;

/** Dagger's Lazy (as shaded into the Bluetooth SDK) under the name the code uses; get() is the real member. */
public interface a<T> extends dagger.Lazy<T> {
}
