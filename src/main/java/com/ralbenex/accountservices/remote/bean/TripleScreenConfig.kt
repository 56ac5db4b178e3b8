package com.ralbenex.accountservices.remote.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * The remote config's triple-screen section. Nothing in the app reads a field of it; it is kept
 * only as present or absent.
 */
@Keep
class TripleScreenConfig : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    companion object CREATOR : Parcelable.Creator<TripleScreenConfig> {
        override fun createFromParcel(parcel: Parcel): TripleScreenConfig {
            return TripleScreenConfig()
        }

        override fun newArray(size: Int): Array<TripleScreenConfig?> {
            return arrayOfNulls(size)
        }
    }
}
