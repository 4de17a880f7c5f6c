/*
 * Static helpers that keep the active booking in two places under one shared key. One is a
 * persistent BookingStorage that stores it as JSON in shared preferences; the other is an
 * in-memory LiveDataStore that exposes it as LiveData. persistActiveBookingAsync is the combined
 * write: it saves or clears the stored copy, updates the has-active-booking flag, then pushes the
 * same value into memory, while loadActiveBooking reads the stored copy back. The init methods
 * create the LiveData entries for the booking, vehicle status, home zone address and POK keys, and
 * the getters read those entries. A slider-introduction flag is also kept in shared preferences.
 */
package sysalio.techonly.sdk.minisharing;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import sysalio.techonly.sdk.livedatastore.BookingStorage;
import sysalio.techonly.sdk.livedatastore.BookingStorageKt;
import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import sysalio.techonly.sdk.mf.Intrinsics;

import com.garvevik.minisharing.businesslayer.model.ActiveBookingBadgeDisplayInfo;
import com.garvevik.minisharing.businesslayer.model.MiniBooking;

public final class ActiveBookingCache {
    /**
     * Removes only the persisted JSON; the in-memory LiveData and the has-active-booking flag stay
     * as they are, which is why persistActiveBookingAsync updates both itself.
     */
    public static final void clearActiveBooking(BookingStorage $this$clearActiveBooking) {
        Intrinsics.checkNotNullParameter($this$clearActiveBooking, "$this$clearActiveBooking");
        $this$clearActiveBooking.remove("MTools:MiniSharing:ActiveBookingCacheIdentifier");
    }

    /**
     * Gives null both when the store returns no LiveData for the key and when the LiveData holds
     * no value yet, so callers cannot tell the two cases apart.
     */
    public static final MiniBooking getActiveBooking(LiveDataStore $this$activeBooking) {
        Intrinsics.checkNotNullParameter($this$activeBooking, "$this$activeBooking");
        LiveData liveData = getActiveBookingLiveData($this$activeBooking);
        return liveData != null ? (MiniBooking)liveData.getValue() : null;
    }

    /**
     * Reads the JSON that saveActiveBooking writes under the same key; a missing key returns the
     * null default, parsing is skipped and the result is null.
     */
    public static final MiniBooking loadActiveBooking(BookingStorage $this$getActiveBooking) {
        Object activeBooking = null;
        String json = $this$getActiveBooking.getSharedPrefs().getString("MTools:MiniSharing:ActiveBookingCacheIdentifier", null);
        if (json != null) {
            try {
                activeBooking = $this$getActiveBooking.getSerializingGson().fromJson(json, MiniBooking.class);
            } catch (Throwable ignored) {
                // an unreadable cached booking counts as no booking
            }
        }

        return (MiniBooking)activeBooking;
    }

    /**
     * Returns whatever getLiveData gives for the key, which getActiveBooking treats as possibly
     * null.
     */
    public static final MutableLiveData<MiniBooking> getActiveBookingLiveData(LiveDataStore $this$activeBookingLiveData) {
        return $this$activeBookingLiveData.getLiveData("MTools:MiniSharing:ActiveBookingCacheIdentifier");
    }

    /**
     * Same null handling as getActiveBooking, applied to the vehicle-status key.
     */
    public static final ActiveBookingBadgeDisplayInfo getActiveBookingVehicleStatus(LiveDataStore $this$activeBookingVehicleStatus) {
        Intrinsics.checkNotNullParameter($this$activeBookingVehicleStatus, "$this$activeBookingVehicleStatus");
        LiveData liveData = getActiveBookingVehicleStatusLiveData($this$activeBookingVehicleStatus);
        return (ActiveBookingBadgeDisplayInfo)(liveData != null ? liveData.getValue() : null);
    }

    public static final MutableLiveData<ActiveBookingBadgeDisplayInfo> getActiveBookingVehicleStatusLiveData(LiveDataStore $this$activeBookingVehicleStatusLiveData) {
        return $this$activeBookingVehicleStatusLiveData.getLiveData("MTools:MiniSharing:MiniSharingActiveBookingVehicleStatusCacheIdentifier");
    }

    public static final boolean isSliderIntroductionDisplayed(BookingStorage $this$sliderIntroductionDisplayed) {
        return $this$sliderIntroductionDisplayed.getSharedPrefs().getBoolean("MTools:MiniSharing:mtools_cache_identifier_slider_introduction");
    }

    public static final void initActiveBookingLiveData(LiveDataStore $this$initActiveBookingLiveData) {
        $this$initActiveBookingLiveData.ensureLiveData("MTools:MiniSharing:ActiveBookingCacheIdentifier");
    }

    public static final void initActiveBookingVehicleStateLiveData(LiveDataStore $this$initActiveBookingVehicleStateLiveData) {
        $this$initActiveBookingVehicleStateLiveData.ensureLiveData("MTools:MiniSharing:MiniSharingActiveBookingVehicleStatusCacheIdentifier");
    }

    public static final void initHomeZoneAddressLiveData(LiveDataStore $this$initHomeZoneAddressLiveData) {
        $this$initHomeZoneAddressLiveData.ensureLiveData("MTools:MiniSharing:HomeZoneAddressIdentifier");
    }

    /**
     * Ensures all four in-memory entries exist in one call; the home zone address and POK entries
     * have no getters or setters in this class.
     */
    public static final void initInMemoryCacheLiveDatas(LiveDataStore mToolsCoreInMemoryCache) {
        Intrinsics.checkNotNullParameter(mToolsCoreInMemoryCache, "$this$initInMemoryCacheLiveDatas");
        initActiveBookingLiveData(mToolsCoreInMemoryCache);
        initActiveBookingVehicleStateLiveData(mToolsCoreInMemoryCache);
        initHomeZoneAddressLiveData(mToolsCoreInMemoryCache);
        initPokLiveData(mToolsCoreInMemoryCache);
    }

    public static final void initPokLiveData(LiveDataStore $this$initPokLiveData) {
        $this$initPokLiveData.ensureLiveData("MTools:MiniSharing:POKCacheIdentifier");
    }

    /**
     * The stored copy, the flag and the in-memory value are updated in this order from the same
     * argument, so afterwards they agree. A booking is saved with the flag set true; null clears
     * the JSON, sets the flag false and publishes null to observers. postValue is passed through
     * to setOrPost unchanged.
     */
    public static final void persistActiveBookingAsync(LiveDataStore mToolsCoreInMemoryCache, BookingStorage mToolsPersistentCache, MiniBooking value, boolean postValue) {
        Intrinsics.checkNotNullParameter(mToolsCoreInMemoryCache, "mToolsCoreInMemoryCache");
        Intrinsics.checkNotNullParameter(mToolsPersistentCache, "mToolsPersistentCache");
        if (value != null) {
            saveActiveBooking(mToolsPersistentCache, value);
            BookingStorageKt.setHasActiveBooking(mToolsPersistentCache, true);
        } else {
            clearActiveBooking(mToolsPersistentCache);
            BookingStorageKt.setHasActiveBooking(mToolsPersistentCache, false);
        }

        setActiveBookingInMemory(mToolsCoreInMemoryCache, value, postValue);
    }

    public static final void saveActiveBooking(BookingStorage $this$saveActiveBooking, MiniBooking booking) {
        Intrinsics.checkNotNullParameter($this$saveActiveBooking, "$this$saveActiveBooking");
        Intrinsics.checkNotNullParameter(booking, "booking");
        $this$saveActiveBooking.save("MTools:MiniSharing:ActiveBookingCacheIdentifier", booking);
    }

    public static final void setActiveBookingInMemory(LiveDataStore $this$setActiveBooking, MiniBooking value, boolean postValue) {
        Intrinsics.checkNotNullParameter($this$setActiveBooking, "$this$setActiveBooking");
        $this$setActiveBooking.setOrPost("MTools:MiniSharing:ActiveBookingCacheIdentifier", value, postValue);
    }

    /**
     * Default-argument bridge: when bit 2 of mask is set, postValue falls back to false and the
     * passed value is ignored. For example, mask 2 gives false and mask 0 keeps the caller's
     * value; marker is unused.
     */
    public static void setActiveBookingInMemory$default(LiveDataStore store, MiniBooking value, boolean postValue, int mask, Object marker) {
        setActiveBookingInMemory(store, value, (mask & 2) != 0 ? false : postValue);
    }

    public static final void setActiveBookingVehicleStatus(LiveDataStore $this$setActiveBookingVehicleStatus, ActiveBookingBadgeDisplayInfo value, boolean postValue) {
        Intrinsics.checkNotNullParameter($this$setActiveBookingVehicleStatus, "$this$setActiveBookingVehicleStatus");
        $this$setActiveBookingVehicleStatus.setOrPost("MTools:MiniSharing:MiniSharingActiveBookingVehicleStatusCacheIdentifier", value, postValue);
    }

    /**
     * Same bridge as setActiveBookingInMemory$default, with the same bit 2 rule for postValue.
     */
    public static void setActiveBookingVehicleStatus$default(LiveDataStore store, ActiveBookingBadgeDisplayInfo value, boolean postValue, int mask, Object marker) {
        setActiveBookingVehicleStatus(store, value, (mask & 2) != 0 ? false : postValue);
    }

    /**
     * Writes the flag that isSliderIntroductionDisplayed reads back under the same key.
     */
    public static final void setSliderIntroductionDisplayed(BookingStorage $this$sliderIntroductionDisplayed, boolean value) {
        $this$sliderIntroductionDisplayed.getSharedPrefs().putBoolean("MTools:MiniSharing:mtools_cache_identifier_slider_introduction", value);
    }
}
