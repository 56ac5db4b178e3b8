/*
 * Extends BaseModel with an optional list of InviteRecordData that Gson reads from the JSON "data"
 * field.
 */
package com.ralbenex.accountservices.moudle.v2

import androidx.annotation.Keep

import com.ralbenex.accountservices.moudle.BaseModel
import com.google.gson.annotations.SerializedName

@Keep
open class InviteListModel(@SerializedName("data") val data: List<InviteRecordData>? = null) : BaseModel()
