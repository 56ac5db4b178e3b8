/*
 * Parcels a model that has no fields of its own: writeToParcel writes only the int 1, and
 * createFromParcel reads that int back and discards it.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class ConfirmStatusModel : BaseModel(), Parcelable {

    companion object CREATOR : Parcelable.Creator<ConfirmStatusModel> {
        override fun createFromParcel(parcel: Parcel): ConfirmStatusModel {
            // This read consumes the int written by writeToParcel, which keeps the parcel position
            // aligned for any data that follows.
            parcel.readInt()
            return ConfirmStatusModel()
        }

        override fun newArray(size: Int): Array<ConfirmStatusModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

}
