/*
 * Carries a discount offer's price, text, type codes and time strings as a Parcelable, so it can
 * pass between Android components. writeToParcel flattens the fields into a fixed sequence, and
 * the nested Creator, reached through CREATOR, reads that sequence back into the constructor. Only
 * the field order links the two, so adding, removing or reordering a field in one without the
 * other shifts every later read.
 */
package com.ralbenex.accountservices.moudle.v2

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class DiscountData(
    var price: Double? = null,

    var supDesc: String? = null,

    var buttonDesc: String? = null,

    var discountName: String? = null,

    var discountType: Int? = null,

    var discountSampleType: Int? = null,

    var discountSamplePeriod: Int? = null,

    var discountDesc: String? = null,

    var discountStartTime: String? = null,

    var discountEndTime: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings go out directly because Parcel.writeString accepts null, while the four nullable
     * numbers need a flag because writeInt and writeDouble cannot hold null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable numbers are written as a presence flag followed by the value
        if (price != null) {
            dest.writeInt(1)
            dest.writeDouble(price!!)
        } else dest.writeInt(0)
        dest.writeString(this.supDesc)
        dest.writeString(this.buttonDesc)
        dest.writeString(this.discountName)
        if (discountType != null) {
            dest.writeInt(1)
            dest.writeInt(discountType!!)
        } else dest.writeInt(0)

        if (discountSampleType != null) {
            dest.writeInt(1)
            dest.writeInt(discountSampleType!!)
        } else dest.writeInt(0)
        if (discountSamplePeriod != null) {
            dest.writeInt(1)
            dest.writeInt(discountSamplePeriod!!)
        } else dest.writeInt(0)
        dest.writeString(this.discountDesc)
        dest.writeString(this.discountStartTime)
        dest.writeString(this.discountEndTime)
    }

    class Creator : Parcelable.Creator<DiscountData> {
        override fun createFromParcel(parcel: Parcel): DiscountData {
            // Reads follow the write order exactly: a null price was written as a lone 0, so
            // readDouble is skipped and the next read lands on supDesc.
            return DiscountData(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DiscountData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which is where Android looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DiscountData> = Creator()
    }


}
