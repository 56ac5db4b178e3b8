/*
 * Stand-in of WeChat for payments, in place of the API that WXAPIFactory.createWXAPI makes (there
 * is no WeChat app here to register with or to pay in). A pay request
 * is answered as WeChat does: it opens the app's wxapi.WXPayEntryActivity with a PayResp, whose
 * errCode is -2 (cancelled, unpaid) unless a test's own call to [answer] sets another outcome.
 * The same API reads that PayResp back in the entry activity (handleIntent).
 */
package standin.pay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.SendReqCallback
import com.tencent.mm.opensdk.utils.ILog

class WeChatPayStandIn(private val context: Context) : IWXAPI {

    override fun registerApp(appId: String?): Boolean = true

    override fun registerApp(appId: String?, flags: Long): Boolean = true

    override fun unregisterApp() {}

    /** Passes the PayResp that the stand-in put in the intent to the handler. */
    override fun handleIntent(intent: Intent?, handler: IWXAPIEventHandler?): Boolean {
        val extras = intent?.extras ?: return false
        if (extras.getInt(COMMAND_TYPE) != ConstantsAPI.COMMAND_PAY_BY_WX) return false
        handler?.onResp(PayResp(extras))
        return true
    }

    override fun isWXAppInstalled(): Boolean = true

    override fun getWXAppSupportAPI(): Int = 0

    override fun openWXApp(): Boolean = false

    /** A PayReq is answered through the app's WXPayEntryActivity; other requests are refused. */
    override fun sendReq(req: BaseReq?): Boolean {
        if (req !is PayReq) return false
        val resp = PayResp()
        resp.errCode = outcome(req)
        resp.prepayId = req.prepayId
        resp.extData = req.extData
        resp.transaction = req.transaction
        val extras = Bundle()
        resp.toBundle(extras)
        context.startActivity(
            Intent().setClassName(context.packageName, context.packageName + ".wxapi.WXPayEntryActivity")
                .putExtras(extras)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        return true
    }

    override fun sendReq(req: BaseReq?, callback: SendReqCallback?): Boolean = sendReq(req)

    override fun sendResp(resp: BaseResp?): Boolean = false

    override fun detach() {}

    override fun setLogImpl(log: ILog?) {}

    companion object {
        private const val COMMAND_TYPE = "_wxapi_command_type"

        private val cancelled: (PayReq) -> Int = { BaseResp.ErrCode.ERR_USER_CANCEL }

        @Volatile
        private var outcome: (req: PayReq) -> Int = cancelled

        /**
         * A test's own call: from now on each pay request is answered with the errCode [errCode]
         * gives for it (0 paid, -1 failed, -2 cancelled); null goes back to cancelled.
         */
        @JvmStatic
        fun answer(errCode: ((req: PayReq) -> Int)?) {
            outcome = errCode ?: cancelled
        }

        /** Makes the stand-in API, as WXAPIFactory.createWXAPI(context, appId). */
        @JvmStatic
        fun createWXAPI(context: Context, appId: String?): IWXAPI = WeChatPayStandIn(context)
    }
}
