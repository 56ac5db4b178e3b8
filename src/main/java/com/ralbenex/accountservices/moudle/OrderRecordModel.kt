/*
 * Wraps a possibly null list of order records for passing through a Parcel. writeToParcel emits a
 * presence flag, then a count, then each record. The private constructor, reached through CREATOR,
 * consumes exactly that sequence, so a null list comes back null rather than empty.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class OrderRecordModel(
    var data: List<OrderRecordData>? = null
) : BaseModel() {

    companion object CREATOR : Parcelable.Creator<OrderRecordModel> {
        override fun createFromParcel(parcel: Parcel): OrderRecordModel {
            return OrderRecordModel(parcel)
        }

        override fun newArray(size: Int): Array<OrderRecordModel?> {
            return arrayOfNulls(size)
        }
    }

    // Parcel layout: 0 for a null list, else 1, the size, then each item.
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            val count: Int = parcel.readInt()
            val list = ArrayList<OrderRecordData?>(count)
            for (i in 0 until count) {
                // writeParcelable stores each record's class name along with its fields, so
                // reading it back needs a class loader that can locate OrderRecordData.
                list.add(parcel.readParcelable(OrderRecordModel::class.java.classLoader))
            }
            list as List<OrderRecordData>
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        data?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { param ->
                dest.writeParcelable(param, flags)
            }
        } ?: kotlin.run {
            dest.writeInt(0)
        }
    }


}
