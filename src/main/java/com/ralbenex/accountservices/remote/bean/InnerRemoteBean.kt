/*
 * Carries a baseRoot string and an optional MemUIConfigBean through a Parcel. The string goes
 * first, then an int presence flag, then the nested config's fields inline when the flag is 1.
 */
package com.ralbenex.accountservices.remote.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class InnerRemoteBean(
    val baseRoot: String? = null,
    val memUIConfig: MemUIConfigBean? = null,
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(baseRoot)
        if (memUIConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Fields are written directly rather than through writeParcelable, so no class name
            // goes into the parcel and the reader must call MemUIConfigBean.createFromParcel
            // itself.
            memUIConfig.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<InnerRemoteBean> {
        override fun createFromParcel(parcel: Parcel): InnerRemoteBean {
            return InnerRemoteBean(
                baseRoot = parcel.readString(),
                memUIConfig = if (parcel.readInt() == 0) {
                    null
                } else {
                    MemUIConfigBean.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<InnerRemoteBean?> {
            return arrayOfNulls(size)
        }
    }
}
