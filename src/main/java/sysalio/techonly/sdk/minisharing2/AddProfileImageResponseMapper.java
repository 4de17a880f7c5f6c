/*
 * Success mapper for MiniSharingRepository.addProfileImage: it reads the profile out of a
 * UserProfileResponseNm and turns it into UserProfileDetails with
 * UserProfileDetailsKt.toUserProfileDetails.
 */
package sysalio.techonly.sdk.minisharing2;

import sysalio.techonly.sdk.be.h;
import sysalio.techonly.sdk.mf.k;

import com.garvevik.mtools.signup.businesslayer.repository.model.UserProfileDetails;
import com.garvevik.mtools.signup.businesslayer.repository.model.UserProfileDetailsKt;
import com.garvevik.mtools.signup.datalayer.model.UserProfileResponseNm;

final class AddProfileImageResponseMapper<T, R> implements h<UserProfileResponseNm, UserProfileDetails> {
    public static final AddProfileImageResponseMapper instance = new AddProfileImageResponseMapper();

    AddProfileImageResponseMapper() {
    }

    @Override
    public final UserProfileDetails apply(UserProfileResponseNm userProfileResponseNm) {
        k.e(userProfileResponseNm, "response");
        // Only getProfile() is used; any other content of the response is dropped in the mapping.
        return UserProfileDetailsKt.toUserProfileDetails(userProfileResponseNm.getProfile());
    }
}
