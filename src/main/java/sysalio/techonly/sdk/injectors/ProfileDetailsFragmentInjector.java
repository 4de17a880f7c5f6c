package sysalio.techonly.sdk.injectors;

import dagger.android.AndroidInjector;
import sysalio.techonly.sdk.profile2.ProfileDetailsFragment;

/**
 * Injects one ProfileDetailsFragment; the sign-up fragment component makes one through Factory per fragment.
 */
public interface ProfileDetailsFragmentInjector extends AndroidInjector<ProfileDetailsFragment> {
    interface Factory extends AndroidInjector.Factory<ProfileDetailsFragment> {
    }
}
