/*
 * Turns each analytics call into one log line and keeps no state of its own. Every event and
 * purchase tracker it builds carries this sink plus a fresh map and builder, so no two of them
 * share params. Params, event ends, plain reports and account or order callbacks all go out at
 * info level through log. Only errors go out at error level, with their stack trace.
 */
package com.belroro.tarotcard.analytics

import analytics.BuriedPointListener
import analytics.BuriedPointSink
import analytics.buriedpoint.BuriedPoint
import analytics.buriedpoint.BuriedPointDispatcher
import analytics.buriedpoint.PurchaseTracker
import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleOwner

/**
 * The app's analytics: every event goes to the log under the tag "Analytics". Found by
 * AnalyticsHelp.initProviders (META-INF/services/analytics.BuriedPointSink); init also registers
 * it for the account and order events of BuriedPointDispatcher.
 */
class LogBuriedPointSink : BuriedPointSink, BuriedPointListener {

    override fun init(context: Context) {
        BuriedPointDispatcher.add(this)
    }

    override fun getEvent(eventID: String, lifecycleOwner: LifecycleOwner?): BuriedPoint =
        BuriedPoint(lifecycleOwner, this, eventID, HashMap(), StringBuilder())

    override fun getTracker(lifecycleOwner: LifecycleOwner?): PurchaseTracker =
        PurchaseTracker(lifecycleOwner, this, "", HashMap(), StringBuilder())

    /**
     * msg is joined with "&": reportEvent("open", "src", "a", "b") logs "open src=a&b", and with
     * no msg it logs "open src=".
     */
    override fun reportEvent(eventID: String, KEY: String, vararg msg: String) {
        log("$eventID $KEY=${msg.joinToString("&")}")
    }

    override fun reportError(e: Throwable) {
        Log.e(TAG, "error", e)
    }

    override fun prepare(point: BuriedPoint) {
        val params = point.params
        // A point with null or empty params logs nothing here; otherwise the map's text follows
        // the id, e.g. "draw {card=3}".
        if (!params.isNullOrEmpty()) {
            log("${point.eventId} $params")
        }
    }

    override fun report(point: BuriedPoint) {
        log("${point.eventId} end")
    }

    override fun reportRegister(userID: String) = log("register $userID")

    override fun reportLogin(userID: String) = log("login $userID")

    override fun reportLogout(userID: String) = log("logout $userID")

    override fun reportOrder(userID: String, orderID: String, productName: String, currencyAmount: String) =
        log("order $userID $orderID $productName $currencyAmount")

    override fun reportPayment(userID: String, orderID: String, productName: String, currencyAmount: String) =
        log("payment $userID $orderID $productName $currencyAmount")

    override fun start() = log("start")

    override fun stop() = log("stop")

    private fun log(event: String) {
        Log.i(TAG, event)
    }

    private companion object {
        const val TAG = "Analytics"
    }
}
