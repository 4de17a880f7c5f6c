/*
 * Wraps an RxJava SingleSubject, handed both to the superclass constructor and every
 * SingleObserver call, so this object can be subscribed to and completed from outside.
 */
package sysalio.techonly.sdk.xe;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.SingleSubject;
import sysalio.techonly.sdk.reactive.v;

/** RxJava's SingleSubject under the name the code uses; every call goes to the wrapped real subject. */
public class d<T> extends v<T> implements SingleObserver<T> {
    private final SingleSubject<T> subject;

    public d(SingleSubject<T> subject) {
        super(subject);
        this.subject = subject;
    }

    /** create */
    public static <T> d<T> Y() {
        return new d<>(SingleSubject.<T>create());
    }

    /** onError */
    public final void a(Throwable error) {
        // A SingleSubject terminates once and replays that outcome, success or this error, to each
        // later subscriber.
        subject.onError(error);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        subject.onSubscribe(disposable);
    }

    @Override
    public void onSuccess(T value) {
        subject.onSuccess(value);
    }

    @Override
    public void onError(Throwable error) {
        subject.onError(error);
    }
}
