package com.ralbenex.accountservices.moudle.v2

import androidx.annotation.Keep
import com.ralbenex.accountservices.moudle.BaseModel

/** The subscriptions of one channel (Alipay "ralreVo", Huawei, Xiaomi) as the server lists them. */
@Keep
class SubStateModel(
    var data: List<SubStateData>? = null
) : BaseModel()
