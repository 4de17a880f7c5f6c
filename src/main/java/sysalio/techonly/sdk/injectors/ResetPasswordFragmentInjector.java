package sysalio.techonly.sdk.injectors;

import dagger.android.AndroidInjector;
import sysalio.techonly.sdk.resetpassword.ResetPasswordFragment;

/**
 * Injects one ResetPasswordFragment; the sign-up fragment component makes one through Factory per fragment.
 */
public interface ResetPasswordFragmentInjector extends AndroidInjector<ResetPasswordFragment> {
    interface Factory extends AndroidInjector.Factory<ResetPasswordFragment> {
    }
}
