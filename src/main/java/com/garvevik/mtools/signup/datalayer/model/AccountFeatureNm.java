/*
 * Immutable description of one account feature: a name, four state flags and the profile fields it
 * covers. Every value is set once in the constructor and read through getters. equals and hashCode
 * take in all six fields, so two features match only when the name, every flag and the field list
 * all agree.
 */
package com.garvevik.mtools.signup.datalayer.model;

import sysalio.techonly.sdk.mf.Intrinsics;

import java.util.List;

public final class AccountFeatureNm {
  private final String name;

  private final boolean completed;

  private final boolean skippable;

  private final boolean onboarding;

  private final boolean editable;

  private final List<AccountFeatureFieldNm> fields;

  public AccountFeatureNm(String name, boolean completed, boolean skippable, boolean onboarding, boolean editable, List<? extends AccountFeatureFieldNm> fields) {
    Intrinsics.e(name, "name");
    this.name = name;
    this.completed = completed;
    this.skippable = skippable;
    this.onboarding = onboarding;
    this.editable = editable;
    // The cast only changes the static type from List<? extends AccountFeatureFieldNm> to
    // List<AccountFeatureFieldNm>; the caller's list reference is stored as it is, so later
    // changes to that list show through getFields.
    this.fields = (List)fields;
  }

  public final boolean isCompleted() {
    return this.completed;
  }

  public final boolean isEditable() {
    return this.editable;
  }

  public final List<AccountFeatureFieldNm> getFields() {
    return this.fields;
  }

  public final String getName() {
    return this.name;
  }

  public final boolean isOnboarding() {
    return this.onboarding;
  }

  public final boolean isSkippable() {
    return this.skippable;
  }

  /**
   * A reference to the same object returns true at once; otherwise the other object must be an
   * AccountFeatureNm that matches on name, on all four booleans compared with ==, and on the field
   * list.
   */
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof AccountFeatureNm) {
        AccountFeatureNm accountFeatureNm = (AccountFeatureNm)other;
        if (Intrinsics.areEqual(this.name, accountFeatureNm.name) && this.completed == accountFeatureNm.completed && this.skippable == accountFeatureNm.skippable && this.onboarding == accountFeatureNm.onboarding && this.editable == accountFeatureNm.editable && Intrinsics.areEqual(this.fields, accountFeatureNm.fields))
          return true;
      }
      return false;
    }
    return true;
  }

  public int hashCode() {
    // This folds the fields with multiplier 31, so with name hash h, flags c, s, o, e as 0 or 1
    // and list hash f, the result is h*31^5 + c*31^4 + s*31^3 + o*31^2 + e*31 + f, wrapping on int
    // overflow; h=0 with only completed true and f=0 gives 923521.
    int result = this.name != null ? this.name.hashCode() : 0;
    result = result * 31 + (this.completed ? 1 : 0);
    result = result * 31 + (this.skippable ? 1 : 0);
    result = result * 31 + (this.onboarding ? 1 : 0);
    result = result * 31 + (this.editable ? 1 : 0);
    result = result * 31 + (this.fields != null ? this.fields.hashCode() : 0);
    return result;
  }

  public String toString() {
    return "AccountFeatureNm(name=" + this.name + ", completed=" + this.completed + ", skippable=" + this.skippable + ", onboarding=" + this.onboarding + ", editable=" + this.editable + ", fields=" + this.fields + ")";
  }
}
