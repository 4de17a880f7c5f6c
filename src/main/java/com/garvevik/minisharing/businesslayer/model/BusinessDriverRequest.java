/*
 * Wraps one BusinessPeerRequest, which may be null, as a Parcelable, and equals and hashCode defer
 * to that peer. Parceling writes a presence flag, then the peer's own encoding inline, and the
 * Creator reverses this by passing the same Parcel to BusinessPeerRequest.CREATOR.
 */
package com.garvevik.minisharing.businesslayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import sysalio.techonly.sdk.ki.k;

public final class BusinessDriverRequest implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    private final BusinessPeerRequest peer;

    public BusinessDriverRequest(BusinessPeerRequest businessPeerRequest) {
        this.peer = businessPeerRequest;
    }

    public final BusinessPeerRequest getPeer() {
        return this.peer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof BusinessDriverRequest) {
                BusinessDriverRequest businessDriverRequest = (BusinessDriverRequest) o;
                if (k.b(this.peer, businessDriverRequest.peer)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * A null peer hashes to 0; otherwise the wrapper reuses the peer's hash unchanged.
     */
    @Override
    public int hashCode() {
        BusinessPeerRequest businessPeerRequest = this.peer;
        if (businessPeerRequest != null) {
            return businessPeerRequest.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "BusinessDriverRequest(peer=" + this.peer + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        k.f(parcel, "parcel");
        // Writes 1 and then the peer's fields right after it, or a lone 0 for null; the peer is
        // always written with flags 0, whatever i the caller passed.
        BusinessPeerRequest businessPeerRequest = this.peer;
        if (businessPeerRequest != null) {
            parcel.writeInt(1);
            businessPeerRequest.writeToParcel(parcel, 0);
            return;
        }
        parcel.writeInt(0);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            k.f(parcel, "in");
            // On a non-zero flag the peer's Creator reads its fields from the same Parcel
            // position, which works only because writeToParcel wrote them straight after the flag.
            return new BusinessDriverRequest(parcel.readInt() != 0 ? (BusinessPeerRequest) BusinessPeerRequest.CREATOR.createFromParcel(parcel) : null);
        }

        @Override
        public final Object[] newArray(int i) {
            return new BusinessDriverRequest[i];
        }
    }
}
