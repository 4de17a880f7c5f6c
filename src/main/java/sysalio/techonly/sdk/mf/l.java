package sysalio.techonly.sdk.mf;

/** Kotlin's Lambda (base class of compiled lambdas) under the name the code uses. */
public abstract class l<R> extends kotlin.jvm.internal.Lambda<R> {
    public l(int arity) {
        super(arity);
    }
}
