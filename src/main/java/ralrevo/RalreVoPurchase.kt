package ralrevo

import app.account2.AccountFacade
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ralbenex.accountservices.moudle.v2.OrderData
import com.ralbenex.accountservices.proxy.req.PurchaseReq
import inject.ScopedBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import account.services.v2.OrderServicesV2
import purchase3.PurchaseProxy
import purchase3.PurchaseListener
import purchase3.PurchaseResult
import purchase3.PurchaseScope
import purchase3.PurchaseUtil
import purchase3.hideLoadDialog
import purchase3.showLoadDialog
import purchase3.showToast

@ScopedBy(PurchaseScope::class)
class RalreVoPurchase : PurchaseProxy {

    override fun getChannelType(): Int {
        return 32
    }

    override fun purchaseV2(activity: ComponentActivity, purchaseReq: PurchaseReq, callback: PurchaseListener) {
        activity.lifecycleScope.launch {
            this@RalreVoPurchase.showLoadDialog(activity, purchaseReq)

            val token = AccountFacade.token
            if (token.isNullOrEmpty()) {
                val noLoginMsg = PurchaseResult.ServiceUnavailable().msg
                callback.onError(-3, noLoginMsg)
                this@RalreVoPurchase.showToast(activity, purchaseReq, noLoginMsg)
                if (!callback.verifyOrder(-3, noLoginMsg).await()) {
                    this@RalreVoPurchase.hideLoadDialog(activity, purchaseReq)
                    callback.onError(-4, PurchaseResult.InvalidParams().msg)
                    return@launch
                }
            }

            val isVip = AccountFacade.memberPermission
            if (isVip == true) {
                this@RalreVoPurchase.showToast(activity, purchaseReq, PurchaseResult.Rejected().msg)
                callback.onError(1008, PurchaseResult.Rejected().msg)
                this@RalreVoPurchase.hideLoadDialog(activity, purchaseReq)
                return@launch
            }

            val purchaseCallback = object : PurchaseListener {
                override fun onError(code: Int, errorMsg: String) {
                    this@RalreVoPurchase.showToast(activity, purchaseReq, errorMsg)
                    this@RalreVoPurchase.hideLoadDialog(activity, purchaseReq)
                    callback.onError(code, errorMsg)
                }

                override fun onCancel() {
                    callback.onCancel()
                }

                override fun onPurchase(purchaseResult: PurchaseResult) {
                    if (purchaseResult.code == 3005) {
                        var lastResumed = 0L
                        var resumeRunnable: Job? = null
                        var lifecycleObserver: DefaultLifecycleObserver? = null
                        lifecycleObserver = object : DefaultLifecycleObserver {
                            override fun onResume(owner: LifecycleOwner) {
                                super.onResume(owner)
                                lastResumed = System.currentTimeMillis()
                                resumeRunnable?.cancel()
                                resumeRunnable = activity.lifecycleScope.launch(Dispatchers.Main) {
                                    try {
                                        callback.onPurchase(PurchaseResult.Expired())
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
                                if (s < 500) {
                                    resumeRunnable?.cancel()
                                    resumeRunnable = null
                                }
                            }
                        }
                        this@RalreVoPurchase.showLoadDialog(activity, purchaseReq, msg = PurchaseResult.Expired().msg)
                        lifecycleObserver?.let { activity.lifecycle.addObserver(it) }
                    }
                    if (purchaseResult.code == 1000) {
                        this@RalreVoPurchase.showLoadDialog(activity, purchaseReq, msg = PurchaseResult.Expired().msg)
                        activity.lifecycleScope.launch {
                            ralreVoQueryV2(true, purchaseReq, activity, callback)
                        }
                        return
                    }
                    this@RalreVoPurchase.showToast(activity, purchaseReq, purchaseResult.msg)
                    this@RalreVoPurchase.hideLoadDialog(activity, purchaseReq)
                    callback.onPurchase(purchaseResult)
                }

                override fun onOrderData(orderData: OrderData) {
                    callback.onOrderData(orderData)
                }
            }

            val platformDataResult = OrderServicesV2.payQuery(purchaseReq.productId)
            val data = platformDataResult.getOrNull()?.data
            if (platformDataResult.isSuccess && data != null) {
                purchaseReq.orderDataV2 = data
                callback.onOrderData(data)
                PurchaseUtil.instance.purchase(activity, purchaseReq, purchaseCallback)
            } else if (platformDataResult.isSuccess) {
                callback.onError(2007, "")
            } else {
                callback.onError(2007, platformDataResult.exceptionOrNull()?.message ?: "")
                this@RalreVoPurchase.showToast(activity, purchaseReq, platformDataResult.exceptionOrNull()?.message ?: "")
                this@RalreVoPurchase.hideLoadDialog(activity, purchaseReq)
            }
        }
    }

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
                if (data.isRalreVoStateNormal()) {
                    this@RalreVoPurchase.showToast(activity, purchaseReq, PurchaseResult.Failed().msg)
                    callback.onPurchase(PurchaseResult.Failed())
                    this@RalreVoPurchase.hideLoadDialog(activity, purchaseReq)
                    observer?.let { activity.lifecycle.removeObserver(it) }
                    return
                }

                if (purchaseReq.orderDataV2?.signType == "pay-to-sign") {
                    this@RalreVoPurchase.showToast(activity, purchaseReq, PurchaseResult.Success().msg)
                    this@RalreVoPurchase.hideLoadDialog(activity, purchaseReq)
                    callback.onPurchase(PurchaseResult.Success())
                    observer?.let { activity.lifecycle.removeObserver(it) }
                    return
                }
            }
        }

        if (!isRetry) {
            this@RalreVoPurchase.showToast(activity, purchaseReq, PurchaseResult.Duplicate().msg)
            callback.onPurchase(PurchaseResult.Duplicate())
            this@RalreVoPurchase.hideLoadDialog(activity, purchaseReq)
            observer?.let { activity.lifecycle.removeObserver(it) }
            return
        }

        callback.onPurchase(PurchaseResult.Incomplete())
        delay(1000L)
        ralreVoQueryV2(false, purchaseReq, activity, callback, observer)
    }

}
