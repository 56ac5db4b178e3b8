/*
 * Wraps an optional MemberData on top of StringDataModel, passing it 2.
 */
package com.ralbenex.accountservices.moudle.v2

import com.ralbenex.accountservices.moudle.StringDataModel

open class MemberModel(
    val data: MemberData? = null
) : StringDataModel(2)
