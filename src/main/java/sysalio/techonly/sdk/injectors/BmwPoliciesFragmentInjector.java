package sysalio.techonly.sdk.injectors;

import dagger.android.AndroidInjector;
import sysalio.techonly.sdk.policies.BmwPoliciesFragment;

/**
 * Injects one BmwPoliciesFragment; the sign-up fragment component makes one through Factory per fragment.
 */
public interface BmwPoliciesFragmentInjector extends AndroidInjector<BmwPoliciesFragment> {
    interface Factory extends AndroidInjector.Factory<BmwPoliciesFragment> {
    }
}
