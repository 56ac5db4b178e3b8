package login

import android.view.View
import android.widget.TextView

/** The login form LoginController drives: phone, code or password, and the agreement box. */
interface LoginControllerView {
    fun getLoginButton(): View
    fun getSendCodeView(): TextView?
    fun getPhone(): String
    fun getVerificationCode(): String
    fun getPassword(): String
    fun isPasswordLogin(): Boolean
    fun isAgreed(): Boolean
    fun setAgreed(agreed: Boolean)
}
