/*
 * Bundles a user's account details, account features list and profile details into one immutable,
 * parcelable value, and each of the three parts may be null. A change produces a new instance
 * through copy or copy$default rather than mutating this one, and the helpers in CompleteUserKt
 * build on that. writeToParcel puts a presence flag before each part, and the Creator reads the
 * same flags in the same order, so the write and read sides must stay aligned field for field.
 */
package com.garvevik.mtools.signup.businesslayer.repository.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import sysalio.techonly.sdk.mf.k;

import java.util.ArrayList;
import java.util.List;

public final class CompleteUser implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    private final UserAccountDetails accountDetails;
    /**
     * Can be null or empty, and the two are kept apart. When parceled, null writes flag 0, while
     * empty writes flag 1 followed by size 0.
     */
    private final List<AccountFeature> accountFeatures;
    private final UserProfileDetails userProfileDetails;

    public static final class Creator implements Parcelable.Creator<CompleteUser> {
        public final CompleteUser createFromParcel(Parcel in) {
            k.e(in, "in");
            UserProfileDetails userProfileDetails = null;
            // Each part is preceded by an int flag. A nonzero flag means the part's own Creator
            // data follows, and zero means the part is null.
            UserAccountDetails accountDetails = in.readInt() != 0 ? (UserAccountDetails) UserAccountDetails.CREATOR.createFromParcel(in) : null;
            List<AccountFeature> accountFeatures;
            if (in.readInt() != 0) {
                // This is the count that writeToParcel wrote, and exactly that many features are
                // then read back in order.
                int size = in.readInt();
                accountFeatures = new ArrayList<>(size);
                for (; size != 0; size--) {
                    accountFeatures.add((AccountFeature) AccountFeature.CREATOR.createFromParcel(in));
                }
            } else {
                accountFeatures = null;
            }
            if (in.readInt() != 0) {
                userProfileDetails = (UserProfileDetails) UserProfileDetails.CREATOR.createFromParcel(in);
            }
            return new CompleteUser(accountDetails, accountFeatures, userProfileDetails);
        }

        public final CompleteUser[] newArray(int size) {
            return new CompleteUser[size];
        }
    }

    public CompleteUser() {
        // Mask 7 sets bits 1, 2 and 4, so all three parts become null.
        this(null, null, null, 7, null);
    }

    public CompleteUser(UserAccountDetails accountDetails, List<AccountFeature> accountFeatures, UserProfileDetails userProfileDetails) {
        this.accountDetails = accountDetails;
        this.accountFeatures = accountFeatures;
        this.userProfileDetails = userProfileDetails;
    }

    public final UserAccountDetails getAccountDetails() {
        return this.accountDetails;
    }

    public final List<AccountFeature> getAccountFeatures() {
        return this.accountFeatures;
    }

    // Bits of the mask select which arguments are replaced by null.
    public /* synthetic */ CompleteUser(UserAccountDetails userAccountDetails, List list, UserProfileDetails userProfileDetails, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : userAccountDetails, (i & 2) != 0 ? null : list, (i & 4) != 0 ? null : userProfileDetails);
    }

    public final UserProfileDetails getUserProfileDetails() {
        return this.userProfileDetails;
    }

    // Bits of the mask select which arguments are taken from the given instance instead.
    public static CompleteUser copy$default(CompleteUser completeUser, UserAccountDetails userAccountDetails, List list, UserProfileDetails userProfileDetails, int i, Object obj) {
        return completeUser.copy((i & 1) != 0 ? completeUser.accountDetails : userAccountDetails, (i & 2) != 0 ? completeUser.accountFeatures : list, (i & 4) != 0 ? completeUser.userProfileDetails : userProfileDetails);
    }

    /**
     * The new instance holds the references it is given; the constructor assigns the list directly
     * without copying it.
     */
    public final CompleteUser copy(UserAccountDetails accountDetails, List<AccountFeature> accountFeatures, UserProfileDetails userProfileDetails) {
        return new CompleteUser(accountDetails, accountFeatures, userProfileDetails);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CompleteUser) {
                CompleteUser completeUser = (CompleteUser) other;
                if (k.a(this.accountDetails, completeUser.accountDetails) && k.a(this.accountFeatures, completeUser.accountFeatures) && k.a(this.userProfileDetails, completeUser.userProfileDetails)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        UserAccountDetails userAccountDetails = this.accountDetails;
        // Each null part contributes 0, so with all three parts null the result is (0 * 31 + 0) *
        // 31 + 0 = 0. An empty list hashes to 1, which keeps it apart from a null list.
        int hashCode = (userAccountDetails != null ? userAccountDetails.hashCode() : 0) * 31;
        List<AccountFeature> list = this.accountFeatures;
        int hashCode2 = (hashCode + (list != null ? list.hashCode() : 0)) * 31;
        UserProfileDetails userProfileDetails = this.userProfileDetails;
        return hashCode2 + (userProfileDetails != null ? userProfileDetails.hashCode() : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        return "CompleteUser(accountDetails=" + this.accountDetails + ", accountFeatures=" + this.accountFeatures + ", userProfileDetails=" + this.userProfileDetails + ")";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        k.e(parcel, "parcel");
        // Example: with no account details, two features and a profile, this writes 0, 1, 2,
        // feature one, feature two, 1, then the profile's own fields.
        UserAccountDetails userAccountDetails = this.accountDetails;
        if (userAccountDetails != null) {
            parcel.writeInt(1);
            userAccountDetails.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        List<AccountFeature> list = this.accountFeatures;
        if (list != null) {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            // Features are written in list order, which the Creator restores when it reads them
            // back.
            for (AccountFeature accountFeature : list) {
                accountFeature.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        UserProfileDetails userProfileDetails = this.userProfileDetails;
        if (userProfileDetails != null) {
            parcel.writeInt(1);
            userProfileDetails.writeToParcel(parcel, 0);
            // Returns early so that the absent-profile flag 0 below is written only when the
            // profile is null.
            return;
        }
        parcel.writeInt(0);
    }
}
