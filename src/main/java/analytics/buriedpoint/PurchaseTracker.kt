/*
 * Records purchase analytics on top of BuriedPoint: a source, a product order or click, and order
 * and payment outcomes, each submitted under its own configurable key and then repeated as detail
 * events. Setters return the tracker so configuration can be chained, and the key setters must run
 * before the matching reports, because the order, pay and product reports throw on a blank key.
 * setSource stores from and the product reports store productName, and sendEvents reads both, so
 * setSource must come first or detail events are skipped. Outcome reports refresh stateCode, which
 * later detail events carry while the JNI flag is on.
 */
package analytics.buriedpoint

import androidx.lifecycle.LifecycleOwner
import analytics.BuriedPointSink
import app.account.AccountConfig
import app.util.Logger
import com.ralbenex.accountservices.JniLib
import com.blankj.utilcode.util.Utils

class PurchaseTracker(
    owner: LifecycleOwner?,
    sink: BuriedPointSink?,
    eventID: String,
    initialParams: HashMap<String, Any>?,
    sb: StringBuilder?
) : analytics.buriedpoint.BuriedPoint(owner, sink, eventID, initialParams, sb) {

    // Config fields
    private var thirdPartyEnabled = false
    /**
     * When true, detail events carry stateCode and updateStateCode calls JniLib; when false, the
     * next update resets stateCode to NNN.
     */
    private var jniEnabled = false
    /**
     * Set by setSource; while it is null, sendEvents returns without submitting anything.
     */
    var from: String? = null
    /**
     * Set by the product reports; while it is unset, sendEvents sends the text "null" in its
     * place.
     */
    var productName: String? = null
    private var sourceKey2 = ""
    private var productClickKey = ""
    private var productKey = ""
    private var orderStateKey = ""
    private var payStateKey = ""
    private var detailKey2 = ""
    /**
     * Starts as M and is changed only by updateStateCode; it appears in detail events only while
     * jniEnabled is true.
     */
    private var stateCode = "M"

    // Configuration
    fun setThirdPartyEnabled(b: Boolean): PurchaseTracker {
        thirdPartyEnabled = b; return this
    }

    fun setJniEnabled(b: Boolean): PurchaseTracker {
        // Enabling refreshes stateCode at once; disabling leaves it unchanged, since it is not
        // sent while disabled.
        jniEnabled = b; if (b) updateStateCode(); return this
    }

    fun setDetailKey(key: String): PurchaseTracker {
        detailKey2 = key; return this
    }

    fun setOrderStateKey(key: String): PurchaseTracker {
        orderStateKey = key; return this
    }

    fun setPayStateKey(key: String): PurchaseTracker {
        payStateKey = key; return this
    }

    fun setProductClickKey(key: String): PurchaseTracker {
        productClickKey = key; return this
    }

    fun setProductKey(key: String): PurchaseTracker {
        productKey = key; return this
    }

    fun setSourceKey(key: String): PurchaseTracker {
        sourceKey2 = key; return this
    }

    // Validation
    private fun checkEventId(): Boolean {
        // A blank ID is only logged, and every caller below goes on regardless of this result.
        if (eventId.isBlank()) {
            Logger.d("eventID is blank, please set eventID first")
            return false
        }
        return true
    }

    /**
     * Inline, so a return@apply inside the block exits the caller's apply lambda directly.
     */
    private inline fun runIf(cond: Boolean, block: () -> Unit) {
        if (cond) block()
    }

    /**
     * Returns checkEventId's result through apply, but throws IllegalArgumentException whenever
     * the order-state key is blank, whatever the event ID check gave.
     */
    private fun checkOrderStateKey() = checkEventId().apply {
        runIf(if (orderStateKey.isBlank()) true else false) {
            throw IllegalArgumentException("请先设置支付状态key KEY_ORDER_STATE")
        }
    }

    /**
     * Same throwing pattern for the pay-state key, and below for the product key.
     */
    private fun checkPayStateKey() = checkEventId().apply {
        runIf(if (payStateKey.isBlank()) true else false) {
            throw IllegalArgumentException("请先设置支付状态key KEY_PAY_STATE")
        }
    }

    private fun checkProductKey() = checkEventId().apply {
        runIf(if (productKey.isBlank()) true else false) {
            throw IllegalArgumentException("请先设置商品key KEY_PRODUCT")
        }
    }

    /**
     * Unlike the throwing checks, a blank click key is only logged and yields false; true means
     * the key is set, independent of the event ID check.
     */
    private fun checkProductClickKey(): Boolean {
        var bl = false
        checkEventId().apply {
            runIf(productClickKey.isBlank()) {
                bl = false
                Logger.d("请先设置商品key KEY_PRODUCT_Click")
                return@apply
            }
            bl = true
        }
        return bl
    }

    /**
     * Same non-throwing pattern for the source key.
     */
    private fun checkSourceKey(): Boolean {
        var bl = false
        checkEventId().apply {
            runIf(sourceKey2.isBlank()) {
                bl = false
                Logger.d("请先设置来源key KEY_SOURCE,否则不执行来源埋点")
                return@apply
            }
            bl = true
        }
        return bl
    }

    // Core event sending
    fun sendEvents(suffix: String?, vararg msg: String): PurchaseTracker {
        // Without a source nothing is sent. Otherwise the method submits one base event of source,
        // product, suffix (when not blank) and msg, then variants prefixed by the channel,
        // stateCode or both, depending on the two flags.
        val src = from ?: return this
        val prod = productName ?: "null"
        // Example: suffix "order", msg ["a"], third-party on and JNI off gives four events: (src,
        // prod, order, a), (ch, src, prod, order), (src, prod, order) and (ch, src, prod, order,
        // a).
        if (suffix.isNullOrBlank()) {
            addParam(detailKey2, src, prod, *msg).submit()
            // With both flags on, a single channel-plus-stateCode event replaces the two
            // single-flag events.
            if (thirdPartyEnabled && jniEnabled) {
                val ch = AccountConfig.instance.appInfo.channel
                addParam(detailKey2, ch, stateCode, src, prod).submit()
            } else {
                if (thirdPartyEnabled) {
                    val ch = AccountConfig.instance.appInfo.channel
                    addParam(detailKey2, ch, src, prod).submit()
                }
                if (jniEnabled) {
                    addParam(detailKey2, stateCode, src, prod).submit()
                }
            }
        } else {
            addParam(detailKey2, src, prod, suffix, *msg).submit()
            if (thirdPartyEnabled && jniEnabled) {
                val ch = AccountConfig.instance.appInfo.channel
                addParam(detailKey2, ch, stateCode, src, prod, suffix).submit()
            } else if (thirdPartyEnabled) {
                val ch = AccountConfig.instance.appInfo.channel
                addParam(detailKey2, ch, src, prod, suffix).submit()
            } else if (jniEnabled) {
                addParam(detailKey2, stateCode, src, prod, suffix).submit()
            }
        }
        // When extra messages exist, the base event is resent without them and each flag variant
        // is resent with them, so every shape goes out both with and without msg.
        if (msg.isNotEmpty()) {
            if (suffix.isNullOrBlank()) addParam(detailKey2, src, prod).submit()
            else addParam(detailKey2, src, prod, suffix).submit()
            if (thirdPartyEnabled && jniEnabled) {
                val ch = AccountConfig.instance.appInfo.channel
                if (suffix.isNullOrBlank()) addParam(detailKey2, ch, stateCode, src, prod, *msg).submit()
                else addParam(detailKey2, ch, stateCode, src, prod, suffix, *msg).submit()
            } else {
                if (thirdPartyEnabled) {
                    val ch = AccountConfig.instance.appInfo.channel
                    if (suffix.isNullOrBlank()) addParam(detailKey2, ch, src, prod, *msg).submit()
                    else addParam(detailKey2, ch, src, prod, suffix, *msg).submit()
                }
                if (jniEnabled) {
                    if (suffix.isNullOrBlank()) addParam(detailKey2, stateCode, src, prod, *msg).submit()
                    else addParam(detailKey2, stateCode, src, prod, suffix, *msg).submit()
                }
            }
        }
        return this
    }

    override fun setSource(from: String, vararg msg: String): PurchaseTracker {
        // The check's result is not used, so the source event is submitted either way; from is
        // stored first so later detail events can read it.
        checkSourceKey()
        this.from = from
        addParam(sourceKey2, from, *msg).submit()
        Logger.e("UMAnalytics", "")
        return this
    }

    // Order tracking
    fun reportProductOrder(productName: String, vararg msg: String): PurchaseTracker {
        // Throws before storing anything when the product key is blank; otherwise the name is kept
        // and the detail events use the suffix "order".
        checkProductKey()
        this.productName = productName
        addParam(productKey, productName, *msg).submit()
        sendEvents("order", *msg)
        Logger.e("UMAnalytics", "")
        Logger.e("UMAnalytics", "")
        return this
    }

    fun reportProductClick(productName: String, vararg msg: String): PurchaseTracker {
        // A blank click key skips only the click event itself; the detail events with suffix
        // "click" are still sent.
        val clickKeySet = checkProductClickKey()
        this.productName = productName
        if (clickKeySet) addParam(productClickKey, productName, *msg).submit()
        sendEvents("click", *msg)
        Logger.e("UMAnalytics", "")
        Logger.e("UMAnalytics", "")
        return this
    }

    fun reportOrderState(state: String, vararg msg: String) {
        checkOrderStateKey()
        // Submits the state alone, then again with msg when given, then detail events with the
        // state as suffix; stateCode is not refreshed here, unlike in the wrappers below.
        addParam(orderStateKey, state).submit()
        if (msg.isNotEmpty()) addParam(orderStateKey, state, *msg).submit()
        sendEvents(state, *msg)
    }

    fun reportOrderSuccess(vararg msg: String): PurchaseTracker {
        reportOrderState("OrderSuccess", *msg)
        // Refreshed after reporting, so the new code appears only in later detail events.
        updateStateCode()
        return this
    }

    fun reportOrderFail(vararg msg: String): PurchaseTracker {
        reportOrderState("OrderFail", *msg)
        updateStateCode()
        return this
    }

    // Payment tracking
    private fun reportPayState(state: String, vararg msg: String) {
        // Throws on a blank pay-state key before anything is submitted.
        checkPayStateKey()
        addParam(payStateKey, state).submit()
        if (msg.isNotEmpty()) addParam(payStateKey, state, *msg).submit()
        sendEvents(state, *msg)
        Logger.e("UMAnalytics", "")
        Logger.e("UMAnalytics", "")
    }

    fun reportPaySuccess(vararg msg: String): PurchaseTracker {
        reportPayState("PaySuccess", *msg)
        updateStateCode()
        return this
    }

    fun reportPayFail(vararg msg: String): PurchaseTracker {
        reportPayState("PayFail", *msg)
        updateStateCode()
        return this
    }

    fun reportPayCancel(vararg msg: String): PurchaseTracker {
        reportPayState("PayCancel", *msg)
        updateStateCode()
        return this
    }

    fun reportSubscriptionExit(vararg msg: String): PurchaseTracker {
        // Here stateCode is refreshed before the report, so this outcome's own detail events
        // already carry the new code, unlike the other pay outcomes.
        updateStateCode()
        reportPayState("订阅退出", *msg)
        return this
    }

    private fun updateStateCode(): PurchaseTracker {
        // With JNI off, the code is forced to NNN without calling the library.
        if (!jniEnabled) {
            stateCode = "NNN"
            return this
        }
        try {
            // JniLib.m gets the application context and two callbacks, each of which sets a
            // different code; an Exception from the call prints its trace and sets EMM.
            JniLib.m(
                Utils.getApp(),
                { stateCode = "NMM" },
                { stateCode = "SMM" })
        } catch (e: Exception) {
            e.printStackTrace()
            stateCode = "EMM"
        }
        return this
    }

    companion object {
        /**
         * Builds a tracker with no owner, sink, parameters or builder and with a blank event ID,
         * so every key check logs the blank-ID message.
         */
        fun create(): PurchaseTracker = PurchaseTracker(null, null, "", null, null)
    }
}
