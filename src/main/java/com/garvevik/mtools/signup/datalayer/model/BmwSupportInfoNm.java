/*
 * Holds support contact details: a phone string and an email string, both optional and both fixed
 * at construction.
 */
package com.garvevik.mtools.signup.datalayer.model;

import sysalio.techonly.sdk.mf.Intrinsics;

public final class BmwSupportInfoNm {
  private final String phone;

  private final String email;

  public BmwSupportInfoNm(String phone, String email) {
    this.phone = phone;
    this.email = email;
  }

  public final String getEmail() {
    return this.email;
  }

  public final String getPhone() {
    return this.phone;
  }

  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof BmwSupportInfoNm) {
        BmwSupportInfoNm bmwSupportInfoNm = (BmwSupportInfoNm)other;
        if (Intrinsics.areEqual(this.phone, bmwSupportInfoNm.phone) && Intrinsics.areEqual(this.email, bmwSupportInfoNm.email))
          return true;
      }
      return false;
    }
    return true;
  }

  public int hashCode() {
    // A null field counts as 0, so phone null with email "a" gives 0*31 + 97 = 97, while phone "a"
    // with email null gives 97*31 = 3007; field order changes the hash.
    int result = this.phone != null ? this.phone.hashCode() : 0;
    result = result * 31 + (this.email != null ? this.email.hashCode() : 0);
    return result;
  }

  public String toString() {
    return "BmwSupportInfoNm(phone=" + this.phone + ", email=" + this.email + ")";
  }
}
