/*
 * Sends verification codes through SendCodeApi and passes each result to setSubscribeResult with
 * the caller's isToast. Email uses sendCodeDeferred with "email_code" and a fixed "86". Mobile
 * uses sendCode with "mobile_code" and the caller's area code, which defaults to "86".
 */
package com.ralbenex.accountservices.servicesV2

import account.services.v2.AccountServicesV2
import com.ralbenex.accountservices.netV2.ServerV2API
import passport.SendCodeApi

object SendCodeServicesV2 : AccountServicesV2() {
    private val sendCodeApi: SendCodeApi = ServerV2API.getSendCodeApi()


    suspend fun sendEmailCode(email: String, type: Int, isToast: Boolean = true) =
        setSubscribeResult(
            sendCodeApi.sendCodeDeferred("email_code", email, "86", null, type),
            isToast
        )


    suspend fun sendMobileCode(
        mobileCode: String? = "86",
        mobile: String,
        sendCodeSceneType: Int,
        isToast: Boolean = true,
    ) = setSubscribeResult(
        sendCodeApi.sendCode(
            "mobile_code",
            null,
            mobileCode,
            mobile,
            sendCodeSceneType
        ),
        isToast
    )

}
