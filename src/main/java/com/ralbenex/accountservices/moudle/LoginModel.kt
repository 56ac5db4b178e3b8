/*
 * Carries one nullable v2 LoginData and passes 1 to the StringDataModel constructor. It moves that
 * data through a Parcel as a single nested parcelable.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class LoginModel(var data: com.ralbenex.accountservices.moudle.v2.LoginData? = null) : StringDataModel(1) {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginModel> {
        override fun createFromParcel(parcel: Parcel): LoginModel {
            // This class's loader resolves the nested v2 LoginData type when it is read.
            return LoginModel(parcel.readParcelable(LoginModel::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<LoginModel?> {
            return arrayOfNulls(size)
        }
    }
}
