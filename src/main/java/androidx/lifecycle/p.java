package androidx.lifecycle;

/** AndroidX's MutableLiveData under the name the code uses: it is the real class, with the short names mapped onto its members. */
public class p<T> extends MutableLiveData<T> {
    public p() {
    }

    public p(T value) {
        super(value);
    }

    /** getValue() */
    public T e() {
        return getValue();
    }

    /** observeForever(observer) */
    public void h(Observer<? super T> observer) {
        observeForever(observer);
    }

    /** postValue(value) */
    public void k(T value) {
        postValue(value);
    }

    /** removeObserver(observer) */
    public void l(Observer<? super T> observer) {
        removeObserver(observer);
    }

    /** setValue(value) */
    public void n(T value) {
        setValue(value);
    }
}
