/*
 * Holds an immutable account record: three required strings, two flags and two optional nested
 * objects. It can pass between Android components as a Parcelable. Instances are built directly,
 * derived through copy or copy$default, or rebuilt from a Parcel by the nested Creator, which must
 * read values in exactly the order writeToParcel wrote them. Equality and hashing both cover all
 * seven fields, so two instances holding the same values behave as the same key in hash-based
 * collections.
 */
package com.garvevik.mtools.signup.businesslayer.repository.model;

import android.os.Parcel;
import android.os.Parcelable;

import sysalio.techonly.sdk.mf.k;

public final class UserAccountDetails implements Parcelable {

    /**
     * Android looks up this static CREATOR field by name when unparcelling; its Creator reads back
     * the layout that writeToParcel produces.
     */
    public static final Parcelable.Creator CREATOR = new Creator();
    private final String id;
    private final String email;
    private final String role;
    private final boolean onboardingComplete;
    private final boolean verified;
    /**
     * userPolicies and supportInfo may be null; writeToParcel, createFromParcel and hashCode each
     * handle the null case explicitly.
     */
    private final BmwMarketPolicies userPolicies;
    private final BmwSupportInfo supportInfo;

    /**
     * id, email and role are each passed to k.e with their parameter name before being stored; the
     * two nested objects get no such call and may arrive as null.
     */
    public UserAccountDetails(String id, String email, String role, boolean onboardingComplete, boolean verified, BmwMarketPolicies bmwMarketPolicies, BmwSupportInfo bmwSupportInfo) {
        k.e(id, "id");
        k.e(email, "email");
        k.e(role, "role");
        this.id = id;
        this.email = email;
        this.role = role;
        this.onboardingComplete = onboardingComplete;
        this.verified = verified;
        this.userPolicies = bmwMarketPolicies;
        this.supportInfo = bmwSupportInfo;
    }

    // Each bit set in mask keeps the corresponding field of the given instance instead of the passed value.
    public static UserAccountDetails copy$default(UserAccountDetails userAccountDetails, String id, String email, String role, boolean onboardingComplete, boolean verified, BmwMarketPolicies bmwMarketPolicies, BmwSupportInfo bmwSupportInfo, int mask, Object handler) {
        // For example, mask 3 keeps this instance's id and email and takes role, both flags and
        // both nested objects from the arguments; mask 0 uses every argument, and mask 127
        // reproduces the instance field for field.
        return userAccountDetails.copy((mask & 1) != 0 ? userAccountDetails.id : id, (mask & 2) != 0 ? userAccountDetails.email : email, (mask & 4) != 0 ? userAccountDetails.role : role, (mask & 8) != 0 ? userAccountDetails.onboardingComplete : onboardingComplete, (mask & 16) != 0 ? userAccountDetails.verified : verified, (mask & 32) != 0 ? userAccountDetails.userPolicies : bmwMarketPolicies, (mask & 64) != 0 ? userAccountDetails.supportInfo : bmwSupportInfo);
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getId() {
        return this.id;
    }

    public final boolean isOnboardingComplete() {
        return this.onboardingComplete;
    }

    public final String getRole() {
        return this.role;
    }

    public final BmwSupportInfo getSupportInfo() {
        return this.supportInfo;
    }

    public final BmwMarketPolicies getUserPolicies() {
        return this.userPolicies;
    }

    public final boolean isVerified() {
        return this.verified;
    }

    public final UserAccountDetails copy(String id, String email, String role, boolean onboardingComplete, boolean verified, BmwMarketPolicies bmwMarketPolicies, BmwSupportInfo bmwSupportInfo) {
        k.e(id, "id");
        k.e(email, "email");
        k.e(role, "role");
        // Builds a new instance instead of mutating, so the original stays valid wherever it is
        // already shared.
        return new UserAccountDetails(id, email, role, onboardingComplete, verified, bmwMarketPolicies, bmwSupportInfo);
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled form carries no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UserAccountDetails) {
                UserAccountDetails userAccountDetails = (UserAccountDetails) other;
                // Fields are checked in declaration order through k.a, and the first mismatch
                // returns false.
                if (k.a(this.id, userAccountDetails.id) && k.a(this.email, userAccountDetails.email) && k.a(this.role, userAccountDetails.role)) {
                    if (this.onboardingComplete == userAccountDetails.onboardingComplete) {
                        if (this.verified == userAccountDetails.verified && k.a(this.userPolicies, userAccountDetails.userPolicies) && k.a(this.supportInfo, userAccountDetails.supportInfo)) {
                            return true;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String id = this.id;
        int idHash = (id != null ? id.hashCode() : 0) * 31;
        String email = this.email;
        int emailHash = (idHash + (email != null ? email.hashCode() : 0)) * 31;
        String role = this.role;
        int roleHash = (emailHash + (role != null ? role.hashCode() : 0)) * 31;
        boolean onboardingComplete = this.onboardingComplete;
        // Booleans contribute 1 or 0; verifiedBit starts at 1 and is cleared below when verified
        // is false.
        int verifiedBit = 1;
        int onboardingBit = onboardingComplete ? 1 : 0;
        int onboardingHash = (roleHash + onboardingBit) * 31;
        boolean verified = this.verified;
        if (!verified) {
            verifiedBit = 0;
        }
        // Each field is added and then multiplied by 31, so a field's weight grows with the number
        // of fields after it. Flipping verified changes the result by 31 × 31 = 961, and flipping
        // onboardingComplete changes it by 31³ = 29791, with int overflow wrapping silently.
        int verifiedHash = (onboardingHash + verifiedBit) * 31;
        BmwMarketPolicies bmwMarketPolicies = this.userPolicies;
        int policiesHash = (verifiedHash + (bmwMarketPolicies != null ? bmwMarketPolicies.hashCode() : 0)) * 31;
        BmwSupportInfo bmwSupportInfo = this.supportInfo;
        return policiesHash + (bmwSupportInfo != null ? bmwSupportInfo.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "UserAccountDetails(id=" + this.id + ", email=" + this.email + ", role=" + this.role + ", onboardingComplete=" + this.onboardingComplete + ", verified=" + this.verified + ", userPolicies=" + this.userPolicies + ", supportInfo=" + this.supportInfo + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        k.e(parcel, "parcel");
        parcel.writeString(this.id);
        parcel.writeString(this.email);
        parcel.writeString(this.role);
        // Booleans are written as ints 1 or 0; createFromParcel turns any nonzero int back into
        // true.
        parcel.writeInt(this.onboardingComplete ? 1 : 0);
        parcel.writeInt(this.verified ? 1 : 0);
        BmwMarketPolicies bmwMarketPolicies = this.userPolicies;
        // A presence flag comes before each nested object: either 1 followed by the object's own
        // fields, or a lone 0. The reader uses it to decide whether to call the nested CREATOR,
        // and dropping it would shift every later read.
        if (bmwMarketPolicies != null) {
            parcel.writeInt(1);
            bmwMarketPolicies.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        BmwSupportInfo bmwSupportInfo = this.supportInfo;
        if (bmwSupportInfo != null) {
            parcel.writeInt(1);
            bmwSupportInfo.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            k.e(in, "in");
            // Arguments are evaluated left to right, matching the write order: three strings, two
            // flag ints, then a presence int before each optional nested object.
            return new UserAccountDetails(in.readString(), in.readString(), in.readString(), in.readInt() != 0, in.readInt() != 0, in.readInt() != 0 ? (BmwMarketPolicies) BmwMarketPolicies.CREATOR.createFromParcel(in) : null, in.readInt() != 0 ? (BmwSupportInfo) BmwSupportInfo.CREATOR.createFromParcel(in) : null);
        }

        @Override
        public final Object[] newArray(int size) {
            // Required by the Parcelable contract for arrays of this type; every slot starts as
            // null.
            return new UserAccountDetails[size];
        }
    }
}
