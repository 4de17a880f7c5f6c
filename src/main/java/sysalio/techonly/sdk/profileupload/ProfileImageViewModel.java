/*
 * Loads the user's profile and uploads a new profile photo, reporting results through three
 * LiveData streams. loadProfile and uploadPhoto build similar Rx chains. A callback that receives
 * the Disposable posts a true progress event, and an Action posts a false one. A success consumer
 * writes the returned UserProfileDetails into the shared in-memory CompleteUser cache and then
 * posts a ProfileState. An error consumer logs the error and posts an UploadState failure. Each
 * subscription is added to the view model's composite disposable, and the nested state classes are
 * value types compared by their fields.
 */
package sysalio.techonly.sdk.profileupload;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import sysalio.techonly.sdk.completeuser.CompleteUserCacheKt;
import sysalio.techonly.sdk.drawable2.Event2;
import sysalio.techonly.sdk.errors2.ResponseHeadersException;
import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import sysalio.techonly.sdk.kotlininternal.Intrinsics;
import sysalio.techonly.sdk.kotlintext.StringsKt;
import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import sysalio.techonly.sdk.minifragment.BaseViewModel;
import sysalio.techonly.sdk.minisharing2.MediaRepository;
import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;
import io.reactivex.SingleSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import sysalio.techonly.sdk.rxkotlin.DisposableKt;
import timber.log.Timber;

import com.garvevik.minisharing.businesslayer.model.ImageUploadResponse;
import com.garvevik.mtools.signup.businesslayer.repository.model.CompleteUser;
import com.garvevik.mtools.signup.businesslayer.repository.model.UserProfileDetails;

import java.io.File;

public final class ProfileImageViewModel extends BaseViewModel {
    /**
     * In this class it receives only failure states: RemoveFailure from loadProfile and
     * UploadFailure from uploadPhoto.
     */
    private final MutableLiveData<UploadState> uploadState;
    private final MutableLiveData<ProfileState> profileState;
    /**
     * Progress flags are wrapped in Event2, with a new instance for each post.
     */
    private final MutableLiveData<Event2<Boolean>> progressState;
    private final MediaRepository mediaRepository;
    private final MiniSharingRepository miniSharingRepository;
    /**
     * Shared store holding the CompleteUser LiveData that updateCachedProfile rewrites.
     */
    private final LiveDataStore inMemoryCache;

    public ProfileImageViewModel(MediaRepository mediaRepository, MiniSharingRepository miniSharingRepository, LiveDataStore mToolsCoreInMemoryCache) {
        Intrinsics.e(mediaRepository, "mediaRepository");
        Intrinsics.e(miniSharingRepository, "miniSharingRepository");
        Intrinsics.e(mToolsCoreInMemoryCache, "mToolsCoreInMemoryCache");
        this.mediaRepository = mediaRepository;
        this.miniSharingRepository = miniSharingRepository;
        this.inMemoryCache = mToolsCoreInMemoryCache;
        this.uploadState = new MutableLiveData<>();
        this.profileState = new MutableLiveData<>();
        this.progressState = new MutableLiveData<>();
    }

    /**
     * Pushes a fresh profile into the shared cache, so other readers of the CompleteUser LiveData
     * see it. Nothing happens when the store has no such LiveData; when it has one but no cached
     * user, null is posted.
     */
    private final void updateCachedProfile(UserProfileDetails profile) {
        MutableLiveData<CompleteUser> completeUserLiveData = CompleteUserCacheKt.getCompleteUserLiveData(this.inMemoryCache);
        if (completeUserLiveData != null) {
            CompleteUser cachedCompleteUser = CompleteUserCacheKt.getCachedCompleteUser(this.inMemoryCache);
            // Copy of the cached user with only the profile details replaced.
            completeUserLiveData.postValue(cachedCompleteUser == null ? null : CompleteUser.copy$default(cachedCompleteUser, null, null, profile, 3, null));
        }
    }

    /**
     * The getters expose the mutable streams as read-only LiveData, so observers cannot post into
     * them.
     */
    public final LiveData<UploadState> getUploadState() {
        return this.uploadState;
    }

    public final LiveData<ProfileState> getProfileState() {
        return this.profileState;
    }

    public final LiveData<Event2<Boolean>> getProgressState() {
        return this.progressState;
    }

    public final void loadProfile() {
        // The result of getUserProfile runs through the progress, success and error callbacks
        // below. The chain has the same shape as uploadPhoto's and differs only in the state
        // classes it posts.
        io.reactivex.disposables.Disposable subscribe = this.miniSharingRepository.getUserProfile().p(new Consumer<io.reactivex.disposables.Disposable>() {
            @Override // sysalio.techonly.sdk.rxfunctions.Consumer
            public final void accept(io.reactivex.disposables.Disposable it) {
                progressState.postValue(new Event2<>(Boolean.TRUE));
            }
        }).l(new Action() {
            @Override // sysalio.techonly.sdk.rxfunctions.Action
            public final void run() {
                progressState.postValue(new Event2<>(Boolean.FALSE));
            }
        }).K(new Consumer<UserProfileDetails>() {
            @Override // sysalio.techonly.sdk.rxfunctions.Consumer
            public final void accept(UserProfileDetails profile) {
                ProfileImageViewModel profileImageViewModel = ProfileImageViewModel.this;
                Intrinsics.d(profile, "profile");
                // The cache update is issued before the state post, so it is already queued by the
                // time ProfileRemove is posted.
                profileImageViewModel.updateCachedProfile(profile);
                // A successful load is reported as ProfileRemove carrying the fetched profile.
                profileState.postValue(new ProfileState.ProfileRemove(profile));
            }
        }, new Consumer<Throwable>() {
            @Override // sysalio.techonly.sdk.rxfunctions.Consumer
            public final void accept(Throwable error) {
                Timber.e(error);
                String message = null;
                // Only a ResponseHeadersException supplies a message, taken from getDetails. Any
                // other error posts a null message, with the Throwable kept for the observer.
                if (error instanceof ResponseHeadersException) {
                    message = ((ResponseHeadersException) error).getDetails();
                }
                uploadState.postValue(new UploadState.RemoveFailure(message, error));
            }
        });
        Intrinsics.d(subscribe, "miniSharingRepository.re…e, error))\n            })");
        // Kept in the composite disposable, so this subscription is disposed together with the
        // view model's others.
        DisposableKt.addTo(subscribe, getCompositeDisposable());
    }

    public final void uploadPhoto(Uri photoUri) {
        Intrinsics.e(photoUri, "photoUri");
        // Starts true and is cleared only when the path is non-null and StringsKt.q returns false
        // for it.
        boolean pathIsBlank = true;
        io.reactivex.disposables.Disposable subscribe;
        String path = photoUri.getPath();
        if (path != null && !StringsKt.q(path)) {
            pathIsBlank = false;
        }
        // A null or rejected path, or a file that does not exist, ends the call without posting to
        // any of the three streams.
        if (pathIsBlank || !new File(path).exists()) {
            return;
        }
        // compressImage yields a Pair of a File and an ImageUploadResponse. Only the id of the
        // response in its second slot is passed to addProfileImage, whose UserProfileDetails
        // reaches the success consumer.
        subscribe = this.mediaRepository.compressImage(new File(path)).u(new Function<Pair<? extends File, ImageUploadResponse>, SingleSource<? extends UserProfileDetails>>() {
            @Override // sysalio.techonly.sdk.rxfunctions.Function
            public SingleSource<? extends UserProfileDetails> apply(Pair<? extends File, ImageUploadResponse> pair) {
                Intrinsics.e(pair, "pair");
                return miniSharingRepository.addProfileImage(pair.getSecond().getId());
            }
        }).p(new Consumer<io.reactivex.disposables.Disposable>() {
            @Override // sysalio.techonly.sdk.rxfunctions.Consumer
            public final void accept(io.reactivex.disposables.Disposable it) {
                progressState.postValue(new Event2<>(Boolean.TRUE));
            }
        }).l(new Action() {
            @Override // sysalio.techonly.sdk.rxfunctions.Action
            public final void run() {
                progressState.postValue(new Event2<>(Boolean.FALSE));
            }
        }).K(new Consumer<UserProfileDetails>() {
            @Override // sysalio.techonly.sdk.rxfunctions.Consumer
            public final void accept(UserProfileDetails profile) {
                ProfileImageViewModel profileImageViewModel = ProfileImageViewModel.this;
                Intrinsics.d(profile, "profile");
                profileImageViewModel.updateCachedProfile(profile);
                // Success here posts ProfileUpload instead of ProfileRemove, which is how
                // observers tell the two flows apart.
                profileState.postValue(new ProfileState.ProfileUpload(profile));
            }
        }, new Consumer<Throwable>() {
            @Override // sysalio.techonly.sdk.rxfunctions.Consumer
            public final void accept(Throwable error) {
                Timber.e(error);
                String message = null;
                if (error instanceof ResponseHeadersException) {
                    message = ((ResponseHeadersException) error).getDetails();
                }
                // Same message extraction as in loadProfile, but wrapped as UploadFailure.
                uploadState.postValue(new UploadState.UploadFailure(message, error));
            }
        });
        Intrinsics.d(subscribe, "mediaRepository.compress…ssage, error))\n        })");
        DisposableKt.addTo(subscribe, getCompositeDisposable());
    }

    /**
     * Result of a successful profile call. The two subclasses hold the same profile and differ
     * only by type.
     */
    public static abstract class ProfileState {

        public static final class ProfileRemove extends ProfileState {
            private final UserProfileDetails profile;

            public ProfileRemove(UserProfileDetails profile) {
                super(null);
                Intrinsics.e(profile, "profile");
                this.profile = profile;
            }

            /**
             * Equal when the other object is the same subclass and holds an equal profile;
             * hashCode uses the profile's hash, or 0 when it is null.
             */
            public boolean equals(Object other) {
                if (this != other) {
                    return other instanceof ProfileRemove && Intrinsics.areEqual(this.profile, ((ProfileRemove) other).profile);
                }
                return true;
            }

            public int hashCode() {
                UserProfileDetails value = this.profile;
                return value == null ? 0 : value.hashCode();
            }

            public String toString() {
                return "Remove(profile=" + this.profile + ')';
            }
        }

        public static final class ProfileUpload extends ProfileState {
            private final UserProfileDetails profile;

            public ProfileUpload(UserProfileDetails profile) {
                super(null);
                Intrinsics.e(profile, "profile");
                this.profile = profile;
            }

            public boolean equals(Object other) {
                if (this != other) {
                    return other instanceof ProfileUpload && Intrinsics.areEqual(this.profile, ((ProfileUpload) other).profile);
                }
                return true;
            }

            public int hashCode() {
                UserProfileDetails value = this.profile;
                return value == null ? 0 : value.hashCode();
            }

            public String toString() {
                return "Upload(profile=" + this.profile + ')';
            }
        }

        private ProfileState() {
        }

        public /* synthetic */ ProfileState(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Failure result of a profile call, carrying an optional detail message and the Throwable.
     */
    public static abstract class UploadState {

        public static final class RemoveFailure extends UploadState {
            private final String message;
            private final Throwable error;

            /**
             * Passes mask 3 to the marker constructor, so both message and error become null.
             */
            public RemoveFailure() {
                this(null, null, 3, null);
            }

            public RemoveFailure(String message, Throwable error) {
                super(null);
                this.message = message;
                this.error = error;
            }

            public boolean equals(Object other) {
                if (this != other) {
                    return other instanceof RemoveFailure && Intrinsics.areEqual(this.message, ((RemoveFailure) other).message) && Intrinsics.areEqual(this.error, ((RemoveFailure) other).error);
                }
                return true;
            }

            public int hashCode() {
                // The hash is 31 times the message hash plus the error hash, each 0 when null.
                // Example: a null message and a null error give 0.
                int hashCode = (this.message == null ? 0 : this.message.hashCode()) * 31;
                Throwable throwable = this.error;
                return hashCode + (throwable != null ? throwable.hashCode() : 0);
            }

            public String toString() {
                return "Remove(message=" + ((Object) this.message) + ", error=" + this.error + ')';
            }

            /**
             * Bit 1 of mask replaces message with null and bit 2 replaces error with null. Mask 3
             * nulls both; mask 2 keeps message and nulls only error.
             */
            public RemoveFailure(String message, Throwable error, int mask, DefaultConstructorMarker marker) {
                this((mask & 1) != 0 ? null : message, (mask & 2) != 0 ? null : error);
            }

            public final String getMessage() {
                return this.message;
            }
        }

        public static final class UploadFailure extends UploadState {
            private final String message;
            private final Throwable error;

            /**
             * Same defaulting as RemoveFailure: mask 3 leaves both fields null.
             */
            public UploadFailure() {
                this(null, null, 3, null);
            }

            public UploadFailure(String message, Throwable error) {
                super(null);
                this.message = message;
                this.error = error;
            }

            public boolean equals(Object other) {
                if (this != other) {
                    return other instanceof UploadFailure && Intrinsics.areEqual(this.message, ((UploadFailure) other).message) && Intrinsics.areEqual(this.error, ((UploadFailure) other).error);
                }
                return true;
            }

            public int hashCode() {
                int hashCode = (this.message == null ? 0 : this.message.hashCode()) * 31;
                Throwable throwable = this.error;
                return hashCode + (throwable != null ? throwable.hashCode() : 0);
            }

            public String toString() {
                return "Upload(message=" + ((Object) this.message) + ", error=" + this.error + ')';
            }

            public UploadFailure(String message, Throwable error, int mask, DefaultConstructorMarker marker) {
                this((mask & 1) != 0 ? null : message, (mask & 2) != 0 ? null : error);
            }

            /**
             * Exposes only the detail text; the Throwable has no getter in this class.
             */
            public final String getMessage() {
                return this.message;
            }
        }

        private UploadState() {
        }

        /**
         * Overload taking the marker, which the subclasses reach through super(null).
         */
        public /* synthetic */ UploadState(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
