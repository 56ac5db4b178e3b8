/*
 * Runs one purchase for a product from an activity. It checks login and membership, places an
 * order through OrderServicesV2, and passes payment to PurchaseUtil with a listener that wraps the
 * caller's listener. Result code 1000 starts a status query through ralreVoQueryV2 right away.
 * Code 3005 registers a lifecycle observer that queries each time the activity resumes. A query
 * that finds nothing decisive waits one second and tries once more, then reports a final result
 * and detaches the observer.
 */
package ralrevo

import app.account.ProductProvider
import app.account2.AccountFacade
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ralbenex.accountservices.moudle.v2.OrderData
import com.ralbenex.accountservices.proxy.req.PurchaseReq
import app.service.ServiceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import account.services.v2.OrderServicesV2
import purchase3.PurchaseListener
import purchase3.PurchaseResult
import purchase3.PurchaseScope
import purchase3.PurchaseUtil
import purchase3.hideLoadDialog
import purchase3.showLoadDialog
import purchase3.showToast

@ServiceImpl(PurchaseScope::class)
class RalreVoPurchase : ProductProvider() {

    override fun getProviderType(): Int {
        return 32
    }

    /**
     * Everything runs in the activity's lifecycleScope, so the order call and any later query are
     * cancelled when the activity is destroyed.
     */
    override fun purchaseV2(activity: ComponentActivity, purchaseReq: PurchaseReq, callback: PurchaseListener) {
        activity.lifecycleScope.launch {
            this@RalreVoPurchase.showLoadDialog(activity, purchaseReq)

            val token = AccountFacade.token
            // With no token the caller gets -3 and a suspended onNeedLogin prompt. A false answer
            // hides the dialog, reports -4 and stops; a true answer carries on to the membership
            // check.
            if (token.isNullOrEmpty()) {
                val noLoginMsg = PurchaseResult.ServiceUnavailable().msg
                callback.onPlaceOrderError(-3, noLoginMsg)
                this@RalreVoPurchase.showToast(activity, purchaseReq, noLoginMsg)
                if (!callback.onNeedLogin(-3, noLoginMsg).await()) {
                    this@RalreVoPurchase.hideLoadDialog(activity, purchaseReq)
                    callback.onPlaceOrderError(-4, PurchaseResult.InvalidParams().msg)
                    return@launch
                }
            }

            val isVip = AccountFacade.memberPermission
            // Only an explicit true stops the purchase with 1008; a null permission is treated
            // like false and the purchase proceeds.
            if (isVip == true) {
                this@RalreVoPurchase.showToast(activity, purchaseReq, PurchaseResult.Rejected().msg)
                callback.onPlaceOrderError(1008, PurchaseResult.Rejected().msg)
                this@RalreVoPurchase.hideLoadDialog(activity, purchaseReq)
                return@launch
            }

            // Error paths in this wrapper show a toast and hide the dialog before forwarding, so
            // the caller's listener does not have to manage the UI.
            val purchaseCallback = object : PurchaseListener {
                override fun onPlaceOrderError(code: Int, errorMsg: String) {
                    this@RalreVoPurchase.showToast(activity, purchaseReq, errorMsg)
                    this@RalreVoPurchase.hideLoadDialog(activity, purchaseReq)
                    callback.onPlaceOrderError(code, errorMsg)
                }

                override fun onCancel() {
                    callback.onCancel()
                }

                override fun onPurchaseResult(purchaseResult: PurchaseResult) {
                    if (purchaseResult.code == 3005) {
                        // These locals are shared by the observer's onResume and onPause closures,
                        // which is how a pause can cancel the job that the latest resume started.
                        var lastResumed = 0L
                        var resumeRunnable: Job? = null
                        var lifecycleObserver: DefaultLifecycleObserver? = null
                        // The observer is declared before it is assigned so that its own resume
                        // job can pass it to ralreVoQueryV2, which removes it once a final result
                        // is reached.
                        lifecycleObserver = object : DefaultLifecycleObserver {
                            override fun onResume(owner: LifecycleOwner) {
                                super.onResume(owner)
                                lastResumed = System.currentTimeMillis()
                                resumeRunnable?.cancel()
                                // A resume cancels the previous job before starting a new one, so
                                // only one pending query exists. The job reports Expired, waits
                                // 500 ms, checks it is still active, and queries with isRetry true
                                // only if a token exists.
                                resumeRunnable = activity.lifecycleScope.launch(Dispatchers.Main) {
                                    try {
                                        callback.onPurchaseResult(PurchaseResult.Expired())
                                        delay(500)
                                        ensureActive()
                                        val token = AccountFacade.token
                                        if (token == null) {
                                            return@launch
                                        }
                                        lifecycleObserver?.let {
                                            ralreVoQueryV2(true, purchaseReq, activity, callback, it)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }

                            override fun onPause(owner: LifecycleOwner) {
                                super.onPause(owner)
                                // 防抖：
                                val s = System.currentTimeMillis() - lastResumed
                                // For example, a resume at t=0 and a pause at t=300 gives s=300,
                                // so the job is cancelled during its 500 ms delay and no query
                                // runs. A pause at t=800 leaves the job alone.
                                if (s < 500) {
                                    resumeRunnable?.cancel()
                                    resumeRunnable = null
                                }
                            }
                        }
                        this@RalreVoPurchase.showLoadDialog(activity, purchaseReq, msg = PurchaseResult.Expired().msg)
                        // Lifecycle replays events up to the current state to a newly added
                        // observer, so an activity that is already resumed triggers onResume at
                        // once.
                        lifecycleObserver?.let { activity.lifecycle.addObserver(it) }
                    }
                    // Code 1000 queries once with no observer and returns early, keeping the
                    // loading dialog visible until ralreVoQueryV2 settles it.
                    if (purchaseResult.code == 1000) {
                        this@RalreVoPurchase.showLoadDialog(activity, purchaseReq, msg = PurchaseResult.Expired().msg)
                        activity.lifecycleScope.launch {
                            ralreVoQueryV2(true, purchaseReq, activity, callback)
                        }
                        return
                    }
                    // All other codes reach this point, including 3005 after its observer is
                    // registered; the toast, dialog hide and forward happen here.
                    this@RalreVoPurchase.showToast(activity, purchaseReq, purchaseResult.msg)
                    this@RalreVoPurchase.hideLoadDialog(activity, purchaseReq)
                    callback.onPurchaseResult(purchaseResult)
                }

                override fun onOrderCreated(orderData: OrderData) {
                    callback.onOrderCreated(orderData)
                }
            }

            // The order call has three outcomes. Data present means the order is stored on the
            // request and payment starts; success without data reports 2007 with an empty message;
            // failure reports 2007 with the exception message.
            val platformDataResult = OrderServicesV2.order(purchaseReq.productId, purchaseReq.payType)
            val data = platformDataResult.getOrNull()?.data
            if (platformDataResult.isSuccess && data != null) {
                purchaseReq.setOrderDataV2(data)
                callback.onOrderCreated(data)
                PurchaseUtil.instance.pay(activity, purchaseReq, purchaseCallback)
            } else if (platformDataResult.isSuccess) {
                callback.onPlaceOrderError(2007, "")
            } else {
                callback.onPlaceOrderError(2007, platformDataResult.exceptionOrNull()?.message ?: "")
                this@RalreVoPurchase.showToast(activity, purchaseReq, platformDataResult.exceptionOrNull()?.message ?: "")
                this@RalreVoPurchase.hideLoadDialog(activity, purchaseReq)
            }
        }
    }

    /**
     * Makes at most two queries per call. With isRetry true and no decisive data, it reports
     * Incomplete, waits one second and recurses with false. A second miss then reports Duplicate,
     * hides the dialog and removes the observer.
     */
    suspend fun ralreVoQueryV2(
        isRetry: Boolean,
        purchaseReq: PurchaseReq,
        activity: ComponentActivity,
        callback: PurchaseListener,
        observer: DefaultLifecycleObserver? = null
    ) {
        val queryResult = OrderServicesV2.ralreVoQuery(purchaseReq.productId)
        if (queryResult.isSuccess) {
            val data = queryResult.getOrNull()?.data
            if (data != null) {
                // A normal state ends the flow as Failed, and the observer is detached so later
                // resumes stop querying.
                if (data.isRalreVoStateNormal()) {
                    this@RalreVoPurchase.showToast(activity, purchaseReq, PurchaseResult.Failed().msg)
                    callback.onPurchaseResult(PurchaseResult.Failed())
                    this@RalreVoPurchase.hideLoadDialog(activity, purchaseReq)
                    observer?.let { activity.lifecycle.removeObserver(it) }
                    return
                }

                // A success result needs both a non-normal state and an order whose signType is
                // "pay-to-sign"; any other signType falls through to the retry logic.
                if (purchaseReq.orderDataV2?.signType == "pay-to-sign") {
                    this@RalreVoPurchase.showToast(activity, purchaseReq, PurchaseResult.Success().msg)
                    this@RalreVoPurchase.hideLoadDialog(activity, purchaseReq)
                    callback.onPurchaseResult(PurchaseResult.Success())
                    observer?.let { activity.lifecycle.removeObserver(it) }
                    return
                }
            }
        }

        if (!isRetry) {
            this@RalreVoPurchase.showToast(activity, purchaseReq, PurchaseResult.Duplicate().msg)
            callback.onPurchaseResult(PurchaseResult.Duplicate())
            this@RalreVoPurchase.hideLoadDialog(activity, purchaseReq)
            observer?.let { activity.lifecycle.removeObserver(it) }
            return
        }

        callback.onPurchaseResult(PurchaseResult.Incomplete())
        delay(1000L)
        ralreVoQueryV2(false, purchaseReq, activity, callback, observer)
    }

}
