package com.ralbenex.accountservices.remote.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * The sub-page config answer (/subPageConfig/findJson): code and msg, and the config in data.
 */
@Keep
data class RemoteBean(val data: InnerRemoteBean? = null) : BaseModelV2(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A 0/1 flag, then InnerRemoteBean's fields inline when the flag is 1.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<RemoteBean> {
        override fun createFromParcel(parcel: Parcel): RemoteBean {
            return RemoteBean(
                data = if (parcel.readInt() == 0) {
                    null
                } else {
                    InnerRemoteBean.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<RemoteBean?> {
            return arrayOfNulls(size)
        }
    }
}
