/*
 * Immutable account record: an identifier, email, role, two status flags, the market policy set
 * for the user and support contact details. The constructor passes id, email and role to
 * Intrinsics.e but not the policies or the support info, which may be null. Getters return the
 * stored values. equals, hashCode and toString cover all seven fields, so the nested policies and
 * support info also count in comparisons.
 */
package com.garvevik.mtools.signup.datalayer.model;

import sysalio.techonly.sdk.mf.Intrinsics;

public final class UserAccountDetailsNm {
  private final String id;

  private final String email;

  private final String role;

  private final boolean onboardingComplete;

  private final boolean verified;

  /**
   * This is a nested BmwMarketPoliciesNm, compared and hashed through its own methods, so the
   * contents of its policy list affect this record's equality and hash.
   */
  private final BmwMarketPoliciesNm userPolicies;

  private final BmwSupportInfoNm supportInfo;

  public UserAccountDetailsNm(String id, String email, String role, boolean onboardingComplete, boolean verified, BmwMarketPoliciesNm userPolicies, BmwSupportInfoNm supportInfo) {
    Intrinsics.e(id, "id");
    Intrinsics.e(email, "email");
    Intrinsics.e(role, "role");
    this.id = id;
    this.email = email;
    this.role = role;
    this.onboardingComplete = onboardingComplete;
    this.verified = verified;
    this.userPolicies = userPolicies;
    this.supportInfo = supportInfo;
  }

  public final String getEmail() {
    return this.email;
  }

  public final String getId() {
    return this.id;
  }

  public final boolean isOnboardingComplete() {
    return this.onboardingComplete;
  }

  public final String getRole() {
    return this.role;
  }

  public final BmwSupportInfoNm getSupportInfo() {
    return this.supportInfo;
  }

  public final BmwMarketPoliciesNm getUserPolicies() {
    return this.userPolicies;
  }

  public final boolean isVerified() {
    return this.verified;
  }

  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof UserAccountDetailsNm) {
        UserAccountDetailsNm userAccountDetailsNm = (UserAccountDetailsNm)other;
        // Strings and nested objects are compared with Intrinsics.areEqual and the two flags with
        // ==; a single mismatch makes the result false.
        if (Intrinsics.areEqual(this.id, userAccountDetailsNm.id) && Intrinsics.areEqual(this.email, userAccountDetailsNm.email) && Intrinsics.areEqual(this.role, userAccountDetailsNm.role) && this.onboardingComplete == userAccountDetailsNm.onboardingComplete && this.verified == userAccountDetailsNm.verified && Intrinsics.areEqual(this.userPolicies, userAccountDetailsNm.userPolicies) && Intrinsics.areEqual(this.supportInfo, userAccountDetailsNm.supportInfo))
          return true;
      }
      return false;
    }
    return true;
  }

  public int hashCode() {
    // The hash folds seven fields with multiplier 31, and a null userPolicies or supportInfo adds
    // 0. Turning verified from false to true adds 961, which is 31 squared, because two more
    // multiplications by 31 follow it; onboardingComplete adds 29791, which is 31 cubed.
    int result = this.id != null ? this.id.hashCode() : 0;
    result = result * 31 + (this.email != null ? this.email.hashCode() : 0);
    result = result * 31 + (this.role != null ? this.role.hashCode() : 0);
    result = result * 31 + (this.onboardingComplete ? 1 : 0);
    result = result * 31 + (this.verified ? 1 : 0);
    result = result * 31 + (this.userPolicies != null ? this.userPolicies.hashCode() : 0);
    result = result * 31 + (this.supportInfo != null ? this.supportInfo.hashCode() : 0);
    return result;
  }

  public String toString() {
    return "UserAccountDetailsNm(id=" + this.id + ", email=" + this.email + ", role=" + this.role + ", onboardingComplete=" + this.onboardingComplete + ", verified=" + this.verified + ", userPolicies=" + this.userPolicies + ", supportInfo=" + this.supportInfo + ")";
  }
}
