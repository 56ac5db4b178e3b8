package app.account

import android.app.Activity

/**
 * Fluent holder for the login and phone-binding activity classes. Each getter stays null until its
 * setter is called.
 */
class LoginPageConfig {

    private var _loginActivity: Class<out Activity>? = null
    val loginActivity: Class<out Activity>? get() = _loginActivity
    private var _bindPhoneActivity: Class<out Activity>? = null
    val bindPhoneActivity: Class<out Activity>? get() = _bindPhoneActivity



    fun setBindPhoneActivity(bindPhoneActivity: Class<out Activity>): LoginPageConfig {
        _bindPhoneActivity = bindPhoneActivity
        return this
    }

    fun setLoginActivity(loginActivity: Class<out Activity>): LoginPageConfig {
        _loginActivity = loginActivity
        return this
    }
}
