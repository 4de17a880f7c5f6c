/*
 * Converts account records in both directions between the data-layer UserAccountDetailsNm form and
 * UserAccountDetails, copying the strings and flags unchanged. Each optional nested object goes
 * through its own converter only when it is present; a null stays null, so those converters are
 * never handed null. toBm and toNm mirror each other field for field.
 */
package com.garvevik.mtools.signup.businesslayer.repository.model;

import sysalio.techonly.sdk.mf.k;

import com.garvevik.mtools.signup.datalayer.model.BmwMarketPoliciesNm;
import com.garvevik.mtools.signup.datalayer.model.BmwSupportInfoNm;
import com.garvevik.mtools.signup.datalayer.model.UserAccountDetailsNm;

public final class UserAccountDetailsKt {
    public static final UserAccountDetails toBm(UserAccountDetailsNm userAccountDetailsNm) {
        // The receiver is passed to k.e under the name "$this$toBm" before any getter runs.
        k.e(userAccountDetailsNm, "$this$toBm");
        String id = userAccountDetailsNm.getId();
        String email = userAccountDetailsNm.getEmail();
        String role = userAccountDetailsNm.getRole();
        boolean isOnboardingComplete = userAccountDetailsNm.isOnboardingComplete();
        BmwMarketPoliciesNm userPolicies = userAccountDetailsNm.getUserPolicies();
        BmwMarketPolicies bmMarketPolicies = userPolicies != null ? BmwPoliciesKt.toBmMarketPolicies(userPolicies) : null;
        boolean isVerified = userAccountDetailsNm.isVerified();
        BmwSupportInfoNm supportInfo = userAccountDetailsNm.getSupportInfo();
        // Argument order must match the constructor: the onboarding flag, then verified, then
        // policies, then support info, even though the locals are read in a different order.
        return new UserAccountDetails(id, email, role, isOnboardingComplete, isVerified, bmMarketPolicies, supportInfo != null ? BmwSupportInfoKt.toBmSupportInfo(supportInfo) : null);
    }

    public static final UserAccountDetailsNm toNm(UserAccountDetails userAccountDetails) {
        // Same pattern as toBm in reverse; the receiver is passed to k.e under "$this$toNm" first.
        k.e(userAccountDetails, "$this$toNm");
        String id = userAccountDetails.getId();
        String email = userAccountDetails.getEmail();
        String role = userAccountDetails.getRole();
        boolean isOnboardingComplete = userAccountDetails.isOnboardingComplete();
        BmwMarketPolicies userPolicies = userAccountDetails.getUserPolicies();
        BmwMarketPoliciesNm nmMarketPolicies = userPolicies != null ? BmwPoliciesKt.toNmMarketPolicies(userPolicies) : null;
        boolean isVerified = userAccountDetails.isVerified();
        BmwSupportInfo supportInfo = userAccountDetails.getSupportInfo();
        return new UserAccountDetailsNm(id, email, role, isOnboardingComplete, isVerified, nmMarketPolicies, supportInfo != null ? BmwSupportInfoKt.toNmSupportInfo(supportInfo) : null);
    }
}
