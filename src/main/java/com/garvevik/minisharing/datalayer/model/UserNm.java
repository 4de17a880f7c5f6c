/*
 * Holds a user profile as ten nullable fields, nine strings plus a DriverStatusNm status, read
 * through getters and compared, hashed and printed over all ten. No member of this class assigns
 * the fields, so a new instance reports null everywhere. equals, hashCode and toString walk the
 * fields in the same order, starting with id and email rather than following declaration order.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.k;

public final class UserNm {

    /**
     * Fields are declared alphabetically, but equals, hashCode and toString use the order id,
     * email, birthday, firstName, homeAddress, imageUrl, lastName, paypalUrl, phoneNumber, status.
     */
    private String birthday;

    private String email;

    private String firstName;

    private String homeAddress;

    private String id;

    private String imageUrl;

    private String lastName;

    private String paypalUrl;

    private String phoneNumber;

    private DriverStatusNm status;

    public final String getBirthday() {
        return this.birthday;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getHomeAddress() {
        return this.homeAddress;
    }

    public final String getId() {
        return this.id;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getPaypalUrl() {
        return this.paypalUrl;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final DriverStatusNm getStatus() {
        return this.status;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UserNm)) {
            return false;
        } else {
            final UserNm that = (UserNm) other;
            // id is checked first, so two users with different ids return after one k.a call;
            // every one of the ten fields must pass for equality.
            if (!k.a(this.id, that.id)) {
                return false;
            } else if (!k.a(this.email, that.email)) {
                return false;
            } else if (!k.a(this.birthday, that.birthday)) {
                return false;
            } else if (!k.a(this.firstName, that.firstName)) {
                return false;
            } else if (!k.a(this.homeAddress, that.homeAddress)) {
                return false;
            } else if (!k.a(this.imageUrl, that.imageUrl)) {
                return false;
            } else if (!k.a(this.lastName, that.lastName)) {
                return false;
            } else if (!k.a(this.paypalUrl, that.paypalUrl)) {
                return false;
            } else if (!k.a(this.phoneNumber, that.phoneNumber)) {
                return false;
            } else {
                // status is compared last and through k.a, the same way as the strings.
                return k.a(this.status, that.status);
            }
        }
    }

    @Override
    public int hashCode() {
        // Each term is multiplied by 31 before the next is added, and int overflow wraps silently,
        // which does not harm a hash; with only id set, the result is id.hashCode() times 31 to
        // the ninth power in wrapped int arithmetic.
        int result = this.id != null ? this.id.hashCode() : 0;
        result = result * 31 + (this.email != null ? this.email.hashCode() : 0);
        result = result * 31 + (this.birthday != null ? this.birthday.hashCode() : 0);
        result = result * 31 + (this.firstName != null ? this.firstName.hashCode() : 0);
        result = result * 31 + (this.homeAddress != null ? this.homeAddress.hashCode() : 0);
        result = result * 31 + (this.imageUrl != null ? this.imageUrl.hashCode() : 0);
        result = result * 31 + (this.lastName != null ? this.lastName.hashCode() : 0);
        result = result * 31 + (this.paypalUrl != null ? this.paypalUrl.hashCode() : 0);
        result = result * 31 + (this.phoneNumber != null ? this.phoneNumber.hashCode() : 0);
        result = result * 31 + (this.status != null ? this.status.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The text includes email, phone number, home address and birthday, so logging an instance
        // writes those values in full.
        return "UserNm(id=" + this.id + ", email=" + this.email + ", birthday=" +
        this.birthday + ", firstName=" + this.firstName + ", homeAddress=" +
        this.homeAddress + ", imageUrl=" + this.imageUrl + ", lastName=" + this.lastName +
        ", paypalUrl=" + this.paypalUrl + ", phoneNumber=" + this.phoneNumber +
        ", status=" + this.status + ")";
    }
}
