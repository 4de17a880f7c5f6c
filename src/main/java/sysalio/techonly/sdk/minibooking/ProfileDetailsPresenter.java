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
import sysalio.techonly.sdk.profileupload.ProfileUploadFragment;
import kotlin.reflect.KClass;

/**
 * Shows the profile upload screen, prefilled with the cached image URL, and reports through a
 * single optional callback.
 */
public final class ProfileDetailsPresenter extends ScreenController {
    private Function0<Unit> callback;
    private final LiveDataStore cache;

    public ProfileDetailsPresenter(LiveDataStore inMemoryCache) {
        Intrinsics.e(inMemoryCache, "inMemoryCache");
        this.cache = inMemoryCache;
    }

    private final ProfileUploadFragment.ProfileUploadListener createListener() {
        return new ProfileUploadFragment.ProfileUploadListener() {
            @Override
            public boolean isAvailable() {
                // Always answers true. The callback fires on each call when it is set, and nothing
                // happens when it is null.
                Function0<Unit> callback = ProfileDetailsPresenter.this.getCallback();
                if (callback != null) {
                    callback.invoke();
                }
                return true;
            }
        };
    }

    private final void showDetailsScreen() {
        CompleteUser user = CompleteUserCacheKt.getCompleteUser(this.cache);
        UserProfileDetails userProfileDetails;
        // The image URL is null when there is no cached user or no profile details.
        ProfileUploadFragment newInstance = ProfileUploadFragment.Companion.newInstance(new ProfileUploadFragment.ProfileUploadConfig((user == null || (userProfileDetails = user.getUserProfileDetails()) == null) ? null : userProfileDetails.getImageUrl(), false, 2, null));
        ChildScreenController view = getView();
        if (view == null) {
            return;
        }
        ChildScreenController.DefaultImpls.show$default(view, newInstance, false, false, 6, null);
    }

    // Hands out the listener whose type exactly matches the requested one.
    @Override
    public <T extends Availability> T getListener(KClass<T> listenerClass, String str) {
        // Only ProfileUploadListener is served. Other types get null, the string argument is
        // unused, and each call builds a new listener.
        Intrinsics.e(listenerClass, "listenerClass");
        T t = null;
        if (JvmClassMappingKt.a(listenerClass).isAssignableFrom(ProfileUploadFragment.ProfileUploadListener.class) && ProfileUploadFragment.ProfileUploadListener.class.isAssignableFrom(JvmClassMappingKt.a(listenerClass))) {
            t = (T) createListener();
        }
        return t;
    }

    @Override
    protected void onStart() {
        // Runs on every start, so the screen is shown again with whatever the cache holds at that
        // time.
        showDetailsScreen();
    }

    public final Function0<Unit> getCallback() {
        return this.callback;
    }

    public final void setCallback(Function0<Unit> function0) {
        this.callback = function0;
    }
}
