package com.ralbenex.accountservices.moudle.v2

import androidx.annotation.Keep
import com.ralbenex.accountservices.moudle.BaseModel

/**
 * Answer of /api/passport/authInfo.
 */
@Keep
open class BindModel(val data: BindData? = null) : BaseModel()
