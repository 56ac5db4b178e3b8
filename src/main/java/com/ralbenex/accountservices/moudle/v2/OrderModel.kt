/*
 * Wraps an optional OrderData on top of BaseModel, which takes no constructor arguments.
 */
package com.ralbenex.accountservices.moudle.v2

import com.ralbenex.accountservices.moudle.BaseModel

open class OrderModel (
    val data: OrderData? = null
) : BaseModel()
