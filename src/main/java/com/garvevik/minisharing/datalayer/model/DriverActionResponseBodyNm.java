/*
 * Read-only view of a driver: id, email, names, image URL, phone, status, vin and a vip flag. No
 * constructor or setter here assigns the fields, so a plain new instance has every one null.
 * Getters expose all of them except vin. equals, hashCode and toString walk the nine fields in the
 * order id, email, firstName, lastName, imageUrl, phone, status, vin, vip.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.k;

public final class DriverActionResponseBodyNm {
    private String email;
    private String firstName;
    private String id;
    private String imageUrl;
    private String lastName;
    private String phone;
    private DriverStatusNm status;
    private String vin;
    /**
     * Boxed rather than primitive, so null can stand as a third state beside true and false.
     */
    private Boolean vip;

    public final String getEmail() {
        return this.email;
    }

    public final String getFirstName() {
        return this.firstName;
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

    public final String getPhone() {
        return this.phone;
    }

    public final DriverStatusNm getStatus() {
        return this.status;
    }

    public final Boolean getVip() {
        return this.vip;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof DriverActionResponseBodyNm) && k.a(this.id, ((DriverActionResponseBodyNm) obj).id) && k.a(this.email, ((DriverActionResponseBodyNm) obj).email) && k.a(this.firstName, ((DriverActionResponseBodyNm) obj).firstName) && k.a(this.lastName, ((DriverActionResponseBodyNm) obj).lastName) && k.a(this.imageUrl, ((DriverActionResponseBodyNm) obj).imageUrl) && k.a(this.phone, ((DriverActionResponseBodyNm) obj).phone) && k.a(this.status, ((DriverActionResponseBodyNm) obj).status) && k.a(this.vin, ((DriverActionResponseBodyNm) obj).vin) && k.a(this.vip, ((DriverActionResponseBodyNm) obj).vip);
        }
        return true;
    }

    @Override
    public int hashCode() {
        String id = this.id;
        int i = 0;
        int hashCode = (id != null ? id.hashCode() : 0) * 31;
        String email = this.email;
        int hashCode2 = (hashCode + (email != null ? email.hashCode() : 0)) * 31;
        String firstName = this.firstName;
        int hashCode3 = (hashCode2 + (firstName != null ? firstName.hashCode() : 0)) * 31;
        String lastName = this.lastName;
        int hashCode4 = (hashCode3 + (lastName != null ? lastName.hashCode() : 0)) * 31;
        String imageUrl = this.imageUrl;
        int hashCode5 = (hashCode4 + (imageUrl != null ? imageUrl.hashCode() : 0)) * 31;
        String phone = this.phone;
        int hashCode6 = (hashCode5 + (phone != null ? phone.hashCode() : 0)) * 31;
        DriverStatusNm status = this.status;
        // An enum uses Object's identity hashCode, which can differ between JVM runs, so the whole
        // hash varies from run to run whenever status is set.
        int hashCode7 = (hashCode6 + (status != null ? status.hashCode() : 0)) * 31;
        String vin = this.vin;
        int hashCode8 = (hashCode7 + (vin != null ? vin.hashCode() : 0)) * 31;
        Boolean vip = this.vip;
        if (vip != null) {
            // Boolean.hashCode gives 1231 for true and 1237 for false, and null adds 0. So with
            // every other field null, the hash is 1231 or 1237 from vip alone.
            i = vip.hashCode();
        }
        return hashCode8 + i;
    }

    @Override
    public String toString() {
        return "DriverActionResponseBodyNm(id=" + this.id + ", email=" + this.email + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", imageUrl=" + this.imageUrl + ", phone=" + this.phone + ", status=" + this.status + ", vin=" + this.vin + ", vip=" + this.vip + ")";
    }
}
