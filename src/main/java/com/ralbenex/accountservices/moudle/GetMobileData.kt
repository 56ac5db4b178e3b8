/*
 * Holds a single nullable mobile number and parcels it as one string, so createFromParcel reads
 * back exactly what writeToParcel wrote, including null.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import base.BaseData

@Keep
data class GetMobileData(
    //手机号
    var mobile: String? = null,
) : Parcelable, BaseData() {

    companion object CREATOR : Parcelable.Creator<GetMobileData> {
        override fun createFromParcel(parcel: Parcel): GetMobileData {
            // A null mobile written with writeString comes back as null here.
            return GetMobileData(parcel.readString())
        }

        override fun newArray(size: Int): Array<GetMobileData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mobile)
    }

    override fun describeContents(): Int {
        return 0
    }
}
