/*
 * Wraps an RxJava PublishSubject: the one subject is handed to the superclass constructor and
 * receives every Observer call, so this object is both a source and a sink.
 */
package sysalio.techonly.sdk.xe;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import sysalio.techonly.sdk.reactive.o;

/** RxJava's PublishSubject under the name the code uses; every call goes to the wrapped real subject. */
public class b<T> extends o<T> implements Observer<T> {
    private final PublishSubject<T> subject;

    public b(PublishSubject<T> subject) {
        super(subject);
        this.subject = subject;
    }

    /** create */
    public static <T> b<T> c1() {
        return new b<>(PublishSubject.<T>create());
    }

    /** onNext */
    public final void d(T value) {
        // A PublishSubject keeps no value, so anything pushed before a subscriber arrives is lost
        // to that subscriber.
        subject.onNext(value);
    }

    /** hasObservers */
    public final boolean e1() {
        // True while at least one observer is subscribed and not disposed.
        return subject.hasObservers();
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
