/*
 * Holds the result of an app update check and moves it through a Parcel. It carries the update
 * address, the latest and minimum versions, the force-update and need-update flags, where 1 means
 * yes, and the update description. A Parcel is read by position, so writeToParcel and
 * createFromParcel must use the same order: three strings, two ints, then one string.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import base.BaseData

@Keep
data class CheckAppInfoData(
    //更新地址
    var updateUrl: String? = null,
    //最新版本
    var lastVersion: String? = null,
    //最低版本
    var minVersion: String? = null,
    //是否强制更新 1-强制更新
    var forceUpdate: Int = 0,
    //是否需要更新 1-需要更新
    var isUpdate: Int = 0,
    //更新描述
    var updateDesc: String? = null,
) : Parcelable, BaseData() {
    companion object CREATOR : Parcelable.Creator<CheckAppInfoData> {
        override fun createFromParcel(parcel: Parcel): CheckAppInfoData {
            // Arguments are read in the order writeToParcel wrote them. With defaults of 0, a flag
            // that was never set reads back as 0, meaning no update.
            return CheckAppInfoData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CheckAppInfoData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The order here is the read order in createFromParcel, so a new field has to go in the same
     * position in both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(updateUrl)
        parcel.writeString(lastVersion)
        parcel.writeString(minVersion)
        parcel.writeInt(forceUpdate)
        parcel.writeInt(isUpdate)
        parcel.writeString(updateDesc)
    }

    override fun describeContents(): Int {
        return 0
    }
}
