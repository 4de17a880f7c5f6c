/*
 * Error handler for MiniSharingRepository.prepareVehicle. The throwable is replaced by the
 * ServiceException from CoreErrorMapper.toMiniNetworkException when that is non-null, and the
 * chosen throwable is passed to b.n.
 */
package sysalio.techonly.sdk.minisharing2;

import sysalio.techonly.sdk.be.h;
import sysalio.techonly.sdk.errormapping.CoreErrorMapper;
import sysalio.techonly.sdk.errors2.ServiceException;
import sysalio.techonly.sdk.mf.k;
import sysalio.techonly.sdk.reactive.b;
import sysalio.techonly.sdk.reactive.f;

final class PrepareVehicleErrorMapper<T, R> implements h<Throwable, f> {
    /**
     * Holds no state, so prepareVehicle passes this one shared instance.
     */
    public static final PrepareVehicleErrorMapper instance = new PrepareVehicleErrorMapper();

    PrepareVehicleErrorMapper() {
    }

    @Override
    public final f apply(Throwable throwable) {
        k.e(throwable, "it");
        ServiceException networkException = CoreErrorMapper.toMiniNetworkException$default(throwable, false, 1, null);
        if (networkException != null) {
            throwable = networkException;
        }
        return b.n(throwable);
    }
}
