package sysalio.techonly.sdk.rxextensions;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

/** RxKotlin's DisposableKt under the name the code uses; disposedBy is addTo. */
public final class DisposableExtensionsKt {
    private DisposableExtensionsKt() {
    }

    public static Disposable disposedBy(Disposable disposable, CompositeDisposable compositeDisposable) {
        return DisposableKt.addTo(disposable, compositeDisposable);
    }
}
