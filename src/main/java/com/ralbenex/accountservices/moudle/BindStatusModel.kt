/*
 * Wraps an optional BindStatusData as a BaseModel and parcels only that nested object. CREATOR
 * reads it back with this class's loader, so a null data stays null and code and msg return as
 * their defaults.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import marker.ParcelableModel

@Keep
@ParcelableModel
class BindStatusModel(data: BindStatusData? = null) : BaseModel() {
    /**
     * The init block fills this from the constructor argument, and the field can still be replaced
     * afterwards.
     */
    var data: BindStatusData? = null

    init {
        this.data = data
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(this.data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BindStatusModel> {
        override fun createFromParcel(parcel: Parcel): BindStatusModel {
            return BindStatusModel(parcel.readParcelable<BindStatusData>(BindStatusModel::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<BindStatusModel?> {
            return arrayOfNulls(size)
        }
    }
}
