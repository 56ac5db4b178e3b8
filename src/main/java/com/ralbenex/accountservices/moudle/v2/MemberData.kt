/*
 * Carries two membership flags and a validity string between Android components as a Parcelable,
 * writing and reading the fields in one fixed order.
 */
package com.ralbenex.accountservices.moudle.v2

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class MemberData(
    var isMember: Boolean,
    var validTime: String,
    var isPMember: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each flag travels as a 1 or 0 int, and createFromParcel maps any nonzero value back to
        // true.
        parcel.writeInt(if (isMember) 1 else 0)
        parcel.writeString(validTime)
        parcel.writeInt(if (isPMember) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MemberData> {
        override fun createFromParcel(parcel: Parcel): MemberData {
            // validTime is non-null, so a null string read here throws at the !!.
            return MemberData(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MemberData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberData> = Creator()
    }
}
