/*
 * Maps failures of the sign-up flow. In UserAccountRepository.signUp it follows the
 * response-interpreting map. That map turns an unsuccessful response into an HttpException and a
 * missing body into an IllegalArgumentException, and both end up here.
 */
package sysalio.techonly.sdk.account;

import sysalio.techonly.sdk.errormapping.CoreErrorMapper;
import sysalio.techonly.sdk.errors2.ServiceException;
import io.reactivex.functions.Function;
import sysalio.techonly.sdk.internal.Intrinsics;
import sysalio.techonly.sdk.reactive.Single;
import io.reactivex.SingleSource;

final class SignUpErrorMapper<T, R> implements Function<Throwable, SingleSource<? extends SignUpResult>> {
    /**
     * The class has no other fields, so this one instance is reused by every signUp chain.
     */
    public static final SignUpErrorMapper INSTANCE = new SignUpErrorMapper<>();

    @Override
    public final SingleSource<? extends SignUpResult> apply(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ServiceException serviceException = CoreErrorMapper.fromThrowable(it, false, 1, null);
        // An unmapped throwable is re-emitted as is.
        return Single.error(serviceException != null ? serviceException : it);
    }
}
