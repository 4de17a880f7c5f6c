/*
 * Runs a two-step e-mail change. On start it shows a change screen prefilled with the cached
 * user's address; when a new address is submitted it is kept and a verification screen is shown.
 * Once verification succeeds, the kept address is written into both the cached complete user and
 * the logged-in user info, and then the optional callback runs. The fragments reach this presenter
 * through createListener, which returns one of two anonymous listeners that read and write the
 * presenter's pendingEmail and callback fields when they fire.
 */
package sysalio.techonly.sdk.minibooking;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garvevik.mtools.signup.businesslayer.repository.model.CompleteUser;
import com.garvevik.mtools.signup.businesslayer.repository.model.UserAccountDetails;
import com.garvevik.mtools.signup.businesslayer.repository.model.UserProfileDetails;

import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import sysalio.techonly.sdk.changeemail.ChangeEmailFragment;
import sysalio.techonly.sdk.completeuser.CompleteUserCacheKt;
import sysalio.techonly.sdk.emailverification.EmailVerificationFragment;
import sysalio.techonly.sdk.functions.Function0;
import sysalio.techonly.sdk.internal.Intrinsics;
import sysalio.techonly.sdk.jvm.JvmClassMappingKt;
import kotlin.Unit;
import sysalio.techonly.sdk.minifragment.ChildScreenController;
import sysalio.techonly.sdk.minifragment.ScreenController;
import sysalio.techonly.sdk.navigation.Availability;
import kotlin.reflect.KClass;
import sysalio.techonly.sdk.userinfo.CoreUserInfoKt;
import sysalio.techonly.sdk.userinfo.MiniCoreLoggedInUserInfo;

public final class EmailChangePresenter extends ScreenController {
    /**
     * Optional action, run by the change screen's isAvailable and at the end of a successful
     * onVerified; while it is null those steps run nothing extra.
     */
    private Function0<Unit> callback;
    /**
     * Shared in-memory store that supplies the cached complete user and the logged-in user info,
     * both read and updated by onVerified.
     */
    private final LiveDataStore cache;
    /**
     * Address passed to onEmailChanged, held until onVerified applies it; it is only assigned in
     * onEmailChanged, and while it is null onVerified leaves the cache untouched.
     */
    private String pendingEmail;

    public EmailChangePresenter(LiveDataStore inMemoryCache) {
        Intrinsics.e(inMemoryCache, "inMemoryCache");
        this.cache = inMemoryCache;
    }

    /**
     * Listener for the change screen; it records the new address and moves to verification but
     * does not write any cached data itself.
     */
    private final ChangeEmailFragment.ChangeEmailListener createEmailListener() {
        return new ChangeEmailFragment.ChangeEmailListener() {
            @Override
            public void onEmailChanged(String newEmail) {
                Intrinsics.e(newEmail, "newEmail");
                EmailChangePresenter.this.pendingEmail = newEmail;
                // The address is stored before the verification screen appears, so onVerified can
                // read it later.
                EmailChangePresenter.this.showSuccessScreen();
            }

            @Override
            public boolean isAvailable() {
                Function0<Unit> callback = EmailChangePresenter.this.getCallback();
                if (callback != null) {
                    callback.invoke();
                }
                // True is returned whether or not a callback was set.
                return true;
            }
        };
    }

    private final EmailVerificationFragment.NavigationListener createProfileListener() {
        return new EmailVerificationFragment.NavigationListener() {
            @Override
            public boolean isAvailable() {
                // Asks the screen controller to go back; with no controller attached nothing
                // happens, yet true is still returned.
                ChildScreenController view = EmailChangePresenter.this.getScreenController();
                if (view == null) {
                    return true;
                }
                view.goBack();
                return true;
            }

            // Writes the verified e-mail into the cached user and the logged-in user info.
            @Override
            public void onVerified() {
                String str = EmailChangePresenter.this.pendingEmail;
                if (str == null) {
                    // No address has been entered yet, so there is nothing to apply.
                    return;
                }
                // Each missing piece from here on aborts with IllegalArgumentException, but the
                // complete user is already posted before the user info is checked, so a missing
                // user info throws after that first post.
                CompleteUser user = CompleteUserCacheKt.getCachedCompleteUser(EmailChangePresenter.this.cache);
                if (user == null) {
                    throw new IllegalArgumentException("Mini Throw if null. ".toString());
                }
                MutableLiveData<CompleteUser> userLiveData = CompleteUserCacheKt.getCompleteUserLiveData(EmailChangePresenter.this.cache);
                if (userLiveData == null) {
                    throw new IllegalArgumentException("Mini Throw if null. ".toString());
                }
                UserProfileDetails userProfileDetails = user.getUserProfileDetails();
                if (userProfileDetails == null) {
                    throw new IllegalArgumentException("Mini Throw if null. ".toString());
                }
                // The new profile details are a copy built with str passed in; the account details
                // get the same treatment below.
                UserProfileDetails updatedProfileDetails = UserProfileDetails.copy$default(userProfileDetails, null, null, null, null, null, null, null, null, str, null, null, 1791, null);
                UserAccountDetails accountDetails = user.getAccountDetails();
                if (accountDetails == null) {
                    throw new IllegalArgumentException("Mini Throw if null. ".toString());
                }
                // A new CompleteUser built from the copied account and profile details is posted;
                // postValue delivers asynchronously on the main thread, so a getValue straight
                // after may still return the old user.
                userLiveData.postValue(CompleteUser.copy$default(user, UserAccountDetails.copy$default(accountDetails, null, str, null, false, false, null, null, 125, null), null, updatedProfileDetails, 2, null));
                MiniCoreLoggedInUserInfo miniCoreLoggedInUserInfo = null;
                // The user info LiveData is looked up once here to read its current value and
                // again below to post the update, and either lookup may come back null.
                LiveData userInfoData = CoreUserInfoKt.getCoreUserInfoLiveData(EmailChangePresenter.this.cache);
                if (userInfoData != null) {
                    miniCoreLoggedInUserInfo = (MiniCoreLoggedInUserInfo) userInfoData.getValue();
                }
                if (miniCoreLoggedInUserInfo == null) {
                    throw new IllegalArgumentException("Mini Throw if null. ".toString());
                }
                MutableLiveData<MiniCoreLoggedInUserInfo> userInfoLiveData = CoreUserInfoKt.getCoreUserInfoLiveData(EmailChangePresenter.this.cache);
                if (userInfoLiveData == null) {
                    throw new IllegalArgumentException("Mini Throw if null. ".toString());
                }
                userInfoLiveData.postValue(MiniCoreLoggedInUserInfo.copy$default(miniCoreLoggedInUserInfo, null, null, null, str, null, 23, null));
                // The callback runs only after both posts have been issued, not after observers
                // have received them.
                Function0<Unit> callback = EmailChangePresenter.this.getCallback();
                if (callback == null) {
                    return;
                }
                callback.invoke();
            }
        };
    }

    private final void showEmailScreen() {
        ChangeEmailFragment.Companion companion = ChangeEmailFragment.Companion;
        CompleteUser user = CompleteUserCacheKt.getCachedCompleteUser(this.cache);
        UserAccountDetails accountDetails;
        // A missing cached user or missing account details gives the change screen a null address
        // instead of failing.
        ChangeEmailFragment newInstance = companion.newInstance(new ChangeEmailFragment.ChangeEmailConfig((user == null || (accountDetails = user.getAccountDetails()) == null) ? null : accountDetails.getEmail(), true));
        ChildScreenController view = getScreenController();
        if (view == null) {
            return;
        }
        view.showFragment(newInstance, false, false);
    }

    private final void showSuccessScreen() {
        EmailVerificationFragment newInstance = EmailVerificationFragment.Companion.newInstance(new EmailVerificationFragment.EmailVerificationFragmentConfig(true));
        ChildScreenController view = getScreenController();
        if (view == null) {
            return;
        }
        view.showFragment(newInstance, true, true);
    }

    // Hands out the listener whose type exactly matches the requested one.
    @Override
    public <T extends Availability> T createListener(KClass<T> listenerClass, String str) {
        Intrinsics.e(listenerClass, "listenerClass");
        Object obj = null;
        // Both isAssignableFrom directions must hold, which is only the case for the exact
        // listener type; a request for a supertype or any other type falls through to null.
        if (JvmClassMappingKt.a(listenerClass).isAssignableFrom(ChangeEmailFragment.ChangeEmailListener.class) && ChangeEmailFragment.ChangeEmailListener.class.isAssignableFrom(JvmClassMappingKt.a(listenerClass))) {
            // A new listener is created per request, and every one of them shares this presenter's
            // pendingEmail and callback.
            obj = (T) createEmailListener();
        } else if (JvmClassMappingKt.a(listenerClass).isAssignableFrom(EmailVerificationFragment.NavigationListener.class) && EmailVerificationFragment.NavigationListener.class.isAssignableFrom(JvmClassMappingKt.a(listenerClass))) {
            obj = (T) createProfileListener();
        }
        // The str argument plays no part in the matching.
        return (T) obj;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The change screen is shown on each start, after the base class start work.
        showEmailScreen();
    }

    public final Function0<Unit> getCallback() {
        return this.callback;
    }

    public final void setCallback(Function0<Unit> function0) {
        this.callback = function0;
    }
}
