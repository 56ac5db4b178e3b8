package com.ralbenex.accountservices.moudle

import androidx.annotation.Keep
import base.BaseData

/**
 * The user's profile as the server's /api/vipUser/userInfo returns it.
 */
@Keep
data class UserInfoData(
    var userNo: String? = null,
    var userName: String? = null,
    var userAvatar: String? = null,
    var mobile: String? = null,
    var email: String? = null
) : BaseData()
