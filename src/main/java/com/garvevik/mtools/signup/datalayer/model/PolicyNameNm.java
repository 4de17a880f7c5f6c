/*
 * Names the two policy kinds; Gson serializes each one under its SerializedName string, which
 * differs from the constant's own name.
 */
package com.garvevik.mtools.signup.datalayer.model;

import com.google.gson.annotations.SerializedName;

public enum PolicyNameNm {
  @SerializedName("MINI_SHARING_PRIVACY_POLICY")
  PRIVACY_POLICY("MINI_SHARING_PRIVACY_POLICY"),
  @SerializedName("MINI_SHARING_LEGAL_POLICY")
  LEGAL_POLICY("MINI_SHARING_LEGAL_POLICY");

  private final String value;

  PolicyNameNm(String value) {
    this.value = value;
  }
}
