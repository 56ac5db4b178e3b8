/*
 * Receives WeChat SDK callbacks after a payment, forwards the result code to PayResultBus and
 * closes itself. onCreate builds the WeChat API with the pay provider's appId and hands the
 * launching intent to it. onNewIntent does the same for an instance that is reused, and onResp
 * posts the outcome and finishes.
 */
package com.ralbenex.accountservices.impl

import alipay.PayResultBus
import alipay.WechatPurchase
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.account.AccountConfig
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

open class BaseWXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private var wxApi: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val payProvider = AccountConfig.instance.payProvider
        wxApi = WechatPurchase.createWXAPI(this, payProvider?.appId)
        wxApi?.handleIntent(intent,this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the new one, not the intent the
        // activity was created with.
        setIntent(intent)
        wxApi?.handleIntent(intent,this)
    }

    override fun onReq(req: BaseReq) {

    }

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayResultBus.instance.postDelay(resp.errCode, 500)
        } else {
            // Any response that is not a pay response is reported as -1.
            PayResultBus.instance.postDelay(-1, 500)
        }
        // Finishes after every response, whatever its type, so the activity handles a single
        // result.
        finish()
    }

    companion object {
        const val TAG: String = "MicroMsg.SDKSample.WXPayEntryActivity"
    }
}
