/*
 * Builds the UserSdkService implementation with retrofit.create from the given Retrofit instance,
 * passing both the argument and the created service to Intrinsics checks.
 */
package sysalio.techonly.sdk.userservice;

import retrofit2.Retrofit;
import sysalio.techonly.sdk.mf.Intrinsics;
import sysalio.techonly.sdk.userapi.UserSdkService;

public final class UserSdkServiceModule {
    public final UserSdkService provideUserSdkService(Retrofit retrofit) {
        Intrinsics.e(retrofit, "retrofit");
        Object service = retrofit.create(UserSdkService.class);
        Intrinsics.d(service, "retrofit.create(UserSdkService::class.java)");
        return (UserSdkService) service;
    }
}
