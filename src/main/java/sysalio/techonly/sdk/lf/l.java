package sysalio.techonly.sdk.lf;

/** Kotlin's Function1 under the name the code uses: implementors and callers use h(p1) for invoke(p1). */
public interface l<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
    R h(P1 p1);

    @Override
    default R invoke(P1 p1) {
        return h(p1);
    }
}
