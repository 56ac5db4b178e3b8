/*
 * Wraps an optional ResetNameAndAvatarData and writes it as one nested parcelable, so a null data
 * is read back as null.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class ResetNameAndAvatarModel(
  var data: ResetNameAndAvatarData? = null
) : BaseModel(), Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeParcelable(data, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ResetNameAndAvatarModel> {
    override fun createFromParcel(parcel: Parcel): ResetNameAndAvatarModel {
      // readParcelable needs a class loader to find the nested data class, and this model's own
      // loader is used.
      return ResetNameAndAvatarModel(parcel.readParcelable(ResetNameAndAvatarModel::class.java.classLoader))
    }

    override fun newArray(size: Int): Array<ResetNameAndAvatarModel?> {
      return arrayOfNulls(size)
    }
  }
}
