/*
 * Holds two optional config sections, an UninstallMenuDiscountBean and a TripleScreenConfig, and
 * flattens them inline into a Parcel. Each section is preceded by an int flag, 0 for absent and 1
 * for present, followed by the section's own fields. createFromParcel reads them back in the same
 * order, so the write and read sequences must change together.
 */
package com.ralbenex.accountservices.remote.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
open class AppConfigDataBean(open val uninstallMenuDiscount: UninstallMenuDiscountBean? = null, open val tripleScreenConfig: TripleScreenConfig? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The local copy lets the null check smart-cast the open property before its fields are
        // written.
        val uninstallMenuDiscount = this.uninstallMenuDiscount
        if (uninstallMenuDiscount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            uninstallMenuDiscount.writeToParcel(dest, flags)
        }
        val tripleScreenConfig = this.tripleScreenConfig
        if (tripleScreenConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tripleScreenConfig.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<AppConfigDataBean> {
        override fun createFromParcel(parcel: Parcel): AppConfigDataBean {
            return AppConfigDataBean(
                uninstallMenuDiscount = if (parcel.readInt() == 0) {
                    null
                } else {
                    UninstallMenuDiscountBean.createFromParcel(parcel)
                },
                tripleScreenConfig = if (parcel.readInt() != 0) {
                    TripleScreenConfig.createFromParcel(parcel)
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<AppConfigDataBean?> {
            return arrayOfNulls(size)
        }
    }
}
