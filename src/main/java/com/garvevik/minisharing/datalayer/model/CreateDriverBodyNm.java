/*
 * Immutable driver-creation payload with an email, first and last names, a vin and a vip flag. The
 * four strings go through k.e before assignment, while the primitive vip cannot be null.
 * CreateDriverNm builds one as its inner object. equals, hashCode and toString cover all five
 * fields.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.k;

public final class CreateDriverBodyNm {
    private final String email;
    private final String firstName;
    private final String lastName;
    private final String vin;
    private final boolean vip;

    public CreateDriverBodyNm(String email, String firstName, String lastName, String vin, boolean vip) {
        k.e(email, "email");
        k.e(firstName, "firstName");
        k.e(lastName, "lastName");
        k.e(vin, "vin");
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.vin = vin;
        this.vip = vip;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // vip is a primitive and is compared with ==, while each string goes through k.a.
            return (obj instanceof CreateDriverBodyNm) && k.a(this.email, ((CreateDriverBodyNm) obj).email) && k.a(this.firstName, ((CreateDriverBodyNm) obj).firstName) && k.a(this.lastName, ((CreateDriverBodyNm) obj).lastName) && k.a(this.vin, ((CreateDriverBodyNm) obj).vin) && this.vip == ((CreateDriverBodyNm) obj).vip;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String email = this.email;
        int hashCode = (email != null ? email.hashCode() : 0) * 31;
        String firstName = this.firstName;
        int hashCode2 = (hashCode + (firstName != null ? firstName.hashCode() : 0)) * 31;
        String lastName = this.lastName;
        int hashCode3 = (hashCode2 + (lastName != null ? lastName.hashCode() : 0)) * 31;
        String vin = this.vin;
        int hashCode4 = (hashCode3 + (vin != null ? vin.hashCode() : 0)) * 31;
        // After the fourth *31 step, the flag adds 1 when true and 0 when false. For example, with
        // all strings null and vip true the hash is 1.
        return hashCode4 + (this.vip ? 1 : 0);
    }

    @Override
    public String toString() {
        return "CreateDriverBodyNm(email=" + this.email + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", vin=" + this.vin + ", vip=" + this.vip + ")";
    }
}
