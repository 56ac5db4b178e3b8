/*
 * Routes product queries and purchases to a registered PurchaseScope chosen by an integer purchase
 * class. Scopes are stored in one SparseArray keyed by the class each reports, so registering must
 * happen before any query or purchase for that class. The check methods throw
 * IllegalArgumentException when the class is 1, meaning unset, or has no registered scope, and
 * both obtainProductInfo and startPurchase run a check before dispatching.
 */
package purchase2

import android.util.SparseArray
import androidx.activity.ComponentActivity
import app.util.Logger
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.proxy.req.ProductQueryReq
import com.ralbenex.accountservices.proxy.req.PurchaseReq
import purchase3.PurchaseListener
import purchase3.PurchaseScope

object PurchaseManager {

    /**
     * Holds at most one scope per class; a later register with the same class replaces the earlier
     * one.
     */
    private val purchasers = SparseArray<PurchaseScope>()

    fun checkProductClass(req: ProductQueryReq) {
        // 1: no product class set
        if (req.purchaseClass == 1) {
            throw IllegalArgumentException("ProductClass can not be NONE, please set ProductsClass, example: req.setProductClass()")
        }
        purchasers[req.purchaseClass] ?: run {
            throw IllegalArgumentException("Not found IPurchase by ProductClass is ${req.purchaseClass}, please check Is the corresponding SDK integrated")
        }
    }

    fun checkPurchaseClass(req: PurchaseReq) {
        val purchaseClass = req.getPurchaseClassV2()
        // 1: no product class set
        if (purchaseClass == 1) {
            throw IllegalArgumentException("ProductClass can not be NONE, please set P, example: req.setProductClass()")
        }
        purchasers[purchaseClass] ?: run {
            throw IllegalArgumentException("Not found IPurchase by ProductClass is ${purchaseClass}, please check Is the corresponding SDK integrated")
        }
    }


    @Synchronized
    fun register(purchase: PurchaseScope) {
        purchasers.put(purchase.purchaseClass(), purchase)
    }

    /**
     * Skips the checks and returns null when no scope is registered for the class.
     */
    fun queryProductInfo(productClass: Int): List<ProductDataV2>? {
        return purchasers[productClass]?.getProducts(productClass)
    }

    suspend fun obtainProductInfo(req: ProductQueryReq): Result<List<ProductDataV2>> {
        checkProductClass(req)
        Logger.instance.w("obtainProductInfo = ${req.purchaseClass}")
        return purchasers[req.purchaseClass]?.obtainProductInfo(req)
            ?: Result.failure((IllegalArgumentException("Not found IPurchase by ProductClass is ${req.purchaseClass}, please check Is the corresponding SDK integrated")))
    }


    fun startPurchase(activity: ComponentActivity, purchaseReq: PurchaseReq, callback: PurchaseListener) {
        checkPurchaseClass(purchaseReq)
        Logger.instance.w("purchaseReq = ${purchaseReq.getPurchaseClassV2()}")
        // Results reach the caller only through callback; this method returns nothing.
        purchasers[purchaseReq.getPurchaseClassV2()]?.purchaseV2(activity, purchaseReq, callback)
    }
}
