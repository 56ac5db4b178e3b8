/*
 * Base parcelable model carrying a numeric code, which defaults to -1, and an optional message.
 * writeToParcel and CREATOR write and read these two fields in the same order.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import marker.ParcelableModel

@Keep
@ParcelableModel
open class BaseModel(
    var code: Int = -1,
    var msg: String? = null
) : Parcelable {

    fun create() {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(msg)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseModel> {
        override fun createFromParcel(parcel: Parcel): BaseModel {
            // Reads code first, then msg, matching the order writeToParcel used.
            return BaseModel(parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<BaseModel?> {
            return arrayOfNulls(size)
        }
    }
}
