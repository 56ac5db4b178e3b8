/*
 * Wraps an optional AppConfigDataBean payload of type T in a BaseModelV2 response. The payload
 * crosses a Parcel as one nested Parcelable, and CREATOR rebuilds it.
 */
package com.ralbenex.accountservices.remote.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AppConfig<T : AppConfigDataBean>(val data: T? = null) : BaseModelV2(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(data, flags)
    }

    companion object CREATOR : Parcelable.Creator<AppConfig<*>> {
        override fun createFromParcel(parcel: Parcel): AppConfig<AppConfigDataBean> {
            // The element type is lost on read, so the result is typed as
            // AppConfig<AppConfigDataBean> whatever subtype was written. A null payload comes back
            // as null.
            return AppConfig(parcel.readParcelable(AppConfig::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<AppConfig<*>?> {
            return arrayOfNulls(size)
        }
    }
}
