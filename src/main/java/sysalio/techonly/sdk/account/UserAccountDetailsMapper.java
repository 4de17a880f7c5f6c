/*
 * Extracts the user from the raw account-details response and converts it to the domain
 * UserAccountDetails. It runs after the error mapper in getUserAccountDetails, so exceptions
 * thrown here are not translated.
 */
package sysalio.techonly.sdk.account;

import io.reactivex.functions.Function;
import sysalio.techonly.sdk.internal.Intrinsics;

import com.garvevik.mtools.signup.businesslayer.repository.model.UserAccountDetails;
import com.garvevik.mtools.signup.businesslayer.repository.model.UserAccountDetailsKt;
import com.garvevik.mtools.signup.datalayer.model.UserAccountDetailsResponseNm;

final class UserAccountDetailsMapper<T, R> implements Function<UserAccountDetailsResponseNm, UserAccountDetails> {
    public static final UserAccountDetailsMapper INSTANCE = new UserAccountDetailsMapper<>();

    @Override
    public final UserAccountDetails apply(UserAccountDetailsResponseNm response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // The user object is passed to toBm without a null check of its own.
        return UserAccountDetailsKt.toBm(response.getUser());
    }
}
