/*
 * Pairs a market identifier with the list of policies for that market. Both values are required by
 * the constructor and never reassigned. The list reference is kept as it was passed, so its
 * contents can still change under the object and alter its hash.
 */
package com.garvevik.mtools.signup.datalayer.model;

import sysalio.techonly.sdk.mf.Intrinsics;

import java.util.List;

public final class BmwMarketPoliciesNm {
  private final String marketId;

  private final List<BmwPolicyNm> policies;

  public BmwMarketPoliciesNm(String marketId, List<BmwPolicyNm> policies) {
    Intrinsics.e(marketId, "marketId");
    Intrinsics.e(policies, "policies");
    this.marketId = marketId;
    this.policies = policies;
  }

  public final String getMarketId() {
    return this.marketId;
  }

  public final List<BmwPolicyNm> getPolicies() {
    return this.policies;
  }

  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof BmwMarketPoliciesNm) {
        BmwMarketPoliciesNm bmwMarketPoliciesNm = (BmwMarketPoliciesNm)other;
        if (Intrinsics.areEqual(this.marketId, bmwMarketPoliciesNm.marketId) && Intrinsics.areEqual(this.policies, bmwMarketPoliciesNm.policies))
          return true;
      }
      return false;
    }
    return true;
  }

  public int hashCode() {
    // The hash is marketId's hash times 31 plus the list hash; marketId "a" (hash 97) with an
    // empty list (hash 1) gives 97*31 + 1 = 3008.
    int result = this.marketId != null ? this.marketId.hashCode() : 0;
    result = result * 31 + (this.policies != null ? this.policies.hashCode() : 0);
    return result;
  }

  public String toString() {
    return "BmwMarketPoliciesNm(marketId=" + this.marketId + ", policies=" + this.policies + ")";
  }
}
