/*
 * Holds an int, two booleans and an optional HuaweiProductConfigBean, and parcels them field by
 * field in declaration order, with the nested bean behind an int presence flag.
 */
package com.ralbenex.accountservices.remote.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class MemUIConfigBean(
    val autoOpen: Int,
    val backBtnVisible: Boolean,
    val loginBeforeMemPage: Boolean,
    val huaweiProductConfig: HuaweiProductConfigBean? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(autoOpen)
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (backBtnVisible) 1 else 0)
        dest.writeInt(if (loginBeforeMemPage) 1 else 0)
        if (huaweiProductConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            huaweiProductConfig.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MemUIConfigBean> {
        override fun createFromParcel(parcel: Parcel): MemUIConfigBean {
            return MemUIConfigBean(
                autoOpen = parcel.readInt(),
                backBtnVisible = parcel.readInt() != 0,
                loginBeforeMemPage = parcel.readInt() != 0,
                huaweiProductConfig = if (parcel.readInt() == 0) {
                    null
                } else {
                    HuaweiProductConfigBean.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<MemUIConfigBean?> {
            return arrayOfNulls(size)
        }
    }
}
