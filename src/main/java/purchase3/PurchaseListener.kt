package purchase3

import com.ralbenex.accountservices.moudle.v2.OrderData
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/**
 * Receives the events of one purchase: the order created on the server, errors while placing the
 * order, the login check and the final result.
 */
interface PurchaseListener {

    fun onPurchaseResult(purchaseResult: PurchaseResult)

    fun onPlaceOrderError(errorCode: Int, msg: String)

    fun onOrderCreated(orderData: OrderData)

    /**
     * Asked when the purchase needs a logged-in user; true lets the purchase go on. By default the
     * purchase stops.
     */
    suspend fun onNeedLogin(errorCode: Int, msg: String): Deferred<Boolean> {
        return CompletableDeferred(false)
    }

    fun onCancel() {
    }

    fun onPurchaseDone() {
    }
}
