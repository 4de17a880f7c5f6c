/*
 * Maps failures of the change-password call. UserAccountRepository.changePassword attaches
 * INSTANCE with onErrorResumeNext, so each error from that chain is re-emitted here as a failed
 * Completable.
 */
package sysalio.techonly.sdk.account;

import sysalio.techonly.sdk.errormapping.CoreErrorMapper;
import sysalio.techonly.sdk.errors2.ServiceException;
import io.reactivex.functions.Function;
import sysalio.techonly.sdk.internal.Intrinsics;
import sysalio.techonly.sdk.reactive.Completable;
import io.reactivex.CompletableSource;

final class ChangePasswordErrorMapper<T, R> implements Function<Throwable, CompletableSource> {
    /**
     * The class has no other fields, so this one instance is reused by every changePassword chain.
     */
    public static final ChangePasswordErrorMapper INSTANCE = new ChangePasswordErrorMapper<>();

    @Override
    public final CompletableSource apply(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ServiceException serviceException = CoreErrorMapper.fromThrowable(it, false, 1, null);
        // A null from CoreErrorMapper leaves the original throwable as the failure.
        return Completable.error(serviceException != null ? serviceException : it);
    }
}
