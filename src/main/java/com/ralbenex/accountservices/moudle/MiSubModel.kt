/*
 * Carries one nullable MiSubData through a Parcel. It writes the data as a nested parcelable and
 * rebuilds the model from it in CREATOR.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class MiSubModel(var data: MiSubData? = null) : BaseModel() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(data, flags)
    }

    companion object CREATOR : Parcelable.Creator<MiSubModel> {
        override fun createFromParcel(parcel: Parcel): MiSubModel {
            // The nested read uses this class's loader to resolve MiSubData, and a null payload
            // comes back as null data.
            return MiSubModel(
                parcel.readParcelable(MiSubModel::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<MiSubModel?> {
            return arrayOfNulls(size)
        }
    }
}
