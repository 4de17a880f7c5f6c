/*
 * Converts account features in both directions between the data-layer AccountFeatureNm and
 * AccountFeature. toAccountFeature resolves the screen name through FeatureTypeMapper and builds
 * fields with toScreenFields. When the name is unknown, it passes a message to a.a and returns
 * null. toAccountFeatureNm turns ProfileDetailsFields flags back into a list of field enums. Only
 * the PROFILE screen carries fields; every other screen gets null fields.
 */
package com.garvevik.mtools.signup.businesslayer.repository.model;

import sysalio.techonly.sdk.bf.m;
import sysalio.techonly.sdk.feature.FeatureType;
import sysalio.techonly.sdk.feature.FeatureTypeMapper;
import sysalio.techonly.sdk.mf.k;
import sysalio.techonly.sdk.mh.a;

import com.garvevik.mtools.signup.datalayer.model.AccountFeatureFieldNm;
import com.garvevik.mtools.signup.datalayer.model.AccountFeatureNm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class AccountFeaturesResponseKt {
  public static final AccountFeature toAccountFeature(AccountFeatureNm $this$toBm) {
    k.e($this$toBm, "$this$toBm");
    // A null result from fromName marks an unknown name; the feature is then dropped instead of
    // throwing, so callers must handle null.
    FeatureType screen = FeatureTypeMapper.fromName($this$toBm.getName());
    if (screen != null) {
      List<AccountFeatureFieldNm> fieldNames = $this$toBm.getFields();
      AccountFeatureFields screenFields;
      // A null field list gives null fields. An empty list on PROFILE gives ProfileDetailsFields
      // with every flag false.
      if (fieldNames != null) {
        screenFields = toScreenFields(fieldNames, screen);
      } else {
        screenFields = null;
      }
      return new AccountFeature(screen, $this$toBm.isCompleted(), $this$toBm.isSkippable(), $this$toBm.isOnboarding(), $this$toBm.isEditable(), screenFields);
    }
    a.a("Unknown screen detected " + $this$toBm.getName());
    return null;
  }

  public static final AccountFeatureNm toAccountFeatureNm(AccountFeature $this$toNm) {
    k.e($this$toNm, "$this$toNm");
    List<AccountFeatureFieldNm> fieldsNameList;
    // getKey is written back, not the enum name, so toAccountFeature recovers the same screen only
    // if fromName maps that key back to it.
    String name = $this$toNm.getScreen().getKey();
    boolean completed = $this$toNm.getCompleted();
    boolean skippable = $this$toNm.getSkippable();
    boolean onboarding = $this$toNm.getOnboarding();
    boolean editable = $this$toNm.getEditable();
    AccountFeatureFields fields = $this$toNm.getFields();
    // This fully qualified name is the same class as AccountFeatureFields.ProfileDetailsFields.
    if (fields instanceof com.garvevik.mtools.signup.businesslayer.repository.model.AccountFeatureFields.ProfileDetailsFields) {
      AccountFeatureFields.ProfileDetailsFields profileFields = (AccountFeatureFields.ProfileDetailsFields)fields;
      ArrayList<AccountFeatureFieldNm> arrayList = new ArrayList<>();
      // The output order is fixed whatever order the original list had. Example: showFirstName and
      // showBirthDay true give [FIRST_NAME, BIRTHDAY].
      if (profileFields.getShowFirstName())
        arrayList.add(AccountFeatureFieldNm.FIRST_NAME);
      if (profileFields.getShowLastName())
        arrayList.add(AccountFeatureFieldNm.LAST_NAME);
      if (profileFields.getShowHomeAddress())
        arrayList.add(AccountFeatureFieldNm.HOME_ADDRESS);
      if (profileFields.getShowPhoneNumber())
        arrayList.add(AccountFeatureFieldNm.PHONE_NUMBER);
      if (profileFields.getShowBirthDay())
        arrayList.add(AccountFeatureFieldNm.BIRTHDAY);
      fieldsNameList = arrayList;
    } else {
      // NoFields and null fields both take this branch and use the list returned by m.f().
      fieldsNameList = m.f();
    }
    return new AccountFeatureNm(name, completed, skippable, onboarding, editable, fieldsNameList);
  }

  public static final AccountFeatureFields toScreenFields(Collection<? extends AccountFeatureFieldNm> $this$toScreenFields, FeatureType screen) {
    k.e($this$toScreenFields, "$this$toScreenFields");
    k.e(screen, "screen");
    AccountFeatureFields.ProfileDetailsFields profileDetailsFields;
    AccountFeatureFields accountFeatureFields;
    // Only PROFILE reaches the code below; every other FeatureType returns null at once.
    switch (screen) {
      default:
        accountFeatureFields = null;
        return accountFeatureFields;
      case PROFILE:
        break;
    }
    // Membership tests ignore duplicates and order. Example: [BIRTHDAY, FIRST_NAME, FIRST_NAME]
    // sets firstName and birthday true and the other three false.
    boolean firstName = $this$toScreenFields.contains(AccountFeatureFieldNm.FIRST_NAME);
    boolean lastName = $this$toScreenFields.contains(AccountFeatureFieldNm.LAST_NAME);
    boolean phoneNumber = $this$toScreenFields.contains(AccountFeatureFieldNm.PHONE_NUMBER);
    boolean homeAddress = $this$toScreenFields.contains(AccountFeatureFieldNm.HOME_ADDRESS);
    boolean birthday = $this$toScreenFields.contains(AccountFeatureFieldNm.BIRTHDAY);
    // The constructor takes homeAddress before phoneNumber, which is the reverse of the contains
    // checks above.
    profileDetailsFields = new AccountFeatureFields.ProfileDetailsFields(firstName, lastName, homeAddress, phoneNumber, birthday);
    accountFeatureFields = profileDetailsFields;
    return accountFeatureFields;
  }
}
