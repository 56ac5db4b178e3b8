/*
 * Holds an invite code with member and invitation details as a Parcelable, so it can be passed
 * between Android components. writeToParcel emits the five fields in declaration order, and the
 * nested Creator reads them back in that same order through the constructor, so the two must stay
 * in step.
 */
package com.ralbenex.accountservices.moudle.v2

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class InviteCodeData(
    var code: String? = null,

    var memberType: String? = null,

    var memberNum: String? = null,

    var invitationMemberType: Int? = null,

    var invitationMemberNum: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.code)
        dest.writeString(this.memberType)
        dest.writeString(this.memberNum)

        // Presence flag, then the value when present
        if (invitationMemberType != null) {
            dest.writeInt(1)
            dest.writeInt(invitationMemberType!!)
        } else dest.writeInt(0)
        dest.writeString(this.invitationMemberNum)
    }

    class Creator : Parcelable.Creator<InviteCodeData> {
        override fun createFromParcel(parcel: Parcel): InviteCodeData {
            // A flag of 0 means invitationMemberType was null, so no int follows and the next read
            // is invitationMemberNum.
            return InviteCodeData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()

            )
        }

        override fun newArray(size: Int): Array<InviteCodeData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InviteCodeData> = Creator()
    }


}
