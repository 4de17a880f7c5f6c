/*
 * Maps failures of the policies request. In UserAccountRepository.getBmwMarketPolicies this mapper
 * comes after BmwMarketPoliciesMapper, so it receives network errors and also exceptions thrown
 * while converting the response. It then fails the Single of the converted list.
 */
package sysalio.techonly.sdk.account;

import sysalio.techonly.sdk.errormapping.CoreErrorMapper;
import sysalio.techonly.sdk.errors2.ServiceException;
import io.reactivex.functions.Function;
import sysalio.techonly.sdk.internal.Intrinsics;
import sysalio.techonly.sdk.reactive.Single;
import io.reactivex.SingleSource;

import com.garvevik.mtools.signup.businesslayer.repository.model.BmwMarketPolicies;

import java.util.List;

final class BmwMarketPoliciesErrorMapper<T, R> implements Function<Throwable, SingleSource<? extends List<? extends BmwMarketPolicies>>> {
    /**
     * The class has no other fields, so this one instance is shared by every policies chain.
     */
    public static final BmwMarketPoliciesErrorMapper INSTANCE = new BmwMarketPoliciesErrorMapper<>();

    @Override
    public final SingleSource<? extends List<BmwMarketPolicies>> apply(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ServiceException serviceException = CoreErrorMapper.fromThrowable(it, false, 1, null);
        // Falls back to the original throwable when CoreErrorMapper yields no ServiceException.
        return Single.error(serviceException != null ? serviceException : it);
    }
}
