/*
 * Describes one purchasable product. It derives the id used to order, the price shown, and whether
 * the product is a subscription or permanent. All fields are copied through a Parcel, so
 * writeToParcel and createFromParcel must keep the same field order, with a 0 or 1 marker before
 * discount. Subclasses may override the open properties and checks.
 */
package com.ralbenex.accountservices.moudle

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import base.BaseData

@Keep
open class ProductData(
  var pid: String? = null,
  open val subject: String? = null,
  open val title: String? = null,
  open val subtitle: String? = null,
  open val productId: String? = null,
  var isShow: Int = 0,/*是否需要显示*/
  var vipType: Int = 0,
  var month: Int = 0,
  var cost: Double = 0.0,
  var vip_type: Int = 0,
  open val priceType: Int = 1,
  private val is_vip_package: Int = 1,
  private var price: Double = 0.0,
  var productType: Int = 0,
  var discount: DiscountData? = null,
  var subGroup:String? = null,
  var payType: String? = null
) : BaseData(), Parcelable {
  /**
   * Uses pid when it has non-blank text and otherwise falls back to productId, so a pid of "  "
   * with a productId of "p1" gives "p1".
   */
  open val orderProductId: String?
    get() {
      return pid.orEmpty().takeIf { it.isNotBlank() } ?: productId;
    }

  open fun init(){

  }

  /**
   * Returns true only when isShow is 0; any other value means the product is not shown.
   */
  fun isShow(): Boolean {
    return isShow == 0
  }

  fun isRalreVo(): Boolean {
    return is_vip_package == 0
  }

  fun getLeftSuperscriptText(context: Context): String? {
    return null
  }

  /**
   * When is_vip_package is 0, the stored price is returned as is, even 0.0. Otherwise a price of
   * 0.0 falls back to cost, so a price of 0.0 with a cost of 9.9 gives 9.9.
   */
  open fun getPrice(): Double {
    return if (isRalreVo()) {
      price
    } else {
      price.takeIf { it != 0.0 } ?: cost
    }
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(pid)
    parcel.writeString(subject)
    parcel.writeString(title)
    parcel.writeString(subtitle)
    parcel.writeString(productId)
    parcel.writeInt(isShow)
    parcel.writeInt(vipType)
    parcel.writeInt(month)
    parcel.writeDouble(cost)
    parcel.writeInt(vip_type)
    parcel.writeInt(priceType)
    parcel.writeInt(is_vip_package)
    parcel.writeDouble(price)
    parcel.writeInt(productType)
    // The marker tells the reader whether a DiscountData follows, so a null discount still keeps
    // later fields aligned.
    when(discount){
      null-> {
        parcel.writeInt(0)//null占用位置

      }else-> {
        parcel.writeInt(1)
        discount?.writeToParcel(parcel, flags)
      }
    }

    parcel.writeString(subGroup)
    parcel.writeString(payType)
  }

  open fun isEmpty(): Boolean {
    // With the default orderProductId, this is true when pid is blank and productId is also null
    // or blank.
    return orderProductId.isNullOrBlank()
  }

  open fun isSub(): Boolean {
    // Either a priceType of 2 or an is_vip_package of 0 counts as a subscription.
    return priceType == 2 || is_vip_package == 0
  }

  override fun describeContents(): Int {
    return 0
  }

  open fun isPermanent(): Boolean {
    return vipType == 2 || productType == 4
  }

  override fun toString(): String {
    return "ProductData(pid=$pid,subject=$subject,\ntitle=$title,\nsubtitle=$subtitle, \nproductId=$productId, \nisShow=$isShow, \nvipType=$vipType, \nmonth=$month, \ncost=$cost, \nvip_type=$vip_type, \npriceType=$priceType, \nis_vip_package=$is_vip_package, \nprice=$price, \nproductType=$productType, \ndiscount=$discount, \nsubGroup=$subGroup)"
  }


  companion object CREATOR : Parcelable.Creator<ProductData> {
    override fun createFromParcel(parcel: Parcel): ProductData {
      return ProductData(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readInt(),
        when(parcel.readInt()){//null占用位置
          0-> null
          else-> DiscountData.CREATOR.createFromParcel(parcel)
        },
        parcel.readString(),
        parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<ProductData?> {
      return arrayOfNulls(size)
    }
  }
}
