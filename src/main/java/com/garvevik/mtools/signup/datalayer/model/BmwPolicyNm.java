/*
 * Describes one policy document: a language, which of the PolicyNameNm kinds it is, a version
 * string, a url and an optIn flag. The constructor accepts null for every reference field and
 * stores all five values as given. equals, hashCode and toString cover all five fields.
 */
package com.garvevik.mtools.signup.datalayer.model;

import sysalio.techonly.sdk.mf.Intrinsics;

public final class BmwPolicyNm {
  private final String language;

  /**
   * Because this is the PolicyNameNm enum, it can hold only one of the two constants declared
   * there, or null.
   */
  private final PolicyNameNm policyName;

  private final String policyVersion;

  private final String url;

  private final boolean optIn;

  public BmwPolicyNm(String language, PolicyNameNm policyName, String policyVersion, String url, boolean optIn) {
    this.language = language;
    this.policyName = policyName;
    this.policyVersion = policyVersion;
    this.url = url;
    this.optIn = optIn;
  }

  public final String getLanguage() {
    return this.language;
  }

  public final boolean isOptIn() {
    return this.optIn;
  }

  public final PolicyNameNm getPolicyName() {
    return this.policyName;
  }

  public final String getPolicyVersion() {
    return this.policyVersion;
  }

  public final String getUrl() {
    return this.url;
  }

  /**
   * The four reference fields are compared with Intrinsics.areEqual and optIn with ==; the order
   * of the checks only decides how early a mismatch stops the comparison.
   */
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof BmwPolicyNm) {
        BmwPolicyNm bmwPolicyNm = (BmwPolicyNm)other;
        if (Intrinsics.areEqual(this.language, bmwPolicyNm.language) && Intrinsics.areEqual(this.policyName, bmwPolicyNm.policyName) && Intrinsics.areEqual(this.policyVersion, bmwPolicyNm.policyVersion) && Intrinsics.areEqual(this.url, bmwPolicyNm.url) && this.optIn == bmwPolicyNm.optIn)
          return true;
      }
      return false;
    }
    return true;
  }

  public int hashCode() {
    // The policyName term uses the enum's hashCode, which is identity-based, so equal objects hash
    // alike within one JVM run but can hash differently in another run.
    int result = this.language != null ? this.language.hashCode() : 0;
    result = result * 31 + (this.policyName != null ? this.policyName.hashCode() : 0);
    result = result * 31 + (this.policyVersion != null ? this.policyVersion.hashCode() : 0);
    result = result * 31 + (this.url != null ? this.url.hashCode() : 0);
    // optIn adds 1 when true and 0 when false, as the final term with no further multiplication.
    result = result * 31 + (this.optIn ? 1 : 0);
    return result;
  }

  public String toString() {
    return "BmwPolicyNm(language=" + this.language + ", policyName=" + this.policyName + ", policyVersion=" + this.policyVersion + ", url=" + this.url + ", optIn=" + this.optIn + ")";
  }
}
