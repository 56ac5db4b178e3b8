/*
 * Wraps a nullable GetMobileData and parcels it as one nested Parcelable, so the layout is
 * whatever GetMobileData writes.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class GetMobileModel(
    var data: GetMobileData? = null
) : Parcelable, BaseModel() {

    companion object CREATOR : Parcelable.Creator<GetMobileModel> {
        override fun createFromParcel(parcel: Parcel): GetMobileModel {
            // Uses this class's class loader to locate the nested GetMobileData class, and returns
            // null when data was null at write time.
            return GetMobileModel(
                parcel.readParcelable(GetMobileModel::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<GetMobileModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
