@file:JvmName("CompleteUserCacheExtensions")

package sysalio.techonly.sdk.completeuser

import androidx.lifecycle.MutableLiveData
import com.garvevik.mtools.signup.businesslayer.repository.model.CompleteUser
import sysalio.techonly.sdk.livedatastore.LiveDataStore

/*
 * The Kotlin forms of the complete-user cache helpers in CompleteUserCacheKt: the user kept in the
 * in-memory LiveDataStore under the one complete-user key.
 */

/** The cached user, or null when none is cached. */
fun LiveDataStore.getCachedCompleteUser(): CompleteUser? = CompleteUserCacheKt.getCachedCompleteUser(this)

@JvmName("cachedCompleteUserOf")
fun getCachedCompleteUser(store: LiveDataStore): CompleteUser? = CompleteUserCacheKt.getCachedCompleteUser(store)

/** The live data holding the cached user, or null before anything was cached. */
fun getCompleteUserLiveData(store: LiveDataStore): MutableLiveData<CompleteUser>? = CompleteUserCacheKt.getCompleteUserLiveData(store)

/** The same helpers called on one object. */
object CompleteUserCache {
    fun cachedCompleteUser(store: LiveDataStore): CompleteUser? = CompleteUserCacheKt.getCachedCompleteUser(store)

    /** Caches the user; postValue is passed on as CompleteUserCacheKt.saveCompleteUserLiveData does. */
    fun saveCompleteUserLiveData(store: LiveDataStore, user: CompleteUser?, postValue: Boolean = false) =
        CompleteUserCacheKt.saveCompleteUserLiveData(store, user, postValue)
}
