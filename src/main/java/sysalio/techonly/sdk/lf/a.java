package sysalio.techonly.sdk.lf;

/** Kotlin's Function0 under the name the code uses: implementors and callers use a() for invoke(). */
public interface a<R> extends kotlin.jvm.functions.Function0<R> {
    R a();

    @Override
    default R invoke() {
        return a();
    }
}
