/*
 * Holds one shared BuriedPointSink and forwards event, tracker and error calls to it. Until
 * setAnalytics, resetAnalytics or initProviders stores a sink, lookups return new objects from
 * BuriedPoint.create() or PurchaseTracker.create(), and reports do nothing. Report calls catch
 * Exceptions thrown by the sink so they do not reach the caller.
 */
package analytics

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import analytics.buriedpoint.BuriedPoint
import analytics.buriedpoint.BuriedPointDispatcher
import analytics.buriedpoint.PurchaseTracker
import app.util.Logger
import app.util.ServiceLoaderProvider

object AnalyticsHelp {
    /**
     * Null until a sink is stored; every call reads it with ?. so a missing sink is not an error.
     */
    private var analytics: BuriedPointSink? = null

    @JvmStatic
    fun createBuilder(): BuriedPointDispatcher {
        return BuriedPointDispatcher()
    }

    @JvmStatic
    fun eventFor(eventID: String, lifecycleOwner: LifecycleOwner?): BuriedPoint {
        // Falls back to BuriedPoint.create() when there is no sink or the sink returns null.
        return analytics?.getEvent(eventID, lifecycleOwner) ?: BuriedPoint.create()
    }

    @JvmStatic
    fun getLifecycleTracker(lifecycleOwner: LifecycleOwner?): PurchaseTracker {
        // Same lookup and fallback as getTracker.
        return (analytics?.getTracker(lifecycleOwner) ?: PurchaseTracker.create())
    }

    @JvmStatic
    fun getTracker(lifecycleOwner: LifecycleOwner?): PurchaseTracker {
        return (analytics?.getTracker(lifecycleOwner) ?: PurchaseTracker.create())
    }

    @JvmStatic
    internal fun getAnalytics():BuriedPointSink?{
        return analytics
    }

    @JvmStatic
    fun noOp() {
    }

    @JvmStatic
    fun setAnalytics(iAnalytics: BuriedPointSink) {
        analytics = iAnalytics
    }

    @JvmStatic
    fun reportEvent(eventID: String, KEY: String, vararg msg: String) {
        try {
            // The spread operator passes msg on as separate vararg values, not as one array.
            analytics?.reportEvent(eventID, KEY, *msg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun resetAnalytics(b: BuriedPointSink?) {
        // Unlike setAnalytics this accepts null, which clears the sink and restores the fallback
        // behaviour.
        analytics = b
    }

    internal fun reportError(eventName: String, e: Throwable) {
        try {
            analytics?.reportError(e)
        } catch (ignore: Exception) {

        }
    }

    internal fun reportError(e: Throwable) {
        try {
            analytics?.reportError(e)
        } catch (ignore: Exception) {

        }
    }

    fun initProviders(context: Context) {

        // every loaded sink is initialised; the last one becomes the active sink
        ServiceLoaderProvider.loadServices(BuriedPointSink::class.java)
            .forEach {
                Logger.info("init analytics:${it.javaClass.simpleName}")
                // Each sink is initialised before it is stored, so the stored sink has had init
                // called.
                it.init(context)
                analytics = it
            }

    }

}
