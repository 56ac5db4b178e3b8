package com.ralbenex.accountservices.moudle

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The WeChat Pay parameters of an order (the order's payInfo JSON), as PayReq takes them.
 */
@Keep
data class WxPayData(
    var appid: String? = null,
    var partnerid: String? = null,
    var prepayid: String? = null,
    var noncestr: String? = null,
    var timestamp: String? = null,
    @SerializedName("package")
    var packageX: String? = null,
    var sign: String? = null,
)
