/*
 * Wraps a response that carries a list of account features, with equals, hashCode and toString
 * based on that one list.
 */
package com.garvevik.mtools.signup.datalayer.model;

import sysalio.techonly.sdk.mf.Intrinsics;

import java.util.List;

public final class AccountFeaturesResponseNm {
  /**
   * No constructor or setter writes this field, so it stays null unless set by reflection, and
   * getAccountFeatures can return null.
   */
  private List<AccountFeatureNm> accountFeatures;

  public final List<AccountFeatureNm> getAccountFeatures() {
    return this.accountFeatures;
  }

  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof AccountFeaturesResponseNm) {
        AccountFeaturesResponseNm accountFeaturesResponseNm = (AccountFeaturesResponseNm)other;
        if (Intrinsics.areEqual(this.accountFeatures, accountFeaturesResponseNm.accountFeatures))
          return true;
      }
      return false;
    }
    return true;
  }

  public int hashCode() {
    // A null list hashes to 0 instead of throwing.
    return this.accountFeatures != null ? this.accountFeatures.hashCode() : 0;
  }

  public String toString() {
    return "AccountFeaturesResponseNm(accountFeatures=" + this.accountFeatures + ")";
  }
}
