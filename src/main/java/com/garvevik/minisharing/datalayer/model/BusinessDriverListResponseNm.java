/*
 * Holds a list of UserNm peers read from the JSON "peers" key. Equality, hashing and toString all
 * depend on that one list.
 */
package com.garvevik.minisharing.datalayer.model;

import com.google.gson.annotations.SerializedName;
import sysalio.techonly.sdk.ki.k;

import java.util.List;

public final class BusinessDriverListResponseNm {

    /**
     * No constructor or setter writes this field, so it stays null unless reflective binding such
     * as Gson fills it. getPeers returns the stored list reference itself.
     */
    @SerializedName("peers")
    private List<UserNm> peers;

    public final List<UserNm> getPeers() {
        return peers;
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument fails the instanceof test and yields false. Because the class is final,
        // instanceof accepts only this exact type.
        if (this != obj) {
            if (obj instanceof BusinessDriverListResponseNm) {
                BusinessDriverListResponseNm other = (BusinessDriverListResponseNm) obj;
                if (k.b(peers, other.peers)) {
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
        List<UserNm> peers = this.peers;
        // A null list hashes to 0, while an empty list hashes to 1 under the List hash rule.
        int result = peers != null ? peers.hashCode() : 0;
        return result;
    }

    @Override
    public String toString() {
        return "BusinessDriverListResponseNm(peers=" + peers + ")";
    }
}
