/*
 * Adds a disposable to a composite, so that disposing or clearing the composite also disposes it.
 * Both methods make the same call and return the disposable itself for chaining.
 */
package sysalio.techonly.sdk.disposables;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

/** RxKotlin's DisposableKt under the name the code uses; a is addTo. */
public final class DisposableExtensions {
    private DisposableExtensions() {
    }

    public static Disposable a(Disposable disposable, CompositeDisposable compositeDisposable) {
        return DisposableKt.addTo(disposable, compositeDisposable);
    }

    /**
     * Same call as a, under its full name.
     */
    public static Disposable addTo(Disposable disposable, CompositeDisposable compositeDisposable) {
        return DisposableKt.addTo(disposable, compositeDisposable);
    }
}
