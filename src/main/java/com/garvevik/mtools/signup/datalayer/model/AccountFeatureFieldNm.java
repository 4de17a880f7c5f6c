package com.garvevik.mtools.signup.datalayer.model;

import sysalio.techonly.sdk.r7.c;

/**
 * Each constant carries the same string twice, in its annotation and in its value.
 */
public enum AccountFeatureFieldNm {
  @c("first_name")
  FIRST_NAME("first_name"),
  @c("last_name")
  LAST_NAME("last_name"),
  @c("phone_number")
  PHONE_NUMBER("phone_number"),
  @c("home_address")
  HOME_ADDRESS("home_address"),
  @c("birthday")
  BIRTHDAY("birthday");

  private final String value;

  AccountFeatureFieldNm(String value) {
    this.value = value;
  }
}
