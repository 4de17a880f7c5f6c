/*
 * Wraps an RxJava BehaviorSubject; the same subject goes to the superclass constructor and
 * receives every Observer call, so this object can both be subscribed to and fed.
 */
package sysalio.techonly.sdk.xe;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import sysalio.techonly.sdk.reactive.o;

/** RxJava's BehaviorSubject under the name the code uses; every call goes to the wrapped real subject. */
public class a<T> extends o<T> implements Observer<T> {
    private final BehaviorSubject<T> subject;

    public a(BehaviorSubject<T> subject) {
        super(subject);
        this.subject = subject;
    }

    /** create */
    public static <T> a<T> c1() {
        return new a<>(BehaviorSubject.<T>create());
    }

    /** onNext */
    public final void d(T value) {
        // Reaches current subscribers and becomes the value the BehaviorSubject replays to each
        // later subscriber.
        subject.onNext(value);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        subject.onSubscribe(disposable);
    }

    @Override
    public void onNext(T value) {
        subject.onNext(value);
    }

    @Override
    public void onError(Throwable error) {
        subject.onError(error);
    }

    @Override
    public void onComplete() {
        subject.onComplete();
    }
}
