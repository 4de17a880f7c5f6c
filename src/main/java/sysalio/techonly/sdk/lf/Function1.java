package sysalio.techonly.sdk.lf;

/** Kotlin's Function1 under the name the code uses; some callers use h(p1) for invoke(p1). */
public interface Function1<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
    /** invoke(p1) under its short name. */
    default R h(P1 p1) {
        return invoke(p1);
    }
}
