package sysalio.techonly.sdk.injectors;

import dagger.android.AndroidInjector;
import sysalio.techonly.sdk.passwordreset.ChangePasswordFragment;

/**
 * Injects one ChangePasswordFragment; the sign-up fragment component makes one through Factory per fragment.
 */
public interface ChangePasswordFragmentInjector extends AndroidInjector<ChangePasswordFragment> {
    interface Factory extends AndroidInjector.Factory<ChangePasswordFragment> {
    }
}
