/*
 * Maps failures of verification-code submission. UserAccountRepository.submitVerificationCode
 * attaches INSTANCE with onErrorResumeNext, so each error from that call becomes a failed
 * Completable here.
 */
package sysalio.techonly.sdk.account;

import sysalio.techonly.sdk.errormapping.CoreErrorMapper;
import sysalio.techonly.sdk.errors2.ServiceException;
import io.reactivex.functions.Function;
import sysalio.techonly.sdk.internal.Intrinsics;
import sysalio.techonly.sdk.reactive.Completable;
import io.reactivex.CompletableSource;

final class SubmitVerificationErrorMapper<T, R> implements Function<Throwable, CompletableSource> {
    /**
     * The class has no other fields, so this one instance serves every verification chain.
     */
    public static final SubmitVerificationErrorMapper INSTANCE = new SubmitVerificationErrorMapper<>();

    @Override
    public final CompletableSource apply(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ServiceException serviceException = CoreErrorMapper.fromThrowable(it, false, 1, null);
        // The original throwable is kept when CoreErrorMapper returns null.
        return Completable.error(serviceException != null ? serviceException : it);
    }
}
