/*
 * Holds three nullable order identifiers and writes them to a Parcel in declaration order.
 * createFromParcel reads them back into the constructor by position.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import base.BaseData

@Keep
data class MiSubData(
    var outTradeNo: String? = null,
    var orderNo: String? = null,
    var productId: String? = null
) : BaseData(), Parcelable {

    /**
     * All three fields are strings, so reordering these writes or the reads below would swap
     * values between fields without any error.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(outTradeNo)
        parcel.writeString(orderNo)
        parcel.writeString(productId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MiSubData> {
        override fun createFromParcel(parcel: Parcel): MiSubData {
            return MiSubData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MiSubData?> {
            return arrayOfNulls(size)
        }
    }
}
