package sysalio.techonly.sdk.ve;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

/** RxKotlin's DisposableKt under the name the code uses; a is addTo. */
public final class a {
    private a() {
    }

    public static Disposable a(Disposable disposable, CompositeDisposable compositeDisposable) {
        return DisposableKt.addTo(disposable, compositeDisposable);
    }
}
