/*
 * Extends BaseModel with an optional FunctionData payload, null by default.
 */
package com.ralbenex.accountservices.moudle.v2

import com.ralbenex.accountservices.moudle.BaseModel

open class FunctionModel(val data: FunctionData? = null) : BaseModel()
