/*
 * Holds one sub-status string and reports which of three fixed values it matches. The Parcelable
 * methods write and read only that string, so createFromParcel must read exactly what
 * writeToParcel wrote.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import base.BaseData

@Keep
data class PayStatusData(
  var subStatus: String? = null
) : BaseData(), Parcelable {
  fun isRalreVoStateNormal(): Boolean {
    // The equality check by itself already returns false for a null or empty value, and the match
    // is exact, including case.
    return !TextUtils.isEmpty(subStatus) && "NORMAL" == subStatus
  }

  fun isRalreVoStateNoSign(): Boolean {
    return !TextUtils.isEmpty(subStatus) && "UNSIGN" == subStatus
  }

  fun isNeedResumeRequestSubState(): Boolean {
    return "NEED_RESUME_REQUEST_SUB_STATE" == subStatus
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(subStatus)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<PayStatusData> {
    override fun createFromParcel(parcel: Parcel): PayStatusData {
      return PayStatusData(parcel.readString())
    }

    override fun newArray(size: Int): Array<PayStatusData?> {
      return arrayOfNulls(size)
    }
  }
}
