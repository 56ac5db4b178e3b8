/*
 * Stand-in of Alipay's cashier (com.alipay.sdk.app.PayTask.payV2): the real one needs the Alipay
 * app or Alipay's web cashier, neither of which is here. It answers a payment as payV2 does, with
 * the result map whose "resultStatus" the app reads: "6001" (the user left the cashier, unpaid)
 * unless a test's own call to [answer] sets another outcome.
 */
package standin.pay

import android.app.Activity

object AlipayStandIn {

    private val cancelled: (String) -> String = { "6001" }

    @Volatile
    private var outcome: (orderInfo: String) -> String = cancelled

    /**
     * A test's own call: from now on each payment is answered with the resultStatus [status]
     * gives for the order string ("9000" paid, "6001" cancelled, ...); null goes back to
     * cancelled.
     */
    @JvmStatic
    fun answer(status: ((orderInfo: String) -> String)?) {
        outcome = status ?: cancelled
    }

    /** Answers the payment of [orderInfo] as PayTask(activity).payV2(orderInfo, showPayLoading). */
    @JvmStatic
    fun payV2(activity: Activity, orderInfo: String, showPayLoading: Boolean): Map<String, String> {
        val status = outcome(orderInfo)
        return mapOf(
            "resultStatus" to status,
            "result" to if (status == "9000") orderInfo else "",
            "memo" to when (status) {
                "9000" -> ""
                "6001" -> "user cancelled"
                else -> "stand-in cashier answered $status"
            },
        )
    }
}
