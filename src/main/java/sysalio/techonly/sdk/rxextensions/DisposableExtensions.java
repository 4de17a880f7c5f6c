package sysalio.techonly.sdk.rxextensions;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

/** RxKotlin's DisposableKt under the name the code uses; addTo keeps its name. */
public final class DisposableExtensions {
    private DisposableExtensions() {
    }

    public static Disposable addTo(Disposable disposable, CompositeDisposable compositeDisposable) {
        return DisposableKt.addTo(disposable, compositeDisposable);
    }
}
