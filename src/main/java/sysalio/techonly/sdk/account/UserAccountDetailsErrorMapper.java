/*
 * Maps failures of the account-details request. UserAccountRepository.getUserAccountDetails
 * attaches INSTANCE before UserAccountDetailsMapper, so only request errors arrive here,
 * re-emitted as a failed Single of the raw response type.
 */
package sysalio.techonly.sdk.account;

import sysalio.techonly.sdk.errormapping.CoreErrorMapper;
import sysalio.techonly.sdk.errors2.ServiceException;
import io.reactivex.functions.Function;
import sysalio.techonly.sdk.internal.Intrinsics;
import sysalio.techonly.sdk.reactive.Single;
import io.reactivex.SingleSource;

import com.garvevik.mtools.signup.datalayer.model.UserAccountDetailsResponseNm;

final class UserAccountDetailsErrorMapper<T, R> implements Function<Throwable, SingleSource<? extends UserAccountDetailsResponseNm>> {
    /**
     * The class has no other fields, so this one instance is shared by every account-details
     * chain.
     */
    public static final UserAccountDetailsErrorMapper INSTANCE = new UserAccountDetailsErrorMapper<>();

    @Override
    public final SingleSource<? extends UserAccountDetailsResponseNm> apply(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ServiceException serviceException = CoreErrorMapper.fromThrowable(it, false, 1, null);
        // A null from CoreErrorMapper means the original throwable fails the Single unchanged.
        return Single.error(serviceException != null ? serviceException : it);
    }
}
