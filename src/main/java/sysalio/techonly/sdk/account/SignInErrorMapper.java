/*
 * Maps failures of the sign-in request. UserAccountRepository.signIn attaches INSTANCE with
 * onErrorResumeNext before CredentialsMapper, so only request errors arrive here. They are
 * re-emitted as a failed Single of the raw credentials response.
 */
package sysalio.techonly.sdk.account;

import sysalio.techonly.sdk.errormapping.CoreErrorMapper;
import sysalio.techonly.sdk.errors2.ServiceException;
import io.reactivex.functions.Function;
import sysalio.techonly.sdk.internal.Intrinsics;
import sysalio.techonly.sdk.reactive.Single;
import io.reactivex.SingleSource;

import com.garvevik.mtools.signup.datalayer.model.common.CredentialsResponseNm;

final class SignInErrorMapper<T, R> implements Function<Throwable, SingleSource<? extends CredentialsResponseNm>> {
    /**
     * The class has no other fields, so this one instance serves every signIn chain.
     */
    public static final SignInErrorMapper INSTANCE = new SignInErrorMapper<>();

    @Override
    public final SingleSource<? extends CredentialsResponseNm> apply(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ServiceException serviceException = CoreErrorMapper.fromThrowable(it, false, 1, null);
        // When CoreErrorMapper returns null, the Single fails with the original throwable.
        return Single.error(serviceException != null ? serviceException : it);
    }
}
