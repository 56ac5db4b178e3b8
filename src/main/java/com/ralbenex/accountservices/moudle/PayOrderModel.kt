/*
 * Wraps a single PayOrderData so it can travel in a Parcel. writeToParcel hands the whole payload
 * to writeParcelable, and the private constructor used by CREATOR reads it back with this class's
 * loader, so null data stays null.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class PayOrderModel(
    var data: PayOrderData? = null
) : BaseModel() {

    companion object CREATOR : Parcelable.Creator<PayOrderModel> {
        override fun createFromParcel(parcel: Parcel): PayOrderModel {
            return PayOrderModel(parcel)
        }

        override fun newArray(size: Int): Array<PayOrderModel?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        parcel.readParcelable<PayOrderData>(PayOrderModel::class.java.classLoader)
    ) {

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(data, flags)
    }

}
