package sysalio.techonly.sdk.functions;

/** Kotlin's Function0 under the name the code uses; some callers use a() for invoke(). */
public interface Function0<R> extends kotlin.jvm.functions.Function0<R> {
    /** invoke() under its short name. */
    default R a() {
        return invoke();
    }
}
