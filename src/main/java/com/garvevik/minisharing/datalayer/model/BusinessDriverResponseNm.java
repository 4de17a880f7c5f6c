/*
 * Carries a single UserNm under the "peer" key of a response. Equality, hash and text output all
 * depend on that one value.
 */
package com.garvevik.minisharing.datalayer.model;

import com.google.gson.annotations.SerializedName;
import sysalio.techonly.sdk.ki.k;

public final class BusinessDriverResponseNm {

    @SerializedName("peer")
    private UserNm peer;

    public final UserNm getPeer() {
        return peer;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BusinessDriverResponseNm) {
                BusinessDriverResponseNm other = (BusinessDriverResponseNm) obj;
                if (k.b(peer, other.peer)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        UserNm peer = this.peer;
        int result = peer != null ? peer.hashCode() : 0;
        return result;
    }

    @Override
    public String toString() {
        return "BusinessDriverResponseNm(peer=" + peer + ")";
    }
}
