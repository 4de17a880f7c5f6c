/*
 * Generic callback: d receives a T value, and onComplete takes nothing.
 */
package sysalio.techonly.sdk.xd;

public interface h<T> {
    void d(T value);

    void onComplete();
}
