/*
 * Loads and saves the user's profile through UserAccountRepository and reports the outcome through
 * LiveData. Loading, results and errors are posted into private mutable holders and exposed as
 * read-only aliases; results and errors are wrapped in Event2 so each is consumed once. Address
 * and date of birth are held between calls: the address is filled by a load or by setAddress, and
 * both are sent with saveProfile.
 */
package sysalio.techonly.sdk.profile2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import sysalio.techonly.sdk.account.UserAccountRepository;
import sysalio.techonly.sdk.drawable2.Event2;
import sysalio.techonly.sdk.internal.Intrinsics;
import kotlin.Pair;
import sysalio.techonly.sdk.minifragment.BaseViewModel;
import io.reactivex.SingleSource;
import sysalio.techonly.sdk.rxextensions.DisposableExtensionsKt;
import sysalio.techonly.sdk.rxfunctions.Consumer2;
import sysalio.techonly.sdk.rxfunctions.Function2;

import com.garvevik.mtools.map.businesslayer.model.Address;
import com.garvevik.mtools.map.businesslayer.model.Location;
import com.garvevik.mtools.signup.businesslayer.repository.model.UserAccountDetails;
import com.garvevik.mtools.signup.businesslayer.repository.model.UserProfileDetails;

import io.reactivex.disposables.Disposable;

import java.util.Calendar;

public final class ProfileViewModel extends BaseViewModel {
    private final UserAccountRepository mToolsUserRepository;

    /**
     * Posted true when a load or save subscription starts and false when it succeeds or fails, so
     * the flag never stays true after either outcome.
     */
    private final MutableLiveData<Boolean> loadingState = new MutableLiveData();
    private final MutableLiveData<Event2<Throwable>> saveErrorState = new MutableLiveData();
    private final MutableLiveData<Event2<Pair<UserProfileDetails, UserAccountDetails>>> accountSaveState = new MutableLiveData();
    private final MutableLiveData<Event2<Throwable>> loadErrorState = new MutableLiveData();
    private final MutableLiveData<Event2<UserProfileDetails>> profileState = new MutableLiveData();

    /**
     * Null until a profile loads or setAddress is called; saveProfile submits whatever it holds at
     * that moment.
     */
    private Address address;
    private Long dateOfBirth;
    /**
     * Set on the first initialize call even when shouldLoad is false, so initialize(false)
     * followed by initialize(true) never loads; loadProfile called directly is not guarded.
     */
    private boolean hasRequestedLoad;

    /**
     * These aliases refer to the same objects as the mutable holders, so values posted above reach
     * observers without exposing postValue.
     */
    private final LiveData<Event2<Throwable>> loadError = loadErrorState;
    private final LiveData<Boolean> loading = loadingState;
    private final LiveData<Event2<UserProfileDetails>> profileResult = profileState;

    private final LiveData<Event2<Pair<UserProfileDetails, UserAccountDetails>>> accountSaveResult = accountSaveState;
    private final LiveData<Event2<Throwable>> saveError = saveErrorState;

    public final LiveData<Event2<Pair<UserProfileDetails, UserAccountDetails>>> getAccountSaveResult() {
        return accountSaveResult;
    }

    public ProfileViewModel(UserAccountRepository mToolsUserRepository) {
        Intrinsics.e(mToolsUserRepository, "mToolsUserRepository");
        this.mToolsUserRepository = mToolsUserRepository;
    }

    public final Address getAddress() {
        return this.address;
    }

    public final LiveData<Event2<Throwable>> getLoadError() {
        return this.loadError;
    }

    public final LiveData<Boolean> getLoading() {
        return this.loading;
    }

    public final LiveData<Event2<UserProfileDetails>> getProfileResult() {
        return this.profileResult;
    }

    public final LiveData<Event2<Throwable>> getSaveError() {
        return this.saveError;
    }

    /**
     * Returns a new Calendar for the current time on each call, never a shared one.
     */
    public final Calendar getCalendar() {
        return Calendar.getInstance();
    }

    public final void loadProfile() {
        // The subscription is added to getDisposables() so it is held with this view model's other
        // subscriptions.
        getDisposables().add(mToolsUserRepository
                .getUserProfileDetails()
                .p(new Consumer2<Disposable>() {
                    @Override
                    public final void accept(Disposable disposable) {
                        loadingState.postValue(true);
                    }
                })
                .K(new Consumer2<UserProfileDetails>() {
                    // On success the address is rebuilt from the profile's street, postal code,
                    // city and country with a Location at 0,0; its other fields stay null,
                    // replacing any address set before.
                    @Override
                    public final void accept(UserProfileDetails details) {
                        // 4 and 278 are the default-argument masks of the Kotlin constructors
                        setAddress(new Address(new Location(0.0D, 0.0D, 0.0F, 4, null), null, null, details.getStreet(), null, details.getPostalCode(), details.getCity(), details.getCountry(), null, 278, null));
                        // postValue delivers on the main thread; profile and loading go to
                        // separate holders, so neither value overwrites the other.
                        profileState.postValue(new Event2(details));
                        loadingState.postValue(false);
                    }
                }, new Consumer2<Throwable>() {
                    @Override
                    public final void accept(Throwable error) {
                        // Error is wrapped in Event2 so an observer that re-subscribes does not
                        // handle the same failure twice.
                        loadErrorState.postValue(new Event2(error));
                        loadingState.postValue(false);
                    }
                }));
    }

    public final void initialize(boolean shouldLoad) {
        if (!this.hasRequestedLoad) {
            this.hasRequestedLoad = true;
            if (shouldLoad) {
                this.loadProfile();
            }
        }

    }

    public final void setAddress(Address address) {
        this.address = address;
    }

    public final void setDateOfBirth(Long dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public final void saveProfile(String firstName, String lastName, String phoneNumber) {
        Intrinsics.e(firstName, "firstName");
        Intrinsics.e(lastName, "lastName");
        // Submits names, phone and the stored date of birth and address; the function turns the
        // returned profile into a fetch of account details, paired with it by
        // AccountDetailsMapper.
        Disposable disposable = mToolsUserRepository.submitUserProfile(firstName, lastName, this.dateOfBirth, phoneNumber, this.address).u(new Function2<UserProfileDetails, SingleSource<? extends Pair<? extends UserProfileDetails, ? extends UserAccountDetails>>>() {
            @Override
            public final SingleSource<? extends Pair<UserProfileDetails, UserAccountDetails>> apply(UserProfileDetails profileDetails) {
                Intrinsics.e(profileDetails, "profileDetails");
                return mToolsUserRepository.getUserAccountDetails().z(new AccountDetailsMapper<>(profileDetails));
            }
        }).p(new Consumer2<Disposable>() {
            @Override
            public final void accept(Disposable disposable) {
                loadingState.postValue(true);
            }
        }).K(new Consumer2() {
            // Typed handler for the combined save result; it posts the pair as a one-shot event,
            // then clears loading.
            public final void accept(Pair<UserProfileDetails, UserAccountDetails> result) {
                accountSaveState.postValue(new Event2(result));
                loadingState.postValue(false);
            }

            @Override
            public void accept(Object result) {
                accept((Pair<UserProfileDetails, UserAccountDetails>) result);
            }
        }, new Consumer2<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                saveErrorState.postValue(new Event2(error));
                loadingState.postValue(false);
            }
        });
        Intrinsics.d(disposable, "mToolsUserRepository.sub\u2026lue(false)\n            })");
        // Ties the save subscription to getDisposables(), as loadProfile does.
        DisposableExtensionsKt.disposedBy(disposable, getDisposables());
    }
}
