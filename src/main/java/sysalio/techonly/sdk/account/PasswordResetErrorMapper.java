/*
 * Maps failures of the password-reset trigger. UserAccountRepository.triggerPasswordReset attaches
 * INSTANCE with onErrorResumeNext, so each error there becomes a failed Completable carrying the
 * mapped or original throwable.
 */
package sysalio.techonly.sdk.account;

import sysalio.techonly.sdk.errormapping.CoreErrorMapper;
import sysalio.techonly.sdk.errors2.ServiceException;
import io.reactivex.functions.Function;
import sysalio.techonly.sdk.internal.Intrinsics;
import sysalio.techonly.sdk.reactive.Completable;
import io.reactivex.CompletableSource;

final class PasswordResetErrorMapper<T, R> implements Function<Throwable, CompletableSource> {
    /**
     * The class has no other fields, so this one instance serves every reset chain.
     */
    public static final PasswordResetErrorMapper INSTANCE = new PasswordResetErrorMapper<>();

    @Override
    public final CompletableSource apply(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ServiceException serviceException = CoreErrorMapper.fromThrowable(it, false, 1, null);
        // The original throwable is kept when no ServiceException is produced.
        return Completable.error(serviceException != null ? serviceException : it);
    }
}
