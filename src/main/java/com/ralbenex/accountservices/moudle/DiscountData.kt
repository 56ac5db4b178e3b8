/*
 * Holds one discount offer and moves it through a Parcel. The offer covers whether the backend set
 * a discount, its cycle counts and units, its kind, price, name, description, and start and end
 * times. The kind comes from discountType, which isFirstDiscount and isFreeTrial test. Six ints,
 * one double and four strings are written and read back in one fixed order.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DiscountData(
    //是否有折扣
    var isDiscount: Int = 0,
    //折扣周期
    var discountSampleType: Int = 0,
    //折扣周期数量
    var discountSamplePeriod: Int = 0,
    //折扣周期数量
    var discountPeriod: Int = 0,
    //折扣周期单位
    var discountPeriodType: Int = 0,
    //折扣类型(1-首次订阅优惠，2-免费试用,3-价格优惠)
    var discountType: Int = 0,
    //折扣价格
    var discountPrice: Double = 0.0,
    //折扣名称
    var discountName: String? = null,
    //折扣描述
    var discountDesc: String? = null,
    //折扣结束时间
    var discountEndTime: String? = null,
    //折扣开始时间
    var discountStartTime: String? = null
) : Parcelable {
    //后台设置优惠
    fun getIsDiscount(): Boolean = isDiscount == 1
    /**
     * True only when discountType is exactly 1. The default 0, or any other code, gives false.
     */
    val isFirstDiscount: Boolean get() = discountType == 1
    /**
     * True only for discountType 2, so a price offer (3) counts as neither a first discount nor a
     * free trial.
     */
    val isFreeTrial: Boolean get() = discountType == 2

    companion object CREATOR : Parcelable.Creator<DiscountData> {
        override fun createFromParcel(parcel: Parcel): DiscountData {
            // The order matches writeToParcel. If the double were read before the sixth int, every
            // later value would shift and be misread.
            return DiscountData(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DiscountData?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * Any change to the field order here must be repeated in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(isDiscount)
        parcel.writeInt(discountSampleType)
        parcel.writeInt(discountSamplePeriod)
        parcel.writeInt(discountPeriod)
        parcel.writeInt(discountPeriodType)
        parcel.writeInt(discountType)
        parcel.writeDouble(discountPrice)
        parcel.writeString(discountName)
        parcel.writeString(discountDesc)
        parcel.writeString(discountEndTime)
        parcel.writeString(discountStartTime)
    }

    override fun describeContents(): Int {
        return 0
    }

}
