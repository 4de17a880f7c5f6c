/*
 * Converts the raw account-features response into a list of domain AccountFeature values.
 * UserAccountRepository.getAccountFeatures applies it with map after its error mapper, so an
 * exception thrown during this conversion reaches the caller untranslated.
 */
package sysalio.techonly.sdk.account;

import io.reactivex.functions.Function;
import sysalio.techonly.sdk.internal.Intrinsics;

import com.garvevik.mtools.signup.businesslayer.repository.model.AccountFeature;
import com.garvevik.mtools.signup.businesslayer.repository.model.AccountFeaturesResponseKt;
import com.garvevik.mtools.signup.datalayer.model.AccountFeatureNm;
import com.garvevik.mtools.signup.datalayer.model.AccountFeaturesResponseNm;

import java.util.ArrayList;
import java.util.List;

final class AccountFeaturesMapper<T, R> implements Function<AccountFeaturesResponseNm, List<? extends AccountFeature>> {
    public static final AccountFeaturesMapper INSTANCE = new AccountFeaturesMapper<>();

    @Override
    public final List<AccountFeature> apply(AccountFeaturesResponseNm response) {
        Intrinsics.checkNotNullParameter(response, "response");
        Iterable accountFeatures = response.getAccountFeatures();
        // The list is built fresh on each call, so separate emissions never share it.
        ArrayList features = new ArrayList();
        // Entries for which toAccountFeature returns null are dropped. A response with three
        // entries, one of them unconvertible, gives a two-element list. An empty response gives an
        // empty list.
        for (Object element : accountFeatures) {
            AccountFeature it = AccountFeaturesResponseKt.toAccountFeature((AccountFeatureNm) element);
            if (it != null) {
                features.add(it);
            }
        }
        return features;
    }
}
