/*
 * A base response model with an int code, which defaults to -1, and an optional message. It is
 * written to a Parcel as an int and then a string, and read back in that order.
 */
package com.ralbenex.accountservices.remote.bean

import android.os.Parcel
import android.os.Parcelable

open class BaseModelV2(var code: Int = -1, var msg: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(code)
        dest.writeString(msg)
    }

    companion object CREATOR : Parcelable.Creator<BaseModelV2> {
        override fun createFromParcel(parcel: Parcel): BaseModelV2 {
            // Reads must follow the write order: code first, then msg.
            return BaseModelV2(parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<BaseModelV2?> {
            return arrayOfNulls(size)
        }
    }
}
