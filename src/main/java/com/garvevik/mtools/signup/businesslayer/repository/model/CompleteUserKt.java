/*
 * Converts a whole user between the data-layer CompleteUserNm and the business-layer CompleteUser,
 * handing each part to its own converter. Three helpers each replace one part and keep the other
 * two. Absent account or profile details stay null in both directions, while an absent feature
 * list becomes an empty one, so neither converter ever returns a null feature list. The business
 * direction drops features its converter cannot map, but the reverse converts every feature, so a
 * round trip can shorten the list and never lengthens it.
 */
package com.garvevik.mtools.signup.businesslayer.repository.model;

import sysalio.techonly.sdk.bf.m;
import sysalio.techonly.sdk.mf.k;

import com.garvevik.mtools.signup.datalayer.model.AccountFeatureNm;
import com.garvevik.mtools.signup.datalayer.model.CompleteUserNm;
import com.garvevik.mtools.signup.datalayer.model.UserAccountDetailsNm;
import com.garvevik.mtools.signup.datalayer.model.UserProfileNm;

import java.util.ArrayList;
import java.util.List;

public final class CompleteUserKt {
    public static final CompleteUser toBmCompleteUser(CompleteUserNm $this$toBm) {
        UserAccountDetails userAccountDetails;
        k.e($this$toBm, "$this$toBm");
        UserAccountDetailsNm accountDetails = $this$toBm.getAccountDetails();
        UserProfileDetails userProfileDetails = null;
        if (accountDetails != null) {
            userAccountDetails = UserAccountDetailsKt.toBm(accountDetails);
        } else {
            userAccountDetails = null;
        }
        List<AccountFeatureNm> accountFeaturesNm = $this$toBm.getAccountFeatures();
        // A missing list is handled like an empty one, which gives an empty, non-null feature list
        // in the result.
        if (accountFeaturesNm == null) {
            accountFeaturesNm = m.f();
        }
        // Features that cannot be mapped are skipped.
        List<AccountFeature> accountFeatures = new ArrayList<>();
        for (AccountFeatureNm accountFeatureNm : accountFeaturesNm) {
            AccountFeature accountFeature = AccountFeaturesResponseKt.toAccountFeature(accountFeatureNm);
            if (accountFeature != null) {
                accountFeatures.add(accountFeature);
            }
        }
        UserProfileNm userProfileNm = $this$toBm.getUserProfileDetails();
        if (userProfileNm != null) {
            userProfileDetails = UserProfileDetailsKt.toUserProfileDetails(userProfileNm);
        }
        return new CompleteUser(userAccountDetails, accountFeatures, userProfileDetails);
    }

    public static final CompleteUserNm toNmCompleteUser(CompleteUser $this$toNm) {
        UserAccountDetailsNm nmAccountDetails;
        k.e($this$toNm, "$this$toNm");
        UserAccountDetails accountDetails = $this$toNm.getAccountDetails();
        UserProfileNm userProfileNm = null;
        if (accountDetails != null) {
            nmAccountDetails = UserAccountDetailsKt.toNm(accountDetails);
        } else {
            nmAccountDetails = null;
        }
        List<AccountFeature> accountFeatures = $this$toNm.getAccountFeatures();
        if (accountFeatures == null) {
            accountFeatures = m.f();
        }
        List<AccountFeatureNm> nmAccountFeatures = new ArrayList<>(m.o(accountFeatures, 10));
        // Unlike the opposite direction, no feature is filtered out. The output has one entry per
        // input, in the same order.
        for (AccountFeature accountFeature : accountFeatures) {
            nmAccountFeatures.add(AccountFeaturesResponseKt.toAccountFeatureNm(accountFeature));
        }
        UserProfileDetails userProfileDetails = $this$toNm.getUserProfileDetails();
        if (userProfileDetails != null) {
            userProfileNm = UserProfileDetailsKt.toUserProfileNm(userProfileDetails);
        }
        return new CompleteUserNm(nmAccountDetails, nmAccountFeatures, userProfileNm);
    }

    public static final CompleteUser withAccountDetails(CompleteUser $this$withAccountDetails, UserAccountDetails accountDetails) {
        k.e($this$withAccountDetails, "$this$withAccountDetails");
        k.e(accountDetails, "accountDetails");
        // Mask 6 sets bits 2 and 4, so the features and profile come from the existing user and
        // only the account details are replaced. The null arguments passed for those two slots are
        // ignored.
        return CompleteUser.copy$default($this$withAccountDetails, accountDetails, null, null, 6, null);
    }

    public static final CompleteUser withAccountFeatures(CompleteUser $this$withAccountFeatures, List<AccountFeature> accountFeatures) {
        k.e($this$withAccountFeatures, "$this$withAccountFeatures");
        k.e(accountFeatures, "accountFeatures");
        // Mask 5 sets bits 1 and 4, so the account and profile details come from the existing user
        // and only the feature list is replaced.
        return CompleteUser.copy$default($this$withAccountFeatures, null, accountFeatures, null, 5, null);
    }

    public static final CompleteUser withProfileDetails(CompleteUser $this$withProfileDetails, UserProfileDetails profileDetails) {
        k.e($this$withProfileDetails, "$this$withProfileDetails");
        k.e(profileDetails, "profileDetails");
        // Mask 3 sets bits 1 and 2, so the account details and features are kept and only the
        // profile is replaced.
        return CompleteUser.copy$default($this$withProfileDetails, null, null, profileDetails, 3, null);
    }
}
