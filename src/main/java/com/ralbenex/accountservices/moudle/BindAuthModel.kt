/*
 * Parcelable bind-authorization model that adds no fields of its own. Its parcel form is one int,
 * and CREATOR rebuilds a fresh instance, so code and msg come back as BaseModel's defaults.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import marker.ParcelableModel

@Keep
@ParcelableModel
class BindAuthModel() : BaseModel() {

    // The class carries no state of its own; only a marker value is written.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BindAuthModel> {
        override fun createFromParcel(parcel: Parcel): BindAuthModel {
            // Reads and discards the marker so the parcel position stays in step with
            // writeToParcel.
            parcel.readInt()
            return BindAuthModel()
        }

        override fun newArray(size: Int): Array<BindAuthModel?> {
            return arrayOfNulls(size)
        }
    }
}
