/*
 * Holds the parts of an address, can travel between Android components as a Parcelable, and joins
 * its parts into one display line. writeToParcel and createFromParcel handle the five strings in
 * the same order, so fields are restored by position and both must change together.
 */
package com.garvevik.minisharing.businesslayer.model

import android.os.Parcel
import android.os.Parcelable

data class MiniLocationAddressComponents(
    val city: String?,
    val countryCode: String?,
    val number: String?,
    val street: String?,
    val zipCode: String?
) : Parcelable {

    fun getFullAddress(): String {
        val zip = zipCode.orEmpty()
        val num = number.orEmpty()
        // Missing parts become empty strings while the separators stay, e.g. street "Main", number
        // "5", zip and city null gives "Main 5," after trim.
        return "${street.orEmpty()} $num, $zip ${city.orEmpty()}".trim()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(city)
        parcel.writeString(countryCode)
        parcel.writeString(number)
        parcel.writeString(street)
        parcel.writeString(zipCode)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<MiniLocationAddressComponents> {
        override fun createFromParcel(parcel: Parcel) = MiniLocationAddressComponents(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<MiniLocationAddressComponents>(size)
    }
}
