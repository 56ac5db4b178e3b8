/*
 * Completes payment for an order already stored on the PurchaseReq by sending a WeChat PayReq and
 * waiting for the result on PayResultBus. pay parses the order's payInfo JSON into WxPayData and
 * registers the app id from AccountConfig. It then copies the signed fields into the request,
 * sends it, and observes the bus LiveData for the outcome. The API object comes from the
 * replaceable createWXAPI function in the companion.
 */
package alipay

import android.content.Context
import androidx.activity.ComponentActivity
import app.account.AccountConfig
import app.service.ServiceImpl
import com.ralbenex.accountservices.moudle.WxPayData
import com.ralbenex.accountservices.proxy.req.PurchaseReq
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import androidx.lifecycle.Observer
import purchase3.PurchaseListener
import purchase3.PurchaseProxy
import purchase3.PurchaseResult
import standin.pay.WeChatPayStandIn

@ServiceImpl(PurchaseProxy::class)
class WechatPurchase : PurchaseProxy {

    override fun payMethod(): Int {
        return 2
    }

    override fun pay(
        activity: ComponentActivity,
        purchaseReq: PurchaseReq,
        callback: PurchaseListener
    ) {
        val orderData = purchaseReq.orderDataV2
        // Missing order data reports Blocked and missing payInfo reports Limited, both before any
        // WeChat call is made.
        if (orderData == null) {
            callback.onPurchaseResult(PurchaseResult.Blocked())
            return
        }

        val payInfo = orderData.payInfo
        if (null == payInfo) {
            callback.onPurchaseResult(PurchaseResult.Limited())
            return
        }
        // payInfo is parsed with Gson; a string that is not valid JSON for WxPayData makes
        // fromJson throw out of pay.
        val wxPayData = Gson().fromJson(payInfo, WxPayData::class.java)



        val iwxapi: IWXAPI = createWXAPI(activity, AccountConfig.instance.payProvider?.appId);
        // When registerApp returns false, Unsupported is reported and no request is sent.
        if (iwxapi.registerApp(AccountConfig.instance.payProvider?.appId)){
            val req = PayReq()
            req.appId= wxPayData.appid
            req.partnerId= wxPayData.partnerid
            req.prepayId= wxPayData.prepayid
            req.nonceStr= wxPayData.noncestr
            req.timeStamp= wxPayData.timestamp
            req.packageValue= wxPayData.packageX
            req.extData = orderData.developerPayload
            req.sign= wxPayData.sign
            iwxapi.sendReq(req);
            //微信支付结果：-2 取消，-1 未知，0 成功
            val observer = object : Observer<Int> {
                // The observer removes itself after the first value it receives, so one pay call
                // forwards at most one result. Values other than -2, -1 and 0 remove it without
                // any callback.
                override fun onChanged(value: Int) {
                    when(value){
                        -2 ->{
                            callback.onPurchaseResult(PurchaseResult.Cancelled())
                        }
                        -1 ->{
                            callback.onPurchaseResult(PurchaseResult.Unknown())
                        }
                        0 ->{
                            callback.onPurchaseResult(PurchaseResult.Success())
                        }
                    }
                    PayResultBus.instance.liveData.removeObserver(this)
                }

            }
            // observeForever is used because no lifecycle owner is passed in, so the observer
            // stays registered until it removes itself.
            PayResultBus.instance.liveData.observeForever(observer)

        }else{
            callback.onPurchaseResult(PurchaseResult.Unsupported())
        }

    }

    override fun onDestroy() {}

    companion object {
        /**
         * Makes WeChat's API, as WXAPIFactory.createWXAPI(context, appId) (also for
         * WXPayEntryActivity). There is no WeChat app here to register with or to pay in, so this
         * build uses the WeChat stand-in (stubs/standin/pay); a build with WeChat sets
         * [sdkCreateWXAPI].
         */
        var createWXAPI: (Context, String?) -> IWXAPI = WeChatPayStandIn::createWXAPI

        /** The WeChat SDK's API. */
        val sdkCreateWXAPI: (Context, String?) -> IWXAPI = { context, appId -> WXAPIFactory.createWXAPI(context, appId) }
    }
}
