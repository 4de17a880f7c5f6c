/*
 * Converts the profile inside a raw profile response into UserProfileDetails.
 * UserAccountRepository.getUserProfileDetails applies it after its error mapper, so exceptions
 * here reach the caller untranslated.
 */
package sysalio.techonly.sdk.account;

import io.reactivex.functions.Function;
import sysalio.techonly.sdk.internal.Intrinsics;

import com.garvevik.mtools.signup.businesslayer.repository.model.UserProfileDetails;
import com.garvevik.mtools.signup.businesslayer.repository.model.UserProfileDetailsKt;
import com.garvevik.mtools.signup.datalayer.model.UserProfileResponseNm;

final class UserProfileMapper<T, R> implements Function<UserProfileResponseNm, UserProfileDetails> {
    public static final UserProfileMapper INSTANCE = new UserProfileMapper<>();

    @Override
    public final UserProfileDetails apply(UserProfileResponseNm it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Passes getProfile() straight to toBm, unlike UserProfileNmMapper, which rejects a null
        // profile first.
        return UserProfileDetailsKt.toBm(it.getProfile());
    }
}
