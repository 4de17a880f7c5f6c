/*
 * Empty implementation of g held as one serializable instance, x, that contains no elements.
 */
package sysalio.techonly.sdk.df;

import sysalio.techonly.sdk.lf.p;
import sysalio.techonly.sdk.mf.k;

import java.io.Serializable;

public final class h implements g, Serializable {
    private static final long serialVersionUID = 0;
    public static final h x = new h();

    private h() {
    }

    /**
     * Returns x, so deserialization gives back the same single instance rather than a copy.
     */
    private final Object readResolve() {
        return x;
    }

    @Override
    public <R> R fold(R r, p<? super R, ? super g.b, ? extends R> operation) {
        k.e(operation, "operation");
        // There are no elements, so the operation is never called and the initial value comes back
        // unchanged.
        return r;
    }

    @Override
    public <E extends g.b> E get(g.c<E> key) {
        k.e(key, "key");
        return null;
    }

    public int hashCode() {
        return 0;
    }

    @Override
    public g minusKey(g.c<?> key) {
        k.e(key, "key");
        return this;
    }

    @Override
    public g plus(g context) {
        k.e(context, "context");
        // Adding to the empty value yields the other value itself: plus(c) returns c.
        return context;
    }

    public String toString() {
        return "EmptyCoroutineContext";
    }
}
