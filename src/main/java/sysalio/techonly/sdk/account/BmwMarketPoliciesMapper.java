/*
 * Converts each country entry of the policies response into a domain BmwMarketPolicies, one to one
 * and in response order. UserAccountRepository.getBmwMarketPolicies applies it with map ahead of
 * its error mapper, so failures thrown here are translated as well.
 */
package sysalio.techonly.sdk.account;

import sysalio.techonly.sdk.collections.CollectionsKt;
import io.reactivex.functions.Function;
import sysalio.techonly.sdk.internal.Intrinsics;

import com.garvevik.mtools.signup.businesslayer.repository.model.BmwMarketPolicies;
import com.garvevik.mtools.signup.businesslayer.repository.model.BmwPoliciesKt;
import com.garvevik.mtools.signup.datalayer.model.BmwMarketPoliciesNm;
import com.garvevik.mtools.signup.datalayer.model.BmwPoliciesResponseNm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

final class BmwMarketPoliciesMapper<T, R> implements Function<BmwPoliciesResponseNm, List<? extends BmwMarketPolicies>> {
    public static final BmwMarketPoliciesMapper INSTANCE = new BmwMarketPoliciesMapper<>();

    @Override
    public final List<BmwMarketPolicies> apply(BmwPoliciesResponseNm it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Iterable countryPolicies = it.getCountryPolicies();
        // Presizes the destination list, and 10 is the fallback capacity handed to
        // collectionSizeOrDefault.
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(countryPolicies, 10));
        Iterator iterator = countryPolicies.iterator();
        while (iterator.hasNext()) {
            BmwMarketPoliciesNm item = (BmwMarketPoliciesNm) iterator.next();
            // No entry is filtered out, so the returned list has exactly as many elements as
            // getCountryPolicies iterates, for example five entries in and five out.
            destination.add(BmwPoliciesKt.toBmMarketPolicies(item));
        }
        return (List) destination;
    }
}
