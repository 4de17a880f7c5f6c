/*
 * Envelope that holds one DriverActionResponseBodyNm under the peer field, nested the same way
 * CreateDriverNm nests its body. No code here sets peer, so a plain new instance has it null.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.k;

public final class DriverActionResponseNm {
    private DriverActionResponseBodyNm peer;

    public final DriverActionResponseBodyNm getPeer() {
        return this.peer;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof DriverActionResponseNm) && k.a(this.peer, ((DriverActionResponseNm) obj).peer);
        }
        return true;
    }

    @Override
    public int hashCode() {
        DriverActionResponseBodyNm driverActionResponseBodyNm = this.peer;
        // A null peer hashes to 0; otherwise the hash is exactly the inner body's own.
        if (driverActionResponseBodyNm != null) {
            return driverActionResponseBodyNm.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "DriverActionResponseNm(peer=" + this.peer + ")";
    }
}
