/*
 * Holds an optional user name and avatar string and parcels them as two strings in that order.
 * createFromParcel reads them back in the same order, so changing the order on only one side would
 * swap the two values.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import base.BaseData

@Keep
data class ResetNameAndAvatarData(
  var userName: String? = null,
  var userAvatar: String? = null
) : BaseData(), Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(userName)
    parcel.writeString(userAvatar)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ResetNameAndAvatarData> {
    override fun createFromParcel(parcel: Parcel): ResetNameAndAvatarData {
      return ResetNameAndAvatarData(
        parcel.readString(),
        parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<ResetNameAndAvatarData?> {
      return arrayOfNulls(size)
    }
  }
}
