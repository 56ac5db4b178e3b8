/*
 * Has no fields of its own and passes 2 to StringDataModel. Its parcel form is a single int that
 * the reader discards.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcel
import android.os.Parcelable

class MemStatusModel : StringDataModel {
    constructor() : super(2) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<MemStatusModel> {
        override fun createFromParcel(parcel: Parcel): MemStatusModel {
            // Consumes the int from writeToParcel so the parcel position stays in step. The
            // returned instance is freshly constructed.
            parcel.readInt()
            return MemStatusModel()
        }

        override fun newArray(size: Int): Array<MemStatusModel?> {
            return arrayOfNulls(size)
        }
    }
}
