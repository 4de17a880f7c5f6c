/*
 * Screen controller that shows the market policies update screen and writes the user's choice back
 * to the shared LiveDataStore. onStart reads the cached complete user, takes the market id from
 * its account details' user policies, and shows a BmwPoliciesFragment configured with that id.
 * createListener then supplies the listener that the fragment asks for. On selection, that
 * listener replaces the account details in the cached user, saves the result and runs onCancel.
 * Privacy and terms links open through IntentUtilsKt.openUri, with a snackbar as the fallback.
 */
package sysalio.techonly.sdk.minibooking;

import android.content.Context;
import android.net.Uri;

import kotlin.Unit;
import sysalio.techonly.sdk.completeuser.CompleteUserCacheKt;
import sysalio.techonly.sdk.helpers.IntentUtilsKt;
import sysalio.techonly.sdk.lf.a;
import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import sysalio.techonly.sdk.mf.k;
import sysalio.techonly.sdk.minifragment.ChildScreenController;
import sysalio.techonly.sdk.minifragment.ScreenController;
import sysalio.techonly.sdk.navigation.Availability;
import sysalio.techonly.sdk.policies.BmwPoliciesFragment;
import sysalio.techonly.sdk.policies.PolicyViewModel;
import kotlin.reflect.KClass;

import com.sysalio.minisharing.R;
import com.garvevik.mtools.signup.businesslayer.repository.model.BmwMarketPolicies;
import com.garvevik.mtools.signup.businesslayer.repository.model.CompleteUser;
import com.garvevik.mtools.signup.businesslayer.repository.model.UserAccountDetails;

public final class MarketPoliciesPresenter extends ScreenController {
    /**
     * The shared store is read for the cached complete user at start and written when policies are
     * chosen.
     */
    private final LiveDataStore cache;

    private a<Unit> onConfirm;

    private a<Unit> onCancel;

    public MarketPoliciesPresenter(LiveDataStore mToolsCoreInMemoryCache) {
        k.e(mToolsCoreInMemoryCache, "mToolsCoreInMemoryCache");
        this.cache = mToolsCoreInMemoryCache;
    }

    private final BmwPoliciesFragment.Listener createListener() {
        return new BmwPoliciesFragment.Listener() {
            @Override
            public boolean isAvailable() {
                // Answers true on every query, running onConfirm first when it is set.
                a<Unit> onConfirm = getOnConfirm();
                if (onConfirm != null) {
                    onConfirm.a();
                }
                return true;
            }

            @Override
            public void onPoliciesSelected(PolicyViewModel.PoliciesAndAccountDetails bmwMarketPolicies) {
                k.e(bmwMarketPolicies, "bmwMarketPolicies");
                // The user is read again at selection time rather than reused from onStart, so the
                // saved copy starts from the cache's current contents.
                CompleteUser user = CompleteUserCacheKt.getCachedCompleteUser(cache);
                // copy$default with mask 6 (binary 110) keeps the user's second and third
                // properties and replaces only the first, the account details. When there is no
                // cached user, null is saved.
                CompleteUserCacheKt.saveCompleteUserLiveData(cache,
                        user != null ? CompleteUser.copy$default(user, bmwMarketPolicies.getAccountDetails(), null, null, 6, null) : null,
                        false);
                a<Unit> onCancel = getOnCancel();
                if (onCancel != null) {
                    onCancel.a();
                }
            }

            @Override
            public void onPrivacyPolicyClicked(BmwPoliciesFragment fragment, String url) {
                k.e(fragment, "fragment");
                k.e(url, "url");
                Context context = fragment.requireContext();
                k.d(context, "fragment.requireContext()");
                Uri uri = Uri.parse(url);
                k.d(uri, "Uri.parse(url)");
                // shows a generic error when the link cannot be opened
                IntentUtilsKt.openUri(context, uri, () -> {
                    // If the presenter has no host when the fallback runs, no message appears; the
                    // lambda returns Unit.INSTANCE as its result either way.
                    ChildScreenController host = MarketPoliciesPresenter.this.getScreenController();
                    if (host != null) {
                        host.showMessageResource(
                                R.string.mmt_core_app_lock_something_went_wrong_message, sysalio.techonly.sdk.snackbar.CustomSnackbar.Duration.LENGTH_SHORT);
                    }
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void onTermsClicked(BmwPoliciesFragment fragment, String url) {
                // Handled the same way as the privacy link, using the terms URL.
                k.e(fragment, "fragment");
                k.e(url, "url");
                Context context = fragment.requireContext();
                k.d(context, "fragment.requireContext()");
                Uri uri = Uri.parse(url);
                k.d(uri, "Uri.parse(url)");
                // shows a generic error when the link cannot be opened
                IntentUtilsKt.openUri(context, uri, () -> {
                    ChildScreenController host = MarketPoliciesPresenter.this.getScreenController();
                    if (host != null) {
                        host.showMessageResource(
                                R.string.mmt_core_app_lock_something_went_wrong_message, sysalio.techonly.sdk.snackbar.CustomSnackbar.Duration.LENGTH_SHORT);
                    }
                    return Unit.INSTANCE;
                });
            }
        };
    }

    public final a<Unit> getOnCancel() {
        return this.onCancel;
    }

    public final a<Unit> getOnConfirm() {
        return this.onConfirm;
    }

    @Override
    protected void onStart() {
        BmwMarketPolicies marketPolicies;
        UserAccountDetails accountDetails;
        // Walks from the user to its account details, user policies and market id; a null at any
        // step leaves marketId null.
        CompleteUser value = CompleteUserCacheKt.getCachedCompleteUser(this.cache);
        String marketId = null;
        if (!(value == null || (accountDetails = value.getAccountDetails()) == null || (marketPolicies = accountDetails.getUserPolicies()) == null)) {
            marketId = marketPolicies.getMarketId();
        }
        // Without a market id the policies fragment cannot be configured, so start fails with
        // IllegalArgumentException and no fragment is shown.
        if (marketId == null) {
            throw new IllegalArgumentException(("Mini Throw if null. " + "Policies market id can't be empty").toString());
        }
        // Uses the policies-update title and subtitle, the generic save label and the market id
        // found above.
        BmwPoliciesFragment.BmwPoliciesFragmentConfig args = new BmwPoliciesFragment.BmwPoliciesFragmentConfig(R.string.mt_um_policies_update_title, R.string.mt_um_policies_update_subtitle, R.string.mmt_core_generic_save, marketId, false, true, false);
        BmwPoliciesFragment fragment = BmwPoliciesFragment.Companion.newInstance(args);
        ChildScreenController host = getScreenController();
        // With no host, the fragment is built but not shown.
        if (host != null) {
            host.showFragment(fragment, false, false);
        }
    }

    @Override
    public <T extends Availability> T createListener(KClass<T> listenerClass, String containerId) {
        k.e(listenerClass, "listenerClass");
        T t = null;
        // Matches only when the requested class is exactly BmwPoliciesFragment.Listener; every
        // other request returns null.
        if (sysalio.techonly.sdk.kf.a.a(listenerClass).isAssignableFrom(BmwPoliciesFragment.Listener.class) && BmwPoliciesFragment.Listener.class.isAssignableFrom(sysalio.techonly.sdk.kf.a.a(listenerClass))) {
            t = (T) createListener();
        }
        return t;
    }

    public final void setOnCancel(a<Unit> onCancel) {
        this.onCancel = onCancel;
    }

    public final void setOnConfirm(a<Unit> onConfirm) {
        this.onConfirm = onConfirm;
    }
}
