/*
 * Reads and writes a CompleteUser under one fixed cache key in two places: persisted storage,
 * through BookingStorage's SharedPreferences and Gson, and an in-memory LiveDataStore entry.
 * Values are converted to a storage model before persisting and back to the business model when
 * read, so callers only see CompleteUser.
 */
package sysalio.techonly.sdk.completeuser;

import androidx.lifecycle.MutableLiveData;

import sysalio.techonly.sdk.livedatastore.BookingStorage;
import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import kotlin.jvm.internal.Intrinsics;

import com.garvevik.mtools.signup.businesslayer.repository.model.CompleteUser;
import com.garvevik.mtools.signup.businesslayer.repository.model.CompleteUserKt;
import com.garvevik.mtools.signup.datalayer.model.CompleteUserNm;

public final class CompleteUserCacheKt {
    public static final CompleteUser getCompleteUser(BookingStorage $this$getCompleteUser) {
        Intrinsics.checkNotNullParameter($this$getCompleteUser, "$this$getCompleteUser");
        // A missing key gives null, which skips parsing and returns null.
        String serializedData = $this$getCompleteUser.getSharedPrefs().getString("Mini:CacheIdentifier::UserSDk::CompleteUser", null);
        CompleteUserNm nmUser = null;
        if (serializedData != null) {
            try {
                nmUser = (CompleteUserNm) $this$getCompleteUser.getSerializingGson().fromJson(serializedData, CompleteUserNm.class);
            } catch (Throwable th) {
                // Unreadable cached data is treated as no cached user.
            }
        }
        return nmUser != null ? CompleteUserKt.toBmCompleteUser(nmUser) : null;
    }

    public static final void saveCompleteUser(BookingStorage $this$saveCompleteUser, CompleteUser user) {
        Intrinsics.checkNotNullParameter($this$saveCompleteUser, "$this$saveCompleteUser");
        Intrinsics.checkNotNullParameter(user, "user");
        // Converts to the storage model first; getCompleteUser reads this same key back as
        // CompleteUserNm JSON, so key and type must stay in step.
        $this$saveCompleteUser.save("Mini:CacheIdentifier::UserSDk::CompleteUser", CompleteUserKt.toNmCompleteUser(user));
    }

    public static final CompleteUser getCachedCompleteUser(LiveDataStore $this$userSdkCompleteUser) {
        Intrinsics.checkNotNullParameter($this$userSdkCompleteUser, "$this$userSdkCompleteUser");
        MutableLiveData<CompleteUser> completeUserLiveData = getCompleteUserLiveData($this$userSdkCompleteUser);
        // Returns null when the store has no LiveData for the key, otherwise its current value,
        // which may also be null.
        return completeUserLiveData != null ? completeUserLiveData.getValue() : null;
    }

    public static final MutableLiveData<CompleteUser> getCompleteUserLiveData(LiveDataStore $this$userSdkCompleteUserLiveData) {
        Intrinsics.checkNotNullParameter($this$userSdkCompleteUserLiveData, "$this$userSdkCompleteUserLiveData");
        return $this$userSdkCompleteUserLiveData.getLiveData("Mini:CacheIdentifier::UserSDk::CompleteUser");
    }

    public static final void saveCompleteUserLiveData(LiveDataStore $this$saveUserSdkCompleteUserLiveData, CompleteUser user, boolean postValue) {
        Intrinsics.checkNotNullParameter($this$saveUserSdkCompleteUserLiveData, "$this$saveUserSdkCompleteUserLiveData");
        $this$saveUserSdkCompleteUserLiveData.setOrPost("Mini:CacheIdentifier::UserSDk::CompleteUser", user, postValue);
    }

    /**
     * Applies the default for postValue: when bit 2 of the mask is set, false replaces z; for
     * example mask 2 ignores z, while mask 0 passes it through.
     */
    public static void saveCompleteUserLiveData$default(LiveDataStore liveData, CompleteUser completeUser, boolean z, int i, Object obj) {
        saveCompleteUserLiveData(liveData, completeUser, (i & 2) != 0 ? false : z);
    }
}
