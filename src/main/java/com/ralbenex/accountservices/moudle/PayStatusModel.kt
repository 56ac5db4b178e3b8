/*
 * Wraps an optional PayStatusData and parcels it as one nested parcelable, so a null data is read
 * back as null.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class PayStatusModel(
  var data: PayStatusData? = null
) : BaseModel(), Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeParcelable(data, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<PayStatusModel> {
    override fun createFromParcel(parcel: Parcel): PayStatusModel {
      // This model's class loader is used to find the nested PayStatusData class when reading.
      return PayStatusModel(parcel.readParcelable(PayStatusModel::class.java.classLoader))
    }

    override fun newArray(size: Int): Array<PayStatusModel?> {
      return arrayOfNulls(size)
    }
  }
}
