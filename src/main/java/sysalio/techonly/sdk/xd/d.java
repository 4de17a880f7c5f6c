/*
 * Three-method callback: receives a Throwable, a Disposable, or onComplete.
 */
package sysalio.techonly.sdk.xd;

import io.reactivex.disposables.Disposable;

public interface d {
    void a(Throwable throwable);

    void b(Disposable disposable);

    void onComplete();
}
