/*
 * Builds the request for a product query: each setter writes one private field and returns the
 * same instance for chaining, and read-only properties expose those fields. The two factory
 * methods in the companion create a request for the given product IDs with preloading on, choosing
 * a purchase class from the flags of AccountConfig.instance. setProductIds and setQueryAll both
 * write the query-all flag, so whichever runs later decides it.
 */
package com.ralbenex.accountservices.proxy.req

import app.account.AccountConfig

class ProductQueryReq {

    // 支付类型
    private var _payType: Int? = null

    /**
     * Stays 0 until setPurchaseClass runs; both factories set it to one of 2, 4, 16, 32 or 64.
     */
    @PurchaseClass
    private var _purchaseClass = 0

    /**
     * Defaults to 2; createQuery sets it to 0, while createSimpleQuery leaves this default.
     */
    private var _priceType: Int = 2


    val purchaseClass: Int
        get() = _purchaseClass

    /**
     * Null until setPayType is called; neither factory sets it.
     */
    val payType: Int?
        get() = _payType


    val priceType: Int
        get() = _priceType


    // 是否重试
    private var _isRetryEnabled = false

    // 是否预加载
    private var _isPreloadEnabled = false

    val isPreloadEnabled: Boolean
        get() = _isPreloadEnabled

    // 全量/部分 同步
    private var _isQueryAll = true

    /**
     * True by default; it becomes false only through a non-empty setProductIds list or
     * setQueryAll(false).
     */
    val isQueryAll: Boolean
        get() = _isQueryAll

    // 是否是订阅
    private var _isSubscription: Boolean = false

    val isSubscription: Boolean
        get() = _isSubscription

    val isRetryEnabled: Boolean
        get() = _isRetryEnabled


    private var _isSandbox: Boolean = false
    val isSandbox: Boolean
        get() = _isSandbox

    // 查询单个
    private var _isSingleQuery: Boolean = false
    val isSingleQuery: Boolean
        get() = _isSingleQuery

    // 是否包含已失效
    private var _isIncludeExpired: Boolean = true
    val isIncludeExpired: Boolean
        get() = _isIncludeExpired

    // Product Id
    private var _productIds: List<String>? = null
    val productIds: List<String>?
        get() = _productIds

    // hw product ids
    private var _hwSubProductIds: List<String>? = null
    val hwSubProductIds: List<String>?
        get() = _hwSubProductIds

    private var _hwPreProductIds: List<String>? = null
    val hwPreProductIds: List<String>?
        get() = _hwPreProductIds

    /**
     * This class only stores and exposes the callback; none of its own methods invoke it.
     */
    private var _callback: (() -> Unit)? = null
    val callback: (() -> Unit)?
        get() = _callback


    fun setPayType(payType: Int): ProductQueryReq {
        this._payType = payType
        return this
    }

    fun setPriceType(priceType: Int): ProductQueryReq {
        this._priceType = priceType
        return this
    }

    /**
     * A non-empty list switches to a partial query. An empty list is stored but leaves isQueryAll
     * unchanged, so createQuery() with no arguments still queries all. A later setQueryAll call
     * overrides either case.
     */
    fun setProductIds(reqProductIDs: List<String>): ProductQueryReq {
        this._productIds = reqProductIDs
        if (reqProductIDs.isNotEmpty()) {
            _isQueryAll = false
        }
        return this
    }

    fun setRetryEnabled(isRetryEnabled: Boolean): ProductQueryReq {
        this._isRetryEnabled = isRetryEnabled
        return this
    }

    fun setSandbox(isSandbox: Boolean): ProductQueryReq {
        this._isSandbox = isSandbox
        return this
    }

    fun setSingleQuery(singleQuery: Boolean): ProductQueryReq {
        this._isSingleQuery = singleQuery
        return this
    }

    fun setIncludeExpired(isIncludeExpired: Boolean): ProductQueryReq {
        this._isIncludeExpired = isIncludeExpired
        return this
    }

    fun setHwPreProductIds(hwPreProductIDs: List<String>): ProductQueryReq {
        this._hwPreProductIds = hwPreProductIDs
        return this
    }

    fun setHwSubProductIds(hwSubProductIDs: List<String>): ProductQueryReq {
        this._hwSubProductIds = hwSubProductIDs
        return this
    }

    fun setCallback(callback: (() -> Unit)?): ProductQueryReq {
        this._callback = callback
        return this
    }

    fun setPreloadEnabled(isPreloadEnabled: Boolean): ProductQueryReq {
        this._isPreloadEnabled = isPreloadEnabled
        return this
    }

    fun setQueryAll(isQueryAll: Boolean): ProductQueryReq {
        this._isQueryAll = isQueryAll
        return this
    }

    fun setSubscription(isSubscription: Boolean): ProductQueryReq {
        this._isSubscription = isSubscription
        return this
    }

    fun setPurchaseClass(purchaseClass: Int): ProductQueryReq {
        this._purchaseClass = purchaseClass
        return this
    }

    companion object {

        /**
         * The branches are tried in order and the first match wins: 64 needs both the pay-method-9
         * and class-64 flags, then the activity preference plus the class-16 flag, then class 16
         * alone, then 4. Only the fallback to class 2 also turns retry on. Example: with only the
         * class-4 flag on, the result has class 4, retry off and price type 0.
         */
        @JvmStatic
        fun createQuery(
            vararg reqProductID: String
        ): ProductQueryReq {
            return ProductQueryReq().apply {

                setPriceType(0)

                // 设置商品类型
                when {
                    AccountConfig.instance.uiConfig.isPayMethod9Enabled() && AccountConfig.instance.uiConfig.isPurchaseClass64Enabled() -> setPurchaseClass(
                        64
                    )

                    AccountConfig.instance.activityConfig.prefersPurchaseClass16() && AccountConfig.instance.uiConfig.isPurchaseClass16Enabled() -> setPurchaseClass(
                        16
                    )

                    AccountConfig.instance.uiConfig.isPurchaseClass16Enabled() -> setPurchaseClass(16)

                    AccountConfig.instance.uiConfig.isPurchaseClass4Enabled() -> setPurchaseClass(4)

                    else -> {
                        setRetryEnabled(true)
                        setPurchaseClass(2)
                    }
                }

                setProductIds(reqProductID.toList())
                setPreloadEnabled(true)
            }
        }

        /**
         * Unlike createQuery, this takes the class from resolvePurchaseClass, which also checks
         * class 32, and it sets neither retry nor price type, so priceType stays 2. Example: with
         * the class-32 and class-16 flags on and no activity preference, this yields 32 where
         * createQuery yields 16.
         */
        @JvmStatic
        fun createSimpleQuery(
            vararg reqProductID: String
        ): ProductQueryReq {
            return ProductQueryReq().apply {
                // 设置商品类型
                setPurchaseClass(resolvePurchaseClass())
                setProductIds(reqProductID.toList())
                setPreloadEnabled(true)
            }
        }

        /**
         * The first matching branch wins, so the class-32 flag outranks 16 and 4 whenever neither
         * of the first two branches matches. The method returns 2 when no flag is on.
         */
        @JvmStatic
        fun resolvePurchaseClass():Int{
            return when {
                AccountConfig.instance.uiConfig.isPayMethod9Enabled() && AccountConfig.instance.uiConfig.isPurchaseClass64Enabled() ->
                    64
                AccountConfig.instance.activityConfig.prefersPurchaseClass16() && AccountConfig.instance.uiConfig.isPurchaseClass16Enabled() ->
                    16
                AccountConfig.instance.uiConfig.isPurchaseClass32Enabled() ->
                    32
                AccountConfig.instance.uiConfig.isPurchaseClass16Enabled() ->
                    16
                AccountConfig.instance.uiConfig.isPurchaseClass4Enabled() ->
                    4
                AccountConfig.instance.uiConfig.isPurchaseClass32Enabled() ->
                    32
                else -> 2
            }
        }
    }
}
