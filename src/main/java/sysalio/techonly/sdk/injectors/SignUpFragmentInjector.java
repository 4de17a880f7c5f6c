package sysalio.techonly.sdk.injectors;

import dagger.android.AndroidInjector;
import sysalio.techonly.sdk.signup.SignUpFragment;

/**
 * Injects one SignUpFragment; the sign-up fragment component makes one through Factory per fragment.
 */
public interface SignUpFragmentInjector extends AndroidInjector<SignUpFragment> {
    interface Factory extends AndroidInjector.Factory<SignUpFragment> {
    }
}
