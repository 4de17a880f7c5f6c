/*
 * Maps failures of the account-features request to the SDK's error form.
 * UserAccountRepository.getAccountFeatures attaches INSTANCE with onErrorResumeNext before
 * AccountFeaturesMapper runs, so only request errors arrive here and the result is a failed Single
 * of the raw response type.
 */
package sysalio.techonly.sdk.account;

import sysalio.techonly.sdk.errormapping.CoreErrorMapper;
import sysalio.techonly.sdk.errors2.ServiceException;
import io.reactivex.functions.Function;
import sysalio.techonly.sdk.internal.Intrinsics;
import sysalio.techonly.sdk.reactive.Single;
import io.reactivex.SingleSource;

import com.garvevik.mtools.signup.datalayer.model.AccountFeaturesResponseNm;

final class AccountFeaturesErrorMapper<T, R> implements Function<Throwable, SingleSource<? extends AccountFeaturesResponseNm>> {
    /**
     * The class has no other fields, so this one instance is shared by every account-features
     * chain.
     */
    public static final AccountFeaturesErrorMapper INSTANCE = new AccountFeaturesErrorMapper<>();

    @Override
    public final SingleSource<? extends AccountFeaturesResponseNm> apply(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ServiceException serviceException = CoreErrorMapper.fromThrowable(it, false, 1, null);
        // When CoreErrorMapper returns null, the original throwable is re-emitted, so the Single
        // still fails.
        return Single.error(serviceException != null ? serviceException : it);
    }
}
