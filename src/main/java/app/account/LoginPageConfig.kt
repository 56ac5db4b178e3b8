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

    /** Set by the host app: a purchase that needs a login uses the quick (one-key) login. Off unless set. */
    var quickLoginEnabled = false
    fun quickLoginEnabled() = quickLoginEnabled

    /** Set by the host app: the quick login is offered as a fallback. Off unless set. */
    var quickLoginFallbackEnabled = false
    fun quickLoginFallbackEnabled() = quickLoginFallbackEnabled



    fun setBindPhoneActivity(bindPhoneActivity: Class<out Activity>): LoginPageConfig {
        _bindPhoneActivity = bindPhoneActivity
        return this
    }

    fun setLoginActivity(loginActivity: Class<out Activity>): LoginPageConfig {
        _loginActivity = loginActivity
        return this
    }
}
