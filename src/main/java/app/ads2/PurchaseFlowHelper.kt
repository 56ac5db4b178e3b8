/*
 * Exposes activity lifecycle hooks and purchase-token operations as one stateless object. None of
 * them reads or changes state, so they can be called in any order.
 */
package app.ads2

import android.app.Activity
import android.content.Intent

/**
 * Purchase flow hooks; every method is currently a no-op.
 */
object PurchaseFlowHelper {
    fun onActivityDestroyed(activity: Activity) {
    }

    fun onActivityCreated(activity: Activity) {
    }

    fun onActivityPaused(activity: Activity) {
    }

    fun onActivityResumed(activity: Activity) {
    }

    fun onActivityStarted(activity: Activity) {
    }

    fun runWhenReady(activity: Activity, runnable: Runnable) {
    }

    fun extractPurchaseTokens(data: Intent): ArrayList<String> {
        // A new list is returned on each call, so a caller can add to it without affecting other
        // callers.
        return ArrayList()
    }

    fun consumePurchase(purchaseToken: String, activity: Activity) {}
}
