/*
 * Wraps a real RxJava BehaviorSubject and hands it to the code's Observable base while also acting
 * as an Observer. Values pushed through d or onNext go to current subscribers and are kept as the
 * latest value. Reading the latest value goes through e1.
 */
package sysalio.techonly.sdk.subjects;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import sysalio.techonly.sdk.reactive.Observable;

/** RxJava's BehaviorSubject under the name the code uses; every call goes to the wrapped real subject. */
public class BehaviorSubject<T> extends Observable<T> implements Observer<T> {
    private final io.reactivex.subjects.BehaviorSubject<T> subject;

    public BehaviorSubject(io.reactivex.subjects.BehaviorSubject<T> subject) {
        super(subject);
        this.subject = subject;
    }

    /** createDefault */
    public static <T> BehaviorSubject<T> d1(T defaultValue) {
        return new BehaviorSubject<>(io.reactivex.subjects.BehaviorSubject.createDefault(defaultValue));
    }

    /** onNext */
    public final void d(T value) {
        subject.onNext(value);
    }

    /** getValue */
    public final T e1() {
        // Returns null when the subject holds no value yet, or after it has been terminated by
        // onError or onComplete.
        return subject.getValue();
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
