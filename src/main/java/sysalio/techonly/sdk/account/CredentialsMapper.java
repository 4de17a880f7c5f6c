/*
 * Converts the raw sign-in response into AppCredentials. UserAccountRepository.signIn applies it
 * with map after SignInErrorMapper, so an exception thrown by toAppCredentials reaches the caller
 * untranslated.
 */
package sysalio.techonly.sdk.account;

import io.reactivex.functions.Function;
import sysalio.techonly.sdk.internal.Intrinsics;

import com.garvevik.mtools.core.session.model.AppCredentials;
import com.garvevik.mtools.signup.businesslayer.repository.model.common.CredentialsResponseKt;
import com.garvevik.mtools.signup.datalayer.model.common.CredentialsResponseNm;

final class CredentialsMapper<T, R> implements Function<CredentialsResponseNm, AppCredentials> {
    public static final CredentialsMapper INSTANCE = new CredentialsMapper<>();

    @Override
    public final AppCredentials apply(CredentialsResponseNm it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Delegates the whole conversion, and the result is whatever toAppCredentials builds from
        // the response.
        return CredentialsResponseKt.toAppCredentials(it);
    }
}
