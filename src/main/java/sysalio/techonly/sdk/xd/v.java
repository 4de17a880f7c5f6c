package sysalio.techonly.sdk.xd;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

/** RxJava's Single under the name the code uses; each member maps onto the real operator. */
public class v<T> extends Single<T> implements z<T> {
    private final SingleSource<T> source;

    public v(SingleSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(observer);
    }
}
