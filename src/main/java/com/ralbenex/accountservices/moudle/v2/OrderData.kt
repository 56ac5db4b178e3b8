/*
 * Bundles the fields of one order, including a nested PurchaseReq, into a Parcelable.
 * writeToParcel emits seven nullable strings and then the request, and Creator reads them back in
 * the same sequence. Reordering either side shifts every value after the change into the wrong
 * field.
 */
package com.ralbenex.accountservices.moudle.v2

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.ralbenex.accountservices.proxy.req.PurchaseReq

@Keep
data class OrderData(
    var orderNo: String? = null,
    var outTradeNo: String? = null,
    var payInfo: String? = null,
    var signType: String? = null,
    var signInfo: String? = null,
    var productId: String? = null,
    var developerPayload: String? = null,
    var purchaseReq: PurchaseReq? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderNo)
        parcel.writeString(outTradeNo)
        parcel.writeString(payInfo)
        parcel.writeString(signType)
        parcel.writeString(signInfo)
        parcel.writeString(productId)
        parcel.writeString(developerPayload)
        // writeParcelable stores the nested object's class name with its data, or a null marker
        // when purchaseReq is null, and passes the caller's flags on.
        parcel.writeParcelable(purchaseReq, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OrderData> {
        override fun createFromParcel(parcel: Parcel): OrderData {
            // Reads in write order. OrderData's class loader is passed so readParcelable can
            // resolve the PurchaseReq class recorded in the parcel, and a null request comes back
            // as null.
            return OrderData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(OrderData::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<OrderData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderData> = Creator()
    }
}
