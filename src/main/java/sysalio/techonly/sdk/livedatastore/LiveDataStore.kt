/*
 * Keeps one MutableLiveData per string identifier in an insertion-ordered map. Every map access is
 * guarded by the instance's lock.
 */
package sysalio.techonly.sdk.livedatastore

import androidx.lifecycle.MutableLiveData

class LiveDataStore {
    private val liveDataMap: MutableMap<String, MutableLiveData<*>> = LinkedHashMap()

    //null possible, must be checked on caller site
    @Synchronized
    fun <T : Any> getLiveData(identifier: String): MutableLiveData<T>? {
        // The cast is unchecked, so asking for the wrong type fails only later, when the value is
        // read.
        return liveDataMap[identifier] as MutableLiveData<T>?
    }

    @Synchronized
    fun hasLiveData(identifier: String): Boolean {
        return liveDataMap.containsKey(identifier)
    }

    fun <T> setOrPost(identifier: String, value: T, isMainThread: Boolean) {
        // Lookup and creation share one lock, so callers racing on a new identifier get the same
        // instance; the value is delivered outside the lock.
        val liveData = synchronized(this) {
            if (hasLiveData(identifier)) {
                liveDataMap[identifier] as MutableLiveData<T>
            } else {
                val newLiveData = MutableLiveData<T>()
                liveDataMap[identifier] = newLiveData
                newLiveData
            }
        }
        if (isMainThread) {
            liveData.postValue(value)
        } else {
            liveData.setValue(value)
        }
    }

    @Synchronized
    fun <T : Any> ensureLiveData(identifier: String) {
        // An existing entry is kept, so observers already attached to it are not lost.
        if (hasLiveData(identifier).not()) {
            val liveData = MutableLiveData<T>()
            liveDataMap[identifier] = liveData
        }
    }
}
