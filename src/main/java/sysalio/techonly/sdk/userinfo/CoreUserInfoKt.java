/*
 * Reads and writes the logged-in user info kept in a LiveDataStore, using one fixed key, so the
 * getter and both save methods all share the same entry.
 */
package sysalio.techonly.sdk.userinfo;

import androidx.lifecycle.MutableLiveData;

import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import sysalio.techonly.sdk.mf.k;

public final class CoreUserInfoKt {
    public static final MutableLiveData<MiniCoreLoggedInUserInfo> getCoreUserInfoLiveData(LiveDataStore $this$coreUserInfoLiveData) {
        k.e($this$coreUserInfoLiveData, "$this$coreUserInfoLiveData");
        return $this$coreUserInfoLiveData.getLiveData("MTools:Core::MToolsLoggedInUserInfo");
    }

    public static final void saveCoreUserInfo(LiveDataStore $this$saveCoreUserInfo, MiniCoreLoggedInUserInfo itModel, boolean shouldPost) {
        k.e($this$saveCoreUserInfo, "$this$saveCoreUserInfo");
        $this$saveCoreUserInfo.setOrPost("MTools:Core::MToolsLoggedInUserInfo", itModel, shouldPost);
    }

    /**
     * If bit 2 of mask is set, shouldPost is forced to false before saving. For example, mask 2
     * gives false, and mask 0 keeps the caller's value. The marker argument is not read.
     */
    public static void saveCoreUserInfo$default(LiveDataStore liveDataStore, MiniCoreLoggedInUserInfo userInfo, boolean shouldPost, int mask, Object marker) {
        if ((mask & 2) != 0) {
            shouldPost = false;
        }
        saveCoreUserInfo(liveDataStore, userInfo, shouldPost);
    }
}
