package sysalio.techonly.sdk.j1;

/** javax.inject's Provider (as shaded into the Bluetooth SDK) under the name the code uses; get() is the real member. */
public interface a<T> extends javax.inject.Provider<T> {
}
