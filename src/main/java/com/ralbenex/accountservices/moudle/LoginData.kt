/*
 * Holds login details for one user. All five nullable strings are flattened into a Parcel in
 * declaration order, and CREATOR reads them back by position.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import base.BaseData

@Keep
data class LoginData(
    var token: String? = null,
    var userName: String? = null,
    var userNo: String? = null,
    var userId: String? = null,
    var userAvatar: String? = null,
) : BaseData(), Parcelable {

    /**
     * Every field is a string, so a swapped pair here would not fail to read. It would silently
     * put values in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(userName)
        parcel.writeString(userNo)
        parcel.writeString(userId)
        parcel.writeString(userAvatar)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginData> {
        override fun createFromParcel(parcel: Parcel): LoginData {
            // These reads follow writeToParcel by position, and a null string comes back as null.
            return LoginData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LoginData?> {
            return arrayOfNulls(size)
        }
    }
}
