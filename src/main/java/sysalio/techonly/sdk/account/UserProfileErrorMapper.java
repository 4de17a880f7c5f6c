/*
 * Maps failures of the profile-details request. UserAccountRepository.getUserProfileDetails
 * attaches INSTANCE before UserProfileMapper, so only request errors arrive here, re-emitted as a
 * failed Single of the raw profile response.
 */
package sysalio.techonly.sdk.account;

import sysalio.techonly.sdk.errormapping.CoreErrorMapper;
import sysalio.techonly.sdk.errors2.ServiceException;
import io.reactivex.functions.Function;
import sysalio.techonly.sdk.internal.Intrinsics;
import sysalio.techonly.sdk.reactive.Single;
import io.reactivex.SingleSource;

import com.garvevik.mtools.signup.datalayer.model.UserProfileResponseNm;

final class UserProfileErrorMapper<T, R> implements Function<Throwable, SingleSource<? extends UserProfileResponseNm>> {
    /**
     * The class has no other fields, so this one instance serves every profile-details chain.
     */
    public static final UserProfileErrorMapper INSTANCE = new UserProfileErrorMapper<>();

    @Override
    public final SingleSource<? extends UserProfileResponseNm> apply(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ServiceException serviceException = CoreErrorMapper.fromThrowable(it, false, 1, null);
        // The original throwable is used when CoreErrorMapper returns null.
        return Single.error(serviceException != null ? serviceException : it);
    }
}
