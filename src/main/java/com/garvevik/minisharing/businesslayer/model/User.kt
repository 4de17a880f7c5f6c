/*
 * Carries a user's profile fields and parcels them for transfer between Android components.
 * writeToParcel writes eleven strings in constructor order, and createFromParcel reads them back
 * in that order. Adding or moving a field therefore needs matching changes in both.
 */
package com.garvevik.minisharing.businesslayer.model

import android.os.Parcel
import android.os.Parcelable

data class User @JvmOverloads constructor(
    val id: String?,
    val email: String?,
    private val birthday: String?,
    val firstName: String?,
    val homeAddress: String?,
    val imageUrl: String?,
    val lastName: String?,
    private val paypalUrl: String?,
    val phoneNumber: String?,
    val status: DriverStatus,
    val name: String = "${firstName.orEmpty()} ${lastName.orEmpty()}".trim()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(email)
        parcel.writeString(birthday)
        parcel.writeString(firstName)
        parcel.writeString(homeAddress)
        parcel.writeString(imageUrl)
        parcel.writeString(lastName)
        parcel.writeString(paypalUrl)
        parcel.writeString(phoneNumber)
        // The enum is stored as its name string so that createFromParcel can restore it with
        // valueOf, which throws if the string matches no DriverStatus constant.
        parcel.writeString(status.name)
        parcel.writeString(name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<User> {
        /**
         * The last two reads are asserted non-null because writeToParcel always writes a non-null
         * status name and a non-null name.
         */
        override fun createFromParcel(parcel: Parcel) = User(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            DriverStatus.valueOf(parcel.readString()!!),
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<User>(size)
    }
}
