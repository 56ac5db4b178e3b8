/*
 * A non-generic BaseModelV2 response holding an optional AppConfigDataBean, which is sent through
 * a Parcel as a single nested Parcelable and rebuilt by CREATOR.
 */
package com.ralbenex.accountservices.remote.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AppConfigBean(val data: AppConfigDataBean? = null) : BaseModelV2(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(data, flags)
    }

    companion object CREATOR : Parcelable.Creator<AppConfigBean> {
        override fun createFromParcel(parcel: Parcel): AppConfigBean {
            // writeParcelable records the payload's class name, and readParcelable needs this
            // class loader to resolve it. A null payload reads back as null.
            return AppConfigBean(parcel.readParcelable(AppConfigBean::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<AppConfigBean?> {
            return arrayOfNulls(size)
        }
    }
}
