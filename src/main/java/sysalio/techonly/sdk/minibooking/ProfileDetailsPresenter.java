/*
 * Shows the profile picture management screen for the cached user and passes that screen's
 * isAvailable events on to an optional callback. On start it reads the image URL from the cached
 * complete user, passing null when the user or profile details are absent, and shows the fragment
 * through the screen controller. The fragment gets its listener from the overriding
 * createListener, which builds one through the private no-argument overload of the same name.
 */
package sysalio.techonly.sdk.minibooking;

import com.garvevik.mtools.signup.businesslayer.repository.model.CompleteUser;
import com.garvevik.mtools.signup.businesslayer.repository.model.UserProfileDetails;

import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import sysalio.techonly.sdk.completeuser.CompleteUserCacheKt;
import sysalio.techonly.sdk.functions.Function0;
import sysalio.techonly.sdk.internal.Intrinsics;
import sysalio.techonly.sdk.jvm.JvmClassMappingKt;
import kotlin.Unit;
import sysalio.techonly.sdk.minifragment.ChildScreenController;
import sysalio.techonly.sdk.minifragment.ScreenController;
import sysalio.techonly.sdk.navigation.Availability;
import sysalio.techonly.sdk.profileupload.ManageProfilePictureFragment;
import kotlin.reflect.KClass;

public final class ProfileDetailsPresenter extends ScreenController {
    /**
     * Called from the listener's isAvailable; it stays null until setCallback runs, and while null
     * nothing is called.
     */
    private Function0<Unit> callback;
    private final LiveDataStore cache;

    public ProfileDetailsPresenter(LiveDataStore inMemoryCache) {
        Intrinsics.e(inMemoryCache, "inMemoryCache");
        this.cache = inMemoryCache;
    }

    private final ManageProfilePictureFragment.NavListener createListener() {
        return new ManageProfilePictureFragment.NavListener() {
            @Override
            public boolean isAvailable() {
                Function0<Unit> callback = ProfileDetailsPresenter.this.getCallback();
                if (callback != null) {
                    callback.invoke();
                }
                // True is returned even when no callback has been set.
                return true;
            }
        };
    }

    private final void showDetailsScreen() {
        CompleteUser user = CompleteUserCacheKt.getCachedCompleteUser(this.cache);
        UserProfileDetails userProfileDetails;
        ManageProfilePictureFragment newInstance = ManageProfilePictureFragment.Factory.newInstance(new ManageProfilePictureFragment.ProfilePictureConfig((user == null || (userProfileDetails = user.getUserProfileDetails()) == null) ? null : userProfileDetails.getImageUrl(), true));
        ChildScreenController view = getScreenController();
        if (view == null) {
            return;
        }
        // Without a screen controller the built fragment is dropped and nothing is shown.
        view.showFragment(newInstance, true, true);
    }

    // Hands out the listener whose type exactly matches the requested one.
    @Override
    public <T extends Availability> T createListener(KClass<T> listenerClass, String str) {
        Intrinsics.e(listenerClass, "listenerClass");
        T t = null;
        // Only an exact ManageProfilePictureFragment.NavListener request gets a listener, created
        // anew each time; str is unused and other types return null.
        if (JvmClassMappingKt.a(listenerClass).isAssignableFrom(ManageProfilePictureFragment.NavListener.class) && ManageProfilePictureFragment.NavListener.class.isAssignableFrom(JvmClassMappingKt.a(listenerClass))) {
            t = (T) createListener();
        }
        return t;
    }

    @Override
    protected void onStart() {
        // The screen is shown again on every start.
        showDetailsScreen();
    }

    public final Function0<Unit> getCallback() {
        return this.callback;
    }

    public final void setCallback(Function0<Unit> function0) {
        this.callback = function0;
    }
}
