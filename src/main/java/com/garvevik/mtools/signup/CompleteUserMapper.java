/*
 * Converts a CompleteUser into a MiniCoreLoggedInUserInfo. The id, email and role come from the
 * account details, and the first and last name come from the profile details. mapUser is the
 * public entry point and only delegates to buildUserDetails. If the account or profile section is
 * missing, every field it would supply is set to null, so such a user still maps without failing.
 */
package com.garvevik.mtools.signup;

import sysalio.techonly.sdk.userinfo.MiniCoreLoggedInUserInfo;
import com.garvevik.mtools.signup.businesslayer.repository.model.CompleteUser;
import com.garvevik.mtools.signup.businesslayer.repository.model.UserAccountDetails;
import com.garvevik.mtools.signup.businesslayer.repository.model.UserProfileDetails;

public final class CompleteUserMapper {
  public static final MiniCoreLoggedInUserInfo mapUser(CompleteUser user) {
    return CompleteUserMapper.buildUserDetails(user);
  }

  private static final MiniCoreLoggedInUserInfo buildUserDetails(CompleteUser completeUser) {
    String id;
    String firstName;
    String lastName;
    String email;
    String role;
    UserAccountDetails accountDetails = completeUser.getAccountDetails();
    if (accountDetails != null) {
      id = accountDetails.getId();
    } else {
      id = null;
    }
    // Each section getter is called again for each field rather than read once, so every field
    // gets its own null check.
    UserProfileDetails userProfileDetails = completeUser.getUserProfileDetails();
    if (userProfileDetails != null) {
      firstName = userProfileDetails.getFirstName();
    } else {
      firstName = null;
    }
    UserProfileDetails userProfileDetails2 = completeUser.getUserProfileDetails();
    if (userProfileDetails2 != null) {
      lastName = userProfileDetails2.getLastName();
    } else {
      lastName = null;
    }
    UserAccountDetails accountDetails2 = completeUser.getAccountDetails();
    if (accountDetails2 != null) {
      email = accountDetails2.getEmail();
    } else {
      email = null;
    }
    UserAccountDetails accountDetails3 = completeUser.getAccountDetails();
    if (accountDetails3 != null) {
      role = accountDetails3.getRole();
    } else {
      role = null;
    }
    // The argument order is id, first name, last name, email, role. Swapping two of these String
    // arguments would still compile.
    return new MiniCoreLoggedInUserInfo(id, firstName, lastName, email, role);
  }
}
