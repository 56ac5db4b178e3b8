package com.ralbenex.accountservices.moudle.v2

import androidx.annotation.Keep
import com.ralbenex.accountservices.moudle.BaseModel

/**
 * Answer of /api/passport/qrCode: the code the QR image carries.
 */
@Keep
open class QrCodeModel(val data: QrCodeData? = null) : BaseModel()

@Keep
data class QrCodeData(var code: String? = null)
