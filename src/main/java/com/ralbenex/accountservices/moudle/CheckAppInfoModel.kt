/*
 * Wraps a nullable CheckAppInfoData and parcels it as one nested Parcelable, so the field layout
 * comes entirely from CheckAppInfoData.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class CheckAppInfoModel(
    var data: CheckAppInfoData? = null
) : Parcelable, BaseModel() {

    companion object CREATOR : Parcelable.Creator<CheckAppInfoModel> {
        override fun createFromParcel(parcel: Parcel): CheckAppInfoModel {
            // readParcelable uses this class's class loader to rebuild the nested data, and
            // returns null when data was null at write time.
            return CheckAppInfoModel(
                parcel.readParcelable(CheckAppInfoModel::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<CheckAppInfoModel?> {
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
