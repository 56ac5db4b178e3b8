package com.ralbenex.accountservices.moudle.v2

import androidx.annotation.Keep

/**
 * The sign-in ways bound to the account, as /api/passport/authInfo returns them.
 */
@Keep
data class BindData(
    var mobile: String? = null,
    var email: String? = null,
    var isBindMobile: Boolean = false,
    var isBindEmail: Boolean = false,
    var isBindWechat: Boolean = false,
    var isBindQQ: Boolean = false
)
