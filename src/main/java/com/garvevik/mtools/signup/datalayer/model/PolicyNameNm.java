package com.garvevik.mtools.signup.datalayer.model;

import sysalio.techonly.sdk.r7.c;

/**
 * Each constant carries the same string in its annotation and in its value.
 */
public enum PolicyNameNm {
  @c("MINI_SHARING_PRIVACY_POLICY")
  PRIVACY_POLICY("MINI_SHARING_PRIVACY_POLICY"),
  @c("MINI_SHARING_LEGAL_POLICY")
  LEGAL_POLICY("MINI_SHARING_LEGAL_POLICY");

  private final String value;

  PolicyNameNm(String value) {
    this.value = value;
  }
}
