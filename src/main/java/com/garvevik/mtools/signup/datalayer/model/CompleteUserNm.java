/*
 * Gathers a user's account details, account feature list and profile into one object, where any of
 * the three parts can be null. The three-argument constructor stores what it is given. The mask
 * constructor follows Kotlin's default-argument pattern, and the no-argument constructor calls it
 * to build an instance with every part null. equals, hashCode and toString cover all three parts.
 */
package com.garvevik.mtools.signup.datalayer.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import sysalio.techonly.sdk.mf.Intrinsics;

import java.util.List;

public final class CompleteUserNm {
  /**
   * None of the constructors rejects null, so each getter here can return null.
   */
  private final UserAccountDetailsNm accountDetails;

  private final List<AccountFeatureNm> accountFeatures;

  private final UserProfileNm userProfileDetails;

  public final UserAccountDetailsNm getAccountDetails() {
    return this.accountDetails;
  }

  public final List<AccountFeatureNm> getAccountFeatures() {
    return this.accountFeatures;
  }

  public final UserProfileNm getUserProfileDetails() {
    return this.userProfileDetails;
  }

  public CompleteUserNm(UserAccountDetailsNm accountDetails, List<AccountFeatureNm> accountFeatures, UserProfileNm userProfileDetails) {
    this.accountDetails = accountDetails;
    this.accountFeatures = accountFeatures;
    this.userProfileDetails = userProfileDetails;
  }

  // Each bit set in the mask replaces the matching argument with null.
  public CompleteUserNm(UserAccountDetailsNm accountDetails, List accountFeatures, UserProfileNm userProfileDetails, int mask, DefaultConstructorMarker marker) {
    // Bits 1, 2 and 4 select accountDetails, accountFeatures and userProfileDetails; mask 5 nulls
    // the account details and the profile but keeps the feature list that was passed. The marker
    // argument is never read.
    this((mask & 1) != 0 ? null : accountDetails, (mask & 2) != 0 ? null : accountFeatures, (mask & 4) != 0 ? null : userProfileDetails);
  }

  public CompleteUserNm() {
    // Mask 7 is 1|2|4, so all three parts end up null whatever the arguments are, which is why
    // only nulls are passed here.
    this(null, null, null, 7, null);
  }

  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof CompleteUserNm) {
        CompleteUserNm completeUserNm = (CompleteUserNm)other;
        if (Intrinsics.areEqual(this.accountDetails, completeUserNm.accountDetails) && Intrinsics.areEqual(this.accountFeatures, completeUserNm.accountFeatures) && Intrinsics.areEqual(this.userProfileDetails, completeUserNm.userProfileDetails))
          return true;
      }
      return false;
    }
    return true;
  }

  public int hashCode() {
    // An instance with all parts null hashes to 0, because each null part adds 0 at every step of
    // the fold.
    int result = this.accountDetails != null ? this.accountDetails.hashCode() : 0;
    result = result * 31 + (this.accountFeatures != null ? this.accountFeatures.hashCode() : 0);
    result = result * 31 + (this.userProfileDetails != null ? this.userProfileDetails.hashCode() : 0);
    return result;
  }

  public String toString() {
    return "CompleteUserNm(accountDetails=" + this.accountDetails + ", accountFeatures=" + this.accountFeatures + ", userProfileDetails=" + this.userProfileDetails + ")";
  }
}
