/*
 * Turns any failure of the accept-all-policies call into the SDK's error form.
 * UserAccountRepository.acceptMarketPolicy passes INSTANCE to onErrorResumeNext, so each Throwable
 * from that chain ends up here and is re-emitted as a failed Completable.
 */
package sysalio.techonly.sdk.account;

import sysalio.techonly.sdk.errormapping.CoreErrorMapper;
import sysalio.techonly.sdk.errors2.ServiceException;
import io.reactivex.functions.Function;
import sysalio.techonly.sdk.internal.Intrinsics;
import sysalio.techonly.sdk.reactive.Completable;
import io.reactivex.CompletableSource;

final class AcceptMarketPolicyErrorMapper<T, R> implements Function<Throwable, CompletableSource> {
    /**
     * The class has no other fields, so this one instance is shared by every acceptMarketPolicy
     * chain.
     */
    public static final AcceptMarketPolicyErrorMapper INSTANCE = new AcceptMarketPolicyErrorMapper<>();

    @Override
    public final CompletableSource apply(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ServiceException serviceException = CoreErrorMapper.fromThrowable(it, false, 1, null);
        // A null result from CoreErrorMapper means no ServiceException was produced, and the
        // original throwable fails the Completable unchanged.
        return Completable.error(serviceException != null ? serviceException : it);
    }
}
