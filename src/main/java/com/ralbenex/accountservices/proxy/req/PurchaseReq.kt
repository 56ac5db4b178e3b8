/*
 * Holds the parameters of one purchase: each fluent setter fills a private field, and read-only
 * properties expose those fields. createConsumablesReq builds a ready request by picking a pay
 * method from AccountConfig.instance and filling in the product ID, name, price and display flags.
 * getPurchaseClassV2 derives the purchase class from the pay method, so setPayMethod decides that
 * value too. The Parcelable code writes one int, and reading it back creates a default instance,
 * so the values set here do not pass through a Parcel.
 */
package com.ralbenex.accountservices.proxy.req

import android.os.Parcel
import android.os.Parcelable
import app.account.AccountConfig
import com.ralbenex.accountservices.moudle.v2.OrderData
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import kotlin.reflect.KFunction

open class PurchaseReq() : Parcelable {

    // 开发者透传字符串
    private var _developerPayload = ""

    // 会员订单类
    private var _orderDataV2: OrderData? = null

    // 支付方式
    private var _payMethod = 0

    // 支付类型
    private var _payType: Int? = null

    // 会员产品类
    private var _productDataV2: ProductDataV2? = null

    // 产品单价
    private var _productPrice = 0.0

    /**
     * Both display flags default to false; createConsumablesReq turns them on.
     */
    private var _showToast = false
    val showToast: Boolean
        get() = _showToast

    private var _showLoadDialog = false
    val showLoadDialog: Boolean
        get() = _showLoadDialog

    // 商品id
    private var _productId = ""
    val productId: String
        get() = _productId

    // 商品name
    private var _productName = ""
    val productName: String
        get() = _productName

    // 价格类型
    private var _priceType: Int = 2
    val priceType: Int
        get() = _priceType

    // 首次读取时取值，之后不再变化
    val productPrice: Double by lazy { _productPrice }


    val developerPayload: String
        get() = _developerPayload

    val orderDataV2: OrderData?
        get() = _orderDataV2

    val payMethod: Int
        get() = _payMethod

    val payType: Int?
        get() = _payType


    private var isManagedGoods = true

    val productDataV2: ProductDataV2?
        get() = _productDataV2

    @Deprecated(
        "请使用getPurchaseClassV2()方法替代，后续版本将移除getPurchaseClass()方法"
    )
    /**
     * This returns a function reference rather than a number, so callers must invoke it, for
     * example with purchaseClass.call(), to get the value of getPurchaseClassV2().
     */
    val purchaseClass: KFunction<Int> get() = ::getPurchaseClassV2

    /**
     * Maps payMethod to a purchase class: 0→1, 3→4, 7→16, 8→32, 9→64, and any other value to 2.
     * For example, pay methods 1, 4 and 5, which createConsumablesReq can choose, all give 2.
     */
    fun getPurchaseClassV2() : Int {
        return when (payMethod) {
            0 -> 1
            3 -> 4
            7 -> 16
            8 -> 32
            9 -> 64
            else -> 2
        }
    }

    fun setDeveloperPayload(developerPayload: String): PurchaseReq {
        this._developerPayload = developerPayload
        return this
    }

    fun setOrderDataV2(orderDataV2: OrderData): PurchaseReq {
        this._orderDataV2 = orderDataV2
        return this
    }

    fun setPayMethod(payMethod: Int): PurchaseReq {
        this._payMethod = payMethod
        return this
    }

    fun setPayType(payType: Int): PurchaseReq {
        this._payType = payType
        return this
    }

    fun setPriceType(priceType: Int): PurchaseReq {
        this._priceType = priceType
        return this
    }

    fun setProductDataV2(productDataV2: ProductDataV2): PurchaseReq {
        this._productDataV2 = productDataV2
        return this
    }

    fun setProductId(productId: String): PurchaseReq {
        this._productId = productId
        return this
    }

    fun setProductName(productName: String): PurchaseReq {
        this._productName = productName
        return this
    }

    fun setProductPrice(price: Double): PurchaseReq {
        this._productPrice = price
        return this
    }

    fun setShowLoadDialog(showLoadDialog: Boolean): PurchaseReq {
        this._showLoadDialog = showLoadDialog
        return this
    }

    fun setShowToast(showToast: Boolean): PurchaseReq {
        this._showToast = showToast
        return this
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only the constant 1; createFromParcel reads that int back and returns a new
     * PurchaseReq holding default values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<PurchaseReq> {
        override fun createFromParcel(parcel: Parcel): PurchaseReq {
            parcel.readInt()
            return PurchaseReq()
        }

        override fun newArray(size: Int): Array<PurchaseReq?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PurchaseReq> = Creator()

        // 创建product
        @JvmStatic
        fun createConsumablesReq(productId: String, productName: String, productPrice: Double = 1.00): PurchaseReq {
            // Pay methods are tried in the order 7, 3, 5, 4, 9, and each needs both the app
            // support flag and the UI flag; the first match wins, otherwise 1. Example: if methods
            // 3 and 9 are both supported and enabled, 3 is chosen and getPurchaseClassV2 returns
            // 4. The price defaults to 1.00 and the price type is set to 0.
            return PurchaseReq().apply {
                // 自动设置 Pay Method
                val pType = when {
                    AccountConfig.instance.appInfo.supportsPayMethod7() && AccountConfig.instance.uiConfig.isPayMethod7Enabled() -> 7
                    AccountConfig.instance.appInfo.supportsPayMethod3() && AccountConfig.instance.uiConfig.isPayMethod3Enabled() -> 3
                    AccountConfig.instance.appInfo.supportsPayMethod5() && AccountConfig.instance.uiConfig.isPayMethod5Enabled() -> 5
                    AccountConfig.instance.appInfo.supportsPayMethod4() && AccountConfig.instance.uiConfig.isPayMethod4Enabled() -> 4
                    AccountConfig.instance.appInfo.supportsPayMethod9() && AccountConfig.instance.uiConfig.isPayMethod9Enabled() -> 9
                    else -> 1
                }
                setPayMethod(pType)

                // 设置通用支付参数
                setShowToast(true)
                setShowLoadDialog(true)
                setProductId(productId)
                setProductName(productName)
                setProductPrice(productPrice)
                setPriceType(0)
            }
        }

    }
}
