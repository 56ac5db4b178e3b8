/*
 * Carries one nullable PayOrderData across a Parcel. writeToParcel nests it as a parcelable, and
 * CREATOR rebuilds the model from it.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class HWOrderModel(var data: PayOrderData? = null) : BaseModel() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(data, flags)
    }

    companion object CREATOR : Parcelable.Creator<HWOrderModel> {
        override fun createFromParcel(parcel: Parcel): HWOrderModel {
            // This class's loader resolves the nested data type. A null written by writeParcelable
            // reads back as null data.
            return HWOrderModel(
                parcel.readParcelable(HWOrderModel::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<HWOrderModel?> {
            return arrayOfNulls(size)
        }
    }
}
