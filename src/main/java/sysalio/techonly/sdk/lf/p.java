package sysalio.techonly.sdk.lf;

/** Kotlin's Function2 under the name the code uses: callers use n(p1, p2) for invoke(p1, p2). */
public interface p<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
    R n(P1 p1, P2 p2);

    @Override
    default R invoke(P1 p1, P2 p2) {
        return n(p1, p2);
    }
}
