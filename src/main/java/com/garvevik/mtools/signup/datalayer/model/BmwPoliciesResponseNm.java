/*
 * Wraps a response that holds policy sets grouped by market, one BmwMarketPoliciesNm per entry,
 * with value-based equals, hashCode and toString.
 */
package com.garvevik.mtools.signup.datalayer.model;

import sysalio.techonly.sdk.mf.Intrinsics;

import java.util.List;

public final class BmwPoliciesResponseNm {
  /**
   * No constructor or setter writes this field, so it is null unless filled by reflection; callers
   * of getCountryPolicies must allow for null.
   */
  private List<BmwMarketPoliciesNm> countryPolicies;

  public final List<BmwMarketPoliciesNm> getCountryPolicies() {
    return this.countryPolicies;
  }

  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof BmwPoliciesResponseNm) {
        BmwPoliciesResponseNm bmwPoliciesResponseNm = (BmwPoliciesResponseNm)other;
        if (Intrinsics.areEqual(this.countryPolicies, bmwPoliciesResponseNm.countryPolicies))
          return true;
      }
      return false;
    }
    return true;
  }

  public int hashCode() {
    // Uses the list's own hash, or 0 when the field is null.
    return this.countryPolicies != null ? this.countryPolicies.hashCode() : 0;
  }

  public String toString() {
    return "BmwPoliciesResponseNm(countryPolicies=" + this.countryPolicies + ")";
  }
}
