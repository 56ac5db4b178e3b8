package account.util

import com.blankj.utilcode.util.RegexUtils

/** 手机号校验: a mainland mobile number, 11 digits starting with 1. */
object PhoneNumberValidator {

    @JvmStatic
    fun isValid(phone: String?): Boolean = !phone.isNullOrEmpty() && RegexUtils.isMobileSimple(phone)

    @JvmStatic
    fun isPhoneNumber(phone: String?): Boolean = isValid(phone)
}
