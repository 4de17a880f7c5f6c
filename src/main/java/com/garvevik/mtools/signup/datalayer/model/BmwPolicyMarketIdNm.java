/*
 * Carries only a market identifier, which the constructor requires, and bases equality on that
 * string.
 */
package com.garvevik.mtools.signup.datalayer.model;

import sysalio.techonly.sdk.mf.Intrinsics;

public final class BmwPolicyMarketIdNm {
  /**
   * There is no getter; the value leaves the object only through equals, hashCode, toString or
   * reflection.
   */
  private final String marketId;

  public BmwPolicyMarketIdNm(String marketId) {
    Intrinsics.e(marketId, "marketId");
    this.marketId = marketId;
  }

  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof BmwPolicyMarketIdNm) {
        BmwPolicyMarketIdNm bmwPolicyMarketIdNm = (BmwPolicyMarketIdNm)other;
        if (Intrinsics.areEqual(this.marketId, bmwPolicyMarketIdNm.marketId))
          return true;
      }
      return false;
    }
    return true;
  }

  public int hashCode() {
    // Two objects with equal market ids hash alike, because String.hashCode depends only on
    // content.
    return this.marketId != null ? this.marketId.hashCode() : 0;
  }

  public String toString() {
    return "BmwPolicyMarketIdNm(marketId=" + this.marketId + ")";
  }
}
