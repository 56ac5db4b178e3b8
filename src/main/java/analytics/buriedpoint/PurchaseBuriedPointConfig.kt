/*
 * Immutable holder for a purchase event ID, six key names and two flags. Each value is exposed
 * through its own getter while the constructor properties stay private. Equality and hashing cover
 * all nine values.
 */
package analytics.buriedpoint

data class PurchaseBuriedPointConfig(
    private val eventID: String,
    private val KEY_SOURCE: String,
    private val KEY_PRODUCT_CLICK: String,
    private val KEY_PRODUCT: String,
    private val KEY_ORDER_STATE: String,
    private val KEY_PAY_STATE: String,
    private val KEY_DETAIL: String,
    private val isDaileAddChannel: Boolean,
    private val isDaileAddMem: Boolean
) {
    fun eventName(): String = eventID
    fun detailName(): String = KEY_DETAIL
    fun orderStateName(): String = KEY_ORDER_STATE
    fun payStateName(): String = KEY_PAY_STATE
    fun productKeyName(): String = KEY_PRODUCT
    fun productClickName(): String = KEY_PRODUCT_CLICK
    fun sourceName(): String = KEY_SOURCE
    fun isDaileAddChannelValue(): Boolean = isDaileAddChannel
    fun isDaileAddMemValue(): Boolean = isDaileAddMem

    /**
     * Replaces the generated string so that it lists all nine properties under their constructor
     * names. Keep it in step when a property is added or renamed.
     */
    override fun toString(): String =
        "PurchaseBuriedPointConfig(eventID=$eventID, KEY_SOURCE=$KEY_SOURCE, KEY_PRODUCT_CLICK=$KEY_PRODUCT_CLICK, KEY_PRODUCT=$KEY_PRODUCT, KEY_ORDER_STATE=$KEY_ORDER_STATE, KEY_PAY_STATE=$KEY_PAY_STATE, KEY_DETAIL=$KEY_DETAIL, isDaileAddChannel=$isDaileAddChannel, isDaileAddMem=$isDaileAddMem)"
}
