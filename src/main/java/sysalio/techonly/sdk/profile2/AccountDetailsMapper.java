/*
 * Pairs profile details captured at construction with each account details value it receives.
 * ProfileViewModel.saveProfile uses it to combine the submitted profile with freshly fetched
 * account details into one save result.
 */
package sysalio.techonly.sdk.profile2;

import sysalio.techonly.sdk.internal.Intrinsics;
import kotlin.Pair;
import sysalio.techonly.sdk.rxfunctions.Function2;

import com.garvevik.mtools.signup.businesslayer.repository.model.UserAccountDetails;
import com.garvevik.mtools.signup.businesslayer.repository.model.UserProfileDetails;

final class AccountDetailsMapper<T, R> implements Function2<UserAccountDetails, Pair<UserProfileDetails, UserAccountDetails>> {
    final UserProfileDetails details;


    @Override
    public final Pair<UserProfileDetails, UserAccountDetails> apply(UserAccountDetails accountDetails) {
        Intrinsics.e(accountDetails, "accountDetails");
        // Profile goes first and account second, the order that accountSaveResult observers read
        // from the Pair.
        return new Pair(this.details, accountDetails);
    }

    AccountDetailsMapper(UserProfileDetails details) {
        this.details = details;
    }


}
