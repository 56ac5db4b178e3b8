/*
 * Wraps a single residue count as a Parcelable, where writeToParcel and the nested Creator write
 * and read exactly one int, exposed through the static CREATOR field.
 */
package com.ralbenex.accountservices.moudle.v2

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FunctionData(
    var residue: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Because residue is non-null it needs no presence flag, and the Creator reads this one
        // int back from the same position.
        dest.writeInt(residue)
    }

    class Creator : Parcelable.Creator<FunctionData> {
        override fun createFromParcel(parcel: Parcel): FunctionData {
            val residue = parcel.readInt()
            return FunctionData(residue)
        }

        override fun newArray(size: Int): Array<FunctionData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FunctionData> = Creator()

    }


}
