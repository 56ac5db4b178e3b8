/*
 * Stand-ins of the Alipay and WeChat Pay SDKs for tests (Robolectric shadows of the served SDK
 * classes, which cannot reach their services here). Not the real SDKs: every payment answers
 * unpaid, i.e. cancelled by the user, unless a test's own call sets another outcome.
 */
package standin.pay

import alipay.PayResultBus
import android.app.Activity
import android.content.Context
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The SDK packages the shadows below replace (for @Config(instrumentedPackages = ...)). */
val PAY_SDK_PACKAGES = arrayOf("com.alipay.sdk.app", "com.tencent.mm.opensdk.openapi")

object PayStandIns {
    /** The resultStatus Alipay's cashier gives back: 6001 (cancelled by the user) by default. */
    @Volatile
    var alipayStatus = "6001"

    /** The errCode WeChat Pay gives back: -2 (cancelled by the user) by default. */
    @Volatile
    var wechatErrCode = -2

    /** The last WeChat PayReq sent. */
    @Volatile
    var lastWechatReq: PayReq? = null

    fun reset() {
        alipayStatus = "6001"
        wechatErrCode = -2
        lastWechatReq = null
    }
}

@Implements(className = "com.alipay.sdk.app.PayTask", isInAndroidSdk = false)
class ShadowPayTask {
    @Implementation
    fun __constructor__(activity: Activity) {
    }

    @Implementation
    fun payV2(orderInfo: String, isShowPayLoading: Boolean): Map<String, String> =
        mapOf("resultStatus" to PayStandIns.alipayStatus, "result" to "", "memo" to "")
}

@Implements(className = "com.tencent.mm.opensdk.openapi.WXAPIFactory", isInAndroidSdk = false)
class ShadowWXAPIFactory {
    companion object {
        /** WeChat answers a pay request as WXPayEntryActivity would: through PayResultBus. */
        @JvmStatic
        @Implementation
        fun createWXAPI(context: Context, appId: String?): IWXAPI =
            Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, method, args ->
                when (method.name) {
                    "sendReq" -> {
                        (args[0] as BaseReq).also { if (it is PayReq) PayStandIns.lastWechatReq = it }
                        PayResultBus.instance.postDelay(PayStandIns.wechatErrCode, 500)
                        true
                    }
                    "registerApp", "isWXAppInstalled" -> true
                    "getWXAppSupportAPI" -> 0
                    else -> if (method.returnType == Boolean::class.javaPrimitiveType) false else null
                }
            } as IWXAPI
    }
}
