package sysalio.techonly.sdk.lf;

/** Kotlin's Function4 under the name the code uses: implementors use j(p1, p2, p3, p4) for invoke(p1, p2, p3, p4). */
public interface r<P1, P2, P3, P4, R> extends Function4<P1, P2, P3, P4, R> {
    @Override
    R j(P1 p1, P2 p2, P3 p3, P4 p4);

    @Override
    default R invoke(P1 p1, P2 p2, P3 p3, P4 p4) {
        return j(p1, p2, p3, p4);
    }
}
