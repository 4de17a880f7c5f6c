/*
 * Both static methods give the disposable to RxKotlin's addTo, which adds it to the composite and
 * returns that same disposable, so a subscription can be kept and chained in one step.
 */
package sysalio.techonly.sdk.ve;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** RxKotlin's DisposableKt under the name the code uses; a is addTo. */
public final class DisposableKt {
    private DisposableKt() {
    }

    public static Disposable a(Disposable disposable, CompositeDisposable compositeDisposable) {
        return io.reactivex.rxkotlin.DisposableKt.addTo(disposable, compositeDisposable);
    }

    public static Disposable addTo(Disposable disposable, CompositeDisposable compositeDisposable) {
        return io.reactivex.rxkotlin.DisposableKt.addTo(disposable, compositeDisposable);
    }
}
