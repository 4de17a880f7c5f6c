/*
 * Error handler for MiniSharingRepository.getUserProfile. If
 * CoreErrorMapper.toMiniNetworkException turns the throwable into a ServiceException, that
 * exception replaces it; otherwise the original is kept. Either way, v.r gets the result typed for
 * UserProfileDetails.
 */
package sysalio.techonly.sdk.minisharing2;

import sysalio.techonly.sdk.be.h;
import sysalio.techonly.sdk.errormapping.CoreErrorMapper;
import sysalio.techonly.sdk.errors2.ServiceException;
import sysalio.techonly.sdk.mf.k;
import sysalio.techonly.sdk.reactive.v;
import sysalio.techonly.sdk.reactive.z;

import com.garvevik.mtools.signup.businesslayer.repository.model.UserProfileDetails;

final class GetUserProfileErrorMapper<T, R> implements h<Throwable, z<? extends UserProfileDetails>> {
    /**
     * Has no fields, so this single instance serves every getUserProfile call.
     */
    public static final GetUserProfileErrorMapper instance = new GetUserProfileErrorMapper();

    GetUserProfileErrorMapper() {
    }

    @Override
    public final z<? extends UserProfileDetails> apply(Throwable throwable) {
        k.e(throwable, "it");
        ServiceException networkException = CoreErrorMapper.toMiniNetworkException$default(throwable, false, 1, null);
        if (networkException != null) {
            throwable = networkException;
        }
        return v.r(throwable);
    }
}
