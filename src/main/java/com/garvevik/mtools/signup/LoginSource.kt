package com.garvevik.mtools.signup

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * How the user got logged in: with the stored session ([Seamless]), by signing in or up, or while
 * walking the onboarding screens. It travels in the lock screens' retry data.
 */
@Parcelize
enum class LoginSource : Parcelable {
    Seamless,
    Onboarding,
    SignUp,
    SignIn;

    /** The source the flow goes on with once this one turned into [target]. */
    fun convertTo(target: LoginSource): LoginSource = target

    fun isSameAs(other: LoginSource): Boolean = this == other
}
