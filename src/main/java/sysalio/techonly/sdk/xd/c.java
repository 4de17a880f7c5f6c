/*
 * Two-method callback: one receives a Throwable, the other is onComplete.
 */
package sysalio.techonly.sdk.xd;

public interface c {
    void a(Throwable throwable);

    void onComplete();
}
