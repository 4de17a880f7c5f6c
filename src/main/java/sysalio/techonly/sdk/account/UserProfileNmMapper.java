/*
 * Converts the profile returned by a profile submission into UserProfileDetails.
 * UserAccountRepository.submitUserProfile maps with it before its error mapper, so the exception
 * thrown for a missing profile is translated as well.
 */
package sysalio.techonly.sdk.account;

import io.reactivex.functions.Function;
import sysalio.techonly.sdk.internal.Intrinsics;

import com.garvevik.mtools.signup.businesslayer.repository.model.UserProfileDetails;
import com.garvevik.mtools.signup.businesslayer.repository.model.UserProfileDetailsKt;
import com.garvevik.mtools.signup.datalayer.model.UserProfileNm;
import com.garvevik.mtools.signup.datalayer.model.UserProfileResponseNm;

final class UserProfileNmMapper<T, R> implements Function<UserProfileResponseNm, UserProfileDetails> {
    public static final UserProfileNmMapper INSTANCE = new UserProfileNmMapper<>();

    @Override
    public final UserProfileDetails apply(UserProfileResponseNm it) {
        Intrinsics.checkNotNullParameter(it, "it");
        UserProfileNm profile = it.getProfile();
        // A response without a profile fails the Single with IllegalArgumentException instead of
        // reaching toBm.
        if (profile == null) {
            throw new IllegalArgumentException("Mini Throw if null. ");
        }
        return UserProfileDetailsKt.toBm(profile);
    }
}
