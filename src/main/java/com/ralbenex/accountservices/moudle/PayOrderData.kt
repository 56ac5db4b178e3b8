/*
 * Carries the details returned when a payment order is created, including an optional nested
 * PurchaseReq, across a Parcel. The six strings are written and read in one fixed order, followed
 * by the nested object. CREATOR rebuilds the instance through the private constructor.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.ralbenex.accountservices.proxy.req.PurchaseReq


@Keep
data class PayOrderData(
    var productId: String? = null,
    var orderNo: String? = null,
    var outTradeNo: String? = null,
    var payInfo: String? = null,
    var sign_type: String? = null,
    var sign_info: String? = null,
    var purchaseReq: PurchaseReq? = null
) : BaseModel(), Parcelable {

    companion object CREATOR : Parcelable.Creator<PayOrderData> {
        override fun createFromParcel(parcel: Parcel): PayOrderData {
            return PayOrderData(parcel)
        }

        override fun newArray(size: Int): Array<PayOrderData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * readParcelable comes last because writeToParcel writes purchaseReq last. A null purchaseReq
     * is written as a null marker and read back as null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(PayOrderData::class.java.classLoader)
    ) {

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productId)
        dest.writeString(orderNo)
        dest.writeString(outTradeNo)
        dest.writeString(payInfo)
        dest.writeString(sign_type)
        dest.writeString(sign_info)
        dest.writeParcelable(purchaseReq, flags)
    }

}
