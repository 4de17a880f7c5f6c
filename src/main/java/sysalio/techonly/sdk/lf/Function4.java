package sysalio.techonly.sdk.lf;

/** Kotlin's Function4 under the name the code uses; callers use j(p1, p2, p3, p4) for invoke(p1, p2, p3, p4). */
public interface Function4<P1, P2, P3, P4, R> extends kotlin.jvm.functions.Function4<P1, P2, P3, P4, R> {
    /** invoke(p1, p2, p3, p4) under its short name. */
    default R j(P1 p1, P2 p2, P3 p3, P4 p4) {
        return invoke(p1, p2, p3, p4);
    }
}
