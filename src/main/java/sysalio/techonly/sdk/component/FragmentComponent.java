package sysalio.techonly.sdk.component;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import sysalio.techonly.sdk.drawable2.ScreenComponent;
import sysalio.techonly.sdk.injection2.PlacesComponent;
import sysalio.techonly.sdk.kotlin.Intrinsics;

/**
 * The component the user SDK activity hands to its fragments. It is built from the app's
 * SignupComponent: the sign-up fragment component made from it injects this object with the
 * fragment injector, which each sign-up fragment then asks for in onCreate.
 */
public final class FragmentComponent implements ScreenComponent {
    public DispatchingAndroidInjector<Fragment> fragmentInjector;

    /**
     * The fragment injector is set before the constructor returns.
     */
    public FragmentComponent(SignupComponent signupComponent) {
        Intrinsics.checkNotNullParameter(signupComponent, "signupComponent");
        PlacesComponent.builder().create2(signupComponent).inject(this);
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        DispatchingAndroidInjector<Fragment> injector = this.fragmentInjector;
        if (injector != null) {
            return injector;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fragmentInjector");
        throw null;
    }
}
