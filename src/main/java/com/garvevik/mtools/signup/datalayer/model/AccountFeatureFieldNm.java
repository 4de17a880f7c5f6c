/*
 * Lists the profile fields an account feature can cover; Gson's SerializedName annotation binds
 * each constant to its snake_case JSON string.
 */
package com.garvevik.mtools.signup.datalayer.model;

import com.google.gson.annotations.SerializedName;

public enum AccountFeatureFieldNm {
  @SerializedName("first_name")
  FIRST_NAME("first_name"),
  @SerializedName("last_name")
  LAST_NAME("last_name"),
  @SerializedName("phone_number")
  PHONE_NUMBER("phone_number"),
  @SerializedName("home_address")
  HOME_ADDRESS("home_address"),
  @SerializedName("birthday")
  BIRTHDAY("birthday");

  /**
   * Holds the same string as the constant's SerializedName; Gson maps JSON through the annotation,
   * not this field.
   */
  private final String value;

  AccountFeatureFieldNm(String value) {
    this.value = value;
  }
}
