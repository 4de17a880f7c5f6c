package sysalio.techonly.sdk.functions;

/** Kotlin's Function2 under the name the code uses. */
public interface RangeCallback<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
}
