package sysalio.techonly.sdk.functions;

import io.reactivex.functions.Consumer;

/** RxJava's Consumer under the name the code uses (implementors keep accept). */
public interface Consumer2<T> extends Consumer<T> {
}
