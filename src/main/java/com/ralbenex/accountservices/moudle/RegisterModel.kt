/*
 * Adds an untyped data field to BaseModel and is not Parcelable.
 */
package com.ralbenex.accountservices.moudle

import androidx.annotation.Keep

@Keep
class RegisterModel(
  var data: Any? = null,
) : BaseModel()
