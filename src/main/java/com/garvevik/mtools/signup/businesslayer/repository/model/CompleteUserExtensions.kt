@file:JvmName("CompleteUserExtensions")

package com.garvevik.mtools.signup.businesslayer.repository.model

/** Kotlin extension form of CompleteUserKt.withAccountDetails, for the Kotlin callers. */
fun CompleteUser.withAccountDetails(accountDetails: UserAccountDetails): CompleteUser =
    CompleteUserKt.withAccountDetails(this, accountDetails)

/** Kotlin extension form of CompleteUserKt.withAccountFeatures, for the Kotlin callers. */
fun CompleteUser.withAccountFeatures(accountFeatures: List<AccountFeature>): CompleteUser =
    CompleteUserKt.withAccountFeatures(this, accountFeatures)

/** Kotlin extension form of CompleteUserKt.withProfileDetails, for the Kotlin callers. */
fun CompleteUser.withProfileDetails(profileDetails: UserProfileDetails): CompleteUser =
    CompleteUserKt.withProfileDetails(this, profileDetails)
