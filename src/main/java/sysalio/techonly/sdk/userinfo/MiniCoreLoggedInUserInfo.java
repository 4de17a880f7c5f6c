/*
 * Holds five nullable strings about the logged-in user; equality, hashing and the text form are
 * all built from these five fields. The masked constructor and copy$default let callers leave out
 * arguments. Each bit of mask selects one field, from 1 for userId up to 16 for userRole. A field
 * that is left out becomes null in the constructor but keeps the current value in copy$default.
 */
package sysalio.techonly.sdk.userinfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import sysalio.techonly.sdk.mf.k;

public final class MiniCoreLoggedInUserInfo {

    private final String userId;
    private final String firstName;
    private final String lastName;
    private final String email;
    private final String userRole;

    public MiniCoreLoggedInUserInfo(String userId, String firstName, String lastName, String email,
            String userRole) {
        this.userId = userId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.userRole = userRole;
    }

    /**
     * For example, mask 5 (bits 1 and 4) sets userId and lastName to null and keeps the other
     * three arguments; the marker argument is ignored.
     */
    public MiniCoreLoggedInUserInfo(String userId, String firstName, String lastName, String email, String userRole, int mask,
            DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : userId, (mask & 2) != 0 ? null : firstName, (mask & 4) != 0 ? null : lastName, (mask & 8) != 0 ? null : email, (mask & 16) != 0 ? null : userRole);
    }

    /**
     * Mask 31 sets all five bits, so every field starts as null.
     */
    public MiniCoreLoggedInUserInfo() {
        this(null, null, null, null, null, 31, null);
    }

    public final MiniCoreLoggedInUserInfo copy(String userId, String firstName, String lastName, String email,
            String userRole) {
        return new MiniCoreLoggedInUserInfo(userId, firstName, lastName, email, userRole);
    }

    /**
     * For example, mask 30 (bits 2, 4, 8 and 16) takes userId from the argument and copies the
     * other four fields from info. Mask 0 uses all five arguments as given.
     */
    public static MiniCoreLoggedInUserInfo copy$default(MiniCoreLoggedInUserInfo info, String userId, String firstName, String lastName, String email, String userRole, int mask, Object marker) {
        if ((mask & 1) != 0) {
            userId = info.userId;
        }
        if ((mask & 2) != 0) {
            firstName = info.firstName;
        }
        if ((mask & 4) != 0) {
            lastName = info.lastName;
        }
        if ((mask & 8) != 0) {
            email = info.email;
        }
        if ((mask & 16) != 0) {
            userRole = info.userRole;
        }
        return info.copy(userId, firstName, lastName, email, userRole);
    }

    /**
     * The same reference is equal at once. Otherwise the five fields are compared pairwise with
     * k.a, and the first mismatch returns false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MiniCoreLoggedInUserInfo) {
                MiniCoreLoggedInUserInfo other = (MiniCoreLoggedInUserInfo) obj;
                if (!k.a(this.userId, other.userId) || !k.a(this.firstName, other.firstName) || !k.a(this.lastName, other.lastName) || !k.a(this.email, other.email) || !k.a(this.userRole, other.userRole)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Each field's hash, or 0 for null, is added and then the running total is multiplied by 31,
     * so userId carries a weight of 31^4 and userRole a weight of 1; int overflow simply wraps.
     * For example, all fields null gives 0, and only userRole "a" gives 97.
     */
    @Override
    public int hashCode() {
        String userId = this.userId;
        int result = (userId != null ? userId.hashCode() : 0) * 31;
        String firstName = this.firstName;
        result = (result + (firstName != null ? firstName.hashCode() : 0)) * 31;
        String lastName = this.lastName;
        result = (result + (lastName != null ? lastName.hashCode() : 0)) * 31;
        String email = this.email;
        result = (result + (email != null ? email.hashCode() : 0)) * 31;
        String userRole = this.userRole;
        return result + (userRole != null ? userRole.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "MiniCoreLoggedInUserInfo(userId=" + this.userId + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", email=" + this.email + ", userRole=" + this.userRole + ")";
    }

}
