package sysalio.techonly.sdk.injectors;

import dagger.android.AndroidInjector;
import sysalio.techonly.sdk.login.SignInFragment;

/**
 * Injects one SignInFragment; the sign-up fragment component makes one through Factory per fragment.
 */
public interface SignInFragmentInjector extends AndroidInjector<SignInFragment> {
    interface Factory extends AndroidInjector.Factory<SignInFragment> {
    }
}
