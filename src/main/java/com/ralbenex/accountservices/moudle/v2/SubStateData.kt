package com.ralbenex.accountservices.moudle.v2

import androidx.annotation.Keep

/** One subscription's state as a platform provider or the server reports it. */
@Keep
data class SubStateData(
    val subType: String? = null,
    val subStatus: String? = null,
    val productId: String? = null,
    val outTradeNo: String? = null,
    val subscriptionId: String? = null,
    val purchaseToken: String? = null,
    val subject: String? = null
)
