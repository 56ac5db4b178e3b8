/*
 * Pairs a product_id with a sort value, both nullable strings, and parcels them as two strings in
 * that order.
 */
package com.ralbenex.accountservices.remote.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class HWPdsBean(val product_id: String?, val sort: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(product_id)
        dest.writeString(sort)
    }

    companion object CREATOR : Parcelable.Creator<HWPdsBean> {
        override fun createFromParcel(parcel: Parcel): HWPdsBean {
            // HuaweiProductConfigBean calls this directly for each list element, so the read order
            // must stay in step with writeToParcel.
            return HWPdsBean(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<HWPdsBean?> {
            return arrayOfNulls(size)
        }
    }
}
