package analytics

import analytics.buriedpoint.BuriedPoint
import analytics.buriedpoint.PurchaseTracker
import android.content.Context
import androidx.lifecycle.LifecycleOwner

/**
 * Where the analytics events go. Found through ServiceLoader by AnalyticsHelp.initProviders.
 */
interface BuriedPointSink {

    fun init(context: Context)

    fun getEvent(eventID: String, lifecycleOwner: LifecycleOwner?): BuriedPoint

    fun getTracker(lifecycleOwner: LifecycleOwner?): PurchaseTracker

    fun reportEvent(eventID: String, KEY: String, vararg msg: String)

    fun reportError(e: Throwable)

    /**
     * Takes the parameters a BuriedPoint has collected; they are cleared after this returns.
     */
    fun prepare(point: BuriedPoint)

    /**
     * Ends the event of a BuriedPoint.
     */
    fun report(point: BuriedPoint)
}
