/*
 * Exposes a static purchase API over PurchaseManager: a caller builds a PurchaseReq from a
 * ProductDataV2 with getPurchaseReqV2, which picks the pay method from the UI config, then starts
 * the purchase with a listener or through purchaseWithReq, which suspends until a result.
 * oneTimePurchase and oneTimePurchaseById chain those two steps and return null when no pay method
 * is chosen or no product is found. checkLogin and checkQuickLogin return a CompletableDeferred
 * that activity-result callbacks complete, with true only for result code 888. purchaseWithReq
 * uses checkQuickLogin when its listener's onNeedLogin receives code -3.
 */
package purchase

import android.app.Dialog
import android.content.Intent
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.account.AccountConfig
import app.account.ProductProvider
import app.login.LoginDialog
import app.util.Logger
import com.ralbenex.accountservices.JniLib
import com.ralbenex.accountservices.logic.isLoggedIn
import com.ralbenex.accountservices.logic.registerLoginLauncher
import com.ralbenex.accountservices.logic.quick.QuickLoginAct
import com.ralbenex.accountservices.moudle.v2.OrderData
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.proxy.req.ProductQueryReq
import com.ralbenex.accountservices.proxy.req.PurchaseReq
import account.services.v2.OrderServicesV2
import purchase2.PurchaseManager
import purchase3.PurchaseListener
import purchase3.PurchaseResult
import api.PublicApi
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object PurchaseKit {

    /**
     * 购买
     */
    @JvmStatic
    @PublicApi
    fun purchaseV2(
        activity: ComponentActivity,
        purchaseReq: PurchaseReq,
        callback: PurchaseListener
    ) {
        // Runs in the activity's lifecycleScope on the main dispatcher, so the call returns at
        // once and the purchase coroutine is cancelled if the activity is destroyed.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            PurchaseManager.startPurchase(activity, purchaseReq, callback)
        }
    }


    /**
     * 购买
     */
    @JvmStatic
    @PublicApi
    suspend fun purchaseSuspend(
        activity: ComponentActivity,
        purchaseReq: PurchaseReq,
        callback: PurchaseListener
    ) {
        // Unlike purchaseV2, this runs in the caller's own coroutine and dispatcher, so the caller
        // controls threading and cancellation.
        PurchaseManager.startPurchase(activity, purchaseReq, callback)
    }

    /**
     * 获取支付需要的bean
     */
    @JvmStatic
    @PublicApi
    suspend inline fun getPurchaseReqV2(
        productData: ProductDataV2,
        crossinline function: suspend CoroutineScope.(product: ProductDataV2) -> Int
    ): PurchaseReq? = withContext(Dispatchers.IO) {
        // Read once per call; the pay-method chain below takes the first enabled branch in a fixed
        // order, so flags later in the chain are ignored when an earlier one is on.
        val currentPayMethod = AccountConfig.getInstance().getUiConfig()
        val purchaseReq = PurchaseReq()
        purchaseReq.setShowLoadDialog(true)
        purchaseReq.setShowToast(true)
        purchaseReq.setProductDataV2(productData)
        // The round trip through toInt normalises the id, for example "007" becomes "7"; a
        // non-numeric pid throws NumberFormatException.
        productData.pid?.let { purchaseReq.setProductId(it.toInt().toString()) }
        purchaseReq.setProductName(productData.subject + "-" + productData.title)
        purchaseReq.setProductPrice(productData.price)
        // Maps product types 1001 and 1002 to 0, 1201 to 1 and 1101 to 2; any other type also gets
        // 0.
        purchaseReq.setPriceType(
            when (productData.productType) {
                1001, 1002 -> 0
                1201 -> 1
                1101 -> 2
                else -> 0
            }
        )
        val payType = productData.payType
        if (payType != null) {
            // payType is a string here; a non-numeric value throws, and the same field is compared
            // as the string "12" further down.
            purchaseReq.setPayType(payType.toInt())
        }
        if (currentPayMethod.isPayMethod9Enabled()) {
            purchaseReq.setPayMethod(9)
        } else if (currentPayMethod.isPayMethod7Enabled()) {
            // Example: with method 9 off, 7 and 10 on, product type 1002 gets 10 while 1101 or
            // 1001 get 7; with 10 off every type gets 7.
            if (productData.productType == 1101
                || productData.productType == 1001
                || !currentPayMethod.isPayMethod10Enabled()
            ) {
                purchaseReq.setPayMethod(7)
            } else {
                purchaseReq.setPayMethod(10)
            }
        } else if (currentPayMethod.isPayMethod3Enabled()) {
            purchaseReq.setPayMethod(3)
        } else if (productData.payType == "12") {
            purchaseReq.setPayMethod(8)
        } else if (currentPayMethod.isPayMethod1Enabled() && currentPayMethod.isPayMethod2Enabled()) {
            // both methods are available, so the caller picks one; 0 means none was picked
            val choose = function.invoke(this, productData)
            if (choose == 0) {
                Logger.info("no choose method")
                return@withContext null
            } else {
                purchaseReq.setPayMethod(choose)
            }
        } else if (currentPayMethod.isPayMethod4Enabled()) {
            purchaseReq.setPayMethod(4)
        } else if (currentPayMethod.isPayMethod5Enabled()) {
            purchaseReq.setPayMethod(5)
        } else if (currentPayMethod.isPayMethod1Enabled()) {
            purchaseReq.setPayMethod(1)
        } else if (currentPayMethod.isPayMethod2Enabled()) {
            purchaseReq.setPayMethod(2)
        }
        // When no flag matches, the request is still returned with no pay method set by this code.
        return@withContext purchaseReq
    }

    @JvmStatic
    @PublicApi
    fun checkLogin(activity: ComponentActivity): Deferred<Boolean> {
        // The result stays pending until one of the completion paths below runs; a caller awaiting
        // it waits indefinitely if none does.
        val deferred = CompletableDeferred<Boolean>()
        // Already logged in completes with false, so true only arises from a login flow that ends
        // with result code 888.
        if (activity.isLoggedIn()) {
            deferred.complete(false)
            return deferred
        }
        JniLib.m(activity, { deferred.complete(false) }) {
            val dialog = LoginDialog(activity)
            // A cancelled or failed dialog completes false; a successful one goes on to the login
            // launcher, whose result code decides the value.
            dialog.onResult = { _: Dialog, logged: Boolean ->
                if (logged) {
                    activity.registerLoginLauncher(
                        activity,
                        activity.activityResultRegistry
                    ) {
                        deferred.complete(it.resultCode == 888)
                    }
                } else {
                    deferred.complete(false)
                }
            }
            dialog.show()
        }

        return deferred
    }

    @JvmStatic
    @PublicApi
    fun isDualPayMethod(): Boolean {
        val config = AccountConfig.getInstance().getUiConfig()
        // True means the caller must supply a pay method, since getPurchaseReqV2 then asks its
        // chooser and oneTimePurchase refuses payMethod 0.
        return config.isPayMethod1Enabled() && config.isPayMethod2Enabled()
    }

    @JvmStatic
    @PublicApi
    fun checkQuickLogin(activity: ComponentActivity): Deferred<Boolean> {
        val deferred = CompletableDeferred<Boolean>()
        val config = AccountConfig.getInstance()
        // Quick login is used when it is enabled together with pay method 7, or when its fallback
        // is enabled and the UI config allows it; otherwise the normal login launcher runs.
        if ((config.getLoginActivityConfigHolder().quickLoginEnabled() && config.getUiConfig().isPayMethod7Enabled()) ||
            (config.getLoginActivityConfigHolder().quickLoginFallbackEnabled() && config.getUiConfig().quickLoginAllowed())
        ) {
            QuickLoginAct.registerQuickLoginResult(activity, activity, activity.activityResultRegistry) {
                if (it.resultCode == 888) {
                    deferred.complete(true)
                } else if (it.resultCode == 889) {
                    // the account still has to bind a phone number
                    var launcherRef: ActivityResultLauncher<Intent>? = null
                    // Registering by key without a LifecycleOwner leaves the launcher registered
                    // until unregister is called, so the callback unregisters it; launcherRef
                    // exists because the callback cannot reference launcher before it is assigned.
                    val launcher = activity.activityResultRegistry.register(
                        "activity_rq#bind_phone",
                        ActivityResultContracts.StartActivityForResult()
                    ) { result ->
                        deferred.complete(result.resultCode == 888)
                        launcherRef?.unregister()
                        launcherRef = null
                    }
                    launcherRef = launcher
                    launcher.launch(
                        Intent(
                            activity,
                            AccountConfig.getInstance().getLoginActivityConfigHolder().bindPhoneActivity
                        )
                    )
                } else {
                    deferred.complete(false)
                }
            }
        } else {
            activity.registerLoginLauncher(
                activity,
                activity.activityResultRegistry
            ) {
                if (it.resultCode == 888) {
                    deferred.complete(true)
                } else {
                    deferred.complete(false)
                }
            }
        }
        return deferred
    }

    @JvmStatic
    @PublicApi
    suspend fun obtainProductInfo(req: ProductQueryReq): Result<List<ProductDataV2>> {
        // Passes straight through to PurchaseManager, keeping its Result so callers see failures
        // without exceptions.
        return PurchaseManager.obtainProductInfo(req)
    }

    /**
     * 单次购买
     */
    @JvmStatic
    @PublicApi
    suspend inline fun oneTimePurchase(
        activity: ComponentActivity,
        productData: ProductDataV2,
        payMethod: Int = 0
    ): PurchaseResult? {
        // Both methods 1 and 2 enabled with no method given would make getPurchaseReqV2 return
        // null anyway; this shows a toast first and stops early.
        if (isDualPayMethod() && payMethod == 0) {
            Toast.makeText(
                AccountConfig.getInstance().getContext(),
                "请设置支付方式",
                Toast.LENGTH_SHORT
            )
                .show()
            return null
        }
        val req = getPurchaseReqV2(productData) {
            // The chooser ignores the product and returns the caller's payMethod, so 0 here makes
            // getPurchaseReqV2 log and return null.
            return@getPurchaseReqV2 payMethod
        } ?: return null
        return purchaseWithReq(activity, req)
    }

    /**
     * 单次购买
     */
    @JvmStatic
    @PublicApi
    suspend fun oneTimePurchaseById(
        activity: ComponentActivity,
        productId: String,
        payMethod: Int = 0
    ): PurchaseResult? {
        if (isDualPayMethod() && payMethod == 0) {
            Toast.makeText(
                AccountConfig.getInstance().getContext(),
                "请设置支付方式",
                Toast.LENGTH_SHORT
            )
                .show()
            return null
        }
        val productData =
            OrderServicesV2.getProductByProductIds(productId).getOrNull()?.data?.get(0)?.let { ProductProvider.toV2(it) } ?: return null
        return oneTimePurchase(activity, productData, payMethod)
    }

    @JvmStatic
    @PublicApi
    fun purchase(
        activity: ComponentActivity,
        purchaseReq: PurchaseReq,
        callback: PurchaseListener
    ) {
        // Starts the purchase on the caller's thread, without the coroutine that purchaseV2
        // launches.
        PurchaseManager.startPurchase(activity, purchaseReq, callback)
    }

    @JvmStatic
    @PublicApi
    suspend inline fun purchaseWithReq(
        activity: ComponentActivity,
        req: PurchaseReq
    ): PurchaseResult? {
        // The continuation must be resumed exactly once; the listener below resumes it only for
        // final outcomes, leaving the coroutine suspended for the pending codes.
        return suspendCoroutine { cont ->
            purchase(activity, req, object : PurchaseListener {
                override fun onPurchaseResult(purchaseResult: PurchaseResult) {
                    Logger.info("purchaseResult $purchaseResult")
                    // Only code 1000 yields a result object; every other non-pending code resumes
                    // with null, so callers cannot tell failures apart.
                    when (purchaseResult.code) {
                        1000 -> {
                            cont.resume(purchaseResult)
                        }
                        // these codes leave the purchase pending
                        1006, 2005 -> {

                        }

                        else -> {
                            cont.resume(null)
                        }
                    }
                }

                override suspend fun onNeedLogin(errorCode: Int, msg: String): Deferred<Boolean> {
                    Logger.debug("onPlaceOrderError need login")
                    // Code -3 switches to the quick-login flow; other codes fall back to the
                    // interface's default.
                    return when (errorCode) {
                        -3 -> checkQuickLogin(activity)
                        else -> super.onNeedLogin(errorCode, msg)
                    }
                }

                override fun onPlaceOrderError(errorCode: Int, msg: String) {
                    Logger.debug("onPlaceOrderError code $errorCode errorMsg $msg")
                    // Code -3 does not resume, matching the onNeedLogin branch for the same code;
                    // any other order error ends the purchase with null.
                    when (errorCode) {
                        -3 -> {}
                        else -> cont.resume(null)
                    }
                }

                // Order creation does not resume the continuation; the final result arrives
                // through onPurchaseResult.
                override fun onOrderCreated(orderData: OrderData) {
                }
            })
        }
    }
}
