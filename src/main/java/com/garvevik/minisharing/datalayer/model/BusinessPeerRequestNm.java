/*
 * Immutable request body describing one business peer: admin and vip flags, email, first and last
 * name, a list of VINs and the date of the next driver license check. Each field maps to a
 * snake_case JSON key. equals, hashCode and toString all visit the seven fields in the same
 * declaration order.
 */
package com.garvevik.minisharing.datalayer.model;

import com.google.gson.annotations.SerializedName;
import sysalio.techonly.sdk.ki.k;

import java.util.List;

public final class BusinessPeerRequestNm {

    @SerializedName("admin")
    private final Boolean admin;

    @SerializedName("email")
    private final String email;

    @SerializedName("first_name")
    private final String firstName;

    @SerializedName("last_name")
    private final String lastName;

    @SerializedName("vins")
    private final List<String> vins;

    @SerializedName("vip")
    private final Boolean vip;

    /**
     * The date is kept as a raw string, and this class does no parsing or format check on it.
     */
    @SerializedName("next_driver_license_check")
    private final String dateOfNextDriverLicenseCheck;

    /**
     * All seven values, including the boxed flags and the list, are stored as passed, so any of
     * them may be null. The vins list reference is shared with the caller, not copied here.
     */
    public BusinessPeerRequestNm(Boolean admin, String email, String firstName, String lastName, List<String> vins, Boolean vip, String dateOfNextDriverLicenseCheck) {
        this.admin = admin;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.vins = vins;
        this.vip = vip;
        this.dateOfNextDriverLicenseCheck = dateOfNextDriverLicenseCheck;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BusinessPeerRequestNm) {
                BusinessPeerRequestNm other = (BusinessPeerRequestNm) obj;
                // For a different instance, every one of the seven fields must pass k.b against
                // the other object's field, checked left to right.
                if (k.b(admin, other.admin) && k.b(email, other.email) && k.b(firstName, other.firstName) && k.b(lastName, other.lastName) && k.b(vins, other.vins) && k.b(vip, other.vip) && k.b(dateOfNextDriverLicenseCheck, other.dateOfNextDriverLicenseCheck)) {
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
        // Builds the usual 31-based polynomial: each field's hash, or 0 when null, is added and
        // the sum multiplied by 31 before the next field, and the date's hash is added last
        // without multiplying. With every field null the result is 0, and int overflow wraps
        // silently.
        Boolean flag = this.admin;
        int result = (flag != null ? flag.hashCode() : 0) * 31;
        String text = this.email;
        int next = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.firstName;

        result = (next + (text != null ? text.hashCode() : 0)) * 31;
        text = this.lastName;

        next = (result + (text != null ? text.hashCode() : 0)) * 31;
        List<String> list = this.vins;
        next = (next + (list != null ? list.hashCode() : 0)) * 31;
        flag = this.vip;
        result = (next + (flag != null ? flag.hashCode() : 0)) * 31;
        text = this.dateOfNextDriverLicenseCheck;

        next = text != null ? text.hashCode() : 0;
        return result + next;
    }

    @Override
    public String toString() {
        return "BusinessPeerRequestNm(admin=" + admin + ", email=" + email + ", firstName=" + firstName + ", lastName=" + lastName + ", vins=" + vins + ", vip=" + vip + ", dateOfNextDriverLicenseCheck=" + dateOfNextDriverLicenseCheck + ")";
    }
}
