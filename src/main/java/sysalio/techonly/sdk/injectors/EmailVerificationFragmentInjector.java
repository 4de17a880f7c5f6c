package sysalio.techonly.sdk.injectors;

import dagger.android.AndroidInjector;
import sysalio.techonly.sdk.emailverification.EmailVerificationFragment;

/**
 * Injects one EmailVerificationFragment; the sign-up fragment component makes one through Factory per fragment.
 */
public interface EmailVerificationFragmentInjector extends AndroidInjector<EmailVerificationFragment> {
    interface Factory extends AndroidInjector.Factory<EmailVerificationFragment> {
    }
}
