/*
 * Immutable business profile that Gson maps from the JSON keys businessImageUrl, businessPhone,
 * companyAddress, companyName and userId, with the address held as a nested CompanyAddressNm. Any
 * of the five fields may be null. The equals, hashCode and toString methods walk the fields in
 * declaration order. hashCode and toString reach into the nested address through its own hashCode
 * and toString, so changes there carry through to profiles.
 */
package com.garvevik.mtools.signup.datalayer.model;

import com.google.gson.annotations.SerializedName;
import sysalio.techonly.sdk.ki.k;

public final class UserBusinessProfileNm {
    @SerializedName("businessImageUrl")
    private final String businessImageUrl;
    @SerializedName("businessPhone")
    private final String businessPhone;
    @SerializedName("companyAddress")
    private final CompanyAddressNm companyAddressNm;
    @SerializedName("companyName")
    private final String companyName;
    @SerializedName("userId")
    private final String userId;

    public UserBusinessProfileNm(String businessImageUrl, String businessPhone, CompanyAddressNm companyAddressNm, String companyName, String userId) {
        this.businessImageUrl = businessImageUrl;
        this.businessPhone = businessPhone;
        this.companyAddressNm = companyAddressNm;
        this.companyName = companyName;
        this.userId = userId;
    }

    public final String getBusinessImageUrl() {
        return this.businessImageUrl;
    }

    public final String getBusinessPhone() {
        return this.businessPhone;
    }

    public final CompanyAddressNm getCompanyAddressNm() {
        return this.companyAddressNm;
    }

    public final String getCompanyName() {
        return this.companyName;
    }

    public final String getUserId() {
        return this.userId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UserBusinessProfileNm) {
                UserBusinessProfileNm userBusinessProfileNm = (UserBusinessProfileNm) other;
                if (!k.b(this.businessImageUrl, userBusinessProfileNm.businessImageUrl) || !k.b(this.businessPhone, userBusinessProfileNm.businessPhone) || !k.b(this.companyAddressNm, userBusinessProfileNm.companyAddressNm) || !k.b(this.companyName, userBusinessProfileNm.companyName) || !k.b(this.userId, userBusinessProfileNm.userId)) {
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
        String str = this.businessImageUrl;
        int i = 0;
        // This is a five-term, 31-weighted fold with null counting as 0. The address supplies
        // CompanyAddressNm.hashCode() in the third slot, so profiles that share every string but
        // carry differently hashed addresses get different results.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.businessPhone;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        CompanyAddressNm companyAddressNm = this.companyAddressNm;
        int hashCode3 = (hashCode2 + (companyAddressNm != null ? companyAddressNm.hashCode() : 0)) * 31;
        String str3 = this.companyName;
        int hashCode4 = (hashCode3 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.userId;
        if (str4 != null) {
            i = str4.hashCode();
        }
        return hashCode4 + i;
    }

    @Override
    public String toString() {
        // String concatenation calls the nested address's toString, so the output embeds
        // "CompanyAddressNm(city=..., ...)", or the word null when no address is set.
        return "UserBusinessProfileNm(businessImageUrl=" + this.businessImageUrl + ", businessPhone=" + this.businessPhone + ", companyAddressNm=" + this.companyAddressNm + ", companyName=" + this.companyName + ", userId=" + this.userId + ")";
    }
}
