/*
 * Dagger module that null-checks the SignupComponent and wraps it in a new FragmentComponent on
 * every call.
 */
package sysalio.techonly.sdk.injection;

import sysalio.techonly.sdk.component.FragmentComponent;
import sysalio.techonly.sdk.component.SignupComponent;
import sysalio.techonly.sdk.kotlin.Intrinsics;

public final class SdkModule {
    public final FragmentComponent provideSdk(SignupComponent dependenciesProvider) {
        Intrinsics.checkNotNullParameter(dependenciesProvider, "dependenciesProvider");
        return new FragmentComponent(dependenciesProvider);
    }
}
