/*
 * Turns a purchase request into an Alipay action and reports the outcome through the
 * PurchaseListener. pay reads the order's signType. "pay-to-sign" sends signInfo to
 * payWithPayInfo, a null signType sends payInfo there, and "sign-to-pay" sends signInfo to
 * openAlipayApp, which passes it to the Alipay app through a deep link. payWithPayInfo runs the
 * cashier held in the companion's payV2 off the main thread, then maps its resultStatus to a
 * PurchaseResult on the main thread.
 */
package alipay

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.PayTask
import com.ralbenex.accountservices.moudle.v2.OrderData
import com.ralbenex.accountservices.proxy.req.PurchaseReq
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import purchase3.PurchaseData
import purchase3.PurchaseListener
import purchase3.PurchaseProxy
import app.service.ServiceImpl
import standin.pay.AlipayStandIn

@ServiceImpl(PurchaseProxy::class)
class AliPay : PurchaseProxy {
    override fun pay(
        activity: ComponentActivity,
        purchaseReq: PurchaseReq,
        callback: PurchaseListener
    ) {
        // A request without V2 order data is reported as Blocked, and nothing reaches Alipay.
        val orderData = purchaseReq.orderDataV2
        if (orderData == null) {
            callback.onPurchaseResult(purchase3.PurchaseResult.Blocked())
            return
        }
        // signType decides which order field carries the payload. In each handled branch, a
        // missing payload is reported as Limited instead of being sent on.
        when (orderData.signType) {
            "pay-to-sign" -> {//行业扣款授权
                val payInfo = orderData.signInfo
                if (payInfo != null) {
                    payWithPayInfo(activity, purchaseReq, orderData, payInfo, callback)
                } else {
                    callback.onPurchaseResult(purchase3.PurchaseResult.Limited())
                }
            }
            "sign-to-pay" -> {//拉起行业扣款授权
                val signInfo = orderData.signInfo
                if (signInfo != null) {
                    openAlipayApp(activity, purchaseReq, signInfo, callback)
                } else {
                    callback.onPurchaseResult(purchase3.PurchaseResult.Limited())
                }
            }
            null -> {//支付
                val payInfo = orderData.payInfo
                if (payInfo != null) {
                    payWithPayInfo(activity, purchaseReq, orderData, payInfo, callback)
                } else {
                    callback.onPurchaseResult(purchase3.PurchaseResult.Limited())
                }
            }
            else -> {}
        }
    }
    fun openAlipayApp(
        activity: ComponentActivity,
        purchaseReq: PurchaseReq,
        signInfo: String,
        callback: PurchaseListener
    ) {
        try {
            // The sign info becomes a single query parameter, so it is URL-encoded first.
            // Otherwise characters such as & or = would split it into extra parameters of the deep
            // link.
            val signInfoEncoded = URLEncoder.encode(signInfo, "utf-8")
            val uri = Uri.parse(
                "alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=$signInfoEncoded")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            activity.startActivity(intent)
            // Mismatch is reported as soon as startActivity returns, so this result does not
            // depend on anything the Alipay app does afterwards.
            callback.onPurchaseResult(purchase3.PurchaseResult.Mismatch())
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            callback.onPurchaseResult(purchase3.PurchaseResult.Restricted())
        } catch (e: UnsupportedEncodingException) {
            callback.onPurchaseResult(purchase3.PurchaseResult.Unknown(e.message?:"UnsupportedEncodingException"))
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onPurchaseResult(purchase3.PurchaseResult.Unknown(e.message?:"fail"))
        }
    }

    fun payWithPayInfo(
        activity: ComponentActivity,
        purchaseReq: PurchaseReq,
        orderData: OrderData,
        payInfo: String,
        callback: PurchaseListener
    ) {
        // payV2 blocks until the cashier returns, so it runs on the IO dispatcher. The coroutine
        // belongs to the activity's lifecycleScope, so if the activity is destroyed first, the
        // switch back to Main is cancelled and the callback is not invoked.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val payResult = payV2(activity, payInfo, true)
            // Results are delivered on the main thread, so listeners can update the UI directly.
            withContext(Dispatchers.Main){
                // If the map has no resultStatus key, the lookup gives null, which toString turns
                // into "null" and which matches none of the codes. For example, "6001" becomes
                // Cancelled and "8000" becomes Expired.
                when (payResult["resultStatus"].toString()) {
                    "9000" -> {
                        // The request is attached to the order before PurchaseData is built, so
                        // the Success result carries the request both directly and through
                        // orderData.
                        orderData.purchaseReq = purchaseReq
                        callback.onPurchaseResult(purchase3.PurchaseResult.Success(PurchaseData(purchaseReq, orderData = orderData)))
                    }
                    "5000" -> {
                        callback.onPurchaseResult(purchase3.PurchaseResult.Pending())
                    }
                    "6001" -> {
                        callback.onPurchaseResult(purchase3.PurchaseResult.Cancelled())
                    }
                    "4000" -> {
                        callback.onPurchaseResult(purchase3.PurchaseResult.Unknown("4000"))
                    }
                    "4001" -> {
                        callback.onPurchaseResult(purchase3.PurchaseResult.Restricted())
                    }
                    "8000" -> {
                        callback.onPurchaseResult(purchase3.PurchaseResult.Expired())
                    }
                    else -> {}
                }
            }
        }
    }

    override fun pay(
        activity: ComponentActivity,
        productID: String,
        data: PurchaseData?,
        success: () -> Unit,
        fail: (Exception) -> Unit
    ) {
        // Delegates to PurchaseProxy's default, so this class adds nothing to the product-ID form
        // of pay.
        super.pay(activity, productID, data, success, fail)
    }


    override fun reset() {
        super.reset()
    }

    override fun payMethod(): Int {
        return 1
    }

    override fun onDestroy() {}

    /**
     * payV2 lives in the companion, so assigning it changes the cashier for every AliPay instance
     * on all later payments. Both functions take (activity, order info, show-loading flag) and
     * return the result map that payWithPayInfo reads resultStatus from.
     */
    companion object {
        /**
         * Alipay's cashier, as PayTask(activity).payV2(orderInfo, showPayLoading). PayTask needs the
         * Alipay app or Alipay's web cashier, which this build does not have, so payments go to the
         * stand-in cashier (stubs/standin/pay); a build with Alipay sets [sdkPayV2].
         */
        var payV2: (Activity, String, Boolean) -> Map<String, String> = AlipayStandIn::payV2

        /** The Alipay SDK's cashier. */
        val sdkPayV2: (Activity, String, Boolean) -> Map<String, String> =
            { activity, orderInfo, showPayLoading -> PayTask(activity).payV2(orderInfo, showPayLoading) }
    }
}
