package login

import android.view.View

/** The fast-login page FastLoginController drives. */
interface FastLoginControllerView {
    fun getFastLoginButton(): View
    fun getOtherLoginButton(): View?
    fun switchToOtherLogin()
    fun onFastLoginFailed()
}
