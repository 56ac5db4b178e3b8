/*
 * Carries the three optional values of the uninstall-menu discount across a Parcel. writeToParcel
 * writes the text, the product id and the point in that order, and createFromParcel reads them
 * back in the same order, so the two must change together.
 */
package com.ralbenex.accountservices.remote.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Remote switch of the uninstall-menu discount: the discount text, the product it applies to and
 * its point (shown ×10).
 */
@Keep
data class UninstallMenuDiscountBean(
    val discount: String? = null,
    val discountProductId: String? = null,
    val discountPoint: Double? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(discount)
        dest.writeString(discountProductId)
        // writeValue writes a type tag before the value, so a null point survives the round trip
        // and readValue gives null back.
        dest.writeValue(discountPoint)
    }

    companion object CREATOR : Parcelable.Creator<UninstallMenuDiscountBean> {
        override fun createFromParcel(parcel: Parcel): UninstallMenuDiscountBean {
            // Reads the fields in the order writeToParcel wrote them.
            return UninstallMenuDiscountBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Double::class.java.classLoader) as Double?
            )
        }

        override fun newArray(size: Int): Array<UninstallMenuDiscountBean?> {
            return arrayOfNulls(size)
        }
    }
}
