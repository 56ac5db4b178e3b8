/*
 * Holds a token, user fields and a register flag as a Parcelable, written and read in one fixed
 * order with the Boolean sent as an int.
 */
package com.ralbenex.accountservices.moudle.v2

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class LoginData(
    var token: String,
    var userNo: String,
    var userName: String,
    var userAvatar: String,
    var register: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(userNo)
        parcel.writeString(userName)
        parcel.writeString(userAvatar)
        // The flag is stored as 1 or 0, and createFromParcel treats any nonzero int as true.
        parcel.writeInt(if (register) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LoginData> {
        override fun createFromParcel(parcel: Parcel): LoginData {
            // Every string parameter is non-null, so the !! throws NullPointerException if a null
            // string is read.
            return LoginData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<LoginData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginData> = Creator()
    }
}
