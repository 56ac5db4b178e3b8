/*
 * Wraps an optional LoginData on top of StringDataModel, passing it 1.
 */
package com.ralbenex.accountservices.moudle.v2

import com.ralbenex.accountservices.moudle.StringDataModel

open class LoginModel (
    val data: LoginData? = null
) : StringDataModel(1)
