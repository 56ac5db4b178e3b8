package com.ralbenex.accountservices.servicesV2

import account.services.v2.AccountServicesV2
import com.ralbenex.accountservices.netV2.ServerV2API
import passport.SendCodeApi

object SendCodeServicesV2 : AccountServicesV2() {
    private val sendCodeApi: SendCodeApi = ServerV2API.getDeviceApi()


    suspend fun sendEmailCode(email: String, type: Int, isToast: Boolean = true) =
        withIO(
            sendCodeApi.sendCodeDeferred("email_code", email, sendCodeSceneType = type),
            isToast
        )


    suspend fun sendMobileCode(
        mobileCode: String? = "86",
        mobile: String,
        sendCodeSceneType: Int,
        isToast: Boolean = true,
    ) = withIO(
        sendCodeApi.sendCode(
            "mobile_code",
            mobileCode = mobileCode,
            mobile = mobile,
            sendCodeSceneType = sendCodeSceneType
        ),
        isToast
    )

}
