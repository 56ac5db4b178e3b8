/*
 * Holds one order record and carries it between Android components as a Parcelable. writeToParcel
 * writes each of the fifteen constructor properties in declaration order. The private Parcel
 * constructor, which CREATOR invokes, reads them back in that same order and passes them to the
 * primary constructor. The two lists must stay aligned field for field and type for type.
 * isRalreVoOrder derives a flag from payTypeCode and productId.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep


@Keep
data class OrderRecordData(
    var orderNo: String? = null,
    var payAmount: Double = 0.0,
    var vipType: String? = null,
    var payType: String? = null,
    var payTypeCode: Int = 0,
    var payTime: String? = null,
    var createTime: String? = null,
    var vipPubTime: String? = null,
    var validTime: String? = null,
    var pid: Int = 0,
    var payFee: String? = null,
    var productId: String? = null,
    var orderStatus: String? = null,
    var deductType: Int = 0,
    var purchase_token: String? = null
) : BaseModel(), Parcelable {

    // Pay type 12 with a product id containing "sub" marks a subscription order.
    fun isRalreVoOrder(): Boolean {
        // The null-or-empty check runs first, so the !! cannot throw. For example, code 12 with
        // productId "month_sub" gives true, while code 12 with a null productId gives false.
        return payTypeCode == 12 && !productId.isNullOrEmpty() && productId!!.contains("sub")
    }

    companion object CREATOR : Parcelable.Creator<OrderRecordData> {
        override fun createFromParcel(parcel: Parcel): OrderRecordData {
            return OrderRecordData(parcel)
        }

        override fun newArray(size: Int): Array<OrderRecordData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads are positional: a readInt placed where a readString is expected would shift every
     * later field and corrupt the rebuilt record.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()
    ) {

    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderNo)
        dest.writeDouble(payAmount)
        dest.writeString(vipType)
        dest.writeString(payType)
        dest.writeInt(payTypeCode)
        dest.writeString(payTime)
        dest.writeString(createTime)
        dest.writeString(vipPubTime)
        dest.writeString(validTime)
        dest.writeInt(pid)
        dest.writeString(payFee)
        dest.writeString(productId)
        dest.writeString(orderStatus)
        dest.writeInt(deductType)
        dest.writeString(purchase_token)
    }
}
