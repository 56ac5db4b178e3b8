/*
 * Sends the config answer through a Parcel. writeToParcel writes code, msg and data in that order,
 * and CREATOR reads them back in the same order, so the two must change together.
 */
package com.ralbenex.accountservices.remote.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Answer of the sub-page config query (/subPageConfig/findJson): the base root and the membership
 * page's config.
 */
@Keep
class RemoteBean(val data: InnerRemoteBean? = null) : BaseModel(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(msg)
        dest.writeParcelable(data, flags)
    }

    companion object CREATOR : Parcelable.Creator<RemoteBean> {
        override fun createFromParcel(parcel: Parcel): RemoteBean {
            // A null code comes back as an empty string; msg stays null.
            val code = parcel.readString().orEmpty()
            val msg = parcel.readString()
            // This class's loader finds data's class when unparcelling.
            return RemoteBean(parcel.readParcelable(RemoteBean::class.java.classLoader)).also {
                it.code = code
                it.msg = msg
            }
        }

        override fun newArray(size: Int): Array<RemoteBean?> {
            return arrayOfNulls(size)
        }
    }
}
