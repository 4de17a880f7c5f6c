/*
 * Builds a request that holds a new UserProfileNm made from eleven profile strings, passed through
 * in the same order. It has no equals or hashCode override, so two requests are equal only when
 * they are the same instance.
 */
package com.garvevik.mtools.signup.datalayer.model;

import sysalio.techonly.sdk.mf.k;

public final class UserProfileUpdateRequestNm {
    private final UserProfileNm profile;

    public UserProfileUpdateRequestNm(String firstName, String lastName, String birthday, String phoneNumber, String city, String country, String postalCode, String street, String email, String imageUrl, String paypalUrl) {
        // firstName and lastName go through k.e here and again inside the UserProfileNm
        // constructor.
        k.e(firstName, "firstName");
        k.e(lastName, "lastName");
        this.profile = new UserProfileNm(firstName, lastName, birthday, phoneNumber, city, country, postalCode, street, email, imageUrl, paypalUrl);
    }
}
