/*
 * Wraps one BusinessPeerRequestNm under the "peer" key as a request body, and its equality and
 * hash follow the wrapped peer.
 */
package com.garvevik.minisharing.datalayer.model;

import com.google.gson.annotations.SerializedName;
import sysalio.techonly.sdk.ki.k;

public final class BusinessDriverRequestNm {

    @SerializedName("peer")
    private final BusinessPeerRequestNm peer;

    /**
     * The peer is stored as given with no null check, so a null peer is allowed and hashes to 0.
     */
    public BusinessDriverRequestNm(BusinessPeerRequestNm peer) {
        this.peer = peer;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BusinessDriverRequestNm) {
                BusinessDriverRequestNm other = (BusinessDriverRequestNm) obj;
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
        BusinessPeerRequestNm peer = this.peer;
        int result = peer != null ? peer.hashCode() : 0;
        return result;
    }

    @Override
    public String toString() {
        // A null peer prints as "BusinessDriverRequestNm(peer=null)", because string concatenation
        // renders null as that word.
        return "BusinessDriverRequestNm(peer=" + peer + ")";
    }
}
