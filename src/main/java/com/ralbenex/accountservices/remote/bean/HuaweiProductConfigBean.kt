/*
 * Holds two optional lists of HWPdsBean and writes them inline into a Parcel. Each list is written
 * as a presence flag (0 for null, 1 otherwise), then its size, then each element's two strings.
 * createFromParcel reads the same sequence back, so an empty list survives as empty rather than
 * null.
 */
package com.ralbenex.accountservices.remote.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class HuaweiProductConfigBean(val subPds: List<HWPdsBean>?, val prePds: List<HWPdsBean>?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (subPds == null) {
            dest.writeInt(0)
        } else {
            // Example: a subPds with two items writes 1, 2, then four strings; a null prePds after
            // it adds a single 0.
            dest.writeInt(1)
            dest.writeInt(subPds.size)
            subPds.forEach { it.writeToParcel(dest, flags) }
        }
        if (prePds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(prePds.size)
            prePds.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<HuaweiProductConfigBean> {
        override fun createFromParcel(parcel: Parcel): HuaweiProductConfigBean {
            return HuaweiProductConfigBean(
                subPds = if (parcel.readInt() == 0) {
                    null
                } else {
                    // The size read here both presizes the ArrayList and sets how many elements
                    // are read, so it consumes exactly what the writer emitted.
                    val readInt = parcel.readInt()
                    ArrayList<HWPdsBean>(readInt).apply {
                        repeat(readInt) {
                            this.add(HWPdsBean.createFromParcel(parcel))
                        }
                    }
                },
                prePds = if (parcel.readInt() == 0) {
                    null
                } else {
                    val readInt = parcel.readInt()
                    ArrayList<HWPdsBean>(readInt).apply {
                        repeat(readInt) {
                            this.add(HWPdsBean.createFromParcel(parcel))
                        }
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<HuaweiProductConfigBean?> {
            return arrayOfNulls(size)
        }
    }
}
