/*
 * Maps failures of the profile submission. UserAccountRepository.submitUserProfile places it last
 * in the chain, so it also receives the exception UserProfileNmMapper throws for a missing
 * profile. It does not receive the NoSuchElementException thrown before the chain exists.
 */
package sysalio.techonly.sdk.account;

import sysalio.techonly.sdk.errormapping.CoreErrorMapper;
import sysalio.techonly.sdk.errors2.ServiceException;
import io.reactivex.functions.Function;
import sysalio.techonly.sdk.internal.Intrinsics;
import sysalio.techonly.sdk.reactive.Single;
import io.reactivex.SingleSource;

import com.garvevik.mtools.signup.businesslayer.repository.model.UserProfileDetails;

final class SubmitUserProfileErrorMapper<T, R> implements Function<Throwable, SingleSource<? extends UserProfileDetails>> {
    /**
     * The class has no other fields, so this one instance is shared by every profile-submission
     * chain.
     */
    public static final SubmitUserProfileErrorMapper INSTANCE = new SubmitUserProfileErrorMapper<>();

    @Override
    public final SingleSource<? extends UserProfileDetails> apply(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ServiceException serviceException = CoreErrorMapper.fromThrowable(it, false, 1, null);
        // Falls back to the original throwable when no ServiceException is produced.
        return Single.error(serviceException != null ? serviceException : it);
    }
}
