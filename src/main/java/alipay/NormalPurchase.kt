/*
 * Places an order through the v2 order service, hands payment to PurchaseUtil and reports each
 * outcome to the caller's PurchaseListener. purchaseV2 runs as one coroutine. It checks for a
 * token, then rejects the purchase when memberPermission is true, unless the product type is 1001.
 * It then resolves a pay type, creates the order, stores the returned order data on the
 * PurchaseReq and calls pay with a wrapping listener. That wrapper shows toasts and hides the
 * loading dialog before forwarding. On code 1000 it waits two seconds and confirms the order with
 * payQuery before reporting success.
 */
package alipay

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.account.ProductProvider
import app.account2.AccountFacade
import app.error2.ApiException
import app.service.ServiceImpl
import app.util.Logger
import account.services.v2.OrderServicesV2
import com.ralbenex.accountservices.moudle.v2.OrderData
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.proxy.req.ProductQueryReq
import com.ralbenex.accountservices.proxy.req.PurchaseReq
import com.blankj.utilcode.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import purchase3.PurchaseListener
import purchase3.PurchaseResult
import purchase3.PurchaseScope
import purchase3.PurchaseUtil
import purchase3.hideLoadDialog
import purchase3.showLoadDialog
import purchase3.showToast

@ServiceImpl(PurchaseScope::class)
class NormalPurchase : ProductProvider() {
    /**
     * This override and the product overrides after it up to onProductsChanged only call the
     * ProductProvider versions.
     */
    override suspend fun refresh() {
        super.refresh()
    }

    override suspend fun filterProducts(products: List<ProductDataV2>): List<ProductDataV2> {
        return super.filterProducts(products)
    }

    override fun productsByType(type: Int): List<ProductDataV2>? {
        return super.productsByType(type)
    }

    override suspend fun queryProducts(req: ProductQueryReq): Result<List<ProductDataV2>> {
        return super.queryProducts(req)
    }

    override fun onProductsChanged(type: Int, products: List<ProductDataV2>) {
        super.onProductsChanged(type, products)
    }

    override fun getProviderType(): Int {
        return 2
    }

    override fun purchaseV2(
        activity: ComponentActivity,
        purchaseReq: PurchaseReq,
        callback: PurchaseListener
    ) {
        Logger.info("purchase  " + purchaseReq.productId + "   " + purchaseReq.priceType)
        // The flow runs in the activity's lifecycleScope, so it is cancelled if the activity is
        // destroyed first; each early exit uses return@launch.
        activity.lifecycleScope.launch {
            //v2 新接口购买流程
            //1，登录检测
            this@NormalPurchase.showLoadDialog(activity, purchaseReq)
            val account: String? = AccountFacade.token
            // A null or empty token counts as logged out: the caller gets error -3 and a toast,
            // then onNeedLogin is awaited. Only a false answer ends the flow with -4; true lets it
            // continue without reading the token again.
            if (account.isNullOrEmpty()) {
                callback.onPlaceOrderError(-3, PurchaseResult.ServiceUnavailable().msg)
                this@NormalPurchase.showToast(
                    activity,
                    purchaseReq,
                    PurchaseResult.ServiceUnavailable().msg
                )
                if (!callback.onNeedLogin(
                        -3,
                        PurchaseResult.ServiceUnavailable().msg
                    ).await()
                ) {
                    this@NormalPurchase.hideLoadDialog(activity, purchaseReq)
                    callback.onPlaceOrderError(-4, PurchaseResult.InvalidParams().msg)
                    return@launch
                }
            }

            //2，权益检查（类型为1001的产品不检查）
            val productDataV2 = purchaseReq.productDataV2
            val productType = productDataV2?.getProductType()
            // A null productDataV2 gives a null type, which is not 1001, so the permission check
            // still runs.
            if ( productType != 1001) {
                // Comparing with true lets a null memberPermission through; only an explicit true
                // rejects with 1008.
                if (AccountFacade.memberPermission == true) {
                    this@NormalPurchase.showToast(activity,
                        purchaseReq,
                        PurchaseResult.Rejected().msg)
                    callback.onPlaceOrderError(1008, PurchaseResult.Rejected().msg)
                    this@NormalPurchase.hideLoadDialog(activity, purchaseReq)
                    return@launch
                }
            }

            //3，调起支付
            val appName: String = AppUtils.getAppName()
            // This wrapper is the listener handed to PurchaseUtil.pay, so toast and dialog
            // handling happen here before each result reaches the caller.
            val purchaseListener: PurchaseListener = object : PurchaseListener {
                override fun onPlaceOrderError(errorCode: Int, msg: String) {
                    this@NormalPurchase.showToast(activity, purchaseReq, msg)
                    this@NormalPurchase.hideLoadDialog(activity, purchaseReq)
                    callback.onPlaceOrderError(errorCode, msg)
                }

                override fun onCancel() {
                    callback.onCancel()
                }

                override fun onPurchaseResult(purchaseResult: PurchaseResult) {
                    // Code 1000 is not forwarded on its own. The stored order must have an orderNo
                    // and an outTradeNo, and payQuery must return data. Otherwise Overdue, Unbound
                    // or Disabled is reported in its place.
                    if (purchaseResult.code == 1000) {
                        val orderDataV2 = purchaseReq.orderDataV2
                        val orderNo = orderDataV2?.orderNo
                        if (null == orderNo) {
                            callback.onPurchaseResult(PurchaseResult.Overdue())
                            return
                        }
                        this@NormalPurchase.showLoadDialog(activity, purchaseReq, msg = PurchaseResult.Expired().msg)
                        val outTradeNo = orderDataV2?.outTradeNo
                        if (outTradeNo == null) {
                            callback.onPurchaseResult(PurchaseResult.Unbound())
                            return
                        }
                        // A new coroutine is needed because onPurchaseResult is not a suspend
                        // function and cannot call delay or payQuery itself.
                        activity.lifecycleScope.launch {
                            delay(2000)//等待2s 再查询订单
                            //如果查询未成功，返回失败，否则返回成功
                            val requestResult = OrderServicesV2.payQuery(orderNo)
                            // The callbacks, toast and dialog calls all run on the main
                            // dispatcher.
                            withContext(Dispatchers.Main){
                                if (requestResult.isSuccess){
                                    val requestData = requestResult.getOrNull()
                                    if (requestData != null){
                                        callback.onPurchaseResult(purchaseResult)
                                        this@NormalPurchase.showToast(activity, purchaseReq, PurchaseResult.Success().msg)
                                    }else{
                                        callback.onPurchaseResult(PurchaseResult.Disabled())
                                    }
                                }else{
                                    callback.onPurchaseResult(PurchaseResult.Disabled())
                                }
                                this@NormalPurchase.hideLoadDialog(activity, purchaseReq)
                            }
                        }
                    } else {
                        this@NormalPurchase.showToast(activity, purchaseReq, purchaseResult.msg)
                        this@NormalPurchase.hideLoadDialog(activity, purchaseReq)
                        callback.onPurchaseResult(purchaseResult)
                    }
                }

                override fun onOrderCreated(orderData: OrderData) {
                    callback.onOrderCreated(orderData)
                }
            }

            //调起支付
            var payType: Int? = purchaseReq.payType
            // A payType of 0 is treated like null, so it falls through to the mapping from
            // payMethod. For example, payMethod 4 gives payType 5, while an unlisted method such
            // as 3 leaves payType null, and null is still passed to order.
            if (payType == 0) {
                payType = null
            }
            if (null == payType) {
                //未指定支付类型时，按支付方式换算
                payType = when (purchaseReq.payMethod) {
                    1 -> 1
                    2 -> 2
                    4 -> 5
                    5 -> 4
                    10 -> 21
                    else -> null
                }
            }
            val resultUrl =
                OrderServicesV2.order(
                    purchaseReq.productId,
                    payType
                )
            //处理支付过程
            if (resultUrl.isSuccess) {
                val model = resultUrl.getOrNull()
                // The order data is stored on purchaseReq before pay is called, because the pay
                // step and the wrapper's success check both read orderDataV2 from it.
                model?.data?.also { orderData ->
                    purchaseReq.setOrderDataV2(orderData)
                    purchaseListener.onOrderCreated(orderData)
                    PurchaseUtil.instance.pay(activity, purchaseReq, purchaseListener)
                    return@launch
                }
                // This runs when the call succeeded but the model or its data is null; the error
                // goes through the wrapper, so the toast and dialog are handled.
                purchaseListener.onPlaceOrderError(-1, "orderResult.getOrNull() is null")
            } else {
                val exception = resultUrl.exceptionOrNull()
                // An ApiException keeps its own error code and message; any other failure becomes
                // -1.
                if (exception is ApiException) {
                    purchaseListener.onPlaceOrderError(exception.getErrCode(), exception.message ?: "orderResult is failure")
                } else {
                    purchaseListener.onPlaceOrderError(-1, "orderResult is failure")
                }
            }
        }
    }
    /**
     * Joins a 14-digit local timestamp with nextInt(100) + 100, a number from 100 to 199, so the
     * result is always 17 digits, such as a timestamp followed by 157.
     */
    fun generateOrderNo(): String {
        val timestamp =
            java.text.SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.getDefault())
                .format(java.util.Date())
        val random = java.util.Random().nextInt(100) + 100
        return "$timestamp$random"
    }
}
