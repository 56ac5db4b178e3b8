/*
 * Carries one invite-list entry of five nullable strings and lets Android pass it between
 * components as a Parcelable. writeToParcel writes the fields in constructor order, and Creator
 * reads them back in that same order, so the two must change together. CREATOR is the static field
 * Android looks up to rebuild instances.
 */
package com.ralbenex.accountservices.moudle.v2

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class InviteRecordData(
    var userNo: String? = null,
    var userId: String? = null,
    var userName: String? = null,
    var userAvatar: String? = null,
    var invitationTime: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userNo)
        parcel.writeString(userId)
        parcel.writeString(userName)
        parcel.writeString(userAvatar)
        parcel.writeString(invitationTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<InviteRecordData> {
        /**
         * Reads in write order; any field written as null comes back as null, which the nullable
         * constructor parameters accept.
         */
        override fun createFromParcel(parcel: Parcel): InviteRecordData {
            return InviteRecordData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<InviteRecordData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InviteRecordData> = Creator()
    }
}
