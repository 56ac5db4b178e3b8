/*
 * Holds one subscription purchase record. Its five fields are flattened into a Parcel in a fixed
 * order, and CREATOR reads them back in that same order.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import base.BaseData

@Keep
data class HwSubscribeData(
    var purchaseToken: String? = null,
    var kind: Int = 0,
    var subscriptionId: String? = null,
    var developerPayload: String? = null,
    var productId: String? = null
) : BaseData(), Parcelable {

    /**
     * This order is the wire format: string, int, string, string, string. Changing it without
     * changing createFromParcel shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(purchaseToken)
        parcel.writeInt(kind)
        parcel.writeString(subscriptionId)
        parcel.writeString(developerPayload)
        parcel.writeString(productId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HwSubscribeData> {
        override fun createFromParcel(parcel: Parcel): HwSubscribeData {
            // Arguments follow the write order by position, so readInt must stay second to land in
            // kind.
            return HwSubscribeData(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HwSubscribeData?> {
            return arrayOfNulls(size)
        }
    }

}
