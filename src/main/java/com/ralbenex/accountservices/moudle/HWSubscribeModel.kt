/*
 * A data class that carries one nullable HwSubscribeData through a Parcel. It nests the data with
 * writeParcelable and restores it in CREATOR.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class HWSubscribeModel(
    var data: HwSubscribeData? = null
) : BaseModel() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(data, flags)
    }

    companion object CREATOR : Parcelable.Creator<HWSubscribeModel> {
        override fun createFromParcel(parcel: Parcel): HWSubscribeModel {
            // Reads back the single nested parcelable that writeToParcel wrote, using this class's
            // loader to resolve HwSubscribeData. A null payload yields null data.
            return HWSubscribeModel(
                parcel.readParcelable(HWSubscribeModel::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<HWSubscribeModel?> {
            return arrayOfNulls(size)
        }
    }

}
