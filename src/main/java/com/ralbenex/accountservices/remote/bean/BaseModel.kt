/*
 * A base response model with a string code and an optional message, parceled as two strings in
 * that order.
 */
package com.ralbenex.accountservices.remote.bean

import android.os.Parcel
import android.os.Parcelable

open class BaseModel(var code: String = "", var msg: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(msg)
    }

    companion object CREATOR : Parcelable.Creator<BaseModel> {
        override fun createFromParcel(parcel: Parcel): BaseModel {
            // The !! holds for parcels written by writeToParcel, since code is a non-null String
            // there.
            return BaseModel(parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<BaseModel?> {
            return arrayOfNulls(size)
        }
    }
}
