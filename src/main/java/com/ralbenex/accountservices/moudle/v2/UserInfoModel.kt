package com.ralbenex.accountservices.moudle.v2

import androidx.annotation.Keep
import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.UserInfoData

/**
 * Answer of /api/vipUser/userInfo.
 */
@Keep
open class UserInfoModel(val data: UserInfoData? = null) : BaseModel()
