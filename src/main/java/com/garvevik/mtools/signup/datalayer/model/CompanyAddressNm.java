/*
 * Immutable holder for a four-part company address whose fields Gson maps to the JSON keys city,
 * country, postalCode and street, and which UserBusinessProfileNm nests as its companyAddress. Any
 * field may be null because the constructor stores whatever it receives. The equals, hashCode and
 * toString methods all take the four fields in the same order, city first, so two addresses that
 * compare equal also hash alike.
 */
package com.garvevik.mtools.signup.datalayer.model;

import com.google.gson.annotations.SerializedName;
import sysalio.techonly.sdk.ki.k;

public final class CompanyAddressNm {
    @SerializedName("city")
    private final String city;
    @SerializedName("country")
    private final String country;
    @SerializedName("postalCode")
    private final String postalCode;
    @SerializedName("street")
    private final String street;

    public CompanyAddressNm(String city, String country, String postalCode, String street) {
        this.city = city;
        this.country = country;
        this.postalCode = postalCode;
        this.street = street;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getPostalCode() {
        return this.postalCode;
    }

    public final String getStreet() {
        return this.street;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once. An object of any other type returns false
        // without its fields being looked at.
        if (this != other) {
            if (other instanceof CompanyAddressNm) {
                CompanyAddressNm companyAddressNm = (CompanyAddressNm) other;
                // Two addresses are equal only when all four field comparisons pass; the first one
                // that fails ends the check with false.
                if (!k.b(this.city, companyAddressNm.city) || !k.b(this.country, companyAddressNm.country) || !k.b(this.postalCode, companyAddressNm.postalCode) || !k.b(this.street, companyAddressNm.street)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as h = h*31 + fieldHash, with null counting as 0. For example,
        // city "a" (hash 97) with the other three fields null gives 97*31*31*31 = 2889727.
        String str = this.city;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.country;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.postalCode;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.street;
        if (str4 != null) {
            i = str4.hashCode();
        }
        return hashCode3 + i;
    }

    @Override
    public String toString() {
        return "CompanyAddressNm(city=" + this.city + ", country=" + this.country + ", postalCode=" + this.postalCode + ", street=" + this.street + ")";
    }
}
