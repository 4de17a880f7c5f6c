/*
 * Publishes the user profile held in the complete-user cache together with the map location of its
 * home address. The constructor attaches CompleteUserObserver with observeForever to the
 * complete-user LiveData from the in-memory store. Each usable profile change geocodes the home
 * address through AddressSearch, and the success or error consumer posts a ProfileAndLocationData
 * to profileLiveData, with a loading flag posted around the lookup. Views read only the read-only
 * profileAndLocation and loading views of those two MutableLiveData. onCleared removes the
 * observer, because observeForever has no lifecycle that would end it.
 */
package sysalio.techonly.sdk.profile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import sysalio.techonly.sdk.address.AddressSearch;
import sysalio.techonly.sdk.completeuser.CompleteUserCacheKt;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import sysalio.techonly.sdk.helpers.FragmentExtensionsKt;
import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import sysalio.techonly.sdk.logging.Logger;
import sysalio.techonly.sdk.minifragment.BaseViewModel;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import sysalio.techonly.sdk.rxextensions.DisposableExtensions;
import sysalio.techonly.sdk.schedulers.Schedulers;

import com.garvevik.minisharing.businesslayer.model.MToolsUserExtKt;
import com.garvevik.mtools.map.businesslayer.model.Address;
import com.garvevik.mtools.map.businesslayer.model.Location;
import com.garvevik.mtools.signup.businesslayer.repository.model.CompleteUser;
import com.garvevik.mtools.signup.businesslayer.repository.model.UserProfileDetails;

import io.reactivex.disposables.Disposable;

public final class ProfileViewModel extends BaseViewModel {
    public static final Companion Companion = new Companion(null);

    private final AddressSearch addressProvider;

    private final LiveDataStore mToolsCoreInMemoryCache;

    /**
     * Written only through postValue, so updates may come from any thread; views read it through
     * profileAndLocation.
     */
    private final MutableLiveData<ProfileAndLocationData> profileLiveData;

    private final LiveData<ProfileAndLocationData> profileAndLocation;

    /**
     * Posted true and false only by the two callbacks attached to the geocode chain in
     * CompleteUserObserver; it stays unset if no lookup ever runs.
     */
    private final MutableLiveData<Boolean> loadingLiveData;

    private final LiveData<Boolean> loading;

    private final CompleteUserObserver completeUserObserver;

    private static final String TAG = FragmentExtensionsKt.getClassTag(Reflection.getOrCreateKotlinClass(ProfileViewModel.class));

    /**
     * Holds an immutable pair of the profile and the geocoded home location. The location is null
     * when there is no home address or geocoding failed.
     */
    public static final class ProfileAndLocationData {
        private final Location homeAreaCenter;

        private final UserProfileDetails profileDetails;

        public ProfileAndLocationData(UserProfileDetails userProfileDetails, Location location) {
            Intrinsics.checkNotNullParameter(userProfileDetails, "userProfileDetails");
            this.profileDetails = userProfileDetails;
            this.homeAreaCenter = location;
        }

        public final Location getHomeAreaCenter() {
            return this.homeAreaCenter;
        }

        public final UserProfileDetails getProfileDetails() {
            return this.profileDetails;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ProfileAndLocationData)) {
                return false;
            }
            ProfileAndLocationData profileAndLocationData = (ProfileAndLocationData) obj;
            return Intrinsics.areEqual(this.profileDetails, profileAndLocationData.profileDetails) && Intrinsics.areEqual(this.homeAreaCenter, profileAndLocationData.homeAreaCenter);
        }

        /**
         * Combines the two hashes as profile*31 + location, using 0 for null: a profile hash of 2
         * with a null location gives 62.
         */
        public int hashCode() {
            UserProfileDetails userProfileDetails = this.profileDetails;
            int i = 0;
            int hashCode = (userProfileDetails != null ? userProfileDetails.hashCode() : 0) * 31;
            Location location = this.homeAreaCenter;
            if (location != null) {
                i = location.hashCode();
            }
            return hashCode + i;
        }

        public String toString() {
            return "ProfileAndLocationData(userProfileDetails=" + this.profileDetails + ", homeAreaCenter=" + this.homeAreaCenter + ")";
        }
    }

    /**
     * These static accessors let the inner consumer and observer classes reach the outer view
     * model's private state.
     */
    public static final AddressSearch access$getAddressProvider$p(ProfileViewModel profileViewModel) {
        return profileViewModel.addressProvider;
    }

    public static final io.reactivex.disposables.CompositeDisposable access$getDisposables$p(ProfileViewModel profileViewModel) {
        return profileViewModel.getDisposables();
    }

    public static final String access$getTAG$cp() {
        return TAG;
    }

    public static final MutableLiveData access$getLoadingMutable$p(ProfileViewModel profileViewModel) {
        return profileViewModel.loadingLiveData;
    }

    public static final MutableLiveData access$getProfileMutable$p(ProfileViewModel profileViewModel) {
        return profileViewModel.profileLiveData;
    }

    public final LiveData<Boolean> getLoading() {
        return this.loading;
    }

    public final LiveData<ProfileAndLocationData> getProfileAndLocation() {
        return this.profileAndLocation;
    }

    /**
     * Pairs the geocoded address with the profile captured when the lookup began, so a result is
     * always published with the profile it was started for.
     */
    final class AddressSuccessConsumer implements Consumer<Address> {
        private final UserProfileDetails details;

        AddressSuccessConsumer(UserProfileDetails userProfileDetails) {
            this.details = userProfileDetails;
        }

        @Override
        public final void accept(Address address) {
            ProfileViewModel.access$getProfileMutable$p(ProfileViewModel.this).postValue(new ProfileAndLocationData(this.details, address.getLocation()));
        }
    }

    /**
     * On a geocoding error the profile is still published, with a null location, so subscribers
     * still receive it.
     */
    final class AddressErrorConsumer implements Consumer<Throwable> {
        private final UserProfileDetails details;

        AddressErrorConsumer(UserProfileDetails userProfileDetails) {
            this.details = userProfileDetails;
        }

        @Override
        public final void accept(Throwable th) {
            Logger.tag(ProfileViewModel.Companion.getTag()).logError(th, "Failed to get coordinates of new profile");
            ProfileViewModel.access$getProfileMutable$p(ProfileViewModel.this).postValue(new ProfileAndLocationData(this.details, null));
        }
    }

    public final class CompleteUserObserver implements Observer<CompleteUser> {
        /**
         * The lookup in flight for the latest profile, or null. It is disposed when a newer
         * profile arrives, so an older result cannot overwrite a newer one.
         */
        private Disposable lookup;

        public CompleteUserObserver() {
        }

        @Override // androidx.lifecycle.Observer
        public void onChanged(CompleteUser completeUser) {
            // Null users and users without profile details are ignored, leaving the last published
            // value in place.
            if (completeUser != null) {
                UserProfileDetails details = completeUser.getUserProfileDetails();
                if (details != null) {
                    if (this.lookup != null) {
                        this.lookup.dispose();
                        this.lookup = null;
                    }
                    String homeAddress = MToolsUserExtKt.getHomeAddress(details);
                    if (homeAddress != null) {
                        // The Disposable callback posts loading true, and the Action posts it
                        // false; the two consumers passed last receive the address or the error.
                        Disposable disposable = ProfileViewModel.access$getAddressProvider$p(ProfileViewModel.this).geocodeAddress(homeAddress).p(new Consumer<Disposable>() {
                            @Override
                            public final void accept(Disposable subscription) {
                                ProfileViewModel.access$getLoadingMutable$p(ProfileViewModel.this).postValue(Boolean.TRUE);
                            }
                        }).l(new Action() {
                            @Override
                            public final void run() {
                                ProfileViewModel.access$getLoadingMutable$p(ProfileViewModel.this).postValue(Boolean.FALSE);
                            }
                        }).M(Schedulers.defaultScheduler()).K(new AddressSuccessConsumer(details), new AddressErrorConsumer(details));
                        Intrinsics.checkNotNullExpressionValue(disposable, "addressProvider.getCompl\u2026                       })");
                        // Each user change starts its own lookup, replacing the earlier one, and all
                        // of them are collected in the view model's disposables.
                        this.lookup = disposable;
                        DisposableExtensions.addTo(disposable, ProfileViewModel.access$getDisposables$p(ProfileViewModel.this));
                        return;
                    }
                    // Without a home address nothing is geocoded, and the profile is published at
                    // once with a null location; any earlier lookup was already disposed above.
                    ProfileViewModel.access$getProfileMutable$p(ProfileViewModel.this).postValue(new ProfileAndLocationData(details, null));
                }
            }
        }
    }

    /**
     * Exposes the class tag used for log lines, read through the synthetic accessor.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getTag() {
            return ProfileViewModel.access$getTAG$cp();
        }
    }

    /**
     * Subscribes immediately. If the store has no complete-user LiveData, nothing is observed and
     * both outputs stay unset for the view model's life.
     */
    public ProfileViewModel(AddressSearch addressProvider, LiveDataStore mToolsCoreInMemoryCache) {
        Intrinsics.checkNotNullParameter(addressProvider, "addressProvider");
        Intrinsics.checkNotNullParameter(mToolsCoreInMemoryCache, "mToolsCoreInMemoryCache");
        this.addressProvider = addressProvider;
        this.mToolsCoreInMemoryCache = mToolsCoreInMemoryCache;
        this.profileLiveData = new MutableLiveData<>();
        this.loadingLiveData = new MutableLiveData<>();
        this.completeUserObserver = new CompleteUserObserver();
        // The public LiveData fields are the same objects as the mutable ones, only typed
        // read-only so callers cannot post values.
        this.profileAndLocation = this.profileLiveData;
        this.loading = this.loadingLiveData;
        LiveData<CompleteUser> completeUserLiveData = CompleteUserCacheKt.getCompleteUserLiveData(this.mToolsCoreInMemoryCache);
        if (completeUserLiveData != null) {
            // observeForever keeps this observer, and through the inner class the whole view
            // model, referenced until removeObserver is called.
            completeUserLiveData.observeForever(this.completeUserObserver);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Removal relies on the store returning the same LiveData instance the constructor
        // observed.
        LiveData<CompleteUser> completeUserLiveData = CompleteUserCacheKt.getCompleteUserLiveData(this.mToolsCoreInMemoryCache);
        if (completeUserLiveData != null) {
            completeUserLiveData.removeObserver(this.completeUserObserver);
        }
    }
}
