package sysalio.techonly.sdk.vg;

import org.reactivestreams.Publisher;

/** Reactive Streams' Publisher under the name the code uses. */
public interface a<T> extends Publisher<T> {
}
